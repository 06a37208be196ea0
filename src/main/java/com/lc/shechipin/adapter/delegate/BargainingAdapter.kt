/*
 * Supplies one section of a vlayout DelegateAdapter page that lists bargain goods as a vertical
 * run of rows. The delegate's LinearLayoutHelper places the rows, and onBindViewHolder fills each
 * row from the matching BargainingEntity. A tap on a row's button opens the goods detail screen
 * for that entry.
 */
package com.lc.shechipin.adapter.delegate

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.lc.shechipin.R
import com.lc.shechipin.activity.GoodDetailsActivity
import com.lc.shechipin.entity.BargainingEntity
import com.fenrilio.helper.glide.GlideLoader

class BargainingAdapter(private val mContext: Context, dataList: List<BargainingEntity>) :
    DelegateAdapter.Adapter<BargainingAdapter.ViewHolder>() {

    private var dataList = dataList
    /**
     * Returned by onCreateLayoutHelper so the parent DelegateAdapter stacks these rows linearly.
     */
    private var linearLayoutHelper = LinearLayoutHelper()

    override fun onCreateLayoutHelper(): LayoutHelper {
        return linearLayoutHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BargainingAdapter.ViewHolder {
        var view = LayoutInflater.from(mContext).inflate(R.layout.item_bargain_now, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: BargainingAdapter.ViewHolder, position: Int) {
        var item = dataList.get(position)
        // The cover image is loaded through GlideLoader into the row's image view. The title and
        // both prices come straight from the entity, and the old price gets its label and currency
        // sign in front.
        GlideLoader.getInstance().load(mContext, item.cover, holder.iv_goods)
        holder.tv_title.text = item.goods_name
        holder.tv_price_old.text = "原价：￥"+item.price
        holder.tv_price_new.text = item.cut_price

        // The extras tell GoodDetailsActivity that the visit comes from a bargain listing and
        // which goods to show, with the id passed as a string.
        holder.tv_bargain_now.setOnClickListener {
            mContext.startActivity(Intent(mContext, GoodDetailsActivity::class.java).putExtra("source","bargain")
                .putExtra("goods_id",item.goods_id.toString()))
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var iv_goods: ImageView
        lateinit var tv_title: TextView
        lateinit var tv_price_old: TextView
        lateinit var tv_price_new: TextView
        lateinit var tv_bargain_now: TextView

        init {
            iv_goods = itemView.findViewById(R.id.iv_goods)
            tv_title = itemView.findViewById(R.id.tv_title)
            tv_price_old = itemView.findViewById(R.id.tv_price_old)
            tv_price_new = itemView.findViewById(R.id.tv_price_new)
            tv_bargain_now = itemView.findViewById(R.id.tv_bargain_now)
        }
    }
}

/*
 * Supplies a single-row vlayout section holding a help-center heading and a nested list of its
 * topics. Tapping a topic opens WebActivity with the topic's title and a page address built from
 * its id.
 */
package com.lc.shechipin.adapter.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.lc.shechipin.R
import com.lc.shechipin.activity.WebActivity
import com.lc.shechipin.adapter.basequick.HelpCenterChildAdapter
import com.lc.shechipin.entity.HelpCenterItem

class HelpCenterAdapter(private val mContext: Context, private val title: String, dataList: List<HelpCenterItem>) :
    DelegateAdapter.Adapter<HelpCenterAdapter.ViewHolder>() {

    private var dataList = dataList
    private var linearLayoutHelper = LinearLayoutHelper()

    override fun onCreateLayoutHelper(): LayoutHelper {
        return linearLayoutHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpCenterAdapter.ViewHolder {
        var view = LayoutInflater.from(mContext).inflate(R.layout.item_help_center, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: HelpCenterAdapter.ViewHolder, position: Int) {
        // The same title and the full dataList are shown whatever position is bound, because the
        // section has exactly one row.
        holder.tv_title?.text = title
        // A fresh HelpCenterChildAdapter and layout manager are attached on each bind. The click
        // listener indexes dataList with the tapped position, and the child adapter was built from
        // that same list.
        var helpCenterChildAdapter = HelpCenterChildAdapter(dataList)
        holder.rv_help_center?.layoutManager = LinearLayoutManager(mContext)
        holder.rv_help_center?.adapter = helpCenterChildAdapter
        helpCenterChildAdapter.setOnItemClickListener { adapter, view, i ->
            WebActivity.launchActivity(mContext,dataList.get(i).title,"https://app.store.example/api/common/html&id=${dataList.get(i).id}")
        }

    }

    /**
     * Always one row, because the whole topic list lives inside it.
     */
    override fun getItemCount(): Int {
        return 1
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_title: TextView? = itemView.findViewById(R.id.tv_title)
        var rv_help_center: RecyclerView? = itemView.findViewById(R.id.rv_help_center)
    }
}

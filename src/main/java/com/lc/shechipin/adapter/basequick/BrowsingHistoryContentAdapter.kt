/*
 * Draws one browsed goods entry inside a day's history list. Its selection box follows isShow for
 * visibility and isSelect for its check state, and the cover, name and price come from goods_info.
 * A shadow label reports the state of the goods. Only rows that have goods_info register ll_item
 * and rl_select as child-click targets for the parent adapter's listener.
 */
package com.lc.shechipin.adapter.basequick

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.BrowsingHistoryEntity
import com.lc.shechipin.utils.MoneyUtils
import com.lc.shechipin.utils.TextUtil
import com.fenrilio.helper.glide.GlideLoader

class BrowsingHistoryContentAdapter(data: MutableList<BrowsingHistoryEntity>) :
    BaseQuickAdapter<BrowsingHistoryEntity, BaseViewHolder>(R.layout.item_browsing_history_content,data) {


    override fun convert(helper: BaseViewHolder?, item: BrowsingHistoryEntity?) {
        if (item==null || helper ==null)return

        val linearLayout = helper.getView<View>(R.id.ll_item) as LinearLayout
        val textView = helper.getView<View>(R.id.tv_shadow) as TextView
        val relativeLayout = helper.getView<View>(R.id.rl_select) as RelativeLayout
        val checkBox = helper.getView<View>(R.id.cx_select) as CheckBox
        // rl_select holds the checkbox and is removed (GONE) unless the day is in selection mode.
        if (item.isShow) {
            relativeLayout.visibility = View.VISIBLE
        } else {
            relativeLayout.visibility = View.GONE
        }

        checkBox.isChecked = item.isSelect

        val imageView = helper.getView<ImageView>(R.id.iv_pic)
        if (item.goods_info!=null){
            GlideLoader.getInstance().load(mContext,item.goods_info.cover,imageView)
            helper.setText(R.id.tv_name,item.goods_info.goods_name)
            val str = "￥" + item.goods_info.price
            helper.setText(R.id.tv_rec_price, MoneyUtils.setPriceText(str))

            helper.addOnClickListener(R.id.ll_item)
            helper.addOnClickListener(R.id.rl_select)

            // The enabled state and the shadow are reset first, because rows are recycled and an
            // earlier bind may have disabled or labelled this one.
            linearLayout!!.isEnabled = true
            textView!!.visibility = View.GONE

            // The checks run in this order and the last match wins. An item that is off the shelf
            // (is_putaway 0, is_fast not 1) and also sold shows "已售出". Any deleted item shows
            // "已删除" and gets a disabled ll_item.
            if (item.goods_info.is_putaway == 0 && item.goods_info.is_fast != 1) {
                textView.visibility = View.VISIBLE
                textView.text = "已下架"
            }
            if (item.goods_info.is_sell == 1) {
                textView.visibility = View.VISIBLE
                textView.text = "已售出"
            }
            if (!TextUtil.isNull(item.goods_info.delete_time)) {
                textView.visibility = View.VISIBLE
                textView.text = "已删除"
                linearLayout.isEnabled = false
            }
        } else {
            imageView.setImageDrawable(null)
            helper.setText(R.id.tv_name, "")
            helper.setText(R.id.tv_rec_price, "")
            linearLayout.setOnClickListener(null)
            relativeLayout.setOnClickListener(null)
            linearLayout.isEnabled = true
            textView.visibility = View.GONE
        }




    }
}

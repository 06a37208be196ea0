/*
 * Binds each collected post to a row with its cover, title and collection time, a selection
 * checkbox for edit mode, and a shadow label when the post is unavailable. The host toggles edit
 * mode and selection through isShow and isSelect on the items and then refreshes. convert only
 * mirrors those flags.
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
import com.lc.shechipin.entity.MyCollectGoodsItem
import com.lc.shechipin.utils.TextUtil
import com.fenrilio.helper.glide.GlideLoader

class MyCollectAdapter(data: List<MyCollectGoodsItem>) :
    BaseQuickAdapter<MyCollectGoodsItem, BaseViewHolder>(R.layout.item_my_collect_view, data) {

    override fun convert(helper: BaseViewHolder?, item: MyCollectGoodsItem?) {
        helper?.let {
            val ll_item = helper.getView<LinearLayout>(R.id.ll_item)
            val iv_img = helper.getView<ImageView>(R.id.iv_img)
            //已失效
            val tv_shadow = helper.getView<TextView>(R.id.tv_shadow)
            // The shadow is hidden first so that a recycled row starts clean; only the checks
            // below show it again.
            tv_shadow.visibility = View.GONE

            val rl_select = helper.getView<RelativeLayout>(R.id.rl_select)
            val cx_select = helper.getView<CheckBox>(R.id.cx_select)

            // When the item or its social_info is null, nothing but the shadow reset happens: no
            // image, text, checkbox state, enabled state or click listeners are set.
            item?.social_info?.let {
                helper.addOnClickListener(R.id.ll_item)
                helper.addOnClickListener(R.id.rl_select)

                // The row is re-enabled on each bind because the checks below may have disabled
                // this recycled view for an earlier item.
                ll_item.isEnabled = true

                GlideLoader.getInstance().load(mContext, item.social_info.cover, iv_img)

                if (item.isShow) {
                    rl_select.visibility = View.VISIBLE
                } else {
                    rl_select.visibility = View.GONE
                }
                cx_select.isChecked = item.isSelect

                helper.setText(R.id.tv_title, item.social_info.title)
                helper.setText(R.id.tv_time, item.create_time)

                if (item.social_info.is_putaway == 0) {
                    tv_shadow.visibility = View.VISIBLE
                    tv_shadow.text = "已下架"
                    ll_item.isEnabled = false

                }
                // This check runs after the off-shelf check, so a post that is both off-shelf and
                // deleted shows the deleted label. Either case disables ll_item.
                if (!TextUtil.isNull(item.social_info.delete_time)) {
                    tv_shadow.visibility = View.VISIBLE
                    tv_shadow.text = "已删除"
                    ll_item.isEnabled = false
                }
            }


        }
    }
}

/*
 * Binds followed-goods entries to rows of item_goods_attention_list, filling image, title and
 * price from the nested goods_info. For entries with goods_info, the row, the select box and the
 * price-reduction notice are registered as child clicks for the hosting screen to handle. The
 * select box shows only while isShow is set, and its check state mirrors isSelect. A status label
 * covers the row when the goods are off shelf, sold or deleted.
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
import com.lc.shechipin.entity.GoodsAttentionEntity
import com.lc.shechipin.utils.MoneyUtils
import com.lc.shechipin.utils.TextUtil
import com.fenrilio.helper.glide.GlideLoader

class GoodsAttentionAdapter(data: MutableList<GoodsAttentionEntity>) : BaseQuickAdapter<GoodsAttentionEntity, BaseViewHolder>(R.layout.item_goods_attention_list, data) {

    override fun convert(helper: BaseViewHolder?, item: GoodsAttentionEntity?) {
        if (helper != null) {
            val ll_item = helper.getView<LinearLayout>(R.id.ll_item)
            val ivImage = helper.getView<ImageView>(R.id.iv_image)
            val tvShadow = helper.getView<TextView>(R.id.tv_shadow)
            val rlSelect = helper.getView<RelativeLayout>(R.id.rl_select)
            val cbSelect = helper.getView<CheckBox>(R.id.cx_select)
            // Rows without goods_info are cleared, so a recycled holder shows no stale goods.
            if (item?.goods_info == null) {
                ivImage.setImageDrawable(null)
                helper.setText(R.id.tv_title, "")
                helper.setText(R.id.tv_price, "")
                tvShadow.visibility = View.GONE
                helper.setGone(R.id.tv_price_reduction_notice, false)
            }
            item?.goods_info?.let {
                helper.addOnClickListener(R.id.ll_item)
                helper.addOnClickListener(R.id.rl_select)
                helper.addOnClickListener(R.id.tv_price_reduction_notice)
                // Re-enabled on every bind because this recycled holder may have been disabled by
                // a deleted entry further down.
                ll_item.isEnabled = true
                GlideLoader.getInstance().load(mContext, it.cover, ivImage)
                if (item.isShow) {
                    rlSelect.visibility = View.VISIBLE
                } else {
                    rlSelect.visibility = View.GONE
                }
                cbSelect.isChecked = item.isSelect
                helper.setText(R.id.tv_title, it.goods_name)
                helper.setText(R.id.tv_price, MoneyUtils.setPriceText("￥" + it.price))
                // These are the defaults for a listed item: no overlay and the notice visible. The
                // checks below override them in order, so a later match replaces the label set by
                // an earlier one.
                tvShadow.visibility = View.GONE
                helper.setGone(R.id.tv_price_reduction_notice, true)
                // The off-shelf label (已下架) applies only when is_fast is not 1, so a fast item
                // with is_putaway 0 keeps its normal look.
                if (item.goods_info.is_putaway == 0 && item.goods_info.is_fast != 1) {
                    tvShadow.visibility = View.VISIBLE
                    helper.setGone(R.id.tv_price_reduction_notice, false)
                    tvShadow.text = "已下架"
                }
                if (item.goods_info.is_sell == 1) {
                    tvShadow.visibility = View.VISIBLE
                    helper.setGone(R.id.tv_price_reduction_notice, false)
                    tvShadow.text = "已售出"
                }
                // Deletion overrides the other labels and also disables the row container; for
                // example, an item that is both sold and deleted shows 已删除.
                if (!TextUtil.isNull(item.goods_info.delete_time)) {
                    tvShadow.visibility = View.VISIBLE
                    tvShadow.text = "已删除"
                    ll_item.isEnabled = false
                    helper.setGone(R.id.tv_price_reduction_notice, false)
                }
            }
        }
    }
}

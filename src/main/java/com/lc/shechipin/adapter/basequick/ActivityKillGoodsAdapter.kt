/*
 * Binds flash-sale goods rows: the cover image, the name and a price whose decimal part is dropped
 * before formatting. Each row also has a button whose text, background and enabled state come from
 * the adapter-wide status field. Status 0 and 2 disable both the button and the row. Status 1
 * enables them unless the item is sold out. Row and button clicks go to the adapter's child click
 * listener.
 */
package com.lc.shechipin.adapter.basequick

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.LimitIndexEntity
import com.lc.shechipin.utils.MoneyUtils
import com.fenrilio.helper.glide.GlideLoader

/**
 *  限时抢购商品列表
 */

class ActivityKillGoodsAdapter(data: List<LimitIndexEntity>) :
    BaseQuickAdapter<LimitIndexEntity, BaseViewHolder>(R.layout.item_activity_kill_goods, data) {
    /**
     * Shared by every row, so the owner must set it and refresh the list when the chosen time slot
     * changes; the default 2 shows every item as ended. Any other value leaves the button and row
     * as a recycled view last had them.
     */
    var status: Int = 2
    override fun convert(helper: BaseViewHolder?, item: LimitIndexEntity?) {
        if (item == null || helper == null) {
            return
        }
        val img: ImageView = helper.getView(R.id.iv_kill_goods)
        val btn: TextView = helper.getView(R.id.tv_now_go)
        GlideLoader.getInstance().load(mContext, item.cover, img, R.mipmap.glide_170_170)
        helper.setText(R.id.tv_kill_goods_title, item.goods_name)
        // Splitting on '.' keeps only the integer part, e.g. "99.50" becomes "99" before
        // MoneyUtils formats it. A price with no dot passes through whole.
        helper.setText(R.id.tv_seckill_price, MoneyUtils.getYMoney2(item.seckill_price.split(".")[0]))

        val rlItem = helper.getView<LinearLayout>(R.id.rl_item)
        // Both click targets are registered on every bind, including the states that disable them.
        helper.addOnClickListener(R.id.rl_item)
        helper.addOnClickListener(R.id.tv_now_go)
        when (status) {
            0 -> {
                btn.text = "即将开始"
                btn.setBackground(mContext.resources.getDrawable(R.drawable.shape_solid_bfbfbf_corners20))
                btn.isEnabled = false
                rlItem.isEnabled = false
            }
            1 -> {
                // is_sell == 1 marks an item as sold out, and it is checked only while the sale is
                // running.
                if (item.is_sell == 1) {
                    btn.text = "已抢完"
                    btn.setBackground(mContext.resources.getDrawable(R.drawable.shape_solid_bfbfbf_corners20))
                    btn.isEnabled = false
                    rlItem.isEnabled = false
                } else {
                    btn.text = "抢购"
                    btn.setBackground(mContext.resources.getDrawable(R.mipmap.activity_kill_goods_button))
                    btn.isEnabled = true
                    rlItem.isEnabled = true
                }
            }
            2 -> {
                btn.text = "已结束"
                btn.setBackground(mContext.resources.getDrawable(R.drawable.shape_solid_bfbfbf_corners20))
                btn.isEnabled = false
                rlItem.isEnabled = false
            }
        }
    }
}

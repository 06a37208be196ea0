/*
 * Binds each quick-sell listing to a row with its cover, title, time, formatted price and a status
 * label. Action buttons are shown according to fast_status. Taps on the row and on three buttons
 * reach the adapter's child-click callback.
 */
package com.lc.shechipin.adapter.basequick

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.MyFastSellEntity
import com.lc.shechipin.utils.MoneyUtils
import com.fenrilio.helper.glide.GlideLoader

class MyFastSellAdapter(data: List<MyFastSellEntity>) :
    BaseQuickAdapter<MyFastSellEntity, BaseViewHolder>(
        R.layout.item_my_fast_sell,
        data
    ) {
    override fun convert(helper: BaseViewHolder?, item: MyFastSellEntity?) {
        if (item == null || helper == null) {
            return
        }
        val ivImg = helper.getView<ImageView>(R.id.iv_img)
        val tvStatus = helper.getView<TextView>(R.id.tv_status)
        val tvButton1 = helper.getView<TextView>(R.id.tv_button_1)
        val tvButton3 = helper.getView<TextView>(R.id.tv_button_3)

        GlideLoader.getInstance().load(mContext, item.cover, ivImg)

        helper.setText(R.id.tv_title, item.goods_name)
        helper.setText(R.id.tv_time, item.create_time)
        helper.setText(R.id.tv_price, MoneyUtils.getYMoney(item.price))

        helper.addOnClickListener(R.id.ll_item)
        helper.addOnClickListener(R.id.tv_button_1)
        helper.addOnClickListener(R.id.tv_button_2)
        helper.addOnClickListener(R.id.tv_button_3)

        // Only button 1 is reset here, and button 3 gets its visibility inside the branches. A
        // fast_status outside 0 to 2 therefore leaves button 3 and the status label as the
        // recycled row had them.
        tvButton1.visibility = View.GONE
        ////0待联系 1待改价 2 已发布
        when (item.fast_status) {
            0 -> {
                tvStatus.text = "待联系"
                tvButton1.visibility = View.VISIBLE
                tvButton3.visibility = View.VISIBLE
                tvButton3.text = "联系客服"
            }
            // Status 1 shows only button 3, relabelled for a price change, while button 1 stays
            // hidden from the reset.
            1 -> {
                tvStatus.text = "待改价"
                tvButton3.text = "修改价格"
                tvButton3.visibility = View.VISIBLE
            }
            2 -> {
                tvStatus.text = "已发布"
                tvButton3.visibility = View.GONE
            }
        }
    }
}

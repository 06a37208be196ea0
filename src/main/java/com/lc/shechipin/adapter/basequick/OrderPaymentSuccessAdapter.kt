/*
 * Binds one product row for the payment-success screen: cover, name and a price formatted by
 * MoneyUtils.getYMoney2. It registers no click targets.
 */
package com.lc.shechipin.adapter.basequick

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.OrderPaymentSuccessEntity
import com.lc.shechipin.utils.MoneyUtils
import com.fenrilio.helper.glide.GlideLoader

class OrderPaymentSuccessAdapter(data: MutableList<OrderPaymentSuccessEntity>) :
    BaseQuickAdapter<OrderPaymentSuccessEntity, BaseViewHolder>(
        R.layout.item_order_payment_success,
        data
    ) {

    override fun convert(
        helper: BaseViewHolder?,
        item: OrderPaymentSuccessEntity?
    ) {
        if (item == null || helper == null) return

        val cover: ImageView = helper.getView(R.id.iv_cover)
        GlideLoader.getInstance().load(mContext, item.cover, cover)
        helper.setText(R.id.tv_goods_name, item.goods_name)
        // Unlike the other product rows, no yuan sign is added here; the raw price goes straight
        // to getYMoney2.
        helper.setText(R.id.tv_goods_price, MoneyUtils.getYMoney2(item.price))

    }

}

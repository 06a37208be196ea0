/*
 * Shows each blind box order with its order number, box name and creation time, plus a nested
 * vertical list of its prize titles.
 */
package com.lc.shechipin.adapter.basequick

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.MyBlindBoxEntity

/**
 * 我的盲盒
 */
class MyBlindBoxAdapter(data: MutableList<MyBlindBoxEntity>) : BaseQuickAdapter<MyBlindBoxEntity, BaseViewHolder>(R.layout.item_my_blind_box, data) {
    override fun convert(helper: BaseViewHolder?, item: MyBlindBoxEntity?) {
        if (helper != null) {
            helper.setText(R.id.tv_order, "订单编号 " + item!!.order_number)
            helper.setText(R.id.tv_title, item.box_name)
            helper.setText(R.id.tv_create_time, item.create_time)
            var recycler_view = helper.getView<RecyclerView>(R.id.rv_prize)
            // A new MyBlindBoxPrizeAdapter and LinearLayoutManager are made on every bind,
            // wrapping item.prize directly, so a recycled row always shows the prizes of the
            // current order.
            val adapter = MyBlindBoxPrizeAdapter(item.prize)
            recycler_view.layoutManager = LinearLayoutManager(mContext)
            recycler_view.adapter = adapter
        }
    }
}

/*
 * Lists logistics companies grouped by initial. Each row shows the group's letter above a nested
 * list of companies drawn by FillReturnGoodsLogisticsCompanyAdapter. Choosing a company posts
 * event 306 carrying that entity through EventBusUtils and then closes
 * FillReturnGoodsLogisticsListActivity. Whoever listens for 306 receives the choice.
 */
package com.lc.shechipin.adapter.basequick

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.activity.FillReturnGoodsLogisticsListActivity
import com.lc.shechipin.entity.FillReturnGoodsLogisticsEntity
import com.lc.shechipin.httpresult.FillReturnGoodsLogisticsResult
import com.lc.shechipin.utils.eventbus.Event
import com.lc.shechipin.utils.eventbus.EventBusUtils
import com.fenrilio.helper.activity.ActivityStack

class FillReturnGoodsLogisticsAdapter(data: MutableList<FillReturnGoodsLogisticsResult.DataBean>) :
    BaseQuickAdapter<FillReturnGoodsLogisticsResult.DataBean, BaseViewHolder>(
        R.layout.item_fill_return_goods_logistics, data
    ) {
    override fun convert(helper: BaseViewHolder?, item: FillReturnGoodsLogisticsResult.DataBean?) {
        // A null item is skipped, leaving a recycled row's earlier letter and nested list in
        // place.
        item?.let {
            helper?.run {
                setText(R.id.tv_tag, item.initials)
                val view: RecyclerView = getView(R.id.rv_logistics_company)
                // The group's list is handed straight to the nested adapter. The nested adapter
                // and its layout manager are rebuilt on every bind so each row shows its own
                // group.
                var list: MutableList<FillReturnGoodsLogisticsEntity> = item.list
                var mAdapter: FillReturnGoodsLogisticsCompanyAdapter = FillReturnGoodsLogisticsCompanyAdapter(list)
                view.layoutManager = LinearLayoutManager(mContext)
                view.adapter = mAdapter

                // Inside this lambda, view is the tapped child and shadows the outer RecyclerView
                // of the same name.
                mAdapter.setOnItemClickListener { adapter, view, position ->
                    var entity = mAdapter.getItem(position)!!
                    // 306: logistics company selected event
                    EventBusUtils.sendEvent(Event(306, entity))
                    // The event goes out before the list activity is finished, so subscribers see
                    // the entity while the screen still exists.
                    ActivityStack.finishActivity(FillReturnGoodsLogisticsListActivity::class.java)
                }
            }
        }

    }

}

/*
 * Shows brand groups, each row a heading of the group's initials above a nested vertical list of
 * its brands drawn by ClassifyBranchAdapter. Tapping a brand does one of two things. If
 * isGoodsDetail is set, it posts event 309 carrying the brand and closes BranchListActivity.
 * Otherwise it opens GoodsListActivity with the brand's name and id.
 */
package com.lc.shechipin.adapter.basequick

import android.content.Intent
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.activity.BranchListActivity
import com.lc.shechipin.activity.GoodsListActivity
import com.lc.shechipin.httpresult.ClassifyBranchListResult
import com.lc.shechipin.utils.eventbus.Event
import com.lc.shechipin.utils.eventbus.EventBusUtils
import com.fenrilio.helper.activity.ActivityStack

class ClassifyRightListAdapter(data: MutableList<ClassifyBranchListResult.DataBean>?) :
    BaseQuickAdapter<ClassifyBranchListResult.DataBean, BaseViewHolder>(R.layout.item_classify_right_view, data) {

    private var isOtherClassify = false
    /**
     * Read only when a brand is tapped, not when rows are bound, so changing it also affects rows
     * already on screen.
     */
    var isGoodsDetail = false

    fun setShowOtherData(isOtherClassify: Boolean) {
        this.isOtherClassify = isOtherClassify
    }

    override fun convert(helper: BaseViewHolder?, item: ClassifyBranchListResult.DataBean?) {
        helper?.run {
            setText(R.id.item_c_title_tv, item?.initials)
            val rlLetter: RelativeLayout = getView(R.id.rl_letter)
            val recyclerView = getView<RecyclerView>(R.id.crg_recyclerView)

            // A new nested adapter and layout manager are built on every bind, so a recycled row
            // always reflects the current item's list. A null item hands the nested adapter a null
            // list.
            val listAdapter = ClassifyBranchAdapter(item?.list)
            recyclerView.run {
                layoutManager = LinearLayoutManager(mContext)
                adapter = listAdapter
            }

            listAdapter.setOnItemClickListener { adapter, view, position ->
                val bean = listAdapter.getItem(position)!! as ClassifyBranchListResult.DataBean.ListBean
                if (isGoodsDetail) {
                    // 309: brand selected event
                    EventBusUtils.sendEvent(Event(309, bean))
                    // The event is sent before the activity is finished, so subscribers to 309
                    // receive the brand while the list screen is still open.
                    ActivityStack.finishActivity(BranchListActivity::class.java)
                } else {
                    // The brand id goes into the extra as a string via toString, so the receiving
                    // screen must read "brand_id" as a String.
                    mContext.startActivity(
                        Intent(mContext, GoodsListActivity::class.java)
                            .putExtra("title", bean.brand_name)
                            .putExtra("brand_id", bean.id.toString())
                    )
                }
            }
        }
    }

}

/*
 * Binds the flash-sale time-slot tabs: the slot name and a status label from setStatus. The
 * highlight view is shown only for the item whose isSelect is true. Taps on the whole slot go to
 * the child click listener, where the owner can move isSelect and refresh.
 */
package com.lc.shechipin.adapter.basequick

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.SecondKillEntity

class ActivityKillTimeAdapter(data: List<SecondKillEntity>) :
    BaseQuickAdapter<SecondKillEntity, BaseViewHolder>(R.layout.item_time_limited, data) {
    override fun convert(helper: BaseViewHolder?, item: SecondKillEntity?) {
        if (helper == null)
            return

        val view = helper.getView<View>(R.id.view_second_kill_bj)

        helper.setText(R.id.tv_second_kill_time, item!!.interval_name)
        helper.setText(R.id.tv_second_kill_text, setStatus(item.status))
        if (item.isSelect) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
        helper.addOnClickListener(R.id.ll_second_kill)
    }

    /**
     * Maps status 0, 1 and 2 to the upcoming, running and ended labels. Any other value returns an
     * empty string, which leaves the label blank.
     */
    private fun setStatus(status: Int): String {
        when (status) {
            0 -> {
                return "即将开始"
            }
            1 -> {
                return "正在抢购"
            }
            2 -> {
                return "已结束"
            }
        }
        return ""
    }
}

/*
 * Binds a prize-pool card: title, description and one of three panels picked from state and
 * draw_num. All three panels are hidden first on each bind, so a recycled card shows only the
 * panel its state selects. Four buttons report taps by view id to the child-click listener.
 */
package com.lc.shechipin.adapter.basequick

import android.view.View
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.PrizePoolEntity

/**
奖池
 * */
class PrizePoolAdapter(data: MutableList<PrizePoolEntity>) :
    BaseQuickAdapter<PrizePoolEntity, BaseViewHolder>(R.layout.item_prize_pool, data) {

    override fun convert(
        helper: BaseViewHolder?,
        item: PrizePoolEntity?
    ) {
        if (item == null || helper == null) return

        val alreadyOpenPrice: LinearLayout = helper.getView<LinearLayout>(R.id.ll_already_open_prize)//已经打开奖池
        val invite: LinearLayout = helper.getView<LinearLayout>(R.id.ll_invite)

        alreadyOpenPrice.visibility = View.GONE
        invite.visibility = View.GONE

        helper.setText(R.id.tv_jackpot_title, item.jackpot_title)
        helper.setText(R.id.tv_describe, item.describe)
        helper.addOnClickListener(R.id.tv_click_lottery)
        helper.addOnClickListener(R.id.tv_look_winning_records)
        helper.addOnClickListener(R.id.tv_invite_now)
        helper.addOnClickListener(R.id.tv_go_buy)

        // Passing false to setGone hides the lottery panel. Only state 1 with draw_num above zero
        // shows it again.
        helper.setGone(R.id.ll_click_lottery, false)
        // State 0 and any state other than 1 behave the same way: they show the invite panel with
        // the draw count.
        when (item.state) {

            0->{
                helper.setText(R.id.tv_invite_draw_num, item.draw_num.toString())
                invite.visibility = View.VISIBLE
            }
            1->{
                // For example, state 1 with draw_num 2 shows the lottery panel with 2 as the
                // chances. With draw_num 0 the already-opened panel shows instead.
                if (item.draw_num>0){
                    helper.setGone(R.id.ll_click_lottery, true)
                    helper.setText(R.id.tv_chance, item.draw_num.toString())
                }else{
                    alreadyOpenPrice.visibility = View.VISIBLE
                }
            }
            else -> {
                helper.setText(R.id.tv_invite_draw_num, item.draw_num.toString())
                invite.visibility = View.VISIBLE
            }
        }


    }

}

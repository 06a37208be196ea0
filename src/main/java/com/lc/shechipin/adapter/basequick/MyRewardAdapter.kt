/*
 * Binds each reward coupon to a row with its whole-number discount, title, expiry text and
 * description. The status chooses whether the use button or a stamp image shows, and which
 * background the reward image gets.
 */
package com.lc.shechipin.adapter.basequick

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.MyRewardEntity

class MyRewardAdapter(data: List<MyRewardEntity>) :
    BaseQuickAdapter<MyRewardEntity, BaseViewHolder>(R.layout.item_my_reward, data) {

    override fun convert(helper: BaseViewHolder?, item: MyRewardEntity?) {
        if (item == null || helper == null) {
            return
        }
        var discount_price = item.discount_price
        // Everything from the first dot on is dropped: "50.00" becomes "50", "50" stays "50", and
        // an empty string stays empty. Kotlin's split with a String delimiter matches literally,
        // not as a regex.
        discount_price = discount_price.split(".")[0]

        helper.setText(R.id.tv_discount_price, discount_price)
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_end_time, item.end_time + "到期")
        helper.setText(R.id.tv_type, item.describe)
        helper.addOnClickListener(R.id.tv_use)

        val tvUse = helper.getView<TextView>(R.id.tv_use)
        val ivNoUse = helper.getView<ImageView>(R.id.iv_no_use)

        // Status 0 shows only the use button, on the my_reward_c background. Statuses 1 and 2 hide
        // the button and show their own stamp image on my_reward_n. Any other status shows neither
        // the button nor a stamp.
        when (item.status) {
            0 -> {
                tvUse.visibility = View.VISIBLE
                ivNoUse.visibility = View.GONE

                helper.setBackgroundRes(R.id.iv_reward,R.mipmap.my_reward_c)
            }
            1 -> {
                tvUse.visibility = View.GONE
                ivNoUse.visibility = View.VISIBLE
                ivNoUse.setImageResource(R.mipmap.my_reward_user)

                helper.setBackgroundRes(R.id.iv_reward,R.mipmap.my_reward_n)

            }
            2 -> {
                tvUse.visibility = View.GONE
                ivNoUse.visibility = View.VISIBLE
                ivNoUse.setImageResource(R.mipmap.my_reward_overdue)

                helper.setBackgroundRes(R.id.iv_reward,R.mipmap.my_reward_n)

            }
            else -> {
                tvUse.visibility = View.GONE
                ivNoUse.visibility = View.GONE

                helper.setBackgroundRes(R.id.iv_reward,R.mipmap.my_reward_n)

            }
        }

    }
}

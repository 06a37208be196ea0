/*
 * Shows one numbered cell per answer record and styles its background and text color from the
 * answer status.
 */
package com.lc.shechipin.adapter.basequick

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.AnswerItem

/**
 *
 * description：竞猜答题记录数据适配器
 */
class AnswerListAdapter : BaseQuickAdapter<AnswerItem, BaseViewHolder> {
    constructor(data: List<AnswerItem>?) : super(R.layout.item_answer_view, data) {}

    override fun convert(helper: BaseViewHolder?, item: AnswerItem?) {

        helper?.let {
            val textView = helper.getView<TextView>(R.id.item_pos_tv)
            // The number is the 1-based adapter position, so the first row shows "1".
            textView.text = (helper.adapterPosition + 1).toString()
            // Status 0 gives a gray cell with black text, 1 a green cell and 2 a red cell, both
            // with white text; any other status or a null item applies no styling.
            if (item?.status == 0){
                textView.setBackgroundResource(R.drawable.gray_corners6)
                textView.setTextColor(mContext.resources.getColor(R.color.text_black))
            }else if(item?.status == 1){
                textView.setBackgroundResource(R.drawable.green_corners6)
                textView.setTextColor(mContext.resources.getColor(R.color.white))
            }else if(item?.status == 2){
                textView.setBackgroundResource(R.drawable.red_corners6)
                textView.setTextColor(mContext.resources.getColor(R.color.white))
            }

            textView.setOnClickListener {
            }
        }

    }

}

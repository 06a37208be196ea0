/*
 * Draws feedback-type tabs from each item's isSelected flag. A selected tab shows a tick, white
 * text and the main-colour rounded background. An unselected one hides the tick and uses grey text
 * on a grey-outlined background. Taps on the whole tab layout go to the adapter's child click
 * listener, where the caller can change the flags and refresh.
 */
package com.lc.shechipin.adapter.basequick

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.FeedbackTabItem

class FeedbackTabAdapter(data: MutableList<FeedbackTabItem>?) : BaseQuickAdapter<FeedbackTabItem, BaseViewHolder>(R.layout.item_feedback_tab_view, data) {

    override fun convert(helper: BaseViewHolder?, item: FeedbackTabItem?) {
        helper?.run {
            var tickImg: ImageView = getView(R.id.item_tick_img)
            var tabTv: TextView = getView(R.id.item_tab_tv)
            var feedbackLayout: LinearLayout = getView(R.id.item_feedback_layout)
            tabTv.text = item?.title
            // A null item falls into the unselected branch. Every branch sets visibility, colour
            // and background, so recycled tabs are fully restyled.
            if (item != null && item.isSelected) {
                tickImg.visibility = View.VISIBLE
                tabTv.setTextColor(mContext.resources.getColor(R.color.white))
                feedbackLayout.setBackgroundResource(R.drawable.shape_maincolor_corners2)
            } else {
                // GONE rather than INVISIBLE also removes the tick's space, so unselected tabs lay
                // out without it.
                tickImg.visibility = View.GONE
                tabTv.setTextColor(mContext.resources.getColor(R.color.Cr_8A8A8A))
                feedbackLayout.setBackgroundResource(R.drawable.line_gray_corners2)
            }
            addOnClickListener(R.id.item_feedback_layout)
        }
    }

}

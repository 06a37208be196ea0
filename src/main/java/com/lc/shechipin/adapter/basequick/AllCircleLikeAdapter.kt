/*
 * Binds each liked circle post into item_all_them from item.social_info: cover, author avatar,
 * optional rank badge, nickname, title, like count and, for hot-comment posts, a comment-count
 * label. A row is bound only when social_info is present. The enabled state and overlay are reset
 * first and overridden at the end for delisted or deleted posts, so that order decides the final
 * state. Taps on the like count and on the row reach the adapter's item-child click listener.
 */
package com.lc.shechipin.adapter.basequick

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.AllCircleLikeEntity
import com.lc.shechipin.utils.TextUtil
import com.makeramen.roundedimageview.RoundedImageView
import com.fenrilio.helper.glide.GlideLoader

class AllCircleLikeAdapter : BaseQuickAdapter<AllCircleLikeEntity, BaseViewHolder> {
    constructor(data: List<AllCircleLikeEntity>) : super(R.layout.item_all_them, data)

    override fun convert(helper: BaseViewHolder, item: AllCircleLikeEntity) {
        if (item.social_info != null) {
            val ll_item = helper.getView<LinearLayout>(R.id.ll_item)
            val tv_shadow = helper.getView<TextView>(R.id.tv_shadow)
            // Recycled views may still be disabled or overlaid from an earlier post, so both are
            // reset here before this item's checks.
            ll_item.isEnabled = true
            tv_shadow.visibility = View.GONE
            val iv_goods_image =
                helper.getView<ImageView>(R.id.iv_goods_image)
            GlideLoader.getInstance().load(mContext, item.social_info.cover, iv_goods_image, R.mipmap.glide_170_170)
            val rivAvatar = helper.getView<RoundedImageView>(R.id.riv_avatar)
            GlideLoader.getInstance().load(
                mContext,
                item.social_info.member_info.avatar,
                rivAvatar,
                R.mipmap.my_default_avatar
            )
            val ivGrade = helper.getView<ImageView>(R.id.iv_grade)
            if (!TextUtil.isNull(item.social_info.member_info.member_rank_flag)) {
                GlideLoader.getInstance().load(
                    mContext,
                    item.social_info.member_info.member_rank_flag,
                    ivGrade
                )
            } else {
                // Clearing the drawable keeps a recycled row from showing an earlier post's badge.
                ivGrade.setImageDrawable(null)
            }

            helper.setText(R.id.tv_avatar_name, item.social_info.member_info.nickname)
            if (item.social_info.is_hot_comment == 1) {
                // setGone with true makes the view visible; a count of 12 reads "12条热评".
                helper.setGone(R.id.tv_comment_count, true)
                helper.setText(R.id.tv_comment_count, "${item.social_info.comment_count}条热评")
            } else {
                helper.setGone(R.id.tv_comment_count, false)
            }
            val tvDianzanNum = helper.getView<TextView>(R.id.tv_dianzan_num)
            tvDianzanNum.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.ic_dianzan_c,
                0,
                0,
                0
            )
            helper.setText(R.id.tv_title, item.social_info.title)
            helper.setText(R.id.tv_dianzan_num, item.social_info.like_count.toString())
            helper.addOnClickListener(R.id.tv_dianzan_num)
            helper.addOnClickListener(R.id.ll_item)

            if (item.social_info.is_putaway == 0) {
                tv_shadow.visibility = View.VISIBLE
                tv_shadow.text = "已下架"
                ll_item.isEnabled = false
            }
            // Checked after the delisted case, so a post that is both delisted and deleted ends
            // with the 已删除 overlay; either case disables ll_item, and a disabled view does not
            // fire the click registered above.
            if (!TextUtil.isNull(item.social_info.delete_time)) {
                tv_shadow.visibility = View.VISIBLE
                tv_shadow.text = "已删除"
                ll_item.isEnabled = false
            }

        }
    }

}

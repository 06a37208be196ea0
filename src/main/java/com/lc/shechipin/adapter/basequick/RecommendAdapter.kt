/*
 * Binds a featured post card: cover, author avatar, grade badge and nickname, an optional
 * hot-comment count, the like icon and count, and the title. Each image and visibility is set on
 * both branches, so a recycled card never keeps the previous post's badge, comment line or like
 * icon. Taps on the like count and on the card reach the child-click listener by view id.
 */
package com.lc.shechipin.adapter.basequick

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.AllThemEntity
import com.lc.shechipin.utils.TextUtil
import com.makeramen.roundedimageview.RoundedImageView
import com.fenrilio.helper.glide.GlideLoader

//精选适配器
class RecommendAdapter(data: MutableList<AllThemEntity>):
    BaseQuickAdapter<AllThemEntity, BaseViewHolder>(R.layout.item_all_them,data) {

    override fun convert(helper: BaseViewHolder, item: AllThemEntity) {

        val iv_goods_image: ImageView = helper.getView(R.id.iv_goods_image)
        GlideLoader.getInstance().load(mContext, item.cover, iv_goods_image, R.mipmap.glide_170_170)


        val iv_avatar_icon: RoundedImageView = helper.getView(R.id.iv_avatar_icon)
        GlideLoader.getInstance().load(mContext, item.member_info.avatar, iv_avatar_icon, R.mipmap.my_default_avatar)

        val iv_grade: ImageView = helper.getView(R.id.iv_grade)
        // The grade badge is loaded only when member_rank_flag passes TextUtil.isNull. Otherwise
        // iv_grade is cleared here.
        if (!TextUtil.isNull(item.member_info.member_rank_flag)){
            GlideLoader.getInstance().load(mContext, item.member_info.member_rank_flag, iv_grade)
        }else{
            // Clearing the image keeps a recycled card from showing the badge of the member it
            // showed before.
            iv_grade.setImageDrawable(null)
        }




        helper.setText(R.id.tv_avatar_name, item.member_info.nickname)

        // Only is_hot_comment equal to 1 shows the line. For example, comment_count 12 reads
        // 12条热评.
        if (item.is_hot_comment==1){
            helper.setGone(R.id.tv_comment_count,true)
            helper.setText(R.id.tv_comment_count, "${item.comment_count}条热评")
        }else{
            helper.setGone(R.id.tv_comment_count,false)
        }

        //点赞的图片显示问题
        val tv_dianzan_num: TextView = helper.getView(R.id.tv_dianzan_num)
        // 动态添加左侧图片
        if (item.is_like==1){
            // Both branches set the start drawable: is_like 1 shows ic_dianzan_c, and any other
            // value shows ic_dianzan_n.
            tv_dianzan_num.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_dianzan_c, 0, 0, 0)

        }else{
            tv_dianzan_num.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_dianzan_n, 0, 0, 0)
        }

        helper.setText(R.id.tv_goods_name, item.title)
        helper.setText(R.id.tv_dianzan_num, "${item.like_count}")

        helper.addOnClickListener(R.id.tv_dianzan_num)//点赞
        helper.addOnClickListener(R.id.ll_item)//点击进入详情页面
    }
}

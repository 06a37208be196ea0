/*
 * Binds one reply under a circle comment: the replier's avatar, nickname and reply text, taken
 * from member_info and comment.
 */
package com.lc.shechipin.adapter.basequick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.ShareCommentChildEntity
import com.makeramen.roundedimageview.RoundedImageView
import com.fenrilio.helper.glide.GlideLoader

class CircleCommentChildAdapter(data: List<ShareCommentChildEntity>) :
    BaseQuickAdapter<ShareCommentChildEntity, BaseViewHolder>(R.layout.item_circle_comment_child,data) {

    override fun convert(helper: BaseViewHolder?, item: ShareCommentChildEntity?) {
        if (item==null || helper==null)return

        var imageView = helper.getView<RoundedImageView>(R.id.iv_reply_person)
        GlideLoader.getInstance().load(mContext,item.member_info.avatar,imageView,R.mipmap.my_default_avatar)
        helper.setText(R.id.tv_reply_name,item.member_info.nickname)
        helper.setText(R.id.tv_reply_content,item.comment)
        // setGone shows tv_author only when is_author is 1 and hides it (GONE) for any other
        // value. For example, 0 removes the tag from the layout.
        helper.setGone(R.id.tv_author,item.is_author==1)
    }

}

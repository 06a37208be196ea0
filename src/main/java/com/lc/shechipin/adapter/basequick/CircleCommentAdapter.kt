/*
 * Binds each top-level share comment: the commenter's avatar (passing the default avatar
 * resource), nickname, publish time and text, followed by its replies in a nested list. The
 * replies come from item.child and are given to a new CircleCommentChildAdapter with a vertical
 * LinearLayoutManager on every bind.
 */
package com.lc.shechipin.adapter.basequick

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.ShareCommentEntity
import com.makeramen.roundedimageview.RoundedImageView
import com.fenrilio.helper.glide.GlideLoader

class CircleCommentAdapter(data: MutableList<ShareCommentEntity>) :
    BaseQuickAdapter<ShareCommentEntity, BaseViewHolder>(R.layout.item_circle_comment,data) {


    override fun convert(helper: BaseViewHolder?, item: ShareCommentEntity?) {
        if (item==null || helper==null)return

        val imageView = helper.getView<RoundedImageView>(R.id.img_avatar)
        GlideLoader.getInstance().load(mContext,item.member_info.avatar,imageView,R.mipmap.my_default_avatar)
        helper.setText(R.id.tv_avatar_name,item.member_info.nickname)

        helper.setText(R.id.tv_pub_time,item.create_time)
        helper.setText(R.id.tv_comment,item.comment)

        // The nested list is rebuilt each time the row is bound, so a recycled row never shows
        // another comment's replies.
        var recyclerView = helper.getView<RecyclerView>(R.id.rv_comment_child)
        var childList =item.child
        val adapter = CircleCommentChildAdapter(childList)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter  = adapter


    }

}

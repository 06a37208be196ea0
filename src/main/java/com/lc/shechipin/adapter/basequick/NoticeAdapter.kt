/*
 * Binds a notice row with image, title, date and text, and registers the delete icon for child
 * clicks.
 */
package com.lc.shechipin.adapter.basequick

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.NoticeEntity
import com.fenrilio.helper.glide.GlideLoader

class NoticeAdapter(data: MutableList<NoticeEntity>) :
    BaseQuickAdapter<NoticeEntity, BaseViewHolder>(R.layout.item_notice, data) {

    override fun convert(helper: BaseViewHolder?, item: NoticeEntity?) {
        if (helper == null) return

        val noticeImage: ImageView = helper.getView(R.id.iv_notice_image)
        // The listener is registered before the item check, so the delete icon reports clicks even
        // when the item is null.
        helper.addOnClickListener(R.id.iv_delete)

        if (item == null) return

        GlideLoader.getInstance().load(mContext, item.file, noticeImage, R.mipmap.glide_170_170)
        helper.setText(R.id.tv_notice_title, item.title)
        // Only the part of create_time before the first space is shown; a value without a space is
        // shown whole.
        helper.setText(R.id.tv_notice_time, item.create_time.split(" ")[0])
        helper.setText(R.id.tv_notice_content, item.describe)

    }

}

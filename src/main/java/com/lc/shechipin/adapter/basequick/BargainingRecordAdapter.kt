/*
 * Binds each bargaining record to one item_bargaining_record row. The avatar is loaded into
 * img_avatar through GlideLoader, and the nickname, creation time and cut price are written as
 * text.
 */
package com.lc.shechipin.adapter.basequick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.BargainingRecordEntity
import com.makeramen.roundedimageview.RoundedImageView
import com.fenrilio.helper.glide.GlideLoader

class BargainingRecordAdapter : BaseQuickAdapter<BargainingRecordEntity, BaseViewHolder>(R.layout.item_bargaining_record) {

    override fun convert(helper: BaseViewHolder?, item: BargainingRecordEntity?) {
        // A row with a missing holder or record is left unbound, so a recycled view keeps what it
        // showed before.
        if (helper == null || item == null)return
        val roundedImageView = helper!!.getView<RoundedImageView>(R.id.img_avatar)
        GlideLoader.getInstance().load(mContext, item.avatar, roundedImageView)
        helper!!.setText(R.id.tv_nickname,item.nickname)
        helper!!.setText(R.id.tv_time,item.create_time)
        helper!!.setText(R.id.tv_cut_price,item.cut_price)

    }
}

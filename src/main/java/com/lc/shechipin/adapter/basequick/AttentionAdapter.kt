/*
 * Binds posts from followed users into item_all_them_atention: a full-width cover sized to the
 * image's aspect ratio, author avatar, nickname, time, title and a like count whose icon follows
 * the like flag. The cover is fetched as a raw bitmap and applied only if the view still carries
 * the tag of the item that requested it. Taps on the like count and on the row reach the adapter's
 * item-child click listener.
 */
package com.lc.shechipin.adapter.basequick

import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.AllThemEntity
import com.lc.shechipin.utils.Utils
import com.makeramen.roundedimageview.RoundedImageView
import com.fenrilio.helper.glide.GlideLoader

class AttentionAdapter : BaseQuickAdapter<AllThemEntity, BaseViewHolder> {


    constructor(data: List<AllThemEntity>) : super(R.layout.item_all_them_atention, data)

    override fun convert(helper: BaseViewHolder, item: AllThemEntity) {
        val iv_goods_image =
            helper.getView<ImageView>(R.id.iv_goods_image)
        // Scale the image to the screen width minus margins, keeping its aspect ratio
        iv_goods_image.setTag(R.id.iv_goods_image, item)
        // SIZE_ORIGINAL asks for the bitmap at its own pixel size, which the aspect-ratio math
        // below needs.
        Glide.with(mContext).asBitmap().load(item.cover).into(object :SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL){
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // The keyed tag set before the request lets this callback detect that the view was
                // rebound to another post before the bitmap arrived, and drop the stale image.
                if (iv_goods_image.getTag(R.id.iv_goods_image) !== item) return
                val bitmapW = resource.width
                val bitmapH = resource.height
                val width = Utils.getScreenWidth(mContext) - Utils.dp2px(mContext, 24)
                val lps = iv_goods_image.layoutParams
                lps.width = width
                // Multiplies before dividing so integer truncation happens once: with a width of
                // 1008 px and an 800x600 bitmap the height is 1008*600/800 = 756.
                lps.height = width * bitmapH / bitmapW
                iv_goods_image.layoutParams = lps
                iv_goods_image.setImageBitmap(resource)
            }
        })

        val rivAvatar = helper.getView<RoundedImageView>(R.id.riv_avatar)
        GlideLoader.getInstance().load(
            mContext,
            item.member_info.avatar,
            rivAvatar,
            R.mipmap.my_default_avatar
        )
        helper.setText(R.id.tv_avatar_name, item.member_info.nickname)
        helper.setText(R.id.tv_time, item.create_time)
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_dianzan_num, item.like_count.toString())
        helper.addOnClickListener(R.id.tv_dianzan_num)
        helper.addOnClickListener(R.id.ll_item)
        val tvDianzanNum = helper.getView<TextView>(R.id.tv_dianzan_num)
        if (item.is_like == 1) {
            tvDianzanNum.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.ic_dianzan_c,
                0,
                0,
                0
            )
        } else {
            tvDianzanNum.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.ic_dianzan_n,
                0,
                0,
                0
            )
        }

    }

}

/*
 * Binds each invited person to a row with an avatar, nickname and phone, all read from the nested
 * member_info. The avatar load also passes the my_default_avatar resource to GlideLoader. The item
 * is asserted with !!, so a null item with a non-null holder throws.
 */
package com.lc.shechipin.adapter.basequick

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.MyInvitePeopleEntity
import com.fenrilio.helper.glide.GlideLoader

class MyInvitePeopleAdapter(data: List<MyInvitePeopleEntity>) :
    BaseQuickAdapter<MyInvitePeopleEntity, BaseViewHolder>(R.layout.item_my_invite_people, data) {

    override fun convert(helper: BaseViewHolder?, item: MyInvitePeopleEntity?) {
        helper?.let {

            val riv_people = helper.getView<ImageView>(R.id.riv_people)

            GlideLoader.getInstance().load(mContext,item!!.member_info.avatar,riv_people,R.mipmap.my_default_avatar)
            helper.setText(R.id.tv_name,item.member_info.nickname)
            helper.setText(R.id.tv_phone,item.member_info.phone)

        }
    }
}

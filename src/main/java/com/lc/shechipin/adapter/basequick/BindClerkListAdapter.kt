/*
 * Lists the people bound to a store, one item_bind_clerk row per BindClerkItem, showing the
 * avatar, a name with a role prefix and the phone number. The item id chooses the prefix, and the
 * shown name falls back from the member's name to the nickname.
 */
package com.lc.shechipin.adapter.basequick

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.BindClerkItem
import com.lc.shechipin.utils.TextUtil
import com.fenrilio.helper.glide.GlideLoader

class BindClerkListAdapter(data: List<BindClerkItem>?) : BaseQuickAdapter<BindClerkItem, BaseViewHolder>(
    R.layout.item_bind_clerk,
    data
) {


    override fun convert(helper: BaseViewHolder?, item: BindClerkItem?) {
        if (helper == null)return
        val imageView =helper.getView<ImageView>(R.id.iv_avatar)
        // Both extra arguments pass the default avatar drawable resource to GlideLoader.
        GlideLoader.getInstance().load(mContext,item!!.member.avatar,imageView, R.mipmap.my_default_avatar,R.mipmap.my_default_avatar)
        // id -1 marks the store administrator
        if (item.id==-1){
            // The name wins unless TextUtil.isNull reports it empty, in which case the nickname is
            // shown. For example, id -1 with no name and nickname "abc" gives "管理员：abc", and any
            // other id uses the "店员：" prefix.
            if(!TextUtil.isNull(item.member.name)){
                helper.setText(R.id.tv_name,"管理员："+item.member.name)
            }else{
                helper.setText(R.id.tv_name,"管理员："+item.member.nickname)
            }
        }else{
            if(!TextUtil.isNull(item.member.name)){
                helper.setText(R.id.tv_name,"店员："+item.member.name)
            }else{
                helper.setText(R.id.tv_name,"店员："+item.member.nickname)
            }
        }

        helper.setText(R.id.tv_tel,"电话："+item.member.phone)
    }
}

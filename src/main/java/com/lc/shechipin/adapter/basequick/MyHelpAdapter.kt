/*
 * Binds each help entry to a row showing a local drawable resource from iconId and the entry's
 * title. The item is asserted with !!, so a null item with a non-null holder throws.
 */
package com.lc.shechipin.adapter.basequick

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.MyHelpItem

class MyHelpAdapter(data: List<MyHelpItem>?) :
    BaseQuickAdapter<MyHelpItem, BaseViewHolder>(R.layout.item_my_help_view, data) {

    override fun convert(helper: BaseViewHolder?, item: MyHelpItem?) {
        helper?.let {

            val item_help_img = helper.getView<ImageView>(R.id.item_help_img)
            item_help_img.setImageResource(item!!.iconId)
            helper.setText(R.id.item_help_tv,item.title)


        }
    }
}

/*
 * Binds a user's shipping addresses and joins province, city, area and street into one line. The
 * default badge appears only when is_default is 1. The edit icon and the whole row report clicks
 * separately.
 */
package com.lc.shechipin.adapter.basequick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.AddressDataItem

/**
 *  个人收获地址列表适配
 */

class AddressAdapter(data: List<AddressDataItem>?) :
    BaseQuickAdapter<AddressDataItem, BaseViewHolder>(R.layout.item_address_view, data) {
    override fun convert(helper: BaseViewHolder?, item: AddressDataItem?) {
        if (helper == null) {
            return
        }
        // Here setGone takes a visibility flag, so true shows the badge; it appears only for a
        // non-null item whose is_default is 1.
        helper.setGone(R.id.address_default_tv, item != null && item.is_default == 1)
        helper.setText(R.id.address_name_tv, item?.name)
        helper.setText(R.id.address_phone_tv, item?.phone)
        helper.setText(R.id.address_address_tv, "${item?.province}${item?.city}${item?.area}${item?.address}")
        // Two separate targets let the owner tell edit taps from row taps by view id.
        helper.addOnClickListener(R.id.address_edit_img)
        helper.addOnClickListener(R.id.item_address_layout)
    }
}

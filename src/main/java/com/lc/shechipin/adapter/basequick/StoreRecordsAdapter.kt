/*
 * Binds store transaction records with the avatar and name from the nested member object, the
 * preformatted create_time_text, and an amount whose sign depends on type.
 */
package com.lc.shechipin.adapter.basequick

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.StoreRecordsEntity
import com.fenrilio.helper.glide.GlideLoader

class StoreRecordsAdapter(data: List<StoreRecordsEntity>) : BaseQuickAdapter<StoreRecordsEntity, BaseViewHolder>(R.layout.item_store_record, data) {

    override fun convert(helper: BaseViewHolder?, item: StoreRecordsEntity?) {
        if (item != null) {
            helper?.let {

                //头像
                GlideLoader.getInstance().load(mContext, item.member.avatar, helper.getView<ImageView>(R.id.iv_store_record))

                //日期
                helper.setText(R.id.tv_date, item.create_time_text)

                //名字
                helper.setText(R.id.tv_store_record_name, item.member.name)

                //金额 type为1时显示+，否则显示-
                if (item.type == 1) {
                    // Only type 1 prints "+", and every other type prints "-". price is used as
                    // given, so price "30.00" with type 2 shows "-30.00".
                    helper.setText(R.id.tv_pay_money, "+" + item.price)
                } else {
                    helper.setText(R.id.tv_pay_money, "-" + item.price)
                }


            }
        }
    }


}

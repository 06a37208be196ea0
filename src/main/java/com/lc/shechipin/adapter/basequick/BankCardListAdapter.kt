package com.lc.shechipin.adapter.basequick

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.BankCardItem
import com.fenrilio.helper.glide.GlideLoader

/**
 *
 * description：银行卡列表数据适配器
 */
class BankCardListAdapter : BaseQuickAdapter<BankCardItem, BaseViewHolder> {
    constructor(data: List<BankCardItem>?) : super(R.layout.item_bank_card, data) {
    }

    override fun convert(helper: BaseViewHolder?, item: BankCardItem?) {
        helper?.let { h ->
            GlideLoader.getInstance().load(mContext, item!!.logo,h.getView<ImageView>(R.id.iv_bank_icon))
            h.setText(R.id.tv_bank_name,item.bank_name)
            // Type 1 is shown as 储蓄卡, and any other type as 信用卡.
            if (item.type == 1){
                h.setText(R.id.tv_bank_type,"储蓄卡")
            }else{
                h.setText(R.id.tv_bank_type,"信用卡")
            }
            // Only characters from index 14 onward follow the mask, so a 19-digit number shows its
            // last 5. A card_no shorter than 14 characters shows none.
            h.setText(R.id.tv_bank_no,"****  ****  ****  *** ${item.card_no.drop(14)}")
        }
    }

}

/*
 * Form for adding a bank card. `onCreate` builds two fixed card types, wires the click handlers
 * and fetches the bank list once into `dateList`. Two pickers fill `bank_name`/`bank_code` and
 * `bank_type`; picking the type "2" also shows the rows for the VIP code and expiry date. On
 * submit, the required text fields are checked in order and all values are copied onto
 * `bankAddPost`. A result code of 1 opens `SMSVerificationActivity` and passes the returned
 * `apply_id`.
 */
package com.lc.shechipin.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.httpresult.BankAddResult
import com.lc.shechipin.conn.BankAddPost
import com.lc.shechipin.conn.BankCodeListGet
import com.lc.shechipin.entity.BankItem
import com.lc.shechipin.entity.BankTypeItem
import com.lc.shechipin.entity.picker.PickerType
import com.lc.shechipin.httpresult.BankCodeListResult
import com.lc.shechipin.interfaces.OnItemViewClickCallBack
import com.lc.shechipin.utils.PickerViewTool
import com.lc.shechipin.utils.TextUtil
import com.fenrilio.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_bank_add.*

class BankAddActivity : BaseActivity(), View.OnClickListener {
    // These three start empty and are set only by the pickers, so submitting without picking sends
    // empty strings for them.
    private var bank_name = ""
    private var bank_type = ""
    private var bank_code = ""

    // Filled only by the `bankCodeListGet` response. Opening the bank picker before that arrives
    // shows whatever the list holds, possibly nothing.
    private var dateList = ArrayList<BankItem>()
    // Holds the two card types added in `initView`; the bank-type picker reads from it.
    private var bankTypeList = ArrayList<BankTypeItem>();
    // Success here is code 1. The message is toasted for every result.
    private val bankAddPost = BankAddPost(object : AsyCallBack<BankAddResult>() {
        override fun onSuccess(toast: String?, type: Int, t: BankAddResult?) {
            super.onSuccess(toast, type, t)
            ToastUtils.showShort(t?.msg)
            if (t?.code == 1) {
                // The `apply_id` comes from `t.data`. If data is null, the extra is null.
                startVerifyActivity(SMSVerificationActivity::class.java, Intent().putExtra("apply_id", t.data?.apply_id))
            }
        }
    })

    private val bankCodeListGet = BankCodeListGet(object : AsyCallBack<BankCodeListResult>() {
        override fun onSuccess(toast: String?, type: Int, t: BankCodeListResult?) {
            super.onSuccess(toast, type, t)
            // Items are appended with `addAll`, so a second call would duplicate them. `onCreate`
            // makes the only call.
            if (t?.code == 0) {
                dateList.addAll(t.data)
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_add)
        setTitleName("添加银行卡")
        initView()
        initListener()
        bankCodeListGet.execute(false)
    }


    private fun initView() {
        // The type strings "1" and "2" are what get submitted as `type`; "2" is the value that
        // shows the extra rows.
        val item = BankTypeItem()
        item.type = "1"
        item.name = "储蓄卡"
        bankTypeList.add(item)
        val item2 = BankTypeItem()
        item2.type = "2"
        item2.name = "信用卡"
        bankTypeList.add(item2)
    }

    private fun initListener() {
        ll_choose.setOnClickListener(this)
        ll_bank_type.setOnClickListener(this)
        tv_bank_submit.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_choose -> {
                // The picker hands back an element of `dateList`, hence the cast to `BankItem`.
                // The label shown is the bank name, while the code is kept for submission.
                PickerViewTool.showPickerView(context, dateList, PickerType.BANK, object : OnItemViewClickCallBack {
                    override fun onItemViewClickCallBack(position: Int, text: String?, data: Any?) {
                        val item: BankItem = data as BankItem
                        bank_name = item.name
                        bank_code = item.code
                        tv_choose.text = bank_name
                    }
                })
            }

            R.id.ll_bank_type -> {
                // Uses the same `PickerType.BANK` as the bank picker; only the list passed in and
                // the cast differ.
                PickerViewTool.showPickerView(context, bankTypeList, PickerType.BANK, object : OnItemViewClickCallBack {
                    override fun onItemViewClickCallBack(position: Int, text: String?, data: Any?) {
                        val item: BankTypeItem = data as BankTypeItem
                        bank_type = item.type
                        tv_bank_type.text = item.name
                        // For example, picking "信用卡" (type "2") shows both rows, and picking "储蓄卡"
                        // (type "1") hides them again.
                        if (bank_type == "2") {
                            ll_vip_code.visibility = View.VISIBLE
                            ll_expiration.visibility = View.VISIBLE
                        } else {
                            ll_vip_code.visibility = View.GONE
                            ll_expiration.visibility = View.GONE
                        }
                    }
                })
            }

            // Only the card number, name, ID card (empty, then 18-character form) and phone are
            // checked, in that order. Bank, type, VIP code and expiry are sent as they stand.
            R.id.tv_bank_submit -> {
                val bankNo = card_no_et.text.toString()
                val real_name = name_et.text.toString()
                val id_card = id_card_et.text.toString()
                val tel_no = tv_phone.text.toString()
                // Read even when their rows are hidden, so whatever text they hold is sent.
                val vip_code = et_vip_code.text.toString()
                val expiration = tv_expiration.text.toString()
                if (TextUtil.isNull(bankNo)) {
                    ToastUtils.showShort(card_no_et.hint)
                    return
                }
                if (TextUtil.isNull(real_name)) {
                    ToastUtils.showShort(name_et.hint)
                    return
                }
                if (TextUtil.isNull(id_card)) {
                    ToastUtils.showShort(id_card_et.hint)
                    return
                }
                if(!RegexUtils.isIDCard18(id_card)){
                    ToastUtils.showShort("请输入正确的身份证号")
                    return
                }
                if (TextUtil.isNull(tel_no)) {
                    ToastUtils.showShort(tv_phone.hint)
                    return
                }
                // All nine fields are written onto the one shared post object before `execute`,
                // replacing the values from any earlier tap.
                bankAddPost.card_no = bankNo
                bankAddPost.name = real_name
                bankAddPost.tel_no = tel_no
                bankAddPost.type = bank_type
                bankAddPost.bank_name = bank_name
                bankAddPost.id_card = id_card
                bankAddPost.vip_code = vip_code
                bankAddPost.expiration = expiration
                bankAddPost.bank_code = bank_code
                bankAddPost.execute()
            }
        }
    }
}

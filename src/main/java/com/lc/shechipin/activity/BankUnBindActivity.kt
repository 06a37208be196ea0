/*
 * Shows one bank card passed in the intent and lets the user unbind it after confirming in a
 * dialog. The card's id is sent through bankUnbindPost. On a zero result code, the activity
 * broadcasts event 324, which BankCardListActivity uses to reload, and then closes itself.
 */
package com.lc.shechipin.activity

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.BankUnbindPost
import com.lc.shechipin.dialog.AffirmDialog
import com.lc.shechipin.entity.BankCardItem
import com.lc.shechipin.utils.eventbus.Event
import com.lc.shechipin.utils.eventbus.EventBusUtils
import com.fenrilio.helper.glide.GlideLoader
import com.fenrilio.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_bank_unbind.*

class BankUnBindActivity : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_unbind)
        setTitleName("银行卡")
        initView()

    }

    // Set in initView from the "BankCardItem" extra. The cast throws if the extra is missing or of
    // another type, and onAffirm relies on this field having been set.
    private lateinit var bankCardItem: BankCardItem

    fun initView() {
        bankCardItem = intent.getSerializableExtra("BankCardItem") as BankCardItem
        GlideLoader.getInstance().load(mContext, bankCardItem.logo, riv_logo)
        tv_bank_name.text = bankCardItem.bank_name
        // Type 1 is shown as a savings card; any other value falls through to credit card.
        if (bankCardItem.type == 1) {
            tv_bank_type.text = "储蓄卡"
        } else {
            tv_bank_type.text = "信用卡"
        }
        // Shows the characters from index 14 on (none for a shorter number), so an 18-character
        // number displays its last 4.
        tv_bank_num.text = bankCardItem.card_no.drop(14)
        tv_unbind.setOnClickListener(this);
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_unbind -> object : AffirmDialog(context, "是否要解绑银行卡？") {
                override fun onAffirm() {
                    // The id is converted to a string and stored on the request object just before
                    // execute, so each confirm sends the card this screen shows.
                    bankUnbindPost.bank_card_id=bankCardItem.bank_card_id.toString()
                    bankUnbindPost.execute(true)
                }

                override fun onCancle() {
                }
            }.show()
        }
    }

    private val bankUnbindPost = BankUnbindPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            // The server message is shown whether or not the unbind succeeded; only code 0
            // notifies the list and closes this screen.
            ToastUtils.showShort(toast)
            if (result.code == 0) {
                // 通知银行卡列表刷新
                EventBusUtils.sendEvent(Event<Any>(324))
                finish()
            }
        }

        // Nothing is reset here, so a failed unbind leaves the user on this screen to try again.
        override fun onEnd(toast: String, type: Int) {
        }
    })


}

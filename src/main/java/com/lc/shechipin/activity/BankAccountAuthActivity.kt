/*
 * Bank-account verification form that checks a real name, a phone, an ID card, a bank and an
 * account, then submits them through one shared `AccountAuthPost`. The checks run in order and
 * stop at the first failure, showing that field's hint. Result code 1 counts as success: it stores
 * the verified flag in `basePreferences`, sends an event with code 316 over `EventBusUtils`, and
 * closes the screen.
 */
package com.lc.shechipin.activity

import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.BaseApplication
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.AccountAuthPost
import com.lc.shechipin.utils.TextUtil
import com.lc.shechipin.utils.eventbus.Event
import com.lc.shechipin.utils.eventbus.EventBusUtils
import com.fenrilio.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_bank_account_auth.*

/**
 * @desc 银行账户认证
 */
class BankAccountAuthActivity : BaseActivity(), View.OnClickListener {

    // The server message is toasted for every result, so failures show their reason and the screen
    // stays open.
    private val accountAuthPost = AccountAuthPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String?, type: Int, t: BaseDataResult?) {
            super.onSuccess(toast, type, t)
            ToastUtils.showShort(t?.msg)
            if (t?.code == 1) {
                // Stored before the event is sent, so any subscriber reading the preference
                // already sees the value 1.
                BaseApplication.basePreferences.saveIsVerifyAccount(1)
                EventBusUtils.sendEvent(Event<Any>(316))
                // Closes only on code 1, so the user can correct the fields and tap again.
                finish()
            }

        }
    })


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_account_auth)
        setTitleName("银行卡认证")
        initView()
        initListener()
    }

    private fun initView() {

    }

    private fun initListener() {
        tv_bank_auth.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_bank_auth -> {
                // The phone is read before any check runs, so a phone error is shown even when the
                // name is also empty.
                val authRealNameStr = auth_real_name_et.text.toString()
                // AppUsername toasts and throws on an empty or malformed phone
                val authPhoneStr = try { tv_auth_phone.getTextString() } catch (e: Exception) { return }
                val authIdCardStr = auth_id_card_et.text.toString()
                val authBankStr = auth_bank_et.text.toString()
                val authAccountStr = auth_account_et.text.toString()
                // Each empty field shows its own hint as the message. The first failure ends the
                // handler and nothing is sent.
                if (TextUtil.isNull(authRealNameStr)) {
                    ToastUtils.showShort(auth_real_name_et.hint)
                    return
                }
                if (TextUtil.isNull(authPhoneStr)) {
                    ToastUtils.showShort(tv_auth_phone.hint)
                    return
                }
                if (TextUtil.isNull(authIdCardStr)) {
                    ToastUtils.showShort(auth_id_card_et.hint)
                    return
                }
                // Only the 18-character ID form passes; a non-empty value in any other form gets
                // the format message.
                if (!RegexUtils.isIDCard18(authIdCardStr)) {
                    ToastUtils.showShort("请输入正确的身份证号")
                    return
                }
                if (TextUtil.isNull(authBankStr)) {
                    ToastUtils.showShort(auth_bank_et.hint)
                    return
                }
                if (TextUtil.isNull(authAccountStr)) {
                    ToastUtils.showShort(auth_account_et.hint)
                    return
                }
                // Values are copied onto the one shared post object, so a second tap overwrites
                // the first tap's fields before sending again.
                accountAuthPost.name = authRealNameStr
                accountAuthPost.phone = authPhoneStr
                accountAuthPost.account = authAccountStr
                accountAuthPost.bank = authBankStr
                accountAuthPost.id_card = authIdCardStr
                accountAuthPost.execute()
            }
        }
    }
}

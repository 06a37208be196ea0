/*
 * Collects an SMS code for a bank application whose apply_id comes from the launching intent, and
 * posts it with BankSMSPost. An empty code is rejected locally by showing the input's hint as a
 * toast. Every response message is shown as a toast. On result code 1 the screen closes
 * BankAddActivity, broadcasts event 324 and finishes itself.
 */
package com.lc.shechipin.activity

import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.BankSMSPost
import com.lc.shechipin.utils.TextUtil
import com.lc.shechipin.utils.eventbus.Event
import com.lc.shechipin.utils.eventbus.EventBusUtils
import com.fenrilio.helper.activity.ActivityStack
import com.fenrilio.helper.http.AsyCallBack

import kotlinx.android.synthetic.main.activity_sms_verification.*

/// 短信验证
class SMSVerificationActivity : BaseActivity(), View.OnClickListener{

    // Read once in initView and sent with every submission; it may be null if the intent lacks the
    // extra.
    var apply_id: String? = null
    private val bankSMSPost = BankSMSPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String?, type: Int, result: BaseDataResult) {
            super.onSuccess(toast, type, result)
            ToastUtils.showShort(result.msg)
            // Success here is code 1; other codes leave the screen open for another try.
            if (result.code == 1) {
                // BankAddActivity is finished first, so the user does not return to it after this
                // screen closes.
                ActivityStack.finishActivity(BankAddActivity::class.java)
                EventBusUtils.sendEvent(Event(324))
                finish()
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sms_verification)
        setTitleName("短信验证")
        initView()
        initListener()
    }

    private fun initView() {
        apply_id = intent.getStringExtra("apply_id")
    }

    private fun initListener() {
        sms_code_btn.setOnClickListener(this)
        tv_sms_submit.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_sms_submit -> {
                val s = et_code.text.toString()
                // The input's hint is reused as the prompt when nothing has been entered.
                if (TextUtil.isNull(s)) {
                    ToastUtils.showShort(et_code.hint)
                    return
                }
                bankSMSPost.sms_code = s
                bankSMSPost.apply_id = apply_id
                bankSMSPost.execute()
            }
        }
    }

}

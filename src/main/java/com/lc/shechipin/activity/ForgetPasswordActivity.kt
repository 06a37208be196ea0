/*
 * Runs the first step of password recovery. The user enters a phone number and an SMS code, the
 * code is checked locally, and then the phone and code are posted. On success the phone is handed
 * to ForgetPasswordSecondActivity. A separate button asks the server to send the code and starts
 * that button's countdown when the reply code is 1. Both request objects are built once as fields
 * and reused, and click sets their inputs just before each execute.
 */
package com.lc.shechipin.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText

import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.ForgetLoginPswPost
import com.lc.shechipin.conn.MemberGetCodePost
import com.lc.shechipin.httpresult.SmsCodeResult
import com.lc.shechipin.utils.TextUtil
import com.fenrilio.helper.http.AsyCallBack
import com.fenrilio.helper.view.AppGetVerification
import com.fenrilio.helper.view.AppUsername

class ForgetPasswordActivity : BaseActivity() {

    //获取验证码
    var sms_code = ""
    //输入的手机号
    var phone = ""
    //初始化获取验证码接口
    private val getCodePost: MemberGetCodePost = MemberGetCodePost(object :
        AsyCallBack<SmsCodeResult>() {
        // The server message is toasted first in every case. On a reply code other than 1 the
        // callback's toast is shown as well and the countdown does not start, so the button can be
        // tapped again at once.
        override fun onSuccess(toast: String, type: Int, result: SmsCodeResult) {
            ToastUtils.showShort(result.msg)
            if (result.code == 1) {
                findViewById<AppGetVerification>(R.id.forget_code_btn).startCountDown()
            } else {
                ToastUtils.showShort(toast)
            }
        }
    })
    //初始化忘记密码接口
    private val forgetLoginPswPost: ForgetLoginPswPost = ForgetLoginPswPost(object :
        AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            ToastUtils.showShort(result.msg)
            if (result.code == 1) {
                // Passes the phone stored in click rather than the field text, so the next screen
                // gets the same number that was posted.
                startVerifyActivity(
                    ForgetPasswordSecondActivity::class.java,
                    Intent().putExtra("phone", phone)
                )
            }
        }

    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forget_password_layout)
        setTitleName("忘记密码")
    }

    fun click(v: View?) {
        when (v?.id) {
            R.id.forget_nextStep_btn -> {
                try {
                    // Kept in the phone field so the success callback can forward it.
                    phone = findViewById<AppUsername>(R.id.forget_phone_et).getTextString()
                    forgetLoginPswPost.phone = phone
                    forgetLoginPswPost.code = findViewById<EditText>(R.id.forget_code_et)
                        .text
                        .toString()

                    if (TextUtil.isNull(forgetLoginPswPost.code)) {
                        ToastUtils.showShort("请输入验证码")
                        return
                    }
                    // Only exactly six characters pass. For example, a five-digit code is rejected
                    // here and no request is sent.
                    if (forgetLoginPswPost.code.length != 6) {
                        ToastUtils.showShort("请输入正确的验证码")
                        return
                    }
                    forgetLoginPswPost.execute(true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            R.id.forget_code_btn -> {
                try {
                    getCodePost.phone = findViewById<AppUsername>(R.id.forget_phone_et).getTextString()
                    // Type "2" is the same value the pay-password screen sends when it requests a
                    // code.
                    getCodePost.type = "2"
                    getCodePost.execute()
                } catch (e: Exception) {

                }
            }
        }
    }
}

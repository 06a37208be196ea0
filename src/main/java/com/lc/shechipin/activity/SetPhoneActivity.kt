/*
 * Lets the user enter a new phone number, request an SMS code for it and submit both. The code
 * request starts the button's countdown when the server reports code 1. The update request is sent
 * only after the number and code pass local checks; on code 1 it saves the new number to
 * preferences and closes the screen. Both callbacks show the server message whatever the result.
 */
package com.lc.shechipin.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.BaseApplication
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.MemberGetCodePost
import com.lc.shechipin.conn.UpdatePhoneSecondPost
import com.lc.shechipin.httpresult.SmsCodeResult
import com.lc.shechipin.utils.TextUtil
import com.fenrilio.helper.http.AsyCallBack
import com.fenrilio.helper.util.UtilMatches
import com.fenrilio.helper.view.AppGetVerification
import com.fenrilio.helper.view.AppUsername

class SetPhoneActivity : BaseActivity(), View.OnClickListener {

    var sms_code = ""
    private val getCodePost = MemberGetCodePost(object : AsyCallBack<SmsCodeResult>() {
        override fun onSuccess(toast: String, type: Int, result: SmsCodeResult) {
            ToastUtils.showShort(result.msg)
            if (result.code == 1) {	//获取验证码成功
                findViewById<AppGetVerification>(R.id.update_code_btn).startCountDown()
            }

        }

    })

    private val updatePhoneSecondPost = UpdatePhoneSecondPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            ToastUtils.showShort(result.msg)
            if (result.code == 1) {
                // The saved number is read from the field again when the response arrives, not
                // taken from the value that was sent.
                BaseApplication.basePreferences.savePhone(findViewById<AppUsername>(R.id.update_phone_et).text.toString())
                finish()
            }
        }

    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_phone)
        setTitleName("输入新手机号")
        setLineIsShow(false)
        findViewById<TextView>(R.id.applay_btn).text = "完成"
        findViewById<AppGetVerification>(R.id.update_code_btn).setOnClickListener(this)
        findViewById<TextView>(R.id.applay_btn).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.update_code_btn -> {
                try {
                    getCodePost.phone = findViewById<AppUsername>(R.id.update_phone_et).textString
                    // The number is sent as typed, together with the fixed type value "6", without
                    // the format check that the submit path applies.
                    getCodePost.type = "6"
                    getCodePost.execute()
                } catch (e: Exception) {

                }

            }
            R.id.applay_btn -> {
                var phone = findViewById<AppUsername>(R.id.update_phone_et).text.toString()
                // The checks run in order: an empty phone shows the field's hint, then the format
                // check, then an empty code, then a code that is not exactly 6 characters. The
                // first check that fails returns early.
                if (TextUtil.isNull(phone)) {
                    ToastUtils.showShort(findViewById<AppUsername>(R.id.update_phone_et).hint)
                    return
                }
                if (!UtilMatches.checkMobile(phone)) {
                    ToastUtils.showShort("手机号格式错误")
                    return
                }
                // Phone and code are stored on the request before the code checks run, so a
                // rejected attempt leaves them set until the next submit overwrites them.
                updatePhoneSecondPost.phone = phone
                updatePhoneSecondPost.code = findViewById<EditText>(R.id.update_code_et).text.toString()
                if(TextUtil.isNull(updatePhoneSecondPost.code)){
                    ToastUtils.showShort("请输入验证码")
                    return
                }
                if(updatePhoneSecondPost.code.length!=6){
                    ToastUtils.showShort("请输入正确的验证码")
                    return
                }
                updatePhoneSecondPost.execute(true)
            }
        }
    }
}

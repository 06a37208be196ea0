/*
 * Lets the user confirm the stored phone number with an SMS code before moving on to enter a new
 * one. The phone field is filled from preferences and disabled, so both requests use the stored
 * number. Tapping the code button sends getCodePost, and its callback starts the button's
 * countdown only when the server answers code 1. Tapping apply checks the typed code locally and
 * sends updatePhoneFirstPost. On success that request opens SetPhoneActivity and closes this
 * screen.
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
import com.lc.shechipin.conn.UpdatePhoneFirstPost
import com.lc.shechipin.httpresult.SmsCodeResult
import com.lc.shechipin.utils.TextUtil
import com.fenrilio.helper.http.AsyCallBack
import com.fenrilio.helper.view.AppGetVerification
import com.fenrilio.helper.view.AppUsername

class UpdatePhoneActivity : BaseActivity(), View.OnClickListener {
    var sms_code = ""
    /**
     * Built once per activity and reused for every tap; onClick assigns phone and type before each
     * execute.
     */
    private val getCodePost: MemberGetCodePost = MemberGetCodePost(
        object : AsyCallBack<SmsCodeResult>() {
            override fun onSuccess(toast: String, type: Int, result: SmsCodeResult) {
                ToastUtils.showShort(result.msg)
                // The server message is toasted whatever the code is, but only code 1 starts the
                // countdown.
                if (result.code == 1){
                    findViewById<AppGetVerification>(R.id.update_code_btn).startCountDown()
                }
            }
        })

    private val updatePhoneFirstPost: UpdatePhoneFirstPost = UpdatePhoneFirstPost(object: AsyCallBack<BaseDataResult>(){
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            ToastUtils.showShort(result.msg)
            if (result.code == 1){
                // Finishing after the start means going back from SetPhoneActivity does not return
                // to this screen.
                startVerifyActivity(SetPhoneActivity::class.java)
                finish()
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_phone)
        setTitleName("修改手机")
        setLineIsShow(false)
        initViews()
    }

    private fun initViews(){
        // The number comes from preferences and the field is disabled, so the user cannot change
        // what the requests send.
        val phone = BaseApplication.basePreferences.getPhone()
        findViewById<AppUsername>(R.id.update_phone_et).setText(phone)
        findViewById<AppUsername>(R.id.update_phone_et).isEnabled = false
        findViewById<AppGetVerification>(R.id.update_code_btn).setOnClickListener(this)
        findViewById<TextView>(R.id.applay_btn).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.update_code_btn -> {
                try {
                    // getTextString can throw on an empty or malformed number, as the Alipay
                    // screen notes; the catch then drops the tap and sends nothing. The type "6"
                    // is sent as given.
                    getCodePost.phone = findViewById<AppUsername>(R.id.update_phone_et).getTextString()
                    getCodePost.type = "6"
                    getCodePost.execute()
                } catch (e: Exception) {
                }
            }
            R.id.applay_btn ->{
                try {
                    updatePhoneFirstPost.phone = findViewById<AppUsername>(R.id.update_phone_et).text.toString()
                    updatePhoneFirstPost.code = findViewById<EditText>(R.id.update_code_et).text.toString()
                    // The code is checked locally first: empty shows one prompt and a length other
                    // than 6 shows another. For example "12345" is rejected and "123456" is sent
                    // to the server.
                    if (TextUtil.isNull(updatePhoneFirstPost.code)){
                        ToastUtils.showShort("请输入验证码")
                    }else if (updatePhoneFirstPost.code.length != 6){
                        ToastUtils.showShort("请输入正确的验证码")
                    }else{
                        updatePhoneFirstPost.execute(true)
                    }
                }catch (e: java.lang.Exception){
                    e.printStackTrace()
                }
            }
        }
    }
}

/*
 * Resets the payment password in two stages kept in ui_state. Stage 0 shows the stored phone,
 * read-only, and an SMS code field; stage 1 shows the new-password and confirm fields. Submit
 * moves from stage 0 to stage 1 once both phone and code are filled in, and in stage 1 it posts
 * the new password. Back in stage 1 returns to stage 0 instead of leaving. On success the screen
 * hands the application three screen classes to retain and then finishes itself.
 */
package com.lc.shechipin.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.BaseApplication
import com.lc.shechipin.MainNavigationActivity
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.ForgetPayPasswordPost
import com.lc.shechipin.conn.MemberGetCodePost
import com.lc.shechipin.httpresult.SmsCodeResult
import com.lc.shechipin.view.PayPasswordView
import com.fenrilio.helper.http.AsyCallBack
import com.fenrilio.helper.util.UtilKeyBoard
import com.fenrilio.helper.view.AppGetVerification

class ForgetPayPsdActivity : BaseActivity() {

    //页面状态
    var ui_state = 0

    //验证码
    var sms_code = ""

    //验证码接口
    private val getCodePost: MemberGetCodePost = MemberGetCodePost(object :
        AsyCallBack<SmsCodeResult>() {
        override fun onSuccess(toast: String, type: Int, result: SmsCodeResult) {
            ToastUtils.showShort(result.msg)
            if (result.code == 1) {
                // The countdown starts only on reply code 1; any other reply just toasts the
                // server message.
                findViewById<AppGetVerification>(R.id.get_code_btn).startCountDown()
            }
        }

    })


    //忘记支付密码接口
    private val forgetPswPost: ForgetPayPasswordPost = ForgetPayPasswordPost(object :
        AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            ToastUtils.showShort(result.msg)
            if (result.code == 1) {
                // Passes the main, pay-password manager and settings screen classes to the
                // application before this screen finishes.
                BaseApplication.INSTANCE.retainActivity(
                    MainNavigationActivity::class.java,
                    PayPsdManagerActivity::class.java,
                    SettingActivity::class.java
                )
                finish()
            }
        }

    })

    //点击事件
    fun click(v: View?) {
        when (v?.id) {
            R.id.get_code_btn -> {
                try {
                    getCodePost.phone = findViewById<EditText>(R.id.phone_et).text.toString()
                    getCodePost.type = "2"
                    getCodePost.execute()
                } catch (e: Exception) {

                }
            }

            R.id.submit_btn -> {
                // Both fields are read on every submit, but they are only checked in stage 0.
                val code_et = findViewById<EditText>(R.id.code_et).text.toString()
                var phone_et = findViewById<EditText>(R.id.phone_et).text.toString()
                if (ui_state == 0) {
                    if (TextUtils.isEmpty(phone_et)) {
                        // The field's hint is reused as the error message, so the prompt names the
                        // field that is blank.
                        ToastUtils.showLong(findViewById<EditText>(R.id.phone_et).hint)
                        return
                    } else if (TextUtils.isEmpty(code_et)) {
                        ToastUtils.showLong(findViewById<EditText>(R.id.code_et).hint)
                        return
                    }
                    // Moving to stage 1 sends nothing; the code field is only checked for being
                    // non-empty.
                    ui_state = 1
                    initViews()
                    return
                }

                // Hides the soft keyboard for both pay-password inputs before the value is read
                // and posted.
                UtilKeyBoard.closeKeybord(findViewById<PayPasswordView>(R.id.reset_password_et))
                UtilKeyBoard.closeKeybord(findViewById<PayPasswordView>(R.id.confirm_password_et))

                // One value is posted. It is read from the reset field with the confirm field
                // passed in.
                // PayPasswordView toasts and throws when a password is short or the two differ
                forgetPswPost.pay_password = try { findViewById<PayPasswordView>(R.id.reset_password_et).getTextString(
                    findViewById<PayPasswordView>(
                        R.id.confirm_password_et
                    )
                ) } catch (e: Exception) { return }
                // Reached only when the read above returned a value. If it threw, click has
                // already returned and nothing is posted.
                forgetPswPost.execute()

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forget_pay_psd)
        setTitleName(R.string.forget_pay_psd)
        initViews()
    }

    private fun initViews() {
        when (ui_state) {
            0 -> {
                findViewById<LinearLayout>(R.id.phone_et_ll).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.code_et_ll).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.reset_password_ll).visibility = View.GONE
                findViewById<LinearLayout>(R.id.confirm_password_ll).visibility = View.GONE

                // Fills the phone from stored preferences and locks the field, so the code is
                // requested for the saved number and another one cannot be typed.
                findViewById<EditText>(R.id.phone_et).setText(BaseApplication.basePreferences.getPhone())
                findViewById<EditText>(R.id.phone_et).isFocusable = false
                findViewById<EditText>(R.id.phone_et).isFocusableInTouchMode = false
                findViewById<TextView>(R.id.submit_btn).setText("下一步")
            }
            1 -> {
                findViewById<LinearLayout>(R.id.reset_password_ll).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.confirm_password_ll).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.phone_et_ll).visibility = View.GONE
                findViewById<LinearLayout>(R.id.code_et_ll).visibility = View.GONE

                // Clearing and unlocking the phone field here is undone on return to stage 0,
                // where it is refilled from preferences and locked again.
                findViewById<EditText>(R.id.phone_et).setText("")
                findViewById<EditText>(R.id.phone_et).isFocusable = true
                findViewById<EditText>(R.id.phone_et).isFocusableInTouchMode = true

                findViewById<TextView>(R.id.submit_btn).setText("提交")
            }
        }
    }

    /**
     * In stage 1 the back key steps back to the phone and code fields; the code field keeps its
     * text because it is only hidden. Only in stage 0 does back close the screen.
     */
    override fun onBackPressed() {
        if (ui_state == 1) {
            ui_state = 0
            initViews()
        } else {
            finish()
        }

    }

    /**
     * Sends the back key through onBackPressed and returns false for every key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
        }
        return false
    }
}

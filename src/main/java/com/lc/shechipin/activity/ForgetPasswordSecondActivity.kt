/*
 * Handles the second step of password recovery. It shows the phone passed in the "phone" extra,
 * reads a new password and its confirmation, and posts all three. On a reply code of 1 it closes
 * both this screen and the first step, which ends the flow.
 */
package com.lc.shechipin.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.ForgetLoginPswSecondPost
import com.lc.shechipin.view.MyPassWord
import com.fenrilio.helper.activity.ActivityStack
import com.fenrilio.helper.http.AsyCallBack

class ForgetPasswordSecondActivity : BaseActivity() {

    private val forgetLoginPswPost: ForgetLoginPswSecondPost = ForgetLoginPswSecondPost(object :
        AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            ToastUtils.showShort(result.msg)
            if (result.code == 1) {
                // Closing ForgetPasswordActivity through ActivityStack as well keeps the user from
                // landing back on the code-entry step.
                ActivityStack.finishActivity(ForgetPasswordActivity::class.java)
                finish()
            }
        }

    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forget_password_second_layout)
        setTitleName("忘记密码")
        findViewById<TextView>(R.id.forget_phone_et).setText(intent.getStringExtra("phone"))
    }

    fun click(v: View?) {
        when (v?.id) {
            R.id.forget_nextStep_btn -> {
                try {
                    // Reads the phone back from the display filled in onCreate rather than from
                    // the intent.
                    forgetLoginPswPost.phone = findViewById<TextView>(R.id.forget_phone_et).text.toString()
                    forgetLoginPswPost.password =
                        findViewById<MyPassWord>(R.id.new_password_et).getTextString(null)
                    // The first password is read with null, while the confirmation read is given
                    // the first password view. An exception from either read goes to the catch
                    // below, so execute is skipped and nothing is posted.
                    forgetLoginPswPost.confirm_password =
                        findViewById<MyPassWord>(R.id.new_password_et2).getTextString(
                            findViewById<MyPassWord>(
                                R.id.new_password_et
                            )
                        )
                    forgetLoginPswPost.execute(true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}

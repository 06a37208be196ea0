/*
 * Collects a payment password in two steps using two instances of this same activity. The first
 * instance (post_type 0) takes an entry from the custom keyboard and starts a second instance with
 * post_type 1 and that entry. The second instance asks again and sends the password with
 * SetPayPasswordPost only if both entries match. On server code 1 it marks the password as set,
 * posts SecurityType on EventBus and closes the screens.
 */
package com.lc.shechipin.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.BaseApplication
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.SetPayPasswordPost
import com.lc.shechipin.eventbus.SecurityType
import com.lc.shechipin.view.Keyboard
import com.lc.shechipin.view.PayEditText
import com.fenrilio.helper.activity.ActivityStack
import com.fenrilio.helper.http.AsyCallBack
import org.greenrobot.eventbus.EventBus

class SetPayPsdActivity : BaseActivity() {

    /**
     * 0 means the first entry and 1 the confirmation; it is read from the intent and defaults to
     * 0.
     */
    var post_type = 0
    var pwd = ""
    private val setPayPasswordPost = SetPayPasswordPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            ToastUtils.showShort(result.msg)
            if (result.code == 1) {
                // The flag is saved before SecurityType is posted, so a subscriber that reads
                // preferences already sees it.
                BaseApplication.basePreferences.saveSetPassword(1)
                EventBus.getDefault().post(SecurityType())
                // After handing this class to ActivityStack.finishActivity, the code also finishes
                // this instance directly.
                ActivityStack.finishActivity(SetPayPsdActivity::class.java)
                finish()
            }
        }

    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_paypsw)
        setTitleName(R.string.set_pay_psd)
        post_type = intent.getIntExtra("post_type", 0)
        // Every launch must carry the "pwd" extra, including the first step, because !! throws
        // when it is missing.
        pwd = intent.getStringExtra("pwd")!!
        if (post_type == 0) {
            findViewById<TextView>(R.id.set_pwd_tv).setText(R.string.set_pay_pwd)
        } else {
            findViewById<TextView>(R.id.set_pwd_tv).setText(R.string.ensure_pwd)
        }
        // Positions 0 to 8 are digits 1 to 9, position 9 is a blank key, 10 is 0 and 11 is
        // backspace.
        val keyboardXml: Array<String> = arrayOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "<<")
        findViewById<Keyboard>(R.id.keyboard).setKeyboardKeys(keyboardXml)
        findViewById<Keyboard>(R.id.keyboard)
            .setOnClickKeyboardListener(object : Keyboard.OnClickKeyboardListener {
                override fun onKeyClick(position: Int, value: String) {
                    // Example: position 10 passes "0" and appends it, while position 9 reaches the
                    // else branch and does nothing.
                    if (position < 11 && position != 9) { //数字键，拼接
                        findViewById<PayEditText>(R.id.payedit).add(value)
                    } else {
                        if (position != 9) {
                            if (position == 11) {//退格键按下
                                findViewById<PayEditText>(R.id.payedit).remove()
                            }
                        }
                    }
                }
            })
        findViewById<PayEditText>(R.id.payedit)
            .setOnInputFinishedListener(object : PayEditText.OnInputFinishedListener {
                override fun onInputFinished(password: String) {
                    // The field is cleared before branching, so the first-step screen shows an
                    // empty entry when the user comes back to it.
                    findViewById<PayEditText>(R.id.payedit).removeAll()
                    if (post_type == 0) {
                        startActivity(
                            Intent(context, SetPayPsdActivity::class.java).putExtra("post_type", 1)
                                .putExtra(
                                    "pwd",
                                    password
                                )
                        )
                    } else {
                        // On a mismatch only the confirmation screen closes, which leaves the
                        // emptied first-step screen open for another try.
                        if (password == intent.getStringExtra("pwd")) {
                            setPayPasswordPost.pay_password = password
                            setPayPasswordPost.execute()
                        } else {
                            ToastUtils.showShort("两次新密码输入不一致")
                            finish()
                        }
                    }
                }
            })
    }
}

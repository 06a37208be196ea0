/*
 * Lets the user change their payment password by entering the old password and a new one twice. On
 * a click of the confirm button it closes the keyboard, copies the fields into one reused request
 * and sends it. The callback shows the toast text and closes the screen only when the code is 1.
 */
package com.lc.shechipin.activity

import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.UpdatePayPasswordPost
import com.fenrilio.helper.http.AsyCallBack
import com.fenrilio.helper.util.UtilKeyBoard
import kotlinx.android.synthetic.main.activity_change_pay_psd.*

/**
 * DESC:修改支付密码
 */
class ChangePayPasswordActivity : BaseActivity() {
    private val updataLoginPswPost = UpdatePayPasswordPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            ToastUtils.showShort(toast)
            // Any other code keeps the form open after the message is shown.
            if (result.code == 1) finish()
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_pay_psd)
        setTitleName(R.string.change_pay_psd)
    }

    fun click(v: View?) {
        when (v?.id) {
            R.id.change_psd_btn -> {//确定修改
                try {
                    // The keyboard is closed for all three fields before anything is read, so it
                    // is dismissed even if a read throws.
                    UtilKeyBoard.closeKeybord(old_psd_et)
                    UtilKeyBoard.closeKeybord(reset_password_et)
                    UtilKeyBoard.closeKeybord(confirm_password_et)

                    updataLoginPswPost.old_password = old_psd_et.getTextString(null)
                    // Only two values go on the request; the confirm field is passed into the
                    // new-password read rather than being sent itself.
                    updataLoginPswPost.pay_password = reset_password_et.getTextString(confirm_password_et)
                    updataLoginPswPost.execute(context, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}

/*
 * Lets the user change their login password by entering the old password, a new one and a
 * confirmation, each with its own show or hide toggle. initViews wires the toggles, and click
 * reads the three fields into the single request object and sends it. The success callback shows
 * the server message and closes the screen only when the code is 1. If reading a field throws, the
 * request is never sent and the exception is only logged.
 */
package com.lc.shechipin.activity

import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.ChangePswPost
import com.fenrilio.helper.http.AsyCallBack
import com.fenrilio.helper.view.AppCheck
import kotlinx.android.synthetic.main.activity_change_password_layout.*

/**
 * DESC:修改登录密码
 */
class ChangePasswordActivity : BaseActivity() {

    // Created once per activity and reused: each submit overwrites its three fields before
    // executing.
    private val changePswPost = ChangePswPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            ToastUtils.showShort(result.msg)
            // Any other code leaves the form open so the user can correct input after seeing the
            // message.
            if (result.code == 1) {
                finish()
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password_layout)
        setTitleName("修改登录密码")
        setLineIsShow(false)
        initViews()
    }

    fun initViews() {
        old_visibleView.setOnCheckChangeListener(object : AppCheck.OnCheckChangeListener {
            override fun onCheckChange(v: View?, isCheck: Boolean) {
                // A checked toggle means the text should be visible, so password masking is set to
                // the inverse.
                old_password_et.isPassword(!isCheck)
            }
        })

        new_visibleView1.setOnCheckChangeListener(object : AppCheck.OnCheckChangeListener {
            override fun onCheckChange(v: View?, isCheck: Boolean) {
                new_password_et.isPassword(!isCheck)
            }
        })

        new_visibleView2.setOnCheckChangeListener(object : AppCheck.OnCheckChangeListener {
            override fun onCheckChange(v: View?, isCheck: Boolean) {
                new_password_et2.isPassword(!isCheck)
            }
        })
    }

    // Only the confirm button id is handled; clicks from other views do nothing.
    fun click(v: View?) {
        when (v?.id) {
            R.id.change_affirm_btn -> {
                try {
                    val old_password: String = old_password_et.getTextString(null)
                    val new_password: String = new_password_et.getTextString(null)
                    // Unlike the two reads above, this one is given the new-password field instead
                    // of null.
                    val new_password2: String = new_password_et2.getTextString(new_password_et)

                    changePswPost.old_password = old_password
                    changePswPost.password = new_password
                    changePswPost.confirm_password = new_password2
                    changePswPost.execute(true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}

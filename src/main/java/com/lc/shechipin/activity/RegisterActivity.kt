/*
 * Runs the sign-up screen. On create it lays out the screen, sets up the identity list and the
 * registration request, and then fetches the identities into a horizontal list. The user picks
 * exactly one identity, which sets the shared identity_id that the submit handler reads. The code
 * button sends the phone number to request an SMS code, and the register button checks the inputs
 * in a fixed order before sending the request. initData must run before listPost executes, because
 * the list callback writes into the lateinit mListAdapter.
 */
package com.lc.shechipin.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.adapter.basequick.IdentityAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.conn.IdentityPost
import com.lc.shechipin.conn.MemberGetCodePost
import com.lc.shechipin.conn.RegisterPost
import com.lc.shechipin.httpresult.IdentityResult
import com.lc.shechipin.httpresult.RegistResult
import com.lc.shechipin.httpresult.SmsCodeResult
import com.lc.shechipin.utils.TextUtil
import com.fenrilio.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_register_layout.*

class RegisterActivity : BaseActivity() {
    // Starts with a null callback and is replaced in initData by the request that handles the
    // result.
    private var registerPost: RegisterPost? = RegisterPost(null)
    // Empty means no identity is picked yet, and submitting is refused until a list item sets it.
    private var identity_id = ""
    lateinit var mListAdapter: IdentityAdapter
    // In this callback a code of 0 means success. A type of 0 replaces the list contents and any
    // other type appends to them.
    private val listPost = IdentityPost(object : AsyCallBack<IdentityResult>() {
        override fun onSuccess(toast: String, type: Int, result: IdentityResult) {
            if (result.code == 0) {
                if (0 == type)
                    mListAdapter.setNewData(result.data)
                else
                    mListAdapter.addData(result.data)
            }
        }
    })
    private val getCodePost = MemberGetCodePost(object : AsyCallBack<SmsCodeResult>() {
        override fun onSuccess(toast: String, type: Int, result: SmsCodeResult) {
            // This request treats a code of 1 as success and starts the button countdown. Any
            // other code shows the server toast instead.
            if (result.code == 1) {
                regist_code_btn.startCountDown()
            } else
                ToastUtils.showShort(toast)
        }

        override fun onFail(toast: String?, type: Int) {
            ToastUtils.showShort(toast)
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_layout)
        setTitleBackground(R.color.transparent)
        setLeftButtonImg(R.mipmap.ic_back_white)
        setTitleName("注册", R.color.white)
        setLineIsShow(false)
        initData()
        // Runs after initData so the adapter exists when the result arrives.
        listPost.execute()
    }

    private fun initData() {
        mListAdapter = IdentityAdapter(ArrayList())
        rv_identity.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rv_identity.adapter = mListAdapter
        mListAdapter.setOnItemChildClickListener { adapter, view, position ->

            when (view.id) {
                R.id.cb_identity -> {
                    // Makes the choice single: the tapped item is marked, every other item is
                    // cleared, and the whole list is redrawn.
                    val bean = mListAdapter.getItem(position)!! as IdentityResult.DataBean
                    identity_id = bean.id.toString()
                    bean.isSelected = true
                    for (i in 0 until mListAdapter.itemCount) {
                        if (i != position) {
                            (mListAdapter.getItem(i)!! as IdentityResult.DataBean).isSelected = false
                        }
                    }
                    mListAdapter.notifyDataSetChanged()
                }
            }
        }

        registerPost = RegisterPost(object : AsyCallBack<RegistResult>() {
            override fun onSuccess(toast: String, type: Int, result: RegistResult) {
                ToastUtils.showShort(result.msg)
                // The server message is shown either way, but only a code of 1 or 0 closes the
                // screen.
                if (result.code == 1 || result.code == 0) {
                    finish()
                }
            }

            override fun onFail(toast: String?, type: Int) {
                ToastUtils.showShort(toast)
            }

            override fun onEnd(toast: String?, type: Int) {
                super.onEnd(toast, type)
            }
        })
    }

    fun click(v: View?) {
        when (v?.id) {
            //获取验证码时候的操作
            R.id.regist_code_btn -> {
                try {
                    // The phone text is sent as typed, with no local check, and "1" is passed as
                    // the type.
                    getCodePost.phone = regist_phone_et.textString
                    getCodePost.type = "1"
                    getCodePost.execute()
                } catch (e: Exception) {

                }
            }
            //注册用户的网络请求
            R.id.register_btn -> {
                try {
                    // Checks run in this order: identity chosen, code present, code exactly six
                    // characters, agreement ticked. For example, "12345" fails the length check.
                    if (TextUtil.isNull(identity_id)) {
                        ToastUtils.showShort("请选择身份")
                        return
                    }
                    val code = regist_code_et.editableText.toString()
                    // The phone is written to the request before the code checks, so a refused
                    // attempt still leaves it set. The next attempt overwrites it.
                    registerPost?.phone = regist_phone_et.textString
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.showShort("请输入验证码")
                        return
                    }
                    if (code.length != 6) {
                        ToastUtils.showShort("请输入正确的验证码")
                        return
                    }
                    registerPost?.code = code
                    registerPost?.password = regist_confirm_password_et.getTextString(null)
                    registerPost?.confirm_password = regist_confirm_password_et.getTextString(regist_password_et)
                    // This check comes after the request fields are filled, so a refusal here
                    // leaves those fields set until the next tap.
                    if (!regist_checkbox?.isChecked!!) {
                        ToastUtils.showShort("请您阅读并同意《注册协议》")
                        return
                    }
                    registerPost?.identity_id = identity_id
                    registerPost?.register_type = "1"
                    registerPost?.execute(true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            // Opens the privacy agreement page in the in-app web screen under that title.
            R.id.regist_user_agreen_tv2 -> {
                WebActivity.launchActivity(context, "隐私协议", "https://server.example/api/common/html&id=11")
            }
            R.id.regist_user_agreen_tv -> {
                //注册协议
                WebActivity.launchActivity(context, "注册协议", "https://server.example/api/common/html&id=10")
            }
        }
    }

}

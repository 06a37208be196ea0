/*
 * Links a phone number to the account whose member_id arrives in the intent. onCreate builds the
 * views and loads identity options into a horizontal single-choice list through listPost. The user
 * asks for an SMS code with getCodePost, then submits phone, code, both password fields and the
 * chosen identity through applyPhonePost. initView puts member_id into applyPhonePost before any
 * submit. On result code 1 the member id and phone are saved to preferences, MyLoginEvent(1) is
 * posted on EventBus and the screen closes.
 */
package com.lc.shechipin.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.BaseApplication
import com.lc.shechipin.R
import com.lc.shechipin.adapter.basequick.IdentityAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.ApplyMyPhonePost
import com.lc.shechipin.conn.IdentityPost
import com.lc.shechipin.conn.MemberGetCodePost
import com.lc.shechipin.eventbus.MyLoginEvent
import com.lc.shechipin.httpresult.IdentityResult
import com.lc.shechipin.httpresult.SmsCodeResult
import com.lc.shechipin.utils.TextUtil
import com.lc.shechipin.view.MyPassWord
import com.lc.shechipin.view.VisibleView
import com.fenrilio.helper.http.AsyCallBack
import com.fenrilio.helper.view.AppCheck
import com.fenrilio.helper.view.AppGetVerification
import com.fenrilio.helper.view.AppUsername

import org.greenrobot.eventbus.EventBus

class ThreeBindActivity : BaseActivity() {

    /**
     * Holds the identity options; created in initView before listPost runs, since the callback
     * writes into it.
     */
    lateinit var mListAdapter: IdentityAdapter
    /**
     * Id of the ticked identity; submitting is refused while it is empty.
     */
    private var identity_id = ""

    /**
     * Taken from the "member_id" intent extra, sent with the bind request and saved to preferences
     * on success.
     */
    var member_id = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_three_bind_phone)
        initView()
        listPost.execute()
    }

    private val listPost = IdentityPost(object : AsyCallBack<IdentityResult>() {
        override fun onSuccess(toast: String, type: Int, result: IdentityResult) {
            if (result.code == 0) {
                // listPost is executed with no arguments; type 0 replaces the rows and any other
                // type appends.
                if (type == 0)
                    mListAdapter.setNewData(result.data)
                else
                    mListAdapter.addData(result.data)
            }
        }
    })

    private fun initView() {
        setTitleBackground(R.color.transparent)
        setLeftButtonImg(R.mipmap.ic_back_white)
        setTitleName("关联手机号", R.color.white)
        // Must be read before the next line copies it into applyPhonePost.
        member_id = intent.getStringExtra("member_id")

        applyPhonePost.member_id = member_id
        mListAdapter = IdentityAdapter(ArrayList())
        val gridLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_identity).layoutManager = gridLayoutManager
        findViewById<RecyclerView>(R.id.rv_identity).adapter = mListAdapter

        // Single choice: select the tapped identity and clear all others
        mListAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.cb_identity -> {
                    // The selection flag lives on the item itself, so it survives rebinding.
                    val dataBean = mListAdapter.getItem(position)!! as IdentityResult.DataBean
                    identity_id = dataBean.id.toString()
                    dataBean.isSelected = true
                    // Example: three items, tap position 1; item 1 is set and items 0 and 2 are
                    // cleared, then all rows redraw.
                    for (o in 0 until mListAdapter.itemCount) {
                        if (o != position)
                            (mListAdapter.getItem(o)!! as IdentityResult.DataBean).isSelected = false
                    }
                    mListAdapter.notifyDataSetChanged()
                }
            }
        }

        // Checked means visible: isPassword receives the inverse of the check state.
        findViewById<VisibleView>(R.id.new_visibleView1).setOnCheckChangeListener(object : AppCheck.OnCheckChangeListener {
            override fun onCheckChange(v: View?, isChecked: Boolean) {
                findViewById<MyPassWord>(R.id.new_password_et).isPassword(!isChecked)
            }
        })
        findViewById<VisibleView>(R.id.new_visibleView2).setOnCheckChangeListener(object : AppCheck.OnCheckChangeListener {
            override fun onCheckChange(v: View?, isChecked: Boolean) {
                findViewById<MyPassWord>(R.id.new_password_et2).isPassword(!isChecked)
            }
        })
        bindPhone()
    }

    fun click(v: View?) {
        when (v?.id) {
            R.id.get_code_btn -> {
                try {
                    // The request carries the raw phone field text and type "1".
                    getCodePost.phone = findViewById<AppUsername>(R.id.phone_et).getTextString()
                    getCodePost.type = "1"
                    getCodePost.execute()
                } catch (e: Exception) {
                }

            }
            // Checks run in order (identity chosen, code not empty, code at least 6 characters);
            // the first failure shows a toast and returns before any request.
            R.id.bind_wx_tv -> {
                try {
                    if (TextUtil.isNull(identity_id)) {
                        ToastUtils.showShort("请选择身份")
                        return
                    }
                    this.applyPhonePost.phone = findViewById<AppUsername>(R.id.phone_et).getTextString().trim()
                    var editableText = findViewById<EditText>(R.id.code_et).editableText.toString()
                    editableText = editableText.trim()
                    if (TextUtil.isNull(editableText)) {
                        ToastUtils.showShort("请输入验证码")
                        return
                    }
                    // Example: "12345" is refused at length 5 and "123456" passes.
                    if (editableText.length < 6) {
                        ToastUtils.showShort("请输入正取的验证码")
                        return
                    }
                    val getTextString = findViewById<MyPassWord>(R.id.new_password_et).getTextString(null)
                    // The confirmation field's getTextString is given the first password field,
                    // while the first field receives null.
                    val getTextString1 = findViewById<MyPassWord>(R.id.new_password_et2).getTextString(findViewById<MyPassWord>(R.id.new_password_et))
                    applyPhonePost.password = getTextString
                    applyPhonePost.confirm_password = getTextString1
                    applyPhonePost.code = editableText
                    applyPhonePost.identity_id = identity_id
                    // member_id was set in initView, so only the fields read here change between
                    // submits.
                    applyPhonePost.execute()
                } catch (e: Exception) {
                }
            }
        }
    }

    private val applyPhonePost = ApplyMyPhonePost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            // The server message is shown whatever the code; only code 1 saves and closes.
            ToastUtils.showShort(result.msg)
            if (result.code == 1) {
                BaseApplication.basePreferences.saveMemberId(member_id)
                BaseApplication.basePreferences.savePhone(findViewById<AppUsername>(R.id.phone_et).getTextString())
                // Posted before finish so subscribers learn of the bind while this screen closes.
                EventBus.getDefault().post(MyLoginEvent(1))
                finish()
            }
        }
    })

    private val getCodePost = MemberGetCodePost(object : AsyCallBack<SmsCodeResult>() {
        override fun onSuccess(toast: String, type: Int, result: SmsCodeResult) {
            ToastUtils.showShort(result.msg)
            if (result.code == 1) {
                // The countdown starts only on code 1, so after a failed request the button can be
                // pressed again at once.
                findViewById<AppGetVerification>(R.id.get_code_btn).startCountDown()
            }
        }
    })

    /**
     * Called once, at the end of initView.
     */
    fun bindPhone() {
    }
}

/*
 * Collects a store application and submits it to the server. onclick reads four text fields, stops
 * at the first empty one with a toast, and only when all four are filled copies them onto one
 * reused StoreApplyPost and runs it. The callback shows the server message and closes the screen
 * only on success.
 */
package com.lc.shechipin.activity

import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.StoreApplyPost
import com.lc.shechipin.utils.TextUtil
import com.fenrilio.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_store_apply.*

class StoreApplyActivity : BaseActivity() {
    // Built once with the activity and reused for every submit. Each submit overwrites its fields
    // before execute.
    private val storeApplyPost = StoreApplyPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String?, type: Int, result: BaseDataResult) {
            super.onSuccess(toast, type, result)
            ToastUtils.showShort(result.msg)
            // Only code 0 closes the screen. Any other code just shows the message, so the user
            // can edit the fields and submit again.
            if (result.code == 0) {
                finish()
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_apply)
        setTitleName("门店申请")
    }

    fun onclick(v: View?) {
        when (v?.id) {
            R.id.btn_submit -> {
                val name = et_store_name.text.toString()
                val ownName = name_et.text.toString()
                val phone = et_phone.text.toString()
                val address = et_address.text.toString()
                // The checks run in field order and only the first empty field is reported. The
                // store-name toast shows the hint alone, while the other toasts add a prefix in
                // front of the hint.
                if (TextUtil.isNull(name)) {
                    ToastUtils.showShort(et_store_name.hint)
                    return
                } else if (TextUtil.isNull(ownName)) {
                    ToastUtils.showShort("请输入" + name_et.hint)
                    return
                } else if (TextUtil.isNull(phone)) {
                    ToastUtils.showShort("请输入" + et_phone.hint)
                    return
                } else if (TextUtil.isNull(address)) {
                    ToastUtils.showShort("请输入" + et_address.hint)
                    return
                }
                // These assignments run only after all four checks pass.
                storeApplyPost.own_name = ownName
                storeApplyPost.own_phone = phone
                storeApplyPost.name = name
                storeApplyPost.address = address
                storeApplyPost.execute()
            }
        }
    }
}

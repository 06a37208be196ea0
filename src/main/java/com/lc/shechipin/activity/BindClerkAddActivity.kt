/*
 * Screen where the user types a phone number and sends it with BindClerkAddPost. Tapping tv_invite
 * reads the field and, if it is empty, toasts the field's hint and sends nothing. Otherwise it
 * puts the number into invite_phone and runs the request. The callback toasts the server message
 * and closes the screen only on code 0.
 */
package com.lc.shechipin.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText

import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.BindClerkAddPost
import com.lc.shechipin.utils.TextUtil
import com.fenrilio.helper.http.AsyCallBack

class BindClerkAddActivity : BaseActivity() {
    /**
     * The request object is built once per activity and reused on every tap. Any code other than 0
     * leaves the screen open, so the user can edit the number and send again.
     */
    private val storeApplyPost =
        BindClerkAddPost(object : AsyCallBack<BaseDataResult>() {
            override fun onSuccess(toast: String?, type: Int, result: BaseDataResult) {
                super.onSuccess(toast, type, result)
                ToastUtils.showShort(result.msg)
                if (result.code == 0) {
                    finish()
                }
            }

        })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_clerk_add)
        setTitleName("添加绑定")
    }

    fun onclick(v: View?) {
        // Only tv_invite is handled; a null view or any other id matches no branch and does
        // nothing.
        when (v?.id) {
            R.id.tv_invite -> {
                val s = findViewById<EditText>(R.id.tv_phone).text.toString()
                if (TextUtil.isNull(s)) {
                    ToastUtils.showShort(findViewById<EditText>(R.id.tv_phone).hint)
                    return
                }
                // The number must be assigned before execute, since the shared post object keeps
                // whatever value was set last.
                storeApplyPost.invite_phone = s
                storeApplyPost.execute()
            }
        }
    }
}

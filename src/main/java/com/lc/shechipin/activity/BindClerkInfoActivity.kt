/*
 * Shows one invitation, identified by the "invite_id" intent extra. onCreate reads the id once and
 * starts BindClerkInfoDetailGet. Its callback writes the store name into the message and shows
 * either the joined label or the add button, depending on audit. Tapping tv_add sends the same id
 * with BindClerkInfoPost. That callback toasts the server message and closes the screen on code 0,
 * so the detail load must finish before the add button can be offered.
 */
package com.lc.shechipin.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.BindClerkInfoDetailGet
import com.lc.shechipin.conn.BindClerkInfoPost
import com.lc.shechipin.httpresult.BindClerkInfoDetailResult
import com.fenrilio.helper.http.AsyCallBack

class BindClerkInfoActivity : BaseActivity() {
    private val detailPost =
        BindClerkInfoDetailGet(object : AsyCallBack<BindClerkInfoDetailResult>() {
            override fun onSuccess(toast: String?, type: Int, result: BindClerkInfoDetailResult) {
                super.onSuccess(toast, type, result)
                // On a non-zero code the views keep their layout defaults and no message is shown.
                if (result.code == 0) {
                    findViewById<TextView>(R.id.tv_content).text = "门店${result.data.store.name}邀请您成为该门店的店员，请您确认是否加入！"
                    // An audit of 1 shows tv_joined and hides tv_add, so an accepted invite cannot
                    // be accepted again. Any other audit value shows the add button instead.
                    if (result.data.audit == 1) {
                        findViewById<TextView>(R.id.tv_joined).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_add).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.tv_joined).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_add).visibility = View.VISIBLE
                    }
                }
            }

        })
    /**
     * The accept request reports both success and failure through result.msg, but only code 0 ends
     * the screen.
     */
    private val infoPost =
        BindClerkInfoPost(object : AsyCallBack<BaseDataResult>() {
            override fun onSuccess(toast: String?, type: Int, result: BaseDataResult) {
                super.onSuccess(toast, type, result)
                ToastUtils.showShort(result.msg)
                if (result.code == 0) {
                    finish()
                }
            }
        })

    /**
     * Starts as an empty string, but getStringExtra returns null when the extra is absent. In that
     * case null is passed to both requests.
     */
    private var invite_id: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_clerk_info)
        setTitleName("绑定信息")
        invite_id = intent.getStringExtra("invite_id")

        detailPost.invite_id = invite_id
        detailPost.execute()
    }

    fun onclick(v: View?) {
        when (v?.id) {
            // Reuses the id read in onCreate rather than reading the intent again.
            R.id.tv_add -> {
                infoPost.invite_id = invite_id
                infoPost.execute()

            }
        }
    }
}

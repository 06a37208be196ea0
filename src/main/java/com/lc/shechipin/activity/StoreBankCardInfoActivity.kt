/*
 * Shows the store's bound bank card and lets the user unbind it or go on to bind or update one.
 * detailPost loads the card on create and again whenever an event with code 327 arrives. Its
 * callback decides which views are visible: the card panel and review status when a card exists,
 * the bind button when none does. The delete button opens a confirm dialog whose affirm runs
 * unbindPost, and an unbind reply with code 0 reloads the details through detailPost so the screen
 * reflects the removal.
 */
package com.lc.shechipin.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.StoreBankCardGet
import com.lc.shechipin.conn.StoreBankUnbindPost
import com.lc.shechipin.dialog.CommonDialog
import com.lc.shechipin.httpresult.StoreBankCardResult
import com.lc.shechipin.utils.eventbus.Event
import com.makeramen.roundedimageview.RoundedImageView
import com.fenrilio.helper.glide.GlideLoader
import com.fenrilio.helper.http.AsyCallBack

class StoreBankCardInfoActivity : BaseActivity() {
    /**
     * Shows the server message for every unbind reply. detailPost is read only inside this
     * callback, which runs after construction, so the later property is already initialized by
     * then.
     */
    private val unbindPost = StoreBankUnbindPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            super.onSuccess(toast, type, result)
            ToastUtils.showShort(result.msg)
            if (result.code == 0) {
                detailPost.execute(true)
            }
        }
    })

    /**
     * Fills the card screen from one detail reply. A non-zero code only shows a toast and leaves
     * the views as they were.
     */
    private val detailPost = StoreBankCardGet(object : AsyCallBack<StoreBankCardResult>() {
        override fun onSuccess(toast: String, type: Int, result: StoreBankCardResult) {
            if (result.code == 0) {
                // Hidden first on every successful load so a rejection reason from an earlier
                // reply does not stay on screen after the status changes.
                findViewById<TextView>(R.id.tv_remark).visibility = View.GONE
                if (result.data.have_card) {
                    if (result.data.card_info != null) {
                        GlideLoader.getInstance().load(context,result.data.card_info.card_logo, findViewById<RoundedImageView>(R.id.riv_logo), R.mipmap.ic_bank)
                        findViewById<TextView>(R.id.tv_bank_type).text = result.data.card_info.card_type_text
                        findViewById<TextView>(R.id.tv_bank_name).text = result.data.card_info.bank_name
                        // Only the suffix from the server is shown behind the fixed mask; for
                        // example, suffix 1234 displays as the masked groups followed by 1234.
                        findViewById<TextView>(R.id.tv_bank_num).text = "****  ****  ****  ***  " + result.data.card_info.card_id_suffix
                    }
                    findViewById<LinearLayout>(R.id.ll_bank).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_update_bind).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_bank_status).visibility = View.VISIBLE
                    // Status 1 (approved) and status 3 (rejected, with the remark shown) make the
                    // delete button visible, while status 2 only sets the reviewing label. A null
                    // card_info or any other value matches no branch and leaves the label text
                    // unchanged.
                    when (result.data.card_info?.status) {
                        1 -> {
                            findViewById<TextView>(R.id.tv_bank_status).text = "审核通过"
                            findViewById<TextView>(R.id.tv_bank_delete).visibility = View.VISIBLE
                        }
                        2 -> findViewById<TextView>(R.id.tv_bank_status).text = "审核中"
                        3 -> {
                            findViewById<TextView>(R.id.tv_bank_status).text = "驳回"
                            findViewById<TextView>(R.id.tv_remark).setText("驳回原因：${result.data.card_info.remark}")
                            findViewById<TextView>(R.id.tv_remark).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_bank_delete).visibility = View.VISIBLE
                        }
                    }
                } else {
                    findViewById<LinearLayout>(R.id.ll_bank).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_bank_delete).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_update_bind).visibility = View.VISIBLE
                }
            } else {
                ToastUtils.showShort(toast)
            }
        }

        // Empty override, so nothing runs when the detail request ends.
        override fun onEnd(toast: String, type: Int) {}
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_bank_info)
        initView()
        detailPost.execute(true)
    }

    private fun initView() {
        setTitleName("银行卡")
        setLineIsShow(false)
    }

    fun onclick(v: View) {
        when (v.id) {
            R.id.tv_bank_delete -> {
                object : CommonDialog(context, "确定要删除银行卡吗？", "确定", "取消") {
                    override fun onAffirm() {
                        unbindPost.execute(true)
                    }
                }.show()
            }

            R.id.tv_update_bind -> {
                // The button's current label is passed on as the title extra of the bind screen.
                val t = findViewById<TextView>(R.id.tv_update_bind).text.toString()
                startVerifyActivity(BankUpdateActivity::class.java, Intent().putExtra("title", t))
            }
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        if (event.code == 327) {
            detailPost.execute(true)
        }
    }
}

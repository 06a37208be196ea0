/*
 * Loads the store's withdrawable balance and explanation text, then lets the user submit a
 * withdrawal amount. onCreate fires the content request, and its callback fills the balance, the
 * explanation and the amount hint. Tapping submit copies the typed amount into the withdrawal
 * request and sends it. A reply code of 0 posts an event and closes the screen, while the record
 * link opens the history list with status "-1".
 */
package com.lc.shechipin.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.WithdrawContentGet
import com.lc.shechipin.conn.WithdrawalNowStorePost
import com.lc.shechipin.httpresult.WithdrawContentResult
import com.lc.shechipin.utils.TextUtil
import com.lc.shechipin.utils.eventbus.Event
import com.lc.shechipin.utils.eventbus.EventBusUtils
import com.fenrilio.helper.http.AsyCallBack

class WithdrawalNowStoreActivity : BaseActivity(), View.OnClickListener {

    /**
     * The request is held as a field so onClick can set its price before each execute. The server
     * message is toasted for every reply, but only code 0 sends event 326 through EventBusUtils
     * and finishes, so a rejected request leaves the form open for another try.
     */
    private val myWithdrawPost = WithdrawalNowStorePost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String?, type: Int, result: BaseDataResult?) {
            super.onSuccess(toast, type, result)
            ToastUtils.showShort(result!!.msg)
            if (result.code == 0) {
                EventBusUtils.sendEvent(Event(326))
                finish()
            }
        }
    })

    /**
     * The three views are filled only when code is 0; otherwise they keep their layout defaults.
     * The hint built here also becomes the empty-input warning in onClick, e.g. a minimum of "100"
     * gives the hint 最低提现100元.
     */
    private val balanceListGet = WithdrawContentGet(object : AsyCallBack<WithdrawContentResult>(){
        override fun onSuccess(toast: String?, type: Int, result: WithdrawContentResult?) {
            super.onSuccess(toast, type, result)
            if (result!!.code  == 0){
                findViewById<TextView>(R.id.tv_money).text = result.data.store_withdraw
                findViewById<TextView>(R.id.tv_explain).text = result.data.explain
                findViewById<EditText>(R.id.price_et).hint = "最低提现" + result.data.minimum + "元"
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdrawal_now_store)
        setTitleName("申请提现")
        initView()
        initListener()
        balanceListGet.execute(false)
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tv_withdrawal_record).setOnClickListener(this@WithdrawalNowStoreActivity)
        findViewById<TextView>(R.id.tv_submit).setOnClickListener(this@WithdrawalNowStoreActivity)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_withdrawal_record -> {
                // The status goes as a string extra, and WithdrawalRecordListActivity copies it
                // into its list request.
                startVerifyActivity(WithdrawalRecordListActivity::class.java, Intent().putExtra("status","-1"))
            }
            R.id.tv_submit -> {
                val price: String = findViewById<EditText>(R.id.price_et).text.toString()
                // Only emptiness is checked here, and the amount text is sent as typed. An empty
                // field toasts the current hint, so the user sees the minimum amount as the
                // message.
                if (TextUtil.isNull(price)) {
                    ToastUtils.showShort(findViewById<EditText>(R.id.price_et).hint)
                    return
                }
                // The same request object is reused for every submit, so the price must be set
                // before execute.
                myWithdrawPost.price = price
                myWithdrawPost.execute()
            }
        }
    }

    private fun initView() {

    }
}

/*
 * Bank-card withdrawal form. onCreate sends WithdrawContentGet, and when the result code is 0 its
 * callback fills the available amount, the explanation and a minimum-amount hint. Submit checks
 * only that an amount was typed, then sends MyWithdrawPost with that amount and type "3". A code 1
 * reply posts Event 316 through EventBusUtils and closes the screen. The server message is toasted
 * either way.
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
import com.lc.shechipin.conn.MyWithdrawPost
import com.lc.shechipin.conn.WithdrawContentGet
import com.lc.shechipin.httpresult.WithdrawContentResult
import com.lc.shechipin.utils.TextUtil
import com.lc.shechipin.utils.eventbus.Event
import com.lc.shechipin.utils.eventbus.EventBusUtils
import com.fenrilio.helper.http.AsyCallBack

class WithdrawalNowActivity : BaseActivity(), View.OnClickListener {
    private val myWithdrawPost = MyWithdrawPost(object : AsyCallBack<BaseDataResult>(){
        override fun onSuccess(toast: String?, type: Int, result: BaseDataResult) {
            super.onSuccess(toast, type, result)
            ToastUtils.showShort(result.msg)
            if (result.code == 1){
                // Posts an Event with id 316 so subscribers elsewhere can react, then closes this
                // screen.
                EventBusUtils.sendEvent(Event<Any>(316))
                finish()
            }
        }
    })

    private val balanceListGet = WithdrawContentGet(object : AsyCallBack<WithdrawContentResult>(){
        override fun onSuccess(toast: String?, type: Int, result: WithdrawContentResult) {
            super.onSuccess(toast, type, result)
            // Views update only when code is 0; any other code leaves the layout's defaults in
            // place.
            if (result.code == 0){
                findViewById<TextView>(R.id.tv_money).text = result.data.wait_withdraw
                findViewById<TextView>(R.id.tv_explain).text = result.data.explain
                // For a minimum of "10", the hint reads 最低提现10元. The same hint is the toast shown
                // when submit is tapped with an empty amount.
                findViewById<EditText>(R.id.price_et).hint = "最低提现${result.data.minimum}元"
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdrawal_now)
        setTitleName("申请提现")
        initView()
        initListener()
        // Listeners are attached before this load, so an early empty submit toasts the layout's
        // own hint.
        balanceListGet.execute(false)
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tv_withdrawal_record).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_submit).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_withdrawal_record -> {
                //提现记录
                startVerifyActivity(WithdrawalRecordListActivity::class.java, Intent().putExtra("status", "-1"))
            }
            R.id.tv_submit -> {
                val price = findViewById<EditText>(R.id.price_et).text.toString()
                // Only emptiness is checked here; the format and the minimum are not checked
                // locally.
                if (TextUtil.isNull(price)){
                    ToastUtils.showShort(findViewById<EditText>(R.id.price_et).hint)
                    return
                }
                myWithdrawPost.price = price
                myWithdrawPost.type = "3"
                myWithdrawPost.execute()
            }
        }
    }

    private fun initView() {

    }
}

/*
 * Alipay withdrawal form. It uses the same load and submit flow as the bank-card screen but also
 * collects name, phone, ID card and Alipay account. On create, the content request fills the
 * balance, the explanation and the minimum hint when code is 0. Submit reads every field and
 * checks name, phone, account and amount in that order. The first empty field has its hint toasted
 * and stops the submit. Once all checks pass, the values are copied into MyWithdrawPost with type
 * "2". A code 1 reply posts Event 316 and finishes the screen.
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
import com.fenrilio.helper.view.AppUsername

class WithdrawalNowAlipayActivity : BaseActivity(), View.OnClickListener {
    /**
     * Reused across submits; each submit reassigns all six request fields, so nothing carries over
     * from an earlier attempt.
     */
    private val myWithdrawPost = MyWithdrawPost(object : AsyCallBack<BaseDataResult>(){
        override fun onSuccess(toast: String?, type: Int, result: BaseDataResult) {
            super.onSuccess(toast, type, result)
            ToastUtils.showShort(result.msg)
            if (result.code == 1){
                EventBusUtils.sendEvent(Event<Any>(316))
                finish()
            }
        }
    })

    private val balanceListGet = WithdrawContentGet(object : AsyCallBack<WithdrawContentResult>(){
        override fun onSuccess(toast: String?, type: Int, result: WithdrawContentResult) {
            super.onSuccess(toast, type, result)
            if (result.code == 0){
                findViewById<TextView>(R.id.tv_money).text = result.data.wait_withdraw
                findViewById<TextView>(R.id.tv_explain).text = result.data.explain
                // This hint is also the toast shown for an empty amount.
                findViewById<EditText>(R.id.price_et).hint = "最低提现${result.data.minimum}元"
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdrawal_now_alipay)
        setTitleName("申请提现")
        initView()
        initListener()
        balanceListGet.execute(false)
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tv_withdrawal_record).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_submit).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_withdrawal_record ->{
                //提现记录
                startVerifyActivity(WithdrawalRecordListActivity::class.java, Intent().putExtra("status", "-1"))
            }
            R.id.tv_submit -> {
                val name = findViewById<EditText>(R.id.real_name_et).text.toString()
                // AppUsername toasts and throws on an empty or malformed phone
                val phone = try { findViewById<AppUsername>(R.id.tv_phone).textString } catch (e: Exception) { return }
                // The ID card is read but never checked, so an empty value is sent as is.
                val card = findViewById<EditText>(R.id.id_card_et).text.toString()
                val alipay = findViewById<EditText>(R.id.alipay_et).text.toString()
                val price = findViewById<EditText>(R.id.price_et).text.toString()
                // Checks stop at the first empty field. For example, with both name and amount
                // empty, only the name hint is shown.
                if (TextUtil.isNull(name)){
                    ToastUtils.showShort(findViewById<EditText>(R.id.real_name_et).hint)
                    return
                }
                if (TextUtil.isNull(phone)){
                    ToastUtils.showShort(findViewById<AppUsername>(R.id.tv_phone).hint)
                    return
                }
                if (TextUtil.isNull(alipay)){
                    ToastUtils.showShort(findViewById<EditText>(R.id.alipay_et).hint)
                    return
                }
                if (TextUtil.isNull(price)){
                    ToastUtils.showShort(findViewById<EditText>(R.id.price_et).hint)
                    return
                }
                // Request fields are assigned only after every check has passed.
                myWithdrawPost.name = name
                myWithdrawPost.phone = phone
                myWithdrawPost.alipay_account = alipay
                myWithdrawPost.id_card = card
                myWithdrawPost.price = price
                // This screen sends type "2", while the bank-card screen sends "3".
                myWithdrawPost.type = "2"
                myWithdrawPost.execute()
            }
        }
    }

    private fun initView() {

    }
}

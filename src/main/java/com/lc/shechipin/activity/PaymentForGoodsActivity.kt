/*
 * Shows the user's earnings totals and the entry points for arrival records, withdrawal records
 * and withdrawing now. The balance request runs once in onCreate and again each time an event with
 * code 316 arrives, and each success rewrites every amount field from the response. Withdrawing is
 * allowed only when the stored verification flag equals 1. Otherwise a confirm dialog offers to
 * open bank account verification instead.
 */
package com.lc.shechipin.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.lc.shechipin.BaseApplication
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.conn.BalanceListGet
import com.lc.shechipin.dialog.AffirmDialog
import com.lc.shechipin.httpresult.BalanceListResult
import com.lc.shechipin.utils.MoneyUtils
import com.lc.shechipin.utils.eventbus.Event
import com.fenrilio.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_payment_for_goods.*

class PaymentForGoodsActivity: BaseActivity(), View.OnClickListener {
    // Starts as "0" and is replaced with the raw, unformatted wait_withdraw string after each
    // successful balance load.
    private var wait_withdraw: String = "0"
    private val balanceListGet = BalanceListGet(object : AsyCallBack<BalanceListResult>(){
        override fun onSuccess(toast: String?, type: Int, result: BalanceListResult) {
            super.onSuccess(toast, type, result)
            // The amounts change only when the code is 0, and no other branch exists, so on
            // failure the views keep their previous text.
            if (result.code == 0){
                tv_total_amount.text = MoneyUtils.getYMoney(result.data.total_amount)
                tv_already_withdraw.text = MoneyUtils.getYMoney(result.data.already_withdraw)
                tv_wait_withdraw.text = MoneyUtils.getYMoney(result.data.wait_withdraw)
                wait_withdraw = result.data.wait_withdraw
                // The goods-payment total and the QR-code collection total share one line, and
                // each is formatted by MoneyUtils.getYMoney.
                tv_collect_money.text = "货款总额：${MoneyUtils.getYMoney(result.data.goods_amount)}    二维码收款：${MoneyUtils.getYMoney(result.data.qr_amount)}"
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_for_goods)
        setTitleName("收益")
        setLineIsShow(false)
        initView()
        initListener()
        balanceListGet.execute()
    }

    private fun initListener() {
        ll_arrival_record.setOnClickListener(this)
        ll_withdrawal_record.setOnClickListener(this)
        tv_withdrawal_now.setOnClickListener(this)
    }

    private fun initView(){

    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.ll_arrival_record ->{
                startVerifyActivity(ArrivalRecordListActivity::class.java)
            }
            R.id.tv_withdrawal_now ->{
                // Any flag value other than 1 is treated as unverified and gets the dialog.
                if (BaseApplication.basePreferences.getIsVerifyAccount() == 1){
                    startVerifyActivity(WithdrawalNowActivity::class.java)
                }else{
                    val affirmDialog = object : AffirmDialog(context, "请认证银行卡？"){
                        override fun onAffirm() {
                            startVerifyActivity(BankAccountAuthActivity::class.java)
                        }

                        // Cancelling only dismisses the dialog, with no navigation and no state
                        // change.
                        override fun onCancle() {
                        }
                    }
                    affirmDialog.setAffirmName("去认证")
                    affirmDialog.show()
                }
            }
            R.id.ll_withdrawal_record ->{
                // The record list receives status "-1" as a string extra.
                startVerifyActivity(WithdrawalRecordListActivity::class.java, Intent().putExtra("status", "-1"))
            }
        }
    }

    // Returning true opts this screen into event delivery, which receiveEvent depends on to
    // refresh the balance.
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        when(event.code){
            // Code 316 runs the same balance request again, so the totals refresh without
            // reopening the screen. Other codes are ignored here after the base class handles
            // them.
            316 ->{
                balanceListGet.execute()
            }
        }
    }


}

/*
 * Shows the wallet screen: onCreate sets the layout and title, wires the two TextViews to this
 * activity's onClick, then sends one MyWalletGet request. The request's callback reacts only to a
 * failed reply, and the two taps open a web page or the withdrawal screen.
 */
package com.lc.shechipin.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.conn.MyWalletGet
import com.lc.shechipin.httpresult.MyWalletResult
import com.fenrilio.helper.http.AsyCallBack

// 我的钱包
class MyWalletActivity : BaseActivity(), View.OnClickListener {
    private val myWalletGet = MyWalletGet(object : AsyCallBack<MyWalletResult>() {
        override fun onSuccess(toast: String, type: Int, result: MyWalletResult) {
            // Any code other than 0 shows the server's toast; a code of 0 leaves the screen
            // unchanged, since the result data is not read here.
            if (result.code != 0) {
                ToastUtils.showShort(toast)
            }
        }

        override fun onEnd(toast: String, type: Int) {}
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_wallet)
        setTitleName("钱包")
        initView()
        myWalletGet.execute(false)
    }

    fun initView() {
        findViewById<TextView>(R.id.tv_info).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_withdrawal_now).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_info -> {
                WebActivity.launchActivity(context, "了解明细", "https://app.shop-demo.example/api/common/html&id=10")
            }
            R.id.tv_withdrawal_now -> {
                startVerifyActivity(WithdrawalActivity::class.java)
            }
        }
    }
}

/*
 * Shows the result after a blind box payment. It prints the paid price and lists the prize strings
 * passed in the starting Intent. Two buttons each open another screen and close this one.
 */
package com.lc.shechipin.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lc.shechipin.R
import com.lc.shechipin.adapter.basequick.BlindBoxSuccessPrizeAdapter
import com.lc.shechipin.base.BaseActivity

import java.util.ArrayList

class BlindBoxPaymentSuccessfulActivity : BaseActivity(), View.OnClickListener {
    private var price: String? = null
    private var prizeList: ArrayList<String> = ArrayList()

    private lateinit var blindBoxSuccessPrizeAdapter: BlindBoxSuccessPrizeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blind_box_payment_success)
        setTitleName("支付成功")
        initView()
    }

    private fun initView() {
        price = intent.getStringExtra("price")
        findViewById<TextView>(R.id.tv_price).setText("实付￥" + price)
        // Expects the caller to put a prizeList string list extra, and the adapter shows that list
        // as it is.
        prizeList = intent.getStringArrayListExtra("prizeList")
        blindBoxSuccessPrizeAdapter = BlindBoxSuccessPrizeAdapter(prizeList)
        findViewById<RecyclerView>(R.id.rv_payment_prize).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_payment_prize).adapter = blindBoxSuccessPrizeAdapter

        findViewById<TextView>(R.id.tv_lottery).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_my_prize).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_lottery -> {
                startVerifyActivity(PrizePoolListActivity::class.java)
                // Both buttons finish this screen after starting the next one, so pressing back
                // does not return to the payment result.
                finish()
            }
            R.id.tv_my_prize -> {
                startVerifyActivity(MyBlindBoxActivity::class.java)
                finish()
            }
            else -> {
            }
        }
    }
}

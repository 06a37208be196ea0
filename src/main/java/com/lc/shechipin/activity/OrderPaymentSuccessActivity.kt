/*
 * Shows the amount just paid, taken from the launching intent, and fills a two-column grid with
 * recommended goods loaded over the network. onCreate sets up the views and the adapter before it
 * starts the request, so the success callback always finds the lateinit adapter ready. The detail
 * button picks the service-order or regular-order detail screen by the source extra, passes the
 * order id along, and then closes this screen.
 */
package com.lc.shechipin.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.adapter.basequick.OrderPaymentSuccessAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.conn.GoodsRecommendGet
import com.lc.shechipin.httpresult.GoodsRecommendResult
import com.fenrilio.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_order_payment_success.*

class OrderPaymentSuccessActivity: BaseActivity() {
    private lateinit var orderPaymentSuccessAdapter: OrderPaymentSuccessAdapter
    private var order_id: String? = ""
    private var price: String? = null
    private var source: String? = null

    // Only a result code of 0 replaces the grid's contents; on failure the callback shows the
    // toast text and leaves the grid as it was.
    private val goodsRecommendGet = GoodsRecommendGet(object : AsyCallBack<GoodsRecommendResult>(){
        override fun onSuccess(toast: String, type: Int, result: GoodsRecommendResult) {
            super.onSuccess(toast, type, result)
            if (result.code == 0){
                orderPaymentSuccessAdapter.setNewData(result.data.data)
            }
        }

        override fun onFail(toast: String, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_payment_success)
        setTitleName("支付成功")
        initView()
        initListener()
        // This runs after initView because the callback writes into orderPaymentSuccessAdapter,
        // and reading it before assignment would throw.
        goodsRecommendGet.execute(false)
    }

    private fun initView(){
        // All three extras may be absent, and then each field holds null.
        order_id = intent.getStringExtra("order_id")
        source = intent.getStringExtra("source")
        price = intent.getStringExtra("price")
        tv_price.text = "实付￥${price}"
        // The adapter starts with an empty list and stays empty until the recommendation request
        // succeeds.
        orderPaymentSuccessAdapter = OrderPaymentSuccessAdapter(ArrayList())
        rv_more_goods.layoutManager = GridLayoutManager(context, 2)
        rv_more_goods.adapter = orderPaymentSuccessAdapter
    }

    private fun initListener(){
        tv_goods_detail.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Only the exact value "service" opens the service detail screen; any other value,
                // including null, falls through to the regular order detail.
                when(source){
                    "service" ->{
                        startVerifyActivity(OrderDetailServiceActivity::class.java, Intent().putExtra("order_id", order_id))
                    }
                    else ->{
                        startVerifyActivity(OrderDetailActivity::class.java, Intent().putExtra("order_id", order_id))
                    }
                }
                // finish() runs after either launch, so backing out of the detail screen does not
                // return here.
                finish()
            }
        })
    }
}

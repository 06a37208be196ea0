/*
 * Serves two purposes picked by the "source" extra: with "UpdatePrice" it submits a new price for
 * a goods item, and with any other value it sets a price-drop alert at an expected price. onCreate
 * reads the extras and labels the screen for the chosen mode. onClick reads the entered price,
 * rejects an empty one, and fills the matching post request. Each request's callback shows the
 * server toast and, when the code is 1, broadcasts an event and closes the activity.
 */
package com.lc.shechipin.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.FastChangePricePost
import com.lc.shechipin.conn.MarkDownNoticePost
import com.lc.shechipin.utils.MoneyUtils
import com.lc.shechipin.utils.TextUtil
import com.lc.shechipin.utils.eventbus.Event
import com.lc.shechipin.utils.eventbus.EventBusUtils
import com.fenrilio.helper.http.AsyCallBack

class PriceReductionNoticeActivity : BaseActivity(), View.OnClickListener {

    private var goods_id: String? = ""
    private var cur_price: String? = ""
    private var expected_price: String? = ""
    private var source: String? = ""

    /**
     * The toast is shown whatever the code is; only code 1 posts event 310 and finishes.
     */
    private val markDownNoticePost: MarkDownNoticePost = MarkDownNoticePost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String?, type: Int, result: BaseDataResult) {
            super.onSuccess(toast, type, result)
            ToastUtils.showShort(toast)
            if (result.code == 1) {
                // price alert set
                EventBusUtils.sendEvent(Event<Any>(310))
                finish()
            }
        }
    })

    /**
     * Same as the alert callback, except that it posts event 323 on code 1.
     */
    private val fastChangePricePost: FastChangePricePost = FastChangePricePost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String?, type: Int, result: BaseDataResult) {
            super.onSuccess(toast, type, result)
            ToastUtils.showShort(toast)
            if (result.code == 1) {
                // goods price changed
                EventBusUtils.sendEvent(Event<Any>(323))
                finish()
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_price_reduction_notice)
        setLineIsShow(false)
        source = intent.getStringExtra("source")
        goods_id = intent.getStringExtra("goods_id")
        cur_price = intent.getStringExtra("cur_price")

        // The current price comes from the "cur_price" extra and is always shown, in both modes.
        findViewById<TextView>(R.id.tv_cur_price).text = MoneyUtils.getYMoney(cur_price)

        when (source) {
            "UpdatePrice" -> {  //修改商品价格
                setTitleName("修改价格")
                findViewById<TextView>(R.id.tv_price_title).text = "修改价格：￥"
                findViewById<EditText>(R.id.et_expected_price).hint = "请输入修改价格"
            }
            else -> {       //设置商品降价提醒
                // An expected price from the intent is read only in alert mode. In "UpdatePrice"
                // mode the field stays at its initial "" until the user confirms.
                expected_price = intent.getStringExtra("expected_price")
                setTitleName("降价通知")
                findViewById<TextView>(R.id.tv_price_title).text = "期望价格：￥"
                findViewById<EditText>(R.id.et_expected_price).hint = "低于此价会通知您"
            }
        }

        // When an expected price arrives already filled in, it is shown in the input and the
        // confirm button is hidden, so the screen only displays it.
        if (!TextUtil.isNull(expected_price)) {
            findViewById<EditText>(R.id.et_expected_price).setText(expected_price)
            findViewById<TextView>(R.id.tv_confirm).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_confirm -> {
                // The typed text overwrites expected_price, so the value sent is whatever is in
                // the input when the user confirms.
                expected_price = findViewById<EditText>(R.id.et_expected_price).text.toString()
                when (source) {
                    "UpdatePrice" -> {  //修改商品价格
                        if (TextUtil.isNull(expected_price)) {
                            ToastUtils.showShort("请输入期望价格")
                            return
                        }

                        // Only goods_id and the new price are sent. The alert request below also
                        // sends cur_price from the intent.
                        fastChangePricePost.goods_id = goods_id
                        fastChangePricePost.price = expected_price
                        fastChangePricePost.execute(true)
                    }
                    else -> {       //设置商品降价提醒
                        if (TextUtil.isNull(expected_price)) {
                            ToastUtils.showShort("请输入期望价格")
                            return
                        }
                        markDownNoticePost.goods_id = goods_id
                        markDownNoticePost.cur_price = cur_price
                        markDownNoticePost.expected_price = expected_price
                        markDownNoticePost.execute(true)
                    }
                }

            }
        }
    }
}

/*
 * Collects the return-shipment details for one order and submits them with LogisticsNumberPost.
 * The order id comes from the launching intent. The courier is chosen in
 * FillReturnGoodsLogisticsListActivity and comes back as event 306, while the tracking number and
 * phone are typed in. On a successful submit, the screen broadcasts events 318 and 315 and then
 * finishes.
 */
package com.lc.shechipin.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.LogisticsNumberPost
import com.lc.shechipin.entity.FillReturnGoodsLogisticsEntity
import com.lc.shechipin.utils.TextUtil
import com.lc.shechipin.utils.eventbus.Event
import com.lc.shechipin.utils.eventbus.EventBusUtils
import com.fenrilio.helper.http.AsyCallBack
import com.fenrilio.helper.view.AppUsername

class LogisticsNumberActivity : BaseActivity(), View.OnClickListener {
    private var order_id: String? = ""
    /**
     * This stays empty until an event 306 selection arrives, and it is what the request sends, not
     * the label shown on screen.
     */
    private var express_value: String? = ""
    private val logisticsNumberPost = LogisticsNumberPost(object : AsyCallBack<BaseDataResult>(){
        // The server message is toasted on every response; only code 1 counts as success in this
        // callback.
        override fun onSuccess(toast: String, code: Int, result: BaseDataResult) {
            ToastUtils.showShort(result.msg)
            if(result.code==1){
                // Both events are sent before finish() so that listening screens can react to the
                // submit.
                val event:Event<String> = Event(318)
                EventBusUtils.sendEvent(event)
                val evens : Event<String> = Event(315)
                EventBusUtils.sendEvent(evens)
                finish()
            }
        }

    })
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logistics_number)
        setTitleName("填写物流单号")
        initViews()

    }

    private fun initViews(){
        order_id = intent.getStringExtra("order_id")
        val linearLayout : LinearLayout = findViewById(R.id.ll_logistics_company)
        linearLayout.setOnClickListener(this)
    }
    /**
     * Checks the courier, tracking number and phone in that order; the first value TextUtil.isNull
     * flags stops the submit, and that field's hint is shown as the message.
     */
    fun click(v: View?) {
        when (v?.id) {
            R.id.affirm_btn -> {
                // Any exception from the view lookups or the request setup is only printed, so the
                // screen stays open without a message.
                try {
                    val tv : TextView = findViewById(R.id.tv_logistics)
                    val logisticsCompany:String = tv.text.toString()
                    val et_logistics_number : EditText = findViewById(R.id.et_logistics_number)
                    val logisticsNumber : String = et_logistics_number.text.toString()
                    val et_logistics_tel : AppUsername = findViewById(R.id.et_logistics_tel)
                    val logisticsTel : String = et_logistics_tel.textString
                    if(TextUtil.isNull(logisticsCompany)){
                        val tvs : TextView = findViewById(R.id.tv_logistics)
                        ToastUtils.showShort(tvs.hint.toString())
                        return
                    }
                    if(TextUtil.isNull(logisticsNumber)){
                        val ets : EditText = findViewById(R.id.et_logistics_number)
                        ToastUtils.showShort(ets.hint.toString())
                        return
                    }
                    if(TextUtil.isNull(logisticsTel)){
                        val et : AppUsername = findViewById(R.id.et_logistics_tel)
                        ToastUtils.showShort(et.hint.toString())
                        return
                    }
                    // The request fields are filled just before execute(true), which shows the
                    // loading dialog.
                    logisticsNumberPost.order_id = order_id
                    logisticsNumberPost.express_value = express_value
                    logisticsNumberPost.express_number = logisticsNumber
                    logisticsNumberPost.express_phone = logisticsTel
                    logisticsNumberPost.execute(true)
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }
    }
    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        // Event 306 carries the chosen FillReturnGoodsLogisticsEntity: name_zh is displayed and
        // value is kept for the request.
        if (event.code == 306) {
            val listEntity = event.data as FillReturnGoodsLogisticsEntity
            val tv : TextView = findViewById(R.id.tv_logistics)
            tv.setText(listEntity.name_zh)
            express_value = listEntity.value
        }
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            // Tapping the courier row opens the courier list, which answers through event 306.
            R.id.ll_logistics_company -> startVerifyActivity(FillReturnGoodsLogisticsListActivity::class.java)
        }
    }

    /**
     * Returning true opts this screen into the event bus so that receiveEvent gets the courier
     * selection.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }
}

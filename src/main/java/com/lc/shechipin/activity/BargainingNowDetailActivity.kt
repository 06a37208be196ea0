/*
 * Shows the details of one bargain by its cut id and lets the user share it, pay for it or go back
 * to the bargain list. onCreate reads the intent extras in initView, sets the id on the
 * BargainViewGet request and runs it. A successful response stores info and the response's
 * curtime, and initDate then fills the goods fields, the controls for the current status and a
 * countdown. The records go into mListAdapter, and the empty view is shown when there are none.
 * Events 313 and 322 run the same request again. Click handlers that read info need a successful
 * response first, because info is lateinit.
 */
package com.lc.shechipin.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.adapter.basequick.BargainingRecordAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.conn.BargainViewGet
import com.lc.shechipin.dialog.ShareDialog
import com.lc.shechipin.httpresult.BargainViewResult
import com.lc.shechipin.utils.DateTimeUtils
import com.lc.shechipin.utils.eventbus.Event
import com.fenrilio.helper.glide.GlideLoader
import com.fenrilio.helper.http.AsyCallBack

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * @value 正在砍价 砍价详情
 */
class BargainingNowDetailActivity : BaseActivity(), View.OnClickListener,PlatformActionListener {
    private var cut_id: String? = null
    /**
     * Current time taken from the response; the remaining bargain time is measured against this
     * value, not the device clock.
     */
    private var curtime: Long = 0
    private var time: Long = 0
    /**
     * Built on the first share tap and reused for later taps, so its URL and goods data come from
     * the info loaded at that time.
     */
    var shareDialog: ShareDialog? = null
    private var url: String? = ""
    private lateinit var info: BargainViewResult.DataBean.InfoBean
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null
    private lateinit var mListAdapter: BargainingRecordAdapter
    /**
     * Subscription of the running countdown; it is disposed before a new countdown starts and in
     * onDestroy, so only one timer updates the labels.
     */
    private var limitDisposable: Disposable? = null

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bargaining_now_detail)
        setTitleBackground(R.color.transparent)
        setLeftButtonImg(R.mipmap.ic_back_white)
        setTitleName("砍价详情",R.color.white)
        initView()
        initListener()
        // Runs after initView because the callback needs mListAdapter and the request needs
        // cut_id, and both are set there.
        bargainViewGet.execute(true)
    }
    /**
     * Origin marker from the intent: "ClipBoardIntent" hides the button bar, and "bargainList"
     * reopens the list on back. When the extra is missing it is null, and Kotlin's nullable equals
     * then returns false.
     */
    private var source:String? = ""
    private fun initView(){
        source = intent.getStringExtra("source")
        cut_id = intent.getStringExtra("cut_id")
        bargainViewGet.cut_id  = cut_id
        val layoutInflater = LayoutInflater.from(context)
        // Inflated with no parent; it is attached to the adapter only when a request ends with no
        // records.
        emptyView = layoutInflater.inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_data_message_tv)
        emptyImg = emptyView?.findViewById(R.id.empty_data_message_img)
        emptyImg?.visibility = View.GONE
        emptyTv?.text = "暂无相关记录"
        mListAdapter = BargainingRecordAdapter()
        findViewById<RecyclerView>(R.id.rv_bargaining_record).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_bargaining_record).adapter = mListAdapter
    }

    /**
     * Runs on every successful response. It first hides all status controls and then shows those
     * for the current status, so a reload after a status change leaves no stale buttons.
     */
    private fun initDate(){
        GlideLoader.getInstance().load(mContext,info.cover,findViewById<ImageView>(R.id.iv_goods))
        findViewById<TextView>(R.id.tv_title).setText(info.goods_name)
        findViewById<TextView>(R.id.tv_price_old).setText("原价：￥"+ info.original_price)
        findViewById<TextView>(R.id.tv_price_new).setText(info.cut_price)

        findViewById<LinearLayout>(R.id.ll_bargain_now).visibility = View.GONE
        findViewById<TextView>(R.id.tv_content).visibility = View.GONE
        findViewById<TextView>(R.id.tv_share).visibility = View.GONE
        findViewById<TextView>(R.id.tv_payment).visibility = View.GONE
        findViewById<TextView>(R.id.tv_more_bargain_goods).visibility = View.GONE
        findViewById<TextView>(R.id.tv_again_bargain).visibility = View.GONE
        when(info.status){
            1->{//砍价中
                findViewById<LinearLayout>(R.id.ll_bargain_now).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_share).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_payment).visibility = View.VISIBLE

                //计算时间
                time = info.end_time_timestamp - curtime
                // For example, end_time_timestamp 1000 and curtime 940 give 60, and the labels
                // count down from 60 to 0 in one-second steps.
                setLitmitCutdownTime(time,findViewById(R.id.tv_hours),findViewById(R.id.tv_minutes),findViewById(R.id.tv_seconds))

                findViewById<TextView>(R.id.tv_already_cut_price).setText(info.already_cut_price)
                findViewById<TextView>(R.id.tv_short_price).setText(info.short_price)
            }
            2->{//砍价成功
                // An is_pay of 0 means the order is not paid yet, so payment is offered; any other
                // value shows the link to more bargain goods.
                if (info.is_pay == 0){
                    findViewById<TextView>(R.id.tv_payment).setVisibility(View.VISIBLE)
                    findViewById<TextView>(R.id.tv_content).setVisibility(View.VISIBLE)
                    findViewById<TextView>(R.id.tv_content).setText("恭喜你，砍价成功")
                }else{
                    findViewById<TextView>(R.id.tv_more_bargain_goods).setVisibility(View.VISIBLE)
                    findViewById<TextView>(R.id.tv_content).setVisibility(View.VISIBLE)
                    findViewById<TextView>(R.id.tv_content).setText("恭喜你，付款成功")
                }
            }
            3->{//砍价失败
                findViewById<TextView>(R.id.tv_again_bargain).visibility = View.VISIBLE

                findViewById<TextView>(R.id.tv_content).setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.tv_content).setText("很遗憾，砍价失败")
            }
            else->{
                findViewById<TextView>(R.id.tv_already_cut_price).visibility = View.GONE
            }
        }

        // 剪切板进入
        if (source.equals("ClipBoardIntent")){
            // INVISIBLE hides the buttons but keeps their space in the layout.
            findViewById<LinearLayout>(R.id.ll_button).visibility = View.INVISIBLE
        }
    }


    /**
     * Created when the activity object is constructed, before onCreate, so it exists when initView
     * sets its cut_id.
     */
    private val bargainViewGet = BargainViewGet(object : AsyCallBack<BargainViewResult>() {
        override fun onSuccess(toast: String, type: Int, result: BargainViewResult) {
            // A code of 0 is treated as success; for any other code the response message is shown
            // as a toast and the screen stays unchanged.
            if (result.code == 0){
                info = result.data.info
                // Stored before initDate, which uses it for the countdown.
                curtime = result.curtime
                initDate()
                mListAdapter.setNewData(result.data.record)
            }else{
                ToastUtils.showShort(toast)
            }
        }
        override fun onEnd(toast: String, type: Int) {
            // If the adapter still holds no records here, its data is cleared and the inflated
            // empty view is shown instead.
            if (mListAdapter.data.size == 0){
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }
        }

    })
    private fun initListener(){
        findViewById<TextView>(R.id.tv_more_bargain_goods).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_share).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_payment).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_again_bargain).setOnClickListener(this)
    }
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.tv_again_bargain,
            R.id.tv_more_bargain_goods->{
                // Both buttons open the bargain list and close this screen.
                startVerifyActivity(BargainingListActivity::class.java)
                finish()
            }
            R.id.tv_share->{
                if (shareDialog == null){
                    url = "https://app.example/download/index.html?jump_type=cut&jump_id=" + info.cut_id
                    shareDialog = ShareDialog(context,url,info.cover,info.goods_name)
                }
                // The listener is set on every tap, so share callbacks always arrive at this
                // activity.
                shareDialog!!.setPlatformActionListener(this)
                shareDialog!!.show()
            }
            R.id.tv_payment->{
                // An unpaid bargain goes to order confirmation with goods_id as a string;
                // otherwise it goes to the cashier with the existing order's total, id and number.
                if (info.is_pay == 0){
                    startVerifyActivity(ConfirmOrderActivity::class.java,Intent().putExtra("source","bargain").putExtra("goods_id",info.goods_id.toString()))
                }else{
                    startVerifyActivity(ShouYinActivity::class.java,Intent().putExtra("price",info.total_fee).putExtra("order_id",info.order_id.toString() ).putExtra("order_number",info.order_number))
                }
            }
        }
    }

    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        // Both event codes trigger the same reload, which redraws the status and restarts the
        // countdown.
        if (event.code  == 313){
            bargainViewGet.execute(true)
        }
        if (event.code  == 322){
            bargainViewGet.execute(true)
        }
    }
    /**
     * intervalRange(0, countTime + 1, ...) emits 0 to countTime, starting at once and then once a
     * second, and each value is drawn as countTime minus the value. For countTime 3 the emissions
     * 0, 1, 2, 3 show 3, 2, 1, 0. When countTime is zero or less the old timer is stopped and the
     * labels are not touched.
     */
    private fun setLitmitCutdownTime(countTime:Long, hoursTv: TextView, minutesTv: TextView, secondsTv: TextView) {
        limitDisposable?.dispose()
        if (countTime >  0){
            limitDisposable= Flowable.intervalRange(0, countTime + 1, 0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { aLong ->
                        DateTimeUtils.setSecond(countTime - aLong, hoursTv, minutesTv, secondsTv)
                        if (countTime - aLong < 1) {

                        } else if (countTime - aLong == 1L) {

                        } else {

                        }
                    }
                    .doOnComplete {

                    }
                    .subscribe()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the ticks so they no longer write to the labels of a destroyed screen.
        if (limitDisposable != null) limitDisposable!!.dispose()
    }

    /**
     * A completed share is not reported to the user; only a cancel or an error shows a toast.
     */
    override fun onComplete(p0: Platform?, p1: Int, p2: HashMap<String, Any>?) {

    }

    override fun onCancel(p0: Platform?, p1: Int) {
        ToastUtils.showShort("分享取消")
    }

    override fun onError(p0: Platform?, p1: Int, p2: Throwable?) {
        ToastUtils.showShort("分享失败")
    }

    override fun onBackPressed() {
        //返回
        super.onBackPressed()
        // The parent's back handling runs first; when the screen was opened from the bargain list,
        // that list is then started again.
        if (source.equals("bargainList")){
            startVerifyActivity(BargainingListActivity::class.java)
        }
    }

}

/*
 * Supplies a vlayout section of bargains in progress, each row showing the goods, the amount
 * already cut and a live hours, minutes and seconds countdown. Remaining time is worked out at
 * bind from the server time given at construction plus the device time elapsed since then. Each
 * bound row owns one RxJava timer, which is disposed when the row is rebound or recycled. Every
 * timer also sits in a shared composite so that release can stop them all together.
 */
package com.lc.shechipin.adapter.delegate

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.lc.shechipin.R
import com.lc.shechipin.activity.BargainingNowDetailActivity
import com.lc.shechipin.entity.BargainingNowBean
import com.fenrilio.helper.glide.GlideLoader
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import android.os.SystemClock
import java.util.concurrent.TimeUnit

class BargainingNowAdapter(private val mContext: Context, private var curtime: Long, dataList: List<BargainingNowBean>,private var limitDisposable: Disposable?) :
    DelegateAdapter.Adapter<BargainingNowAdapter.ViewHolder>() {
    private var dataList = dataList
    private var linearLayoutHelper = LinearLayoutHelper()
    /**
     * Elapsed realtime keeps counting through sleep and ignores wall-clock changes, so it measures
     * how far curtime has moved since construction.
     */
    private val createdAtMillis = SystemClock.elapsedRealtime()
    /**
     * Holds the live row timers. Entries are disposed and then deleted one by one on rebind or
     * recycle, and release clears them in bulk.
     */
    private val rowTimers = CompositeDisposable()

    override fun onCreateLayoutHelper(): LayoutHelper {
        return linearLayoutHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BargainingNowAdapter.ViewHolder {
        var view = LayoutInflater.from(mContext).inflate(R.layout.item_bargain_continue, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: BargainingNowAdapter.ViewHolder, position: Int) {
        var item = dataList.get(position)
        GlideLoader.getInstance().load(mContext, item.cover, holder.iv_goods)
        holder.tv_title.text = item.goods_name
        holder.tv_price.text = "已砍" + item.already_cut_price + "元"
        // Remaining time is end_time_timestamp minus curtime advanced by the seconds since creation,
        // and setSecond reads it as seconds.
        val nowTime = curtime + (SystemClock.elapsedRealtime() - createdAtMillis) / 1000
        // The timer left from the item previously bound to this holder is stopped first, so two
        // timers never write into the same labels.
        holder.countdownDisposable?.let { it.dispose(); rowTimers.delete(it) }
        holder.countdownDisposable = null
        // limitDisposable acts as a handoff slot. It is cleared here, filled by
        // setLitmitCutdownTime only when a timer starts, and then moved into the holder and the
        // composite.
        limitDisposable = null
        setLitmitCutdownTime(item.end_time_timestamp-nowTime,holder.tv_hours,holder.tv_minutes,holder.tv_seconds)
        holder.countdownDisposable = limitDisposable
        limitDisposable?.let { rowTimers.add(it) }
        holder.tv_bargain_continue.setOnClickListener {
            mContext.startActivity(Intent(mContext, BargainingNowDetailActivity::class.java)
                .putExtra("cut_id",item.cut_id.toString()))
        }

    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onViewRecycled(holder: BargainingNowAdapter.ViewHolder) {
        super.onViewRecycled(holder)
        // Stopping the timer here means a view reused for another position gets no ticks from the
        // row it used to show.
        holder.countdownDisposable?.let { it.dispose(); rowTimers.delete(it) }
        holder.countdownDisposable = null
    }

    /**
     * Stops the rows' timers when the screen goes or the adapter is replaced.
     */
    fun release() {
        rowTimers.clear()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var iv_goods: ImageView
        lateinit var tv_title: TextView
        lateinit var tv_price: TextView
        lateinit var tv_hours: TextView
        lateinit var tv_minutes: TextView
        lateinit var tv_seconds: TextView
        lateinit var tv_bargain_continue: TextView
        var countdownDisposable: Disposable? = null

        init {
            iv_goods = itemView.findViewById(R.id.iv_goods)
            tv_title = itemView.findViewById(R.id.tv_title)
            tv_price = itemView.findViewById(R.id.tv_price)
            tv_hours = itemView.findViewById(R.id.tv_hours)
            tv_minutes = itemView.findViewById(R.id.tv_minutes)
            tv_seconds = itemView.findViewById(R.id.tv_seconds)
            tv_bargain_continue = itemView.findViewById(R.id.tv_bargain_continue)
        }
    }




    /**
     * Counts down once per second, and intervalRange emits 0 through countTime, so the labels read
     * countTime down to 0. A countTime of zero or below starts no timer and leaves the labels as
     * they are.
     */
    private fun setLitmitCutdownTime(countTime: Long,hoursTv:TextView,minutesTv:TextView,secondsTv:TextView) {

        if (countTime > 0) {
            limitDisposable = Flowable.intervalRange(0, countTime + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext({ aLong -> setSecond(countTime - aLong,hoursTv,minutesTv,secondsTv) })
                .doOnComplete({
                })
                .subscribe()
        }
    }

    /**
     * Splits a second count into days, hours, minutes and seconds by successive division and
     * remainder, padding each part to two digits. Days reach only the log line, so the hour label
     * shows hours within the day; for example, 90061 s shows 01:01:01.
     */
    private fun setSecond(second: Long, hoursTv:TextView, minutesTv:TextView, secondsTv:TextView) {
        var second = second
        var day = 24 * 60 * 60L//1天
        val day2 = second / day  //天
        second = second % day
        //计算小时数
        val hour: Long = 60 * 60L   //1小时
        val hour2: Long = second / hour //几小时
        second = second % hour
        //分钟
        val minute: Long = 60L
        val time3 = second / minute
        second = second % minute
        val month_str = if (day2 < 10) "0$day2" else "" + day2
        val hour_str = if (hour2 < 10) "0$hour2" else "" + hour2
        val minute_str = if (time3 < 10) "0$time3" else "" + time3

        val second_str = if (second < 10) "0$second" else "" + second
        Log.e("时间转换", month_str + "天" + hour_str + ":" + minute_str + ":" + second_str)
        hoursTv.text = hour_str
        minutesTv.text = minute_str
        secondsTv.text = second_str
    }
}

/*
 * Shows a timed flash-sale screen with a horizontal strip of time intervals and, below it, a paged
 * list of goods for the selected interval. On creation limitIntervalGet loads the intervals, and
 * its success handler picks the first interval with status 1, stores its id in
 * listPost.interval_id and calls getListData, which sets the page and runs listPost. On success
 * listPost restarts the shared CountDownService timer under TimeContact.SECONDKILL, switches
 * load-more from the paging numbers and replaces or appends goods. When the timer callback reports
 * false it posts event 302, and receiveEvent answers it by reloading the intervals. The status and
 * interval_id fields hold the current selection, shared by the tab click handler, both loaders and
 * the goods click handler.
 */
package com.lc.shechipin.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.adapter.basequick.SecondKillAdapter
import com.lc.shechipin.adapter.basequick.SecondKillTabViewAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.conn.LimitIndexGet
import com.lc.shechipin.conn.LimitIntervalGet
import com.lc.shechipin.entity.LimitIndexEntity
import com.lc.shechipin.entity.SecondKillEntity
import com.lc.shechipin.httpresult.LimitIndexResult
import com.lc.shechipin.httpresult.LimitIntervalResult
import com.lc.shechipin.utils.TimeContact
import com.lc.shechipin.utils.Utils
import com.lc.shechipin.utils.eventbus.Event
import com.lc.shechipin.utils.eventbus.EventBusUtils
import com.lc.shechipin.view.CountDownFourView
import com.fenrilio.helper.http.AsyCallBack
import com.fenrilio.helper.service.CountDownService
import kotlinx.android.synthetic.main.activity_time_limited_second_kill.*

class TimeLimitedSecondKillActivity : BaseActivity() {
    private lateinit var layoutManager: LinearLayoutManager

    // Inflated once in initViews; listPost's onEnd attaches it to the goods adapter whenever the
    // list holds no goods.
    @JvmField
    var emptyView: View? = null
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null
    private lateinit var secondKillTabViewAdapter: SecondKillTabViewAdapter
    lateinit var mListAdapter: SecondKillAdapter
    // Status of the selected interval, copied into the goods adapter and passed to the detail
    // screen as "status"; it stays 0 until an interval is selected.
    private var status: Int = 0
    // Milliseconds left in the countdown, recomputed on each successful goods response.
    @JvmField
    var time: Long = 0

    // Registration lets receiveEvent get the 302 that the countdown callback posts.
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun receiveEvent(event: com.lc.shechipin.utils.eventbus.Event<*>) {
        super.receiveEvent(event)
        // 302 is sent when the countdown has finished
        if (event.code == 302) {
            limitIntervalGet.execute(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_time_limited_second_kill)
        ButterKnife.bind(this)
        initViews()
        initListener()
        // The goods list is not requested here, because listPost.interval_id is only set once the
        // intervals have loaded.
        limitIntervalGet.execute(false)
    }

    private fun initViews() {
        setTitleName("限时秒杀", R.color.white)
        setTitleBackground(R.color.transparent)
        setLeftButtonImg(R.mipmap.ic_back_white)
        setLineIsShow(false)
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_data_message_tv)
        emptyImg = emptyView?.findViewById(R.id.empty_data_message_img)
        emptyTv?.text = "暂无相关商品"
        emptyImg?.setImageResource(R.mipmap.goods_default)
        secondKillTabViewAdapter = SecondKillTabViewAdapter(mContext, ArrayList())
        layoutManager = Utils.horizontalLayoutManager(context) as LinearLayoutManager
        rv_second_kill.layoutManager = layoutManager
        rv_second_kill.adapter = secondKillTabViewAdapter
        // A tab tap makes that interval the only selected one and shows the countdown only for
        // status 1. It also syncs the goods adapter's status, scrolls the tab into view and
        // reloads goods from page 1 with a progress indicator.
        secondKillTabViewAdapter.setOnItemChildClickListener { adapter, view, position ->
            val secondKillEntity = adapter.getItem(position) as SecondKillEntity
            val id = view.id
            if (id == R.id.ll_second_kill) {
                status = secondKillEntity.status
                secondKillEntity.isSelect = true
                for (i in 0 until secondKillTabViewAdapter.itemCount) {
                    if (i != position) {
                        (adapter.getItem(i) as SecondKillEntity).isSelect = false
                    }
                }
                if (secondKillEntity.status == 1) {
                    ll_count_down.visibility = View.VISIBLE
                } else {
                    // INVISIBLE rather than GONE keeps the countdown's layout space, so the
                    // content below does not shift between tabs.
                    ll_count_down.visibility = View.INVISIBLE
                }
                mListAdapter.status = secondKillEntity.status
                layoutManager.smoothScrollToPosition(rv_second_kill, RecyclerView.State(), position)
                secondKillTabViewAdapter.notifyDataSetChanged()
                listPost.interval_id = secondKillEntity.interval_id.toString()
                getListData(true, 0)
            }
        }
        mListAdapter = SecondKillAdapter(ArrayList())
        rv_second_kill_goods.layoutManager = LinearLayoutManager(context)
        rv_second_kill_goods.adapter = mListAdapter
    }

    private fun initListener() {
        // Load-more stays off until a goods response reports that more pages remain.
        smartRefreshLayout.setEnableLoadMore(false)
        smartRefreshLayout.setOnRefreshListener {
            getListData(false, 0)
        }

        // The elapsed time covers only the call to getListData, and the load-more indicator is
        // closed after at least 1000 ms. A 5 ms call gives 1000, while a 1200 ms call gives 1200.
        smartRefreshLayout.setOnLoadMoreListener { reLayout ->
            val startTime = System.currentTimeMillis()
            getListData(false, 1)
            val i = (System.currentTimeMillis() - startTime).toInt()
            reLayout.finishLoadMore(if (i > 1000) i else 1000)
        }

        mListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val limitIndexEntity = adapter.getItem(position) as LimitIndexEntity
            val id = view.id
            if (id == R.id.rl_item || id == R.id.tv_now_go) {
                // The detail screen gets the goods id as a string, the selected interval's status
                // and the source tag "ms".
                startVerifyActivity(GoodDetailsActivity::class.java, Intent().putExtra("goods_id", limitIndexEntity.goods_id.toString()).putExtra("status", status).putExtra("source", "ms"))
            }
        }
    }

    private fun getListData(isShow: Boolean, type: Int) {
        // Type 0 restarts at page 1 and the response replaces the list. Any other type asks for
        // the page after the last one loaded and the response is appended.
        if (type == 0) {
            listPost.page = 1
        } else {
            listPost.page = loadedPage + 1
        }
        listPost.execute(isShow, type)
    }

    private val limitIntervalGet = LimitIntervalGet(object : AsyCallBack<LimitIntervalResult>() {
        override fun onSuccess(toast: String?, type: Int, t: LimitIntervalResult?) {
            super.onSuccess(toast, type, t)
            // A successful call is assumed to carry a result; a non-zero code leaves the tabs as
            // they were and shows no message.
            val limitIntervalResult = t!!
            if (limitIntervalResult.code == 0) {
                secondKillTabViewAdapter.setNewData(limitIntervalResult.data)
                for (i in 0 until limitIntervalResult.data.size) {
                    if (limitIntervalResult.data[i].status == 1) {
                        status = 1
                        mListAdapter.status = 1
                        limitIntervalResult.data[i].isSelect = true
                        // This keeps the active interval third from the left where possible. For i
                        // = 5 the strip starts at tab 3, so tabs 3 and 4 come before it; for i up
                        // to 2 the tab itself is placed at the start.
                        if (i > 2) {
                            layoutManager.scrollToPositionWithOffset(i - 2, 0)
                        } else {
                            layoutManager.scrollToPositionWithOffset(i, 0)
                        }
                        listPost.interval_id = limitIntervalResult.data[i].interval_id.toString()
                        getListData(true, 0)
                        break
                    }
                }
            }
        }

        override fun onFail(toast: String?, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
        }
    })

    // Last page number confirmed by the server; appending requests the page after it.
    private var loadedPage = 1

    private val listPost = LimitIndexGet(object : AsyCallBack<LimitIndexResult>() {
        // Both the refresh and load-more indicators are stopped, whichever one started the
        // request.
        override fun onEnd(toast: String?, type: Int) {
            smartRefreshLayout.finishRefresh()
            smartRefreshLayout.finishLoadMore()

            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }
        }

        override fun onSuccess(toast: String?, type: Int, t: LimitIndexResult?) {
            if (t!!.code == 0) {
                // The server times are multiplied by 1000 to give milliseconds, so intact_time
                // 1000 and curtime 940 give 60000 ms.
                time = (t.intact_time - t.curtime) * 1000
                // Every successful page, whether a refresh or an append, restarts the countdown
                // with the new time and registers the state callback again; a false result posts
                // event 302.
                CountDownService.StartService(CountDownService.OnServiceCallBack { service ->
                    service.countDown(TimeContact.SECONDKILL, time)
                    service.addDownTimerStateCallBack(TimeContact.SECONDKILL) { result ->
                        if (!result) {
                            EventBusUtils.sendEvent(Event(302))
                        }
                    }
                    // This binds the on-screen countdown view to the same tag the service counts
                    // down.
                    findViewById<CountDownFourView>(R.id.count_down).setTimerTag(TimeContact.SECONDKILL)
                })
                // With current_page 2, per_page 10 and total 25, 20 < 25 keeps load-more on, while
                // at page 3 30 ≥ 25 turns it off.
                if (t.data.current_page * t.data.per_page < t.data.total) {
                    smartRefreshLayout.setEnableLoadMore(true)
                } else {
                    smartRefreshLayout.setEnableLoadMore(false)
                }
                // The type is the one getListData passed to execute, so 0 replaces the list and
                // any other value appends to it.
                if (type == 0) {
                    mListAdapter.setNewData(t.data.data)
                } else {
                    mListAdapter.addData(t.data.data)
                }
                // The page is taken from the response rather than from the page that was
                // requested.
                loadedPage = t.data.current_page
            } else {
                ToastUtils.showShort(toast)
            }
        }
    })

    override fun onDestroy() {
        super.onDestroy()
        // The service outlives this screen, so the screen's timer callback is removed with it.
        CountDownService.StartService(CountDownService.OnServiceCallBack { service ->
            service.addDownTimerStateCallBack(TimeContact.SECONDKILL, null)
        })
    }
}

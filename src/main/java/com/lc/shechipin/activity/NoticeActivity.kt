/*
 * Shows a paged list of notices with pull-to-refresh and load-more, and opens a screen matching
 * each notice's type when it is tapped. onCreate builds the empty-state view and adapter, wires
 * the refresh listeners, then requests page 1. Every request goes through the single listPost,
 * whose page getListData sets before calling execute. In the success callback, type 0 replaces the
 * adapter data and any other type appends to it. loadedPage holds the last page the server
 * reported, and load more stays enabled only while items remain.
 */
package com.lc.shechipin.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.adapter.basequick.NoticeAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.conn.NoticeGet
import com.lc.shechipin.entity.NoticeEntity
import com.lc.shechipin.httpresult.NoticeResult
import com.fenrilio.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_notice.*

/**
 * 通知消息
 */
class NoticeActivity : BaseActivity() {
    // Empty-state view, inflated once in initView and attached to the adapter by onEnd whenever
    // the list is empty.
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null
    private lateinit var mListAdapter: NoticeAdapter
    // Last page number reported by the server, used by getListData to compute the next page for
    // load more.
    private var loadedPage = 1

    private val listPost = NoticeGet(object : AsyCallBack<NoticeResult>() {
        // Runs after each request to stop both indicators, and when no items are held, it resets
        // the adapter and shows the empty view.
        override fun onEnd(toast: String, type: Int) {
            smartRefreshLayout.finishRefresh()
            smartRefreshLayout.finishLoadMore()
            if (mListAdapter.data.isEmpty()) {
                mListAdapter.setNewData(null)
                mListAdapter.emptyView = emptyView
            }
        }

        override fun onSuccess(toast: String, type: Int, result: NoticeResult) {
            if (result.code == 0) {
                loadedPage = result.data.current_page
                // Example: with current_page 2, per_page 10 and total 25, 20 < 25 keeps load more
                // on, while a total of 20 turns it off.
                if (result.data.current_page * result.data.per_page < result.data.total) {
                    smartRefreshLayout.setEnableLoadMore(true)
                } else {
                    smartRefreshLayout.setEnableLoadMore(false)
                }
                // Type 0 (the initial load or a refresh) replaces the list, and any other type
                // appends the page.
                if (type == 0) {
                    mListAdapter.setNewData(result.data.data as MutableList<NoticeEntity>?)
                } else {
                    mListAdapter.addData(result.data.data as MutableList<NoticeEntity>)
                }
            } else {
                // A nonzero code only shows the toast and leaves the list and paging state as they
                // were.
                ToastUtils.showShort(toast)
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notice)
        setTitleName(R.string.notice)
        initView()
        initListener()
        // This is the only call that passes true for is_show; refresh and load more pass false.
        getListData(true, 0)
    }

    private fun initView() {
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_data_message_tv)
        emptyImg = emptyView?.findViewById(R.id.empty_data_message_img)
        emptyTv?.text = "暂无相关数据"
        emptyImg?.setImageResource(R.mipmap.other_default)
        mListAdapter = NoticeAdapter(ArrayList())
        rv_notice.layoutManager = LinearLayoutManager(context)
        rv_notice.adapter = mListAdapter

        // The tapped notice's type picks the target screen, and its content is passed as the id
        // extra or appended to the web page address; any other type does nothing.
        mListAdapter.setOnItemClickListener { _, _, position ->
            mListAdapter.getItem(position)!!.run {
                when (type) {
                    "card" -> {//卡券消息
                        startVerifyActivity(MyRewardActivity::class.java)
                    }
                    "discounts" -> {//活动消息
                        WebActivity.launchActivity(mContext, title, "https://app.store.example/api/common/html&id=" + content)
                    }
                    "order" -> {//订单消息
                        startVerifyActivity(
                            OrderDetailActivity::class.java, Intent()
                                .putExtra("order_id", content)
                        )
                    }
                    "goods" -> {//商品消息
                        startVerifyActivity(
                            GoodDetailsActivity::class.java, Intent()
                                .putExtra("goods_id", content)
                        )
                    }
                    "store_invite" -> {//店员消息
                        startVerifyActivity(
                            BindClerkInfoActivity::class.java, Intent()
                                .putExtra("invite_id", content)
                        )
                    }
                }
            }
        }
    }

    private fun initListener() {
        // Load more starts disabled until a successful response shows that more pages exist.
        smartRefreshLayout.setEnableLoadMore(false)
        smartRefreshLayout.setOnRefreshListener {
            getListData(false, 0)
        }

        smartRefreshLayout.setOnLoadMoreListener {
            val currentTimeMillis = System.currentTimeMillis()
            getListData(false, 1)
            // Only the time spent in getListData's call is measured, so 40 ms gives a 1000 ms
            // delay and 1500 ms gives 1500 ms.
            val time = (System.currentTimeMillis() - currentTimeMillis).toInt()
            // keep the load-more indicator visible for at least one second
            it.finishLoadMore(if (time <= 1000) 1000 else time)
        }
    }

    private fun getListData(is_show: Boolean, type: Int) {
        if (type == 0) {
            listPost.page = 1
        } else {
            // The page after the last one loaded is requested, while a refresh (type 0) always
            // restarts at page 1.
            listPost.page = loadedPage + 1
        }
        // is_show and type are forwarded unchanged to execute.
        listPost.execute(is_show, type)
    }
}

/**
 * type
 * 消息类型
 * order:订单
 * discounts:活动
 * goods：商品
 * card:优惠卷
 * store_invite:门店邀请
 */

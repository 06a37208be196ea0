/*
 * Shows the entries returned by AllCircleLikeGet in a two-column staggered grid, with pull to
 * refresh, paged load more, and a tap that opens an entry's detail screen. All loads go through
 * getListData and the single listPost request. Its callback records the page the server returned,
 * turns load more on or off from the totals, and replaces or appends rows by request type. The
 * activity registers itself with the default EventBus in onCreate and unregisters in onDestroy.
 * Any CircleLikeEvent received in between reloads page 1.
 */
package com.lc.shechipin.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.adapter.basequick.AllCircleLikeAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.conn.AllCircleLikeGet
import com.lc.shechipin.entity.AllCircleLikeEntity
import com.lc.shechipin.eventbus.CircleLikeEvent
import com.lc.shechipin.httpresult.AllCircleLikeResult
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.fenrilio.helper.http.AsyCallBack
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AllCircleLikeListActivity : BaseActivity() {

    /**
     * Holds the entry of the last tapped row. It is only assigned in the click listener and read
     * right after.
     */
    private  lateinit var allThemEntity: AllCircleLikeEntity
    private lateinit var mListAdapter: AllCircleLikeAdapter
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null
    /**
     * The last page number the server confirmed, starting at 1. getListData builds the next
     * load-more page from this value rather than from the request's own page field.
     */
    private var loadedPage = 1

    /**
     * A single request object for the whole activity, shared by the first load, refresh, load more
     * and event reloads.
     */
    private val listPost: AllCircleLikeGet = AllCircleLikeGet(object : AsyCallBack<AllCircleLikeResult>() {
        override fun onSuccess(toast: String?, type: Int, result: AllCircleLikeResult) {
            super.onSuccess(toast, type, result)
            if (result.code == 0) {
                loadedPage = result.data.current_page
                // Load more stays on while the rows covered so far fall short of the total. With
                // 10 per page and a total of 25, page 2 gives 20 < 25, so it stays on; page 3
                // gives 30, so it is turned off.
                if (result.data.current_page * result.data.per_page < result.data.total) {
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(true)
                } else {
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
                }
                // Type 0 replaces the list and any other type appends the page's rows.
                if (type == 0) {
                    mListAdapter.setNewData(result.data.data)
                } else {
                    mListAdapter.addData(result.data.data)
                }
            } else {
                ToastUtils.showShort(toast)
            }
        }

        // Called after every request, so the indicators stop whichever gesture started it. An
        // empty adapter then gets its data reset and the shared empty view attached.
        override fun onEnd(toast: String?, type: Int) {
            super.onEnd(toast, type)
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.emptyView = emptyView
            }
        }
    })
    private fun getListData(is_show: Boolean, type: Int) {
        // Type 0 restarts at page 1. Otherwise the next page follows the last page the server
        // returned successfully.
        if (type == 0) {
            listPost.page = 1
        } else {
            listPost.page = loadedPage + 1
        }
        listPost.execute(is_show, type)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_circle_list)
        EventBus.getDefault().register(this)
        initViews()
        initListener()
        getListData(true, 0)
    }

    private fun initViews() {
        setTitleName("我点赞的")
        var staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        staggeredGridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE//防闪跳
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = staggeredGridLayoutManager
        mListAdapter = AllCircleLikeAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mListAdapter
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_data_message_tv)
        emptyImg = emptyView?.findViewById(R.id.empty_data_message_img)
        emptyTv?.text = "暂无相关动态"
        emptyImg?.setImageResource(R.mipmap.dynamic_default)
    }

    private fun initListener() {
        // Load more starts off and is only turned on by a successful response that reports more
        // rows than have been covered.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)

        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener {
            getListData(false, 0)
        }
        // The finishLoadMore delay is the time getListData took, with 1000 ms as the minimum; for
        // example, a 200 ms call gives 1000.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener {
            var showTime = System.currentTimeMillis()
            getListData(false, 1)
            showTime = System.currentTimeMillis() - showTime
            it.finishLoadMore(if (showTime > 1000) showTime.toInt() else 1000)
        }
        mListAdapter.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            allThemEntity = mListAdapter.getItem(i)!!
            when (view.id) {
                R.id.ll_item -> {
                    // The detail screen gets the entry's social_id as a string extra under
                    // "social_id".
                    startVerifyActivity(
                        CircleDetailActivity::class.java,
                        Intent().putExtra("social_id", allThemEntity.social_id.toString())
                    )
                }
            }
        }
    }

    /**
     * Any CircleLikeEvent reloads page 1 with the first flag false, the same call a pull to
     * refresh makes.
     */
    @Subscribe
    fun onRefreshData(event: CircleLikeEvent) {
        getListData(false, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}

/*
 * Shows a two-column staggered list of circle posts, paged through AllCircleGet, with
 * pull-to-refresh, load-more and a like toggle on each item. The intent's source extra picks the
 * title, and for offShelf it sets is_putaway to "0" on the list request before the first load. All
 * loads go through getListData, which sets listPost.page from loadedPage. The list callback
 * replaces or appends rows by type and records the page, and onEnd stops both indicators and shows
 * the empty view when no rows are listed. A like click stores its item in likeEntity so the like
 * callback flips that item locally, and a CircleLikeEvent reloads page 1.
 */
package com.lc.shechipin.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.adapter.basequick.RecommendAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.AllCircleGet
import com.lc.shechipin.conn.CircleLikePost
import com.lc.shechipin.entity.AllThemEntity
import com.lc.shechipin.eventbus.CircleLikeEvent
import com.lc.shechipin.httpresult.HomeRecommendResult
import com.lc.shechipin.utils.Utils
import com.fenrilio.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_all_circle_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 全部列表页面
 */
class AllCircleListActivity : BaseActivity() {

    /**
     * The empty-state view is inflated and filled once in initViews, and is attached to the
     * adapter only in onEnd when the list has no rows.
     */
    private var emptyView:View?=null
    private var emptyTv:TextView?=null
    private var emptyImg:ImageView?=null

    /**
     * 页面来源
     */
    private var source:String?=null

    /**
     * 列表请求
     */
    private val listPost = AllCircleGet(object : AsyCallBack<HomeRecommendResult>() {
        override fun onSuccess(toast: String?, type: Int, result: HomeRecommendResult) {
            super.onSuccess(toast, type, result)
            if (result.code == 0) {
                // Load-more stays enabled while the pages loaded so far don't reach total. For
                // example, current_page 2 and per_page 10 against total 25 gives 20 < 25, so it
                // stays on; with total 20 it turns off.
                if ((result.data.current_page) * (result.data.per_page) < result.data.total) {
                    smartRefreshLayout.setEnableLoadMore(true)
                } else {
                    smartRefreshLayout.setEnableLoadMore(false)
                }
                // Type 0 comes from the first load, pull-to-refresh and the like event, and
                // replaces the list; type 1 comes from load-more and appends.
                if (type == 0) {
                    mListAdapter.setNewData(result.data.data)
                } else {
                    mListAdapter.addData(result.data.data)
                }
                // The page is recorded only on a successful response, so a failed load-more
                // requests the same next page again.
                loadedPage = result.data.current_page
            } else {
                ToastUtils.showShort(toast)
            }
        }

        // This runs after success or failure alike, so both the refresh and load-more indicators
        // are closed here.
        override fun onEnd(toast: String?, type: Int) {
            super.onEnd(toast, type)
            smartRefreshLayout.finishRefresh()
            smartRefreshLayout.finishLoadMore()
            if (mListAdapter.data.size == 0) {
                // The adapter data is reset before the empty view is attached.
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }
        }
    })

    /**
     * 最近一次成功加载的页码
     */
    private var loadedPage = 1

    /**
     * This is created in initViews, so initListener, which adds a click listener to it, must run
     * after initViews; onCreate keeps that order.
     */
    private lateinit var mListAdapter: RecommendAdapter

    private fun getListData(is_show: Boolean, type: Int) {
        // Type 0 resets to page 1; otherwise the page after the last successfully loaded one is
        // requested.
        if (type == 0) {
            listPost.page=1
        } else {
            listPost.page = loadedPage + 1
        }
        listPost.execute(is_show, type)
    }

    /**
     * 当前点赞对象
     */
    private lateinit var allThemEntity: AllThemEntity

    /**
     * 点赞请求对应的对象
     */
    private lateinit var likeEntity: AllThemEntity

    /**
     * 点赞
     */
    private val circleLikePost = CircleLikePost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String?, type: Int, result: BaseDataResult) {
            super.onSuccess(toast, type, result)
            ToastUtils.showShort(toast)
            // Only code 1 counts as a completed like; the toast is shown whatever the code.
            if (result.code == 1) {
                // likeEntity is set when the like request is sent, so it refers to the item the
                // like was sent for.
                if (likeEntity.is_like == 1) {
                    // Toggles the item locally without reloading. For example, a liked item with 5
                    // likes becomes not liked with 4, and an unliked one with 5 becomes liked with
                    // 6.
                    likeEntity.is_like = 0
                    likeEntity.like_count = likeEntity.like_count - 1
                } else {
                    likeEntity.is_like = 1
                    likeEntity.like_count = likeEntity.like_count + 1
                }
                mListAdapter.notifyDataSetChanged()
            }
        }

    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_circle_list)
        // Registered before the first load and unregistered in onDestroy, so CircleLikeEvent is
        // handled while the page exists.
        EventBus.getDefault().register(this)
        // Must precede getListData, because for the offShelf source initViews sets
        // listPost.is_putaway that the first request uses.
        initViews()
        initListener()
        getListData(true, 0)
    }

    private fun initViews() {
        source = intent.getStringExtra("source")
        if(Utils.isNotNullOrEmpty("source")){
            if(source=="dianZan"){
                setTitleName("我点赞的")
            }

            if(source=="release"){
                 setTitleName("我发布的")
                 // The right-side button opens this same activity again with source offShelf.
                 setRightName(R.string.off_shelf_dynamic){
                     startVerifyActivity(AllCircleListActivity::class.java,Intent().putExtra("source","offShelf"))
                 }
            }
            if(source=="offShelf"){
                listPost.is_putaway="0"
                setTitleName("我下架的")
            }
        }

        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // GAP_HANDLING_NONE stops the staggered grid from moving items between columns to fill
        // gaps.
        manager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        recyclerView.layoutManager = manager
        mListAdapter = RecommendAdapter(arrayListOf())
        recyclerView.adapter = mListAdapter
        //初始化空数据
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById<TextView>(R.id.empty_data_message_tv)
        emptyImg = emptyView?.findViewById<ImageView>(R.id.empty_data_message_img)
        emptyTv?.text="暂无相关动态"
        emptyImg?.setImageResource(R.mipmap.dynamic_default)
    }

    private fun initListener() {
        // Load-more starts disabled and is turned on only by the list callback when more pages
        // exist.
        smartRefreshLayout.setEnableLoadMore(false)
        //刷新
        smartRefreshLayout.setOnRefreshListener {
            getListData(false, 0)
        }
        //加载更多
        smartRefreshLayout.setOnLoadMoreListener { refreshLayout ->
            val action_start = System.currentTimeMillis()
            getListData(false, 1)
            val actual_time = (System.currentTimeMillis() - action_start).toInt()
            // Closes the load-more indicator after 1000 ms, or after the measured time if that is
            // longer.
            refreshLayout.finishLoadMore(if (actual_time > 1000) actual_time else 1000)
        }
        // Every child click first records the tapped item in allThemEntity. A click on ll_item
        // opens its detail page with source passed on, and a click on tv_dianzan_num sends a like.
        mListAdapter.setOnItemChildClickListener { _, view, position ->
            allThemEntity = (mListAdapter.getItem(position) ?: throw NullPointerException()) as AllThemEntity
            when (view.id) {
                R.id.ll_item -> {
                    startVerifyActivity(CircleDetailActivity::class.java,
                            Intent().putExtra("source",source)
                                    .putExtra("social_id", allThemEntity.social_id.toString()))
                }
                R.id.tv_dianzan_num->{
                    // likeEntity is set only when a like request is actually sent, so a later
                    // detail click cannot change which item the like callback updates.
                    if(Utils.notFastClick()){
                        likeEntity = allThemEntity
                        circleLikePost.social_id=allThemEntity.social_id.toString()
                        circleLikePost.execute(false)
                    }
                }
            }
        }
    }

    /**
     * Any CircleLikeEvent reloads from page 1 without showing the loading dialog.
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

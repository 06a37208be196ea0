/*
 * Shows a paged bargaining list in a RecyclerView built from vlayout delegate adapters, with an
 * optional "bargaining now" section above the main rows. Opening the screen, pull-to-refresh and
 * event code 322 request page 1 with type 0, while load more requests the page after mLoadedPage
 * with type 1. The shared BargainingListPost callback rebuilds every section on each successful
 * response and enables load more only while pages remain. onEnd stops both spinners and adds an
 * empty-data section when no rows are shown. The countdown adapter and disposable are released in
 * onDestroy.
 */
package com.lc.shechipin.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.adapter.delegate.BargainingAdapter
import com.lc.shechipin.adapter.delegate.BargainingNowAdapter
import com.lc.shechipin.adapter.vlayout.EmptyDataAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.conn.BargainingListPost
import com.lc.shechipin.entity.BargainingEntity
import com.lc.shechipin.entity.BargainingNowBean
import com.lc.shechipin.httpresult.BargainingListResult
import com.lc.shechipin.utils.eventbus.Event
import com.fenrilio.helper.http.AsyCallBack
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_bargaining.*

/**
 * desc   : 砍价
 */
class BargainingListActivity : BaseActivity() {

    private var limitDisposable: Disposable? = null//限时倒计时

    private lateinit var mAdapter: DelegateAdapter

    private lateinit var mBargainingNowAdapter: BargainingNowAdapter//正在抢砍

    private var virtualLayoutManager: VirtualLayoutManager? = null
    private var mBargainingList = mutableListOf<BargainingEntity>()
    private var mBargainingNowList = mutableListOf<BargainingNowBean>()
    // Set from current_page on each successful response, so a failed load more asks for the same
    // next page again.
    private var mLoadedPage = 1//已成功加载的页码

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bargaining)
        initView()
        initListener()

        // The first request is the only one made with is_show true.
        getListData(true, 0)
    }

    private fun initView() {
        setTitleName("砍价", R.color.white)
        setTitleBackground(R.color.transparent)
        setLeftButtonImg(R.mipmap.ic_back_white)
        setRightButtonImg(R.mipmap.bargaining_rule)//规则
        setLineIsShow(false)

        virtualLayoutManager = VirtualLayoutManager(this)
        mAdapter = DelegateAdapter(virtualLayoutManager)
        val pool = RecyclerView.RecycledViewPool()
        rv_bargaining.setRecycledViewPool(pool)
        // Lets up to 10 recycled views of view type 0 be kept in the pool.
        pool.setMaxRecycledViews(0, 10)
        rv_bargaining.layoutManager = virtualLayoutManager
        rv_bargaining.adapter = mAdapter
    }

    private fun initListener() {

        // Stays off until a response shows that more pages exist.
        smartRefreshLayout.setEnableLoadMore(false)//第一次不让加载

        smartRefreshLayout.setOnRefreshListener {
            getListData(false, 0)
            // onEnd finishes the refresh when the response arrives.
        }

        smartRefreshLayout.setOnLoadMoreListener { reLayout ->
            val time = System.currentTimeMillis()
            getListData(false, 1)

            // getListData only starts the request, so the elapsed time is normally near zero and
            // gets raised to 1000 ms; onEnd also calls finishLoadMore when the response arrives.
            var finishTime = (System.currentTimeMillis() - time).toInt()
            if (finishTime <= 1000)
                finishTime = 1000
            reLayout.finishLoadMore(finishTime)
        }

        setRightImage(View.OnClickListener {
            WebActivity.launchActivity(mContext, "砍价规则", "https://app.mall.example/api/common/html&id=8")
        })
    }

    private val listPost = BargainingListPost(object : AsyCallBack<BargainingListResult>() {
        override fun onSuccess(toast: String, type: Int, result: BargainingListResult) {
            if (result.code == 0) {
                mLoadedPage = result.cut_data.current_page
                //判断有没有更多数据
                if (result.cut_data.current_page * result.cut_data.per_page < result.cut_data.total) {
                    smartRefreshLayout.setEnableLoadMore(true)
                } else {
                    smartRefreshLayout.setEnableLoadMore(false)
                }
                //清除已有适配器
                mAdapter.clear()
                if (type == 0) {
                    mBargainingList.clear()

                    mBargainingNowList.clear()
                    //正在抢砍 数据
                    if (result.bargaining != null && result.bargaining.size > 0) {
                        mBargainingNowList.addAll(result.bargaining)
                        // The previous countdown adapter is released before it is replaced.
                        if (::mBargainingNowAdapter.isInitialized) mBargainingNowAdapter.release()
                        mBargainingNowAdapter = BargainingNowAdapter(mContext, result.curtime, mBargainingNowList, limitDisposable)
                        mAdapter.addAdapter(mBargainingNowAdapter)
                    }
                } else if (mBargainingNowList.size > 0) {
                    // On load more, the existing now adapter is re-added without new data.
                    mAdapter.addAdapter(mBargainingNowAdapter)
                }

                // For type 1 this appends to rows kept from earlier pages; type 0 cleared them
                // above.
                mBargainingList.addAll(result.cut_data.data)
                mAdapter.addAdapter(BargainingAdapter(mContext, mBargainingList))

                mAdapter.notifyDataSetChanged()
            } else {
                ToastUtils.showShort(toast)
            }
        }

        override fun onEnd(toast: String, type: Int) {
            smartRefreshLayout.finishRefresh()
            smartRefreshLayout.finishLoadMore()

            // After a failed request the earlier sections stay, so this runs only when nothing is
            // shown.
            if (mAdapter.itemCount == 0) {
                mAdapter.addAdapter(EmptyDataAdapter(mContext, R.mipmap.goods_default, "暂无相关商品"))
            }
        }
    })

    private fun getListData(is_show: Boolean, type: Int) {
        if (type == 0) {
            listPost.page = 1
        } else {
            // The page after the last one loaded; load more is only enabled after a response
            // reported more pages.
            listPost.page = mLoadedPage + 1//加载更多
        }
        listPost.execute(is_show, type)
    }

    override fun receiveEvent(event: Event<out Any>) {
        super.receiveEvent(event)
        if (event.code == 322) {
            getListData(false, 0)
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guarded because the adapter exists only after a type 0 response carried bargaining
        // items.
        if (::mBargainingNowAdapter.isInitialized) mBargainingNowAdapter.release()
        if (limitDisposable != null) {
            limitDisposable!!.dispose()
        }
    }

}

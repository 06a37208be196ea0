/*
 * Shows a two-column list of recommended posts, with pull-to-refresh, load-more, opening a post's
 * detail and toggling likes. getListData sets the page on listPost and runs it, passing the
 * request type along. The callback uses that type to replace the list (type 0) or append to it
 * (other types), and turns load-more on only while pages remain. loadedPage holds the last page
 * the server reported, so load-more asks for the next one. A like request carries the list
 * position as its type, and a CircleLikeEvent on EventBus reloads page 1.
 */
package com.lc.shechipin.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.activity.CircleDetailActivity
import com.lc.shechipin.activity.LoginActivity
import com.lc.shechipin.adapter.basequick.RecommendAdapter
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.CircleLikePost
import com.lc.shechipin.conn.HomeRecommendGet
import com.lc.shechipin.entity.AllThemEntity
import com.lc.shechipin.eventbus.CircleLikeEvent
import com.lc.shechipin.httpresult.HomeRecommendResult
import com.lc.shechipin.utils.Utils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.fenrilio.helper.fragment.AppV4Fragment
import com.fenrilio.helper.http.AsyCallBack

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 推荐
 */
class HomeRecommendFragment : AppV4Fragment() {

    /**
     * Inflated in initViews and attached by onEnd when the list ends up empty.
     */
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null

    /**
     * Set in initViews; the request callbacks and the click listener all read it.
     */
    lateinit var mListAdapter: RecommendAdapter
    /**
     * The last tapped item, kept so the login callback can read its social_id.
     */
    lateinit var allThemEntity: AllThemEntity
    /**
     * Page number from the last successful response, starting at 1; load-more asks for loadedPage
     * + 1.
     */
    private var loadedPage = 1

    /**
     * Type 0 resets the page to 1 and any other type asks for the page after the last one loaded.
     * The same type is handed on to the callback to pick replace or append.
     */
    private fun getListData(is_show: Boolean, type: Int) {
        if (type == 0) {
            listPost.page = 1
        } else {
            listPost.page = loadedPage + 1
        }
        listPost.execute(is_show, type)
    }

    private val listPost: HomeRecommendGet = HomeRecommendGet(object : AsyCallBack<HomeRecommendResult>() {
        override fun onSuccess(toast: String?, type: Int, result: HomeRecommendResult) {
            super.onSuccess(toast, type, result)
            if (result.code == 0) {
                // The page comes from the response rather than the request, so a refresh brings it
                // back to the server's current page.
                loadedPage = result.data.current_page
                // For example, page 2 with 10 per page and a total of 25 gives 20 < 25, so
                // load-more stays on; page 3 gives 30, which turns it off.
                if (result.data.current_page * result.data.per_page < result.data.total) {
                    view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setEnableLoadMore(true)
                } else {
                    view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setEnableLoadMore(false)
                }
                if (type == 0) {
                    mListAdapter.setNewData(result.data.data)
                } else {
                    mListAdapter.addData(result.data.data)
                }
            }
        }

        // Stops both the refresh and the load-more indicators, whatever the request type.
        override fun onEnd(toast: String?, type: Int) {
            super.onEnd(toast, type)
            view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishRefresh()
            view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishLoadMore()
            // When no items remain, the data is cleared and the empty view is shown instead.
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.emptyView = emptyView
            }
        }
    })


    /**
     * This acts on the item at the list position handed on as the request type.
     */
    val circleLikePost = CircleLikePost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String?, type: Int, result: BaseDataResult) {
            super.onSuccess(toast, type, result)
            ToastUtils.showShort(toast)
            // Only code 1 counts as success here, while the list request checks for 0.
            if (result.code == 1) {
                // The request type is the list position; if the item there is not an
                // AllThemEntity, nothing is updated.
                val item = mListAdapter.getItem(type) as? AllThemEntity ?: return
                // Flips the like state locally and moves the count by one; for example, liking at
                // 5 shows 6.
                if (item.is_like == 1) {
                    item.is_like = 0
                    item.like_count--
                } else {
                    item.is_like = 1
                    item.like_count++
                }
                mListAdapter.notifyDataSetChanged()
            }
        }
    })

    override fun layoutId(): Int {
        return R.layout.fragment_home_recommend
    }

    override fun onStart() {
        super.onStart()
        // onStart can run many times, so registration happens only once; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Any like event reloads the first page without a loading indicator.
     */
    @Subscribe
    fun onRefreshData(event: CircleLikeEvent) {
        getListData(false, 0)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
        initListener()
        getListData(true, 0)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Each time the fragment becomes visible, page 1 is fetched again with a loading
        // indicator.
        if(isVisibleToUser) {
            getListData(true, 0);
        }
    }

    private fun initViews() {
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) // 设置为两列
        // With GAP_HANDLING_NONE, items stay in the columns they were laid out in and are not
        // moved to fill gaps.
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        val recyclerView: RecyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = layoutManager
        mListAdapter = RecommendAdapter(ArrayList())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mListAdapter
        // Inflated without a parent and kept until onEnd hands it to the adapter.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById<TextView>(R.id.empty_data_message_tv)
        emptyImg = emptyView?.findViewById<ImageView>(R.id.empty_data_message_img)
        if (emptyTv != null) {
            emptyTv!!.text = "暂无相关动态"
        }
        if (emptyImg != null) {
            emptyImg!!.setImageResource(R.mipmap.dynamic_default)
        }
    }

    private fun initListener() {
        // Load-more starts off; onSuccess turns it on only when more pages exist.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener(OnRefreshListener { reLayout: RefreshLayout ->
            getListData(false, 0)
            // onEnd finishes the refresh when the request completes.
        })
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnLoadMoreListener(OnLoadMoreListener { reLayout: RefreshLayout ->
                val start = System.currentTimeMillis()
                // The time spent in getListData sets the finish delay, never less than 1000 ms;
                // onEnd also finishes load-more when the request completes.
                getListData(false, 1)
                val time = (System.currentTimeMillis() - start).toInt()
                reLayout.finishLoadMore(if (time <= 1000) 1000 else time)
            })
        // Stores the tapped item, then either opens its detail with social_id as a string or, for
        // the like count, sends a like after a login check.
        mListAdapter.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter: BaseQuickAdapter<Any?, BaseViewHolder?>, view: View, positon: Int ->
            allThemEntity = mListAdapter.getItem(positon)!! as AllThemEntity
            when (view.id) {
                R.id.ll_item->{
                    startVerifyActivity(CircleDetailActivity::class.java, Intent().putExtra("social_id", allThemEntity.social_id.toString()));
                }
                R.id.tv_dianzan_num -> {
                    LoginActivity.CheckLoginStartActivity(context, object : LoginActivity.LoginCallBack {
                        override fun login() {
                            if (Utils.notFastClick()) {
                                circleLikePost.social_id = allThemEntity.social_id.toString()
                                // The position goes in as the type so circleLikePost's callback
                                // knows which item to update.
                                circleLikePost.execute(false, positon)
                            }
                        }
                    })
                }
                else -> {}
            }
        })
    }

    override fun onDestroy() {
        // Matches the registration done in onStart.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}

/*
 * Shows a paged list of posts for a logged-in member, or a login prompt when no member id is
 * stored. getListData sets the page on listPost and sends it with a type: 0 replaces the list and
 * 1 appends to it. The response stores the current page in loadedPage and turns load-more on or
 * off. A tap on a like control goes through a login check and circleLikePost, whose callback
 * toggles the like state on likeEntity. EventBus is registered in onStart and unregistered in
 * onDestroy; login events switch between prompt and list, and like events reload page 1.
 */
package com.lc.shechipin.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.BaseApplication
import com.lc.shechipin.R
import com.lc.shechipin.activity.CircleDetailActivity
import com.lc.shechipin.activity.LoginActivity
import com.lc.shechipin.adapter.basequick.AttentionAdapter
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.CircleLikePost
import com.lc.shechipin.conn.HomeAttentionGet
import com.lc.shechipin.entity.AllThemEntity
import com.lc.shechipin.eventbus.CircleLikeEvent
import com.lc.shechipin.eventbus.MyLoginEvent
import com.lc.shechipin.httpresult.HomeAttentionResult
import com.lc.shechipin.utils.TextUtil
import com.lc.shechipin.utils.Utils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.fenrilio.helper.fragment.AppV4Fragment
import com.fenrilio.helper.http.AsyCallBack
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HomeAttentionFragment : AppV4Fragment() {


    /**
     * Built once in initViews and attached as the adapter's empty view whenever a request ends
     * with no rows in the adapter.
     */
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null
    override fun layoutId(): Int {
        return R.layout.fragment_home_attention
    }

    /**
     * Assigned in initViews; the listPost callbacks read it, so getListData is only called after
     * initViews has run.
     */
    lateinit var mListAdapter: AttentionAdapter
    /**
     * The type given to execute comes back unchanged in each callback: 0 replaces the adapter
     * data, and any other value appends.
     */
    private val listPost = HomeAttentionGet(object : AsyCallBack<HomeAttentionResult>() {
        override fun onSuccess(toast: String?, type: Int, result: HomeAttentionResult) {
            super.onSuccess(toast, type, result)
            if (result.code == 0) {
                loadedPage = result.data.current_page
                // Load-more stays on only while rows remain: page 2 of 10 per page with total 25
                // gives 20 < 25, so it is on; page 3 gives 30, so it is off.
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

        // Runs after both refresh and load-more requests, so both indicators are stopped here. An
        // adapter that is still empty afterwards is reset and shows emptyView.
        override fun onEnd(toast: String?, type: Int) {
            super.onEnd(toast, type)
            view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishRefresh()
            view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishLoadMore()
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.emptyView = emptyView
            }
        }
    })

    /**
     * Last page number the server reported; the next load-more asks for this plus one.
     */
    private var loadedPage = 1

    /**
     * Type 0 always restarts at page 1; otherwise the page is loadedPage + 1, so with loadedPage 2
     * page 3 is requested. is_show is passed straight to execute.
     */
    private fun getListData(is_show: Boolean, type: Int) {
        if (type == 0) {
            listPost.page = 1
        } else {
            listPost.page = loadedPage
            listPost.page++
        }
        listPost.execute(is_show, type)
    }

    override fun onStart() {
        super.onStart()
        // The guard keeps onStart, which can run many times, from registering the same subscriber
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
        initListener()
        // A non-empty stored member id counts as logged in: the list is shown and page 1 is
        // loaded. Otherwise only the login prompt is shown.
        if (!TextUtil.isNull(BaseApplication.basePreferences.readMemberId())) {
            requireView().findViewById<LinearLayout>(R.id.ll_login).visibility = View.GONE
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).visibility = View.VISIBLE
            getListData(true, 0)
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_login).visibility = View.VISIBLE
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The hint can arrive before the view exists, so the view is checked first. Each time the
        // fragment becomes visible, the login check is repeated and page 1 is reloaded.
        if (isVisibleToUser && view != null) {
            if (!TextUtil.isNull(BaseApplication.basePreferences.readMemberId())) {
                requireView().findViewById<LinearLayout>(R.id.ll_login).visibility = View.GONE
                requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).visibility = View.VISIBLE
                getListData(true, 0)
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_login).visibility = View.VISIBLE
            }
        }
    }

    private fun initViews() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        mListAdapter = AttentionAdapter(ArrayList())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mListAdapter

        //内容为空时的图片加文字显示
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById<TextView>(R.id.empty_data_message_tv)
        emptyImg = emptyView?.findViewById<ImageView>(R.id.empty_data_message_img)
        emptyTv?.text = "暂无相关动态"
        emptyImg?.setImageResource(R.mipmap.dynamic_default)


    }

    private fun initListener() {
        // Load-more starts off; only a listPost response whose page count shows more rows can turn
        // it on.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getListData(false, 0)
            }

        })
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Measures only the time getListData takes to send the request, and keeps a floor
                // of 1000 ms for the finish delay. For example, a 5 ms call gives
                // finishLoadMore(1000).
                val start = System.currentTimeMillis()
                getListData(false, 1)
                var delay = (System.currentTimeMillis() - start).toInt()
                if (delay <= 1000) {
                    delay = 1000
                }
                refreshLayout.finishLoadMore(delay)
            }
        })

        // ll_item opens the detail screen with the item's social_id as a string. tv_dianzan_num
        // runs the like request only after the login check and the notFastClick throttle.
        mListAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // Remembered for this tap. The like callback acts on likeEntity, which is set when
                // the like request is sent.
                allThemEntity = mListAdapter.getItem(position)!!
                when (view.id) {
                    R.id.ll_item -> {
                        startVerifyActivity(CircleDetailActivity::class.java, Intent()
                                .putExtra("social_id", allThemEntity.social_id.toString()))
                    }
                    R.id.tv_dianzan_num -> {
                        LoginActivity.CheckLoginStartActivity(context, object : LoginActivity.LoginCallBack {
                            override fun login() {
                                if (Utils.notFastClick()) {
                                    likeEntity = allThemEntity
                                    circleLikePost.social_id = allThemEntity.social_id.toString()
                                    circleLikePost.execute(false)
                                }

                            }

                        })
                    }
                }
            }


        })
        requireView().findViewById<TextView>(R.id.tv_login).setOnClickListener {
            startVerifyActivity(LoginActivity::class.java)
        }
    }

    /**
     * Overwritten on every child tap with the item at the tapped position.
     */
    lateinit var allThemEntity: AllThemEntity
    private lateinit var likeEntity: AllThemEntity

    /**
     * The toast is shown whatever the result. Success here is code 1, while listPost checks for
     * code 0.
     */
    val circleLikePost = CircleLikePost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String?, type: Int, result: BaseDataResult) {
            super.onSuccess(toast, type, result)
            ToastUtils.showShort(toast)
            if (result.code == 1) {
                // Toggles the like locally instead of reloading. For example, is_like 1 with
                // like_count 5 becomes is_like 0 with like_count 4.
                if (likeEntity.is_like == 1) {
                    likeEntity.is_like = 0
                    likeEntity.like_count--
                } else {
                    likeEntity.is_like = 1
                    likeEntity.like_count++
                }
                // The whole list is redrawn because only the entity is kept, not its adapter
                // position.
                mListAdapter.notifyDataSetChanged()
            }
        }
    })

    /**
     * Any like event reloads page 1 without the progress display, so counts changed elsewhere show
     * up here.
     */
    @Subscribe
    fun onRefreshData(event: CircleLikeEvent) {
        getListData(false, 0)
    }

    @Subscribe
    fun onRefreshData(event: MyLoginEvent) {
        // Status 1 shows the list and loads page 1; status 0 shows the login prompt; other values
        // change nothing.
        when (event.status) {
            1 -> {
                view?.findViewById<LinearLayout>(R.id.ll_login)?.visibility = View.GONE
                view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.visibility = View.VISIBLE
                getListData(true, 0)
            }
            0 -> {
                view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.visibility = View.GONE
                view?.findViewById<LinearLayout>(R.id.ll_login)?.visibility = View.VISIBLE
            }
        }
    }


    override fun onDestroy() {
        // Pairs with the registration in onStart. Because removal happens only here, events are
        // still received while the fragment is stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

}

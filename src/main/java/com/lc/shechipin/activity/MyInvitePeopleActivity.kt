/*
 * Lists the people the user has invited, with pull-to-refresh and paged load-more, and shows a
 * title-bar image that opens MyRewardActivity with source "reward". onCreate sets up the empty
 * view and adapter, wires the listeners, then loads page 1. getListData sets the page on the
 * shared listPost request, and its callback replaces or appends rows by type, turns load-more on
 * or off from the paging totals, and shows the empty view when no rows are loaded.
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
import com.lc.shechipin.adapter.basequick.MyInvitePeopleAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.conn.InviteInvitePeopleGet
import com.lc.shechipin.httpresult.InviteInvitePeopleResult
import com.fenrilio.helper.http.AsyCallBack

import kotlinx.android.synthetic.main.activity_notice.*
import kotlinx.android.synthetic.main.empty_data_layout.view.*

import java.util.ArrayList

//我邀请的人
class MyInvitePeopleActivity : BaseActivity() {
    private var emptyImg: ImageView? = null
    private var emptyTv: TextView? = null
    private var emptyView: View? = null
    private lateinit var mListAdapter: MyInvitePeopleAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notice)
        setTitleName("我邀请的人")
        setRightButtonImg(R.mipmap.my_prize)
        initView()
        initListener()
        getListData(true, 0)
    }

    private fun initView() {
        // Inflated once and reused by onEnd whenever the adapter ends up with no rows.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.empty_data_message_tv
        emptyImg = emptyView?.empty_data_message_img
        emptyTv?.text = "暂无相关数据"
        emptyImg?.setImageResource(R.mipmap.other_default)

        mListAdapter = MyInvitePeopleAdapter(ArrayList())
        rv_notice.layoutManager = LinearLayoutManager(context)
        rv_notice.adapter = mListAdapter
    }

    private fun initListener() {
        //不允许加载更多
        smartRefreshLayout.isEnableLoadMore = false
        //刷新
        smartRefreshLayout.setOnRefreshListener {
            getListData(false, 0)
            // onEnd closes the header when the request completes.
        }
        //加载更多
        smartRefreshLayout.setOnLoadMoreListener {
            // The duration covers only the getListData call, so a quick return still keeps the
            // footer open for 1000 ms; onEnd also calls finishLoadMore.
            val startTime = System.currentTimeMillis()
            getListData(false, 1)

            val endTime = System.currentTimeMillis()
            val duration = (endTime - startTime).toInt()
            it.finishLoadMore(if (duration <= 1000) 1000 else duration)
        }

        setRightImage {
            startVerifyActivity(MyRewardActivity::class.java, Intent().putExtra("source", "reward"))
        }
    }

    /**
     * Holds the page number from the last successful response, so the next load-more asks for
     * loadedPage + 1.
     */
    private var loadedPage = 1

    private val listPost = InviteInvitePeopleGet(object : AsyCallBack<InviteInvitePeopleResult>() {
        override fun onSuccess(toast: String, type: Int, result: InviteInvitePeopleResult) {
            if (result.code == 0) {
                loadedPage = result.data.current_page
                // With current_page 3, per_page 10 and total 30, 30 >= 30 turns load-more off; a
                // total of 31 keeps it on.
                if (result.data.current_page * result.data.per_page >= result.data.total) {
                    smartRefreshLayout.isEnableLoadMore = false
                } else {
                    smartRefreshLayout.isEnableLoadMore = true
                }
                // Type 0 replaces the rows after a first load or refresh; any other type appends
                // the next page.
                if (type == 0) {
                    mListAdapter.setNewData(result.data.data)
                } else {
                    mListAdapter.addData(result.data.data)
                }
            } else {
                ToastUtils.showShort(toast)
            }
        }

        // Closes the header and footer whether the request succeeded or failed, then shows the
        // empty view if no rows were loaded.
        override fun onEnd(toast: String, type: Int) {
            smartRefreshLayout.finishRefresh()
            smartRefreshLayout.finishLoadMore()
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }
        }
    })

    /**
     * is_show is passed unchanged to execute, and type comes back to onSuccess to choose between
     * replacing and appending.
     */
    private fun getListData(is_show: Boolean, type: Int) {
        // Type 0 starts again at page 1. Other types ask for the page after the last one loaded.
        if (type == 0) {
            listPost.page = 1
        } else {
            listPost.page = loadedPage + 1
        }
        listPost.execute(is_show, type)
    }
}

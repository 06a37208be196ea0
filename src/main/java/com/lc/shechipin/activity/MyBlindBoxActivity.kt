/*
 * Shows the user's blind-box records as a paged list with pull-to-refresh and load-more, using the
 * same flow as the bargaining list but without status filtering. getListData sets the page on the
 * shared listPost request and starts it. The callback records the confirmed page, enables
 * load-more while rows remain, and replaces or appends adapter data depending on the type the
 * request was started with. initView must run before the first load, because the callback uses the
 * lateinit adapter.
 */
package com.lc.shechipin.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.adapter.basequick.MyBlindBoxAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.conn.MysteryMyBoxGet
import com.lc.shechipin.httpresult.MysteryMyBoxResult
import com.fenrilio.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_my_blind_box.*

/**
 *描述：我的盲盒页面
 **/
class MyBlindBoxActivity: BaseActivity() {
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null
    private lateinit var mListAdapter: MyBlindBoxAdapter
    // Updated only from successful responses. A load-more asks for loadedPage + 1, so after page 2
    // it requests page 3.
    private var loadedPage = 1
    private val listPost = MysteryMyBoxGet(object : AsyCallBack<MysteryMyBoxResult>() {
        override fun onSuccess(toast: String, type: Int, result: MysteryMyBoxResult) {
            if (result.code == 0) {
                loadedPage = result.data.current_page
                // With per_page 10 and total 15, page 1 gives 10 < 15 and keeps load-more on; page
                // 2 gives 20 and turns it off.
                if ((result.data.current_page * result.data.per_page) < result.data.total) {
                    smartRefreshLayout.setEnableLoadMore(true)
                } else {
                    smartRefreshLayout.setEnableLoadMore(false)
                }
                if (type == 0) {
                    mListAdapter.setNewData(result.data.data)
                } else {
                    mListAdapter.addData(result.data.data)
                }
            } else {
                ToastUtils.showShort(toast)
            }
        }

        // Ends either kind of request. If the adapter holds no rows afterwards, it is cleared and
        // shows the empty layout.
        override fun onEnd(toast: String, type: Int) {
            smartRefreshLayout.finishRefresh()
            smartRefreshLayout.finishLoadMore()
            //空数据
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }
        }
    })

    private fun getListData(is_show: Boolean, type: Int) {
        // Type 0 restarts from page 1 and replaces the rows; type 1 continues after the last
        // confirmed page and appends.
        if (type == 0) {//0刷新加新数据
            listPost.page = 1
        } else {
            listPost.page = loadedPage + 1
        }
        listPost.execute(is_show, type)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_blind_box)
        setTitleName("我的盲盒")
        initView()
        initListener()
        getListData(true, 0)
    }

    private fun initView() {
        //创建空布局
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_data_message_tv)
        emptyImg = emptyView?.findViewById(R.id.empty_data_message_img)
        emptyTv?.text = "暂无相关数据"
        emptyImg?.setImageResource(R.mipmap.other_default)
        // Starts with an empty list; rows arrive only through the request callback.
        mListAdapter = MyBlindBoxAdapter(ArrayList())
        rv_my_blind_box.layoutManager = LinearLayoutManager(context)
        rv_my_blind_box.adapter = mListAdapter
    }

    private fun initListener() {
        // Load-more stays off until a response reports more rows than the pages loaded so far.
        smartRefreshLayout.setEnableLoadMore(false)
        smartRefreshLayout.setOnRefreshListener {
            getListData(false, 0)
        }
        smartRefreshLayout.setOnLoadMoreListener { reLayout ->
            val st = System.currentTimeMillis()
            getListData(false, 1)
            val et = System.currentTimeMillis() - st
            // Closes load-more after at least 1000 ms: 20 ms elapsed gives 1000, while 1200 ms
            // gives 1200.
            reLayout.finishLoadMore(if (et <= 1000) 1000 else et.toInt())
        }
    }
}

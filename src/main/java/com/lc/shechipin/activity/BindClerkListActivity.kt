/*
 * Paged list of bound clerks built on a SmartRefreshLayout. getListData picks a page number and
 * calls execute with a type: 0 requests page 1 and replaces the adapter data, and 1 requests the
 * next page and appends to it. The success callback records the page it received and enables
 * load-more only while more items remain. onEnd stops both loading indicators and switches between
 * the empty view and the list. initView must create the adapter before the first request, because
 * both callbacks use it.
 */
package com.lc.shechipin.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.adapter.basequick.BindClerkListAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.conn.BindClerkListGet
import com.lc.shechipin.httpresult.BindClerkListResult
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.fenrilio.helper.http.AsyCallBack

import java.util.ArrayList

class BindClerkListActivity : BaseActivity() {
    /**
     * lateinit field, assigned in initView; touching it before that throws.
     */
    lateinit var mListAdapter: BindClerkListAdapter
    /**
     * Last page the server confirmed. Load-more asks for the page after it, and a failed response
     * leaves it unchanged.
     */
    private var loadedPage = 0

    private val listPost = BindClerkListGet(object : AsyCallBack<BindClerkListResult>() {
        override fun onSuccess(toast: String, type: Int, result: BindClerkListResult) {
            if (result.code == 0) {
                loadedPage = result.data.current_page
                // Checks whether more items exist. For example, current_page 2 with per_page 10
                // gives 20, and total 25 enables load-more. If total is 20, then 20 < 20 is false
                // and load-more is turned off.
                if (result.data.current_page * result.data.per_page < result.data.total) {
                    findViewById<SmartRefreshLayout>(R.id.srl_bind_clerk).setEnableLoadMore(true)
                } else {
                    findViewById<SmartRefreshLayout>(R.id.srl_bind_clerk).setEnableLoadMore(false)
                }

                // The type given to execute comes back here, so a refresh replaces the list and a
                // load-more appends to it.
                if (type == 0) {
                    mListAdapter.setNewData(result.data.data)
                } else {
                    mListAdapter.addData(result.data.data)
                }

            } else {
                // For a non-zero code this shows the toast argument, not a field of result.
                ToastUtils.showShort(toast)
            }

        }

        override fun onEnd(toast: String, type: Int) {
            findViewById<SmartRefreshLayout>(R.id.srl_bind_clerk).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.srl_bind_clerk).finishLoadMore()
            // The choice depends on what the adapter holds after the request, not on the response.
            // A load that adds nothing still shows the earlier rows.
            if (mListAdapter.itemCount == 0) {
                findViewById<TextView>(R.id.tv_no_data).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rv_bind_clerk).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tv_no_data).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rv_bind_clerk).visibility = View.VISIBLE
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_clerk_list)
        initView()
        // The first load passes true as is_show, while the pull gestures pass false.
        getListData(true, 0)

    }

    private fun initView() {
        setTitleName("绑定店员")
        setLineIsShow(false)

        mListAdapter = BindClerkListAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.rv_bind_clerk).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_bind_clerk).adapter = mListAdapter

        findViewById<TextView>(R.id.tv_add_bink).setOnClickListener {
            startVerifyActivity(BindClerkAddActivity::class.java)
        }

        // Load-more stays off until a response shows that more pages remain.
        findViewById<SmartRefreshLayout>(R.id.srl_bind_clerk).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.srl_bind_clerk).setOnRefreshListener {
            getListData(false, 0)
        }
        findViewById<SmartRefreshLayout>(R.id.srl_bind_clerk).setOnLoadMoreListener {
            getListData(false, 1)
        }

    }

    private fun getListData(is_show: Boolean, type: Int) {
        // Type 0 always restarts at page 1. Any other type asks for loadedPage + 1, so a
        // loadedPage of 3 requests page 4.
        if (type == 0) {
            listPost.page = 1;
        } else {
            listPost.page = loadedPage + 1;
        }
        listPost.execute(is_show, type)
    }


}

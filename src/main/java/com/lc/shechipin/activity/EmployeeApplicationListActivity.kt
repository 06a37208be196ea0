/*
 * Shows a paged list of employee applications with pull-to-refresh and load-more, and lets the
 * user approve or reject each one. getListData chooses the page and passes a type through execute.
 * The callback reads that type back to either replace the list (0) or append to it (1), and
 * records the returned page in loadedPage for the next load-more. Approve and reject each put the
 * item's id on their own request object; when the server answers with code 1, the list reloads
 * from page 1. onEnd stops both refresh indicators and swaps in the empty layout when no rows are
 * left.
 */
package com.lc.shechipin.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.adapter.basequick.EmployeeApplicationAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.EmployeeApplicationGet
import com.lc.shechipin.conn.EmployeeExaminePost
import com.lc.shechipin.conn.EmployeeRejectPost
import com.lc.shechipin.httpresult.EmployeeApplicationResult
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.fenrilio.helper.http.AsyCallBack

class EmployeeApplicationListActivity : BaseActivity() {

    private var emptyView: View? = null
    private var emptyImg: ImageView? = null
    private var emptyTv: TextView? = null
    private lateinit var mListAdapter: EmployeeApplicationAdapter
    /**
     * Last page number the server reported; load-more asks for the page after it. It starts at 1,
     * so the first load-more before any response would request page 2.
     */
    private var loadedPage = 1
    private val listPost = EmployeeApplicationGet(object : AsyCallBack<EmployeeApplicationResult>() {
        override fun onSuccess(toast: String?, type: Int, result: EmployeeApplicationResult) {
            super.onSuccess(toast, type, result)
            if (result.code == 0) {
                loadedPage = result.data.current_page
                // Example: page 2 with 10 per page and a total of 25 gives 20 < 25, so load-more
                // stays on; page 3 gives 30, which is not below 25, so it turns off.
                if (result.data.current_page * result.data.per_page < result.data.total) {
                    findViewById<SmartRefreshLayout>(R.id.srl_employee_application).setEnableLoadMore(true)
                } else {
                    findViewById<SmartRefreshLayout>(R.id.srl_employee_application).setEnableLoadMore(false)
                }
                // type is the value getListData passed to execute: 0 for the first load, refresh
                // and reloads after approve or reject, which replace the rows, and 1 for
                // load-more, which appends.
                if (type == 0) {
                    mListAdapter.setNewData(result.data.data)
                } else {
                    mListAdapter.addData(result.data.data)
                }
            } else {
                ToastUtils.showShort(toast)
            }
        }

        // Stops both the refresh and the load-more indicator, whichever one started this request.
        override fun onEnd(toast: String?, type: Int) {
            super.onEnd(toast, type)
            findViewById<SmartRefreshLayout>(R.id.srl_employee_application).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.srl_employee_application).finishLoadMore()
            // With no rows, the adapter is cleared and given the empty layout inflated in
            // initViews.
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.emptyView = emptyView
            }
        }
    })
    private val examinePost = EmployeeExaminePost(object : AsyCallBack<BaseDataResult>() {
        // Shows the server message whatever the result; on code 1 it reloads page 1 with the show
        // flag true so the list reflects the approval.
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            super.onSuccess(toast, type, result)
            ToastUtils.showShort(result.msg)
            if (result.code == 1) {
                getListData(true, 0)
            }
        }
    })
    private val rejectPost = EmployeeRejectPost(object : AsyCallBack<BaseDataResult>() {
        // Same flow as approval: the message is always shown, and code 1 triggers a reload of page
        // 1.
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            super.onSuccess(toast, type, result)
            ToastUtils.showShort(result.msg)
            if (result.code == 1) {
                getListData(true, 0)
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_employee_application_list)
        initViews()
        initListener()
        getListData(true, 0)
    }

    private fun initViews() {
        setTitleName("员工申请")
        setLineIsShow(false)
        mListAdapter = EmployeeApplicationAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.rv_employee_application).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_employee_application).adapter = mListAdapter
        // Inflated once and reused by onEnd whenever a response leaves the list empty.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_data_message_tv)
        emptyImg = emptyView?.findViewById(R.id.empty_data_message_img)
    }

    private fun initListener() {
        // Only the refuse and agree child views act. The row's id is copied onto the matching
        // request right before it runs, so one request object serves every row.
        mListAdapter.setOnItemChildClickListener { _, view, i ->
            var item = mListAdapter.getItem(i)!!
            when (view.id) {
                R.id.tv_refuse -> {
                    rejectPost.id = item.id
                    rejectPost.execute()
                }
                R.id.tv_agree -> {
                    examinePost.id = item.id
                    examinePost.execute()
                }
            }
        }
        // Load-more stays off until a response shows that more pages exist.
        findViewById<SmartRefreshLayout>(R.id.srl_employee_application).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.srl_employee_application).setOnRefreshListener {
            getListData(false, 0)
        }
        findViewById<SmartRefreshLayout>(R.id.srl_employee_application).setOnLoadMoreListener {
            getListData(false, 1)
        }
    }

    /**
     * Type 0 resets to page 1; any other type requests the page after the last one loaded.
     */
    private fun getListData(is_show: Boolean, type: Int) {
        // listPost.page is shared state on one request object, so it is set immediately before
        // each execute.
        if (type == 0) {
            listPost.page = 1
        } else {
            listPost.page = loadedPage + 1
        }
        listPost.execute(is_show, type)
    }
}

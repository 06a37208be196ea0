/*
 * Shows a paged list of store orders for audit, filtered by audit status and a start date, with
 * pull-to-refresh and load-more. getListData sets the page (1 when type is 0, otherwise loadedPage
 * + 1) and the filters on listPost, then runs it. The callback gets the same type back and uses it
 * to replace or append the adapter data, saves current_page in loadedPage, and turns load-more on
 * only while rows remain. The row buttons send an audit through auditPost, and a successful audit
 * reloads page 1. Changing the status or date filter updates the shared fields store_audit or time
 * and reloads from the first page.
 */
package com.lc.shechipin.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.adapter.basequick.StoreOrderListAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.StoreOrderAuditPost
import com.lc.shechipin.conn.StoreOrderListPost
import com.lc.shechipin.dialog.StoreOrderStatusDialog
import com.lc.shechipin.entity.StoreOrderItem
import com.lc.shechipin.httpresult.StoreOrderListResult
import com.lc.shechipin.interfaces.OnItemViewClickCallBack
import com.lc.shechipin.utils.DateTimeUtils
import com.lc.shechipin.utils.PickerViewTool
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.fenrilio.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_store_order_list.*

import java.util.ArrayList
import java.util.Date

/**
 * 订单审核列表
 */
class StoreOrderListActivity : BaseActivity() {
    /**
     * Start-date filter sent as store_audit_time_start; empty until a date is picked, then
     * formatted by DateTimeUtils.getYYMMDD.
     */
    private var time = ""
    /**
     * Status filter sent as store_audit; replaced by the type chosen in StoreOrderStatusDialog.
     */
    private var store_audit = 0
    /**
     * Last page the server reported; a load-more request asks for loadedPage + 1.
     */
    private var loadedPage = 1
    /**
     * Inflated in initViews and attached to the adapter whenever a request ends with no rows.
     */
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null
    private lateinit var mListAdapter: StoreOrderListAdapter
    private lateinit var tvTime: TextView
    private lateinit var tvStatus: TextView
    /**
     * The type passed to execute comes back to these callbacks: 0 means a first-page load, 1 means
     * the next page.
     */
    private val listPost = StoreOrderListPost(object : AsyCallBack<StoreOrderListResult>(){
        override fun onSuccess(toast: String?, type: Int, result: StoreOrderListResult) {
            super.onSuccess(toast, type, result)
            result.apply {
                if (code == 0) {
                    loadedPage = data.current_page
                    // Example: current_page 2, per_page 10, total 25 gives 20 < 25, so load-more
                    // stays on; with total 20 it is switched off.
                    if (data.current_page * data.per_page < data.total) {
                        srl_store_order.setEnableLoadMore(true)
                    } else {
                        srl_store_order.setEnableLoadMore(false)
                    }
                    // Type 0 (refresh or new filter) replaces the list; any other type appends the
                    // new page.
                    if (type == 0) {
                        mListAdapter.setNewData(result.data.data)
                    } else {
                        mListAdapter.addData(result.data.data)
                    }
                } else {
                    ToastUtils.showShort(toast)
                }
            }

        }

        // Runs after both success and failure, so both indicators are stopped whichever one
        // started, and the empty view appears when no rows are held.
        override fun onEnd(toast: String?, type: Int) {
            super.onEnd(toast, type)
            srl_store_order.finishRefresh()
            srl_store_order.finishLoadMore()
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }
        }
    })

    /**
     * On code 0, page 1 is reloaded without a progress display so the audited order shows its new
     * state; the server message is shown in every case.
     */
    private val auditPost = StoreOrderAuditPost(object : AsyCallBack<BaseDataResult>(){
        override fun onSuccess(toast: String?, type: Int, result: BaseDataResult) {
            super.onSuccess(toast, type, result)
            result.apply {
                ToastUtils.showShort(msg)
                if (code == 0){
                    getListData(false, 0)
                }
            }
        }
    })
    /**
     * The filters are copied onto listPost on each call, so the request always uses the current
     * store_audit and time; is_show is passed straight to execute.
     */
    private fun getListData(is_show: Boolean, type: Int){
        if (type == 0){
            listPost.page = 1
        }else{
            listPost.page = loadedPage + 1
        }
        listPost.store_audit = store_audit
        listPost.store_audit_time_start = time
        listPost.execute(is_show, type)
    }
    /**
     * initViews must run before getListData, because the list callbacks use the lateinit adapter
     * and the empty view it creates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_order_list)
        initViews()
        initListener()
        getListData(true, 0)
    }
    private fun initViews() {
        setTitleName("审核")
        setLineIsShow(false)
        tvTime = findViewById(R.id.tv_time)
        tvStatus = findViewById(R.id.tv_status)
        mListAdapter = StoreOrderListAdapter(ArrayList())
        rv_store_order.layoutManager = LinearLayoutManager(context)
        rv_store_order.adapter = mListAdapter
        mListAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                i: Int
            ) {
                val item = mListAdapter.getItem(i)!! as StoreOrderItem

                when(view.id){
                    // tv_btn1 sends audit "1" and tv_btn2 sends "2"; both use the order_id of the
                    // tapped row.
                    R.id.tv_btn1 ->{
                        auditPost.order_id = item.order_id
                        auditPost.audit = "1"
                        auditPost.execute(true)
                    }
                    R.id.tv_btn2 ->{
                        auditPost.order_id = item.order_id
                        auditPost.audit = "2"
                        auditPost.execute(true)
                    }
                }
            }

        })
        // 空布局
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_data_message_tv)
        emptyImg = emptyView?.findViewById(R.id.empty_data_message_img)
        emptyTv?.text = "暂无数据"
        emptyImg?.setImageResource(R.mipmap.goods_default)
    }
    private fun initListener() { // 禁用加载更多功能
        // Load-more starts off; listPost's callback switches it on only once a response shows more
        // rows than have been loaded.
        srl_store_order.setEnableLoadMore(false)
        srl_store_order.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(reLayout: RefreshLayout) {
                getListData(false, 0)
            }
        })
        srl_store_order.setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore(reLayout: RefreshLayout) {
                getListData(false, 1)
            }
        })
    }
    /**
     * Handles the two filter rows; each choice stores the filter, updates its label and reloads
     * from page 1.
     */
    fun onclick(view: View) {
        when (view.id) {
            R.id.ln_select_status ->{
                // The dialog gets the current store_audit; the type passed to onAffirm becomes the
                // new filter and the title becomes the label text.
                object : StoreOrderStatusDialog(context, store_audit){
                    override fun onAffirm(title: String?, type: Int) {
                        store_audit = type
                        tvStatus.text = title
                        getListData(false, 0)
                    }
                }.show()
            }
            R.id.ln_select_time ->{
                // The picker is limited to 2000-01-01 through 2030-12-31, and its callback
                // delivers the chosen Date in the object argument.
                PickerViewTool.onShowDatePickerView(context, "2000-01-01", "2030-12-31", "", true, true, true, object : OnItemViewClickCallBack{
                    override fun onItemViewClickCallBack(tag: Int, msg: String?, `object`: Any?) {
                        val mDate = `object` as Date
                        time = DateTimeUtils.getYYMMDD(mDate)
                        tvTime.text = time
                        // A date change reloads with progress shown, unlike a status change, which
                        // reloads silently.
                        getListData(true, 0)
                    }

                })
            }
        }
    }
}

/*
 * Shows the user's collected items in a paged, pull-to-refresh list and lets a selection of them
 * be deleted. onCreate builds the list and listeners, then asks CollectGoodListGet for page 1; its
 * callback replaces the adapter data on type 0, appends otherwise, and enables load-more only
 * while current_page * per_page is below total. The edit button toggles a bottom bar and each
 * row's isShow flag, while row taps and the select-all box rebuild collect_id, the comma-joined id
 * string that the delete reads. A confirmed delete sends collect_id through SocialCollectDelPost,
 * and the list reloads from page 1 when the reply code is 1 or when event code 310 arrives.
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.adapter.basequick.MyCollectAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.CollectGoodListGet
import com.lc.shechipin.conn.SocialCollectDelPost
import com.lc.shechipin.dialog.CommonDialog
import com.lc.shechipin.entity.MyCollectGoodsItem
import com.lc.shechipin.httpresult.MyCollectListResult
import com.lc.shechipin.utils.TextUtil
import com.lc.shechipin.utils.UtilsLog
import com.lc.shechipin.utils.eventbus.Event
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.fenrilio.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_my_collect_layout.*
import kotlinx.android.synthetic.main.empty_data_layout.view.*

/**
 * 我的收藏
 */
class MyCollectListActivity : BaseActivity(),View.OnClickListener {
    private var emptyTv : TextView?= null
    private var emptyImg: ImageView?= null
    private var emptyView: View?= null
    // The list callback reads this on a type 0 reply to choose between showing the bottom bar with
    // the finish title and hiding it with the edit title; every assignment in this class sets it
    // to false.
    var isShow = false
    // True only when the last selection scan found every row selected; it is copied into
    // cb_all_select.
    private var isAll = false
    private lateinit var mListAdapter: MyCollectAdapter
    // Ids of the selected rows joined by commas with the trailing comma cut off, so rows with ids
    // 3 and 7 selected give "3,7"; an empty string means nothing is selected.
    private var collect_id = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_collect_layout)
        initView()
        initListener()
        // The first load passes true for is_show and type 0, so the callback replaces the data and
        // sets the bottom bar state.
        getListData(true,0)
    }

    private fun initView() {
        setTitleName(R.string.my_collect)
        setLineIsShow(false)
        setRightName(R.string.edit,object:View.OnClickListener{
            override fun onClick(view: View?) {
                // Edit mode only switches when there is at least one item, so an empty list never
                // shows the bottom bar. A reload leaves edit mode either way, as its rows come
                // without it, so isShow stays false.
                if(mListAdapter.data.size > 0){
                    // The bar's visibility doubles as the edit-mode flag, with GONE meaning not
                    // editing.
                    if(rl_goods_attention_bottom.visibility == View.GONE){
                        isShow = false
                        rl_goods_attention_bottom.visibility = View.VISIBLE
                        setRightName(R.string.finish)
                        for (i in 0 until mListAdapter.data.size){
                            (mListAdapter.getItem(i) as MyCollectGoodsItem).isShow = true
                        }
                    }else{
                        isShow = false
                        rl_goods_attention_bottom.visibility = View.GONE
                        setRightName(R.string.edit)
                        for (i in 0 until mListAdapter.data.size){
                            (mListAdapter.getItem(i) as MyCollectGoodsItem).isShow = false
                        }
                    }
                    mListAdapter.notifyDataSetChanged()
                }
            }
        })
        // The adapter starts with an empty list so the data.size checks work before the first
        // reply; being lateinit, it must be set here before initListener attaches its listener.
        mListAdapter = MyCollectAdapter(arrayListOf())
        base_recyclerView.layoutManager = LinearLayoutManager(context)
        base_recyclerView.adapter = mListAdapter
        // The empty view is inflated once and attached by onEnd only when the list ends up with no
        // rows.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout,null)
        emptyTv = emptyView?.empty_data_message_tv
        emptyImg = emptyView?.empty_data_message_img
        emptyTv?.text = "您还没有收藏内容"
        emptyImg?.setImageResource(R.mipmap.my_collect_default)
    }


    private fun initListener() {
        cb_all_select.setOnClickListener(this)
        tv_submit.setOnClickListener(this)
        // Load-more stays off until a reply reports that more pages exist.
        base_smartRefreshLayout.setEnableLoadMore(false)
        base_smartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getListData(false, 0)
            }
        })

        base_smartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The measured span covers only the call to getListData; a span of 300 ms becomes
                // 1000, so finishLoadMore is always given at least 1000 ms.
                val starts = System.currentTimeMillis()
                getListData(false, 1)
                val ends = System.currentTimeMillis()
                var timeSpan = (ends - starts).toInt()
                if (timeSpan <= 1000) {
                    timeSpan = 1000
                }
                refreshLayout.finishLoadMore(timeSpan)
            }
        })
        mListAdapter.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                val status = mListAdapter.getItem(position) as MyCollectGoodsItem
                when(view.id){
                    R.id.ll_item -> {
                        startVerifyActivity(CircleDetailActivity::class.java,Intent().putExtra("social_id",status.social_id.toString()))
                    }
                    R.id.rl_select -> {
                        // Toggling one row rebuilds collect_id from scratch over all rows, so the
                        // ids follow list order, not tap order.
                        status.isSelect = !status.isSelect
                        collect_id = ""
                        for (i in 0 until mListAdapter.data.size){
                            //小心角标越界
                            if((mListAdapter.getItem(i) as MyCollectGoodsItem).isSelect){
                                collect_id += "${mListAdapter.getItem(i)!!.collect_id},"
                            }
                        }
                        // Cuts the trailing comma, so "3,7," becomes "3,7"; the check keeps
                        // substring from receiving an end of -1 when nothing is selected.
                        if(collect_id != ""){
                            collect_id = collect_id.substring(0,collect_id.length-1)
                        }
                        UtilsLog.e("collect_id=${collect_id}")
                        // The loop stops at the first unselected row with isAll false, so isAll
                        // ends true only if every row is selected; on an empty list the loop never
                        // runs and isAll keeps its old value.
                        for (i in 0 until mListAdapter.data.size){
                            //小心角标越界
                            if(!(mListAdapter.getItem(i) as MyCollectGoodsItem).isSelect){
                                isAll = false
                                break
                            }else{
                                isAll = true
                            }
                        }
                        cb_all_select.isChecked = isAll
                        mListAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }
    // The last current_page the server reported; a load-more request asks for this plus one.
    private var loadedPage = 1
    private val mListPost: CollectGoodListGet = CollectGoodListGet(object :
        AsyCallBack<MyCollectListResult>() {
        override fun onSuccess(toast: String?, type: Int, result: MyCollectListResult) {
            super.onSuccess(toast, type, result)
            // The list reply treats code 0 as success, while the delete reply checks for code 1.
            if (result.code == 0) {
                loadedPage = result.data.current_page
                // With current_page 2, per_page 10 and total 25, 20 < 25 keeps load-more on; at
                // page 3, 30 is not below 25, so it turns off.
                if (result.data.current_page * result.data.per_page < result.data.total) {
                    base_smartRefreshLayout.setEnableLoadMore(true)
                } else {
                    base_smartRefreshLayout.setEnableLoadMore(false)
                }
                // The type given to execute comes back here: 0 replaces the rows and resets the
                // bar and title, and any other value appends.
                if (type == 0) {
                    if(isShow){
                        rl_goods_attention_bottom.visibility = View.VISIBLE
                        setRightName(R.string.finish)
                    }else{
                        rl_goods_attention_bottom.visibility = View.GONE
                        setRightName(R.string.edit)
                    }
                    mListAdapter.setNewData(result.data.data)
                } else {
                    mListAdapter.addData(result.data.data)
                }
            } else {
                ToastUtils.showShort(toast)
            }
        }

        override fun onEnd(toast: String?, type: Int) {
            super.onEnd(toast, type)
            // Both indicators are stopped because either a refresh or a load-more may have started
            // the request.
            base_smartRefreshLayout.finishRefresh()
            base_smartRefreshLayout.finishLoadMore()
            if(mListAdapter.data.size == 0){
                // Clearing the data before setting the empty view lets the adapter show the empty
                // layout in place of rows.
                mListAdapter.setNewData(null)
                mListAdapter.emptyView = emptyView
            }
        }
    })

    private val socialCollectDelPost : SocialCollectDelPost = SocialCollectDelPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String?, type: Int, result: BaseDataResult) {
            super.onSuccess(toast, type, result)
            ToastUtils.showShort(toast)
            // The toast shows whatever the code, but only code 1 reloads page 1 with the progress
            // flag on.
            if(result.code == 1){
                getListData(true,0)
            }
        }
    })
    // Type 0 restarts at page 1. Any other type asks for the page after the last one loaded.
    private fun getListData(is_show: Boolean,type: Int) {
        if (type == 0) {
            mListPost.page = 1
        } else {
            mListPost.page = loadedPage + 1
        }
        // Type 0 sets page 1, and any other type asks for the page after loadedPage.
        mListPost.execute(is_show,type)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            //全选
            R.id.cb_all_select -> {
                // When checked, every row is selected and collect_id lists every id, so ids 1, 2
                // and 3 give "1,2,3"; when unchecked, every row is cleared and collect_id is
                // emptied on each pass, ending empty.
                collect_id = ""
                for (i in 0 until mListAdapter.data.size){
                    if(cb_all_select.isChecked){
                        mListAdapter.getItem(i)!!.isSelect = true
                        collect_id += "${mListAdapter.getItem(i)!!.collect_id},"
                    }else{
                        mListAdapter.getItem(i)!!.isSelect = false
                        collect_id = ""
                    }
                }
                if(collect_id != ""){
                    collect_id = collect_id.substring(0,collect_id.length-1)
                }
                UtilsLog.e("collect_id=$collect_id")
                mListAdapter.notifyDataSetChanged()
            }
            R.id.tv_submit -> {
                // An empty collect_id means nothing is selected, so a toast is shown and no dialog
                // opens.
                if(TextUtil.isNull(collect_id)){
                    ToastUtils.showShort("请选择要取消收藏的内容")
                    return
                }
                object : CommonDialog(context,"确定要取消收藏吗？","确定","取消") {
                    override fun onAffirm() {
                        // The current selection is copied into the request only when the dialog's
                        // confirm callback runs.
                        socialCollectDelPost.collect_id = collect_id
                        socialCollectDelPost.execute(true)
                    }
                }.show()
            }
        }
    }

    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        when (event.code){
            // Event code 310 reloads page 1 with the progress flag on; other codes are ignored
            // here.
            310 -> getListData(true,0)
        }
    }
    override fun isRegisterEventBus() = true
}

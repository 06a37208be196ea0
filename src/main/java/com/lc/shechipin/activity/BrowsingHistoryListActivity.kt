/*
 * Shows the user's browsing history as groups of items in a pull-to-refresh list, with an edit
 * mode for selecting items and deleting them or clearing everything. Loading goes through
 * listPost, whose success callback replaces the adapter data and keeps the response in
 * browsingHistoryResult, and whose end callback stops the refresh animations and leaves edit mode
 * when the list is empty. Selection lives in each entity's isSelect flag, and goods_id is rebuilt
 * from those flags as the comma-separated id string that the delete request sends. After a delete
 * succeeds, selection state is reset and the list is reloaded.
 */
package com.lc.shechipin.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.adapter.basequick.BrowsingHistoryAdapter
import com.lc.shechipin.adapter.basequick.BrowsingHistoryContentAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.BrowseRecordDelPost
import com.lc.shechipin.conn.BrowsingHistoryPost
import com.lc.shechipin.dialog.CommonDialog
import com.lc.shechipin.entity.BrowsingHistoryEntity
import com.lc.shechipin.httpresult.BrowsingHistoryResult
import com.lc.shechipin.utils.TextUtil
import com.lc.shechipin.utils.UtilsLog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.fenrilio.helper.http.AsyCallBack

class BrowsingHistoryListActivity : BaseActivity() ,View.OnClickListener{
    /**
     * Set to true by a confirmed full clear and to false by a confirmed selective delete.
     */
    private var isClear = false
    /**
     * Comma-joined ids of the selected entities; for example, selecting items 3 and 7 gives "3,7".
     * An empty value means nothing is selected, and the submit handler checks for that before it
     * opens the delete dialog.
     */
    private var goods_id = ""
    private var isShow = false
    /**
     * Mirrors the checked state that is pushed to cb_all_select after each single-item toggle.
     */
    private var isAll = false
    /**
     * The last response with code 0; the select-all handler walks its data with !!, so select-all
     * needs a load to have succeeded first.
     */
    private var browsingHistoryResult: BrowsingHistoryResult? = null
    /**
     * Assigned in initView; the header button lambdas read it only when clicked, which is after
     * initView has run.
     */
    lateinit var mListAdapter: BrowsingHistoryAdapter
    private lateinit var rlBottom : RelativeLayout
    /**
     * Inflated once in initView and attached to the adapter whenever a request ends with no items.
     */
    private var emptyView: View? = null

    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browsing_history_list)
        initView()
        // The first load passes is_show true and type 0; later pull-to-refresh loads pass is_show
        // false.
        getListData(true, 0)
    }

    private fun initView() {
        // The visibility of this bottom bar, which holds select-all and delete, is the edit-mode
        // state that the edit button toggles.
        rlBottom = findViewById(com.luck.picture.lib.R.id.rl_bottom)
        setTitleName("浏览记录")
        setLineIsShow(false)
        // Does nothing on an empty list; otherwise it flips the bar's visibility, the button label
        // and the adapter's isShow, then redraws every row so the selection controls appear or
        // disappear.
        setRightName(R.string.edit, View.OnClickListener {
            if(mListAdapter.data.size > 0) {
                if (rlBottom.visibility == View.GONE) {
                    isShow = false
                    rlBottom.visibility = View.VISIBLE
                    setRightName(R.string.finish)
                    mListAdapter.isShow = true
                } else {
                    isShow = true
                    rlBottom.visibility = View.GONE
                    setRightName(R.string.edit)
                    mListAdapter.isShow = false
                }
                mListAdapter.notifyDataSetChanged()
            }
        })
        // A confirmed clear sends full_delete "1" and leaves edit mode before the request runs; it
        // does not set the id.
        setRightName2(R.string.clear, View.OnClickListener {
            if(mListAdapter.data.size > 0){
                object : CommonDialog(context,"确定要清空全部浏览记录吗？","确定", "取消"){
                    override fun onAffirm() {
                        setRightName(R.string.edit)
                        rlBottom.visibility = View.GONE
                        isClear = true
                        browseRecordDelPost.full_delete = "1"
                        browseRecordDelPost.execute(true)
                    }
                }.show()
            }
        })
        // Starts with an empty list; rows arrive only through listPost's success callback.
        mListAdapter = BrowsingHistoryAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.base_recyclerView).adapter = mListAdapter
        emptyView=
            LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById<TextView>(R.id.empty_data_message_tv)
        emptyImg = emptyView?.findViewById<ImageView>(R.id.empty_data_message_img)
        emptyTv?.let {
            it.text = "暂无相关记录"
        }
        emptyImg?.let {
            it.setImageResource(R.mipmap.browsing_history_default)
        }

        // Load-more is switched off here, so only pull-to-refresh can start a reload, which uses
        // type 0.
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnRefreshListener(object :OnRefreshListener{
            override fun onRefresh(reLayout: RefreshLayout) {
                getListData(false, 0)
            }
        })
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnLoadMoreListener(object :OnLoadMoreListener{
            override fun onLoadMore(reLayout: RefreshLayout) {
                // Elapsed time is measured right after the request is started, not after it
                // finishes, so it is usually tiny; an elapsed time of 40 ms yields a delay of 1000
                // ms.
                val start = System.currentTimeMillis()
                getListData(false, 1)
                // keep the load-more indicator visible for at least one second
                reLayout.finishLoadMore(
                    (System.currentTimeMillis() - start).toInt()
                        .let { if (it > 1000) it else 1000 })
            }
        })

        mListAdapter.setOnItemClick( object : BrowsingHistoryAdapter.OnItemClick{
            override fun onItemClick(
                view: View,
                position: Int,
                size: Int,
                mAdapter: BrowsingHistoryContentAdapter
            ) {
                // position indexes the inner adapter of one group, not the outer list of groups.
                val entity = mAdapter.getItem(position)!! as BrowsingHistoryEntity
                when(view.id){
                    R.id.rl_select -> {
                        entity.isSelect = !entity.isSelect
                        // goods_id is cleared and rebuilt across all groups, so selections made in
                        // other groups stay in the string.
                        goods_id = ""
                        // goods_id is rebuilt from the selected items of every group.
                        for(group in mListAdapter.data){
                            for(item in group.list){
                                if(item.isSelect){
                                    goods_id = goods_id + item.id.toString() + ","
                                }
                            }
                        }
                        // drop the trailing comma
                        if(goods_id != ""){
                            goods_id = goods_id.substring(0, goods_id.length-1)
                        }
                        UtilsLog.e("goods_id=${goods_id}")
                        // isAll is true only if every item in every group is selected.
                        isAll = mListAdapter.data.all { group -> group.list.all { it.isSelect } }
                        findViewById<CheckBox>(R.id.cb_all_select).isChecked = isAll
                        // Only the tapped group's inner adapter is redrawn; the select-all box is
                        // updated directly above.
                        mAdapter.notifyDataSetChanged()
                    }
                    R.id.ll_item -> {
                        val intent = Intent()
                        intent.putExtra("goods_id", entity.goods_id.toString())
                        // The first matching flag wins, in the order is_cut, is_limit, is_fast; if
                        // none equals 1, no source extra is sent.
                        when{
                            entity.goods_info.is_cut == 1 -> {intent.putExtra("source", "bargain")}
                            entity.goods_info.is_limit == 1 -> {intent.putExtra("source", "ms")}
                            entity.goods_info.is_fast == 1 -> {intent.putExtra("source", "ksm")}
                        }
                        startVerifyActivity(GoodDetailsActivity::class.java, intent)
                    }
                }
            }
        })
        findViewById<CheckBox>(R.id.cb_all_select).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_submit).setOnClickListener(this)
    }

    private fun getListData(is_show: Boolean, type: Int){
        // type is passed through execute and is handed back to the callbacks.
        listPost.execute(is_show, type)
    }

    private val listPost: BrowsingHistoryPost = BrowsingHistoryPost(object : AsyCallBack<BrowsingHistoryResult>() {
        override fun onSuccess(t: String, type: Int, result: BrowsingHistoryResult) {
            // This request treats code 0 as success; any other code shows the message t and keeps
            // the current rows.
            if(result.code == 0){
                browsingHistoryResult = result
                mListAdapter.setNewData(result.data)
            }else{
                ToastUtils.showShort(t)
            }
        }

        override fun onEnd(toast: String, type: Int) {
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
            // When the adapter holds no rows after the request ends, edit mode is fully reset and
            // the empty view is shown in place of the list.
            if(mListAdapter.data.size == 0){
                rlBottom.visibility = View.GONE
                setRightName(R.string.edit)
                mListAdapter.isShow = false
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }
        }
    })

    override fun onClick(p0: View?) {
        when(p0?.id){
            R.id.cb_all_select -> {
                goods_id = ""
                // The checkbox has already toggled when the click arrives, so isChecked is its new
                // state. When it is checked, every id is appended and flagged. When it is
                // unchecked, every item is deselected and goods_id is cleared on each pass, so it
                // ends empty.
                for(i: Int in 0 until browsingHistoryResult?.data!!.size){
                    for(j: Int in 0 until browsingHistoryResult?.data!![i].list.size){
                        if(findViewById<CheckBox>(R.id.cb_all_select).isChecked){
                            goods_id += browsingHistoryResult?.data!![i].list[j].id.toString() + ","
                            browsingHistoryResult?.data!![i].list[j].isSelect = true
                        }else{
                            browsingHistoryResult?.data!![i].list[j].isSelect = false
                            goods_id = ""
                        }
                    }
                }
                // drop the trailing comma
                if(goods_id != ""){
                    goods_id = goods_id.substring(0, goods_id.length-1)
                }
                UtilsLog.e("goods_id=${goods_id}")
                // Redraws the outer list after the entities' flags have been changed.
                mListAdapter.notifyDataSetChanged()
            }
            R.id.tv_submit -> {
                // Prevents the delete dialog from opening when nothing is selected.
                if(TextUtil.isNull(goods_id)){
                    ToastUtils.showShort("请选择要删除的记录")
                    return
                }
                // A confirmed selective delete sends full_delete "0" together with the
                // comma-joined id string.
                object : CommonDialog(context,"确定要删除浏览记录吗？","确定", "取消"){
                    override fun onAffirm() {
                        isClear = false
                        browseRecordDelPost.full_delete = "0"
                        browseRecordDelPost.id = goods_id
                        browseRecordDelPost.execute(true)
                    }
                }.show()
            }
        }
    }

    private val browseRecordDelPost = BrowseRecordDelPost(object :AsyCallBack<BaseDataResult>(){
        override fun onSuccess(toast: String?, type: Int, result: BaseDataResult) {
            super.onSuccess(toast, type, result)
            ToastUtils.showShort(toast)
            // This request treats code 1 as success. On success it clears the selection, unchecks
            // select-all and reloads with is_show true. The toast is shown for every response.
            if(result.code == 1) {
                goods_id = ""
                isAll = false
                findViewById<CheckBox>(R.id.cb_all_select).isChecked = false
                getListData(true, 0)
            }
        }
    })
}

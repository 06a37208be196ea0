/*
 * Shows a pull-to-refresh list of withdrawal records, filtered by the status string from the
 * launching intent. onCreate builds the empty view and adapter first, then copies the status into
 * the shared request and loads with the show flag on. Later refreshes reload with the flag off.
 * The callback replaces the adapter data on code 0, and its onEnd stops both indicators and
 * attaches the empty view whenever the adapter holds no items.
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
import com.lc.shechipin.adapter.basequick.WithdrawalRecordListAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.conn.WithdrawalRecordListGet
import com.lc.shechipin.httpresult.WithdrawalRecordListResult
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.fenrilio.helper.http.AsyCallBack

class WithdrawalRecordListActivity : BaseActivity() {
    private var status : String = ""
    /**
     * Created in initView, and it must exist before any callback runs, since onSuccess and onEnd
     * both read it.
     */
    lateinit var mListAdapter: WithdrawalRecordListAdapter

    /**
     * Inflated once in initView and reused as the adapter's empty view each time a load ends with
     * no items.
     */
    private var emptyView : View? = null
    private var emptyTv : TextView? = null
    private var emptyImg : ImageView? = null

    /**
     * One request object serves the first load, refresh and load-more. Its status is set once in
     * onCreate and kept for every later call.
     */
    private val listPost = WithdrawalRecordListGet(object : AsyCallBack<WithdrawalRecordListResult>(){
        override fun onSuccess(toast: String?, type: Int, result: WithdrawalRecordListResult?) {
            if (result!!.code == 0){
                // setNewData replaces the list rather than appending, so each successful load
                // shows only the latest data.
                mListAdapter.setNewData(result.data)
            }else{
                ToastUtils.showShort(toast)
            }
        }

        override fun onEnd(toast: String?, type: Int) {
            // Both the refresh and load-more indicators are stopped, whichever of them started the
            // load.
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
            // When the list holds no items, setNewData(null) clears it and the empty view with
            // 暂无相关记录 is attached.
            if (mListAdapter.itemCount==0){
                mListAdapter.setNewData(null)
                mListAdapter.emptyView = emptyView
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdrawal_record_list_layout)

        // initView runs before the first request so that mListAdapter and emptyView exist when the
        // callback fires.
        initView()
        // WithdrawalNowStoreActivity sends "-1"; getStringExtra gives null when the caller put no
        // status extra.
        listPost.status = intent.getStringExtra("status")
        getListData(true,0)
    }

    private fun initView(){
        setTitleName("提现记录")
        setLineIsShow(false)

        // Inflated with a null parent, because the adapter attaches it later.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout,null)
        emptyTv = emptyView?.findViewById(R.id.empty_data_message_tv)
        emptyTv?.text = "暂无相关记录"
        emptyImg?.setImageResource(R.mipmap.other_default)

        mListAdapter = WithdrawalRecordListAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.base_recyclerView).adapter = mListAdapter
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)

        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout)
        // A pull reloads with the show flag false and type 0, the same type as the first load.
        refreshLayout.setOnRefreshListener {
            getListData(false,0)

        }
        refreshLayout.setOnLoadMoreListener { reLayout ->
            val start = System.currentTimeMillis()
            getListData(false,1)
            // The elapsed time is raised to at least 1000 ms before finishLoadMore, e.g. a call
            // returning in 40 ms gives 1000, while 1500 ms stays 1500.
            var end = (System.currentTimeMillis() - start).toInt()
            // keep the load-more indicator visible for at least one second
            if (end <= 1000)
                end = 1000
            reLayout.finishLoadMore(end)
        }
    }

    /**
     * Both arguments are forwarded unchanged to the shared request's execute.
     */
    private fun getListData(is_show:Boolean,type:Int){
        listPost.execute(is_show,type)
    }
}

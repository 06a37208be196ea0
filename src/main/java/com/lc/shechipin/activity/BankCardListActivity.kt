/*
 * Shows the user's bank cards in a pull-to-refresh list, fetched through listPost with a status
 * taken from the launching intent. Each successful fetch replaces the whole list. When a request
 * ends with no items, the inflated empty layout is attached instead. Tapping a card opens
 * BankUnBindActivity with that card. Event 324, which that screen sends after an unbind, reloads
 * the list.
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
import com.lc.shechipin.adapter.basequick.BankCardListAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.conn.BankCardListGet
import com.lc.shechipin.entity.BankCardItem
import com.lc.shechipin.httpresult.BankCardListResult
import com.lc.shechipin.utils.eventbus.Event
import com.fenrilio.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_bank_card_list_layout.*
import java.io.Serializable

/**
 * 银行卡列表
 */
class BankCardListActivity : BaseActivity() {


    /**
     * Empty layout inflated once in initView with no parent view; it is only handed to the adapter
     * in onEnd, when the list comes back empty.
     */
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null
    /**
     * Created in initView, which has to run before any listPost callback touches it, since it is
     * lateinit.
     */
    lateinit var mListAdapter: BankCardListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_card_list_layout)
        initView()
        // status is set before the first execute, so every request, later refreshes included,
        // carries the value from the intent; a missing extra gives null.
        listPost.status = intent.getStringExtra("status")
        getListData(true, 0)
    }

    private fun initView() {
        setTitleName("银行卡")
        setLineIsShow(false)
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        //初始化空布局
        emptyTv = emptyView?.findViewById(R.id.empty_data_message_tv)
        emptyImg = emptyView?.findViewById(R.id.empty_data_message_img)

        emptyTv?.text="暂无银行卡请添加"
        emptyImg?.setImageResource(R.mipmap.ic_bank_no)

        mListAdapter = BankCardListAdapter(ArrayList())
        mListAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                val bankCardItem: BankCardItem = mListAdapter.getItem(position)!!
                // The cast to Serializable fails at runtime unless BankCardItem implements it;
                // BankUnBindActivity reads the card back under the same "BankCardItem" key.
                startVerifyActivity(BankUnBindActivity::class.java, intent.putExtra("BankCardItem", bankCardItem as Serializable))
            }
        }

        base_recyclerView.layoutManager = LinearLayoutManager(context)
        base_recyclerView.adapter = mListAdapter
        base_smartRefreshLayout.setEnableLoadMore(false)
        base_smartRefreshLayout.setOnRefreshListener {
            getListData(false, 0)
        }
        base_smartRefreshLayout.setOnLoadMoreListener { reLayout ->
            val start = System.currentTimeMillis()
            getListData(false, 1)
            val s = (System.currentTimeMillis() - start).toInt()
            // Keeps the load-more footer up for at least 1000 ms: a call measured at 200 ms gives
            // 1000, one at 1500 ms gives 1500.
            reLayout.finishLoadMore(if (s <= 1000) 1000 else s)
        }
        tv_add_bank.setOnClickListener {
            startVerifyActivity(BankAddActivity::class.java)
        }
    }

    private fun getListData(is_show: Boolean, type: Int) {
        listPost.execute(is_show, type)
    }

    private val listPost = BankCardListGet(object : AsyCallBack<BankCardListResult>() {

        override fun onSuccess(toast: String, type: Int, result: BankCardListResult) {
            // A non-zero code shows the server message and leaves the current list as it was.
            if (result.code == 0) mListAdapter.setNewData(result.data)
            else ToastUtils.showShort(toast)
        }

        override fun onEnd(toast: String, type: Int) {
            // Both finish calls run after every request, whichever gesture started it, so neither
            // indicator is left spinning.
            base_smartRefreshLayout.finishRefresh()
            base_smartRefreshLayout.finishLoadMore()
            // Clearing the data before setting the empty view lets the empty layout show whenever
            // the adapter ends up with no items, whether the fetch returned nothing or failed.
            if (mListAdapter.itemCount == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }
        }
    })


    /**
     * Returns true so that events such as the unbind notice reach receiveEvent.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        // Code 324 comes from BankUnBindActivity after a successful unbind and reloads the list
        // with is_show false, unlike the first load in onCreate.
        when (event.code) {
            // 银行卡解绑成功
            324 -> getListData(false, 0)
        }
    }
}

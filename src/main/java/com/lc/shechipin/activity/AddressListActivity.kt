/*
 * Shows the addresses returned by AddressListPost in a list that can be pulled to refresh, and
 * lets each row be edited or, when the screen is opened for an order, picked. Every fetch goes
 * through getListData, which sets the page on the shared listPost request and runs it. The
 * callback then replaces or appends adapter rows according to the request type, and shows the
 * empty view when nothing is left. The list reloads from page 1 when the screen starts and
 * whenever event 307 arrives. Picking a row in order mode posts event 305 carrying that row and
 * closes the screen.
 */
package com.lc.shechipin.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lc.shechipin.R
import com.lc.shechipin.adapter.basequick.AddressAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.conn.AddressListPost
import com.lc.shechipin.dialog.AffirmDialog
import com.lc.shechipin.entity.AddressDataItem
import com.lc.shechipin.httpresult.AddressListResult
import com.lc.shechipin.utils.eventbus.Event
import com.lc.shechipin.utils.eventbus.EventBusUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.fenrilio.helper.http.AsyCallBack
import org.greenrobot.eventbus.EventBus

class AddressListActivity : BaseActivity(), View.OnClickListener {

    lateinit var mListAdapter: AddressAdapter
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null
    /**
     * Read from the launching intent's "isOrder" extra in initView. When it is false, tapping a
     * row's layout does nothing.
     */
    private var isOrder =false
    private var affirmDialog: AffirmDialog? = null


    /**
     * One request object is kept for the activity's whole life, so its page field carries over
     * between calls, and the type passed to execute comes back in both callbacks. Type 0 replaces
     * the rows and any other type appends them. A non-zero code only shows the server's toast and
     * leaves the rows as they were.
     */
    private val listPost: AddressListPost = AddressListPost(object : AsyCallBack<AddressListResult>() {
        override fun onSuccess(toast: String, type: Int, result: AddressListResult) {
            if (result.code == 0) {
                if (type == 0) {
                    mListAdapter.setNewData(result.data)
                } else {
                    mListAdapter.addData(result.data)
                }
            } else {
                ToastUtils.showShort(toast)
            }
        }

        // Runs after each request, so both the refresh and the load-more indicators are stopped
        // whichever one started it. If the adapter ends up with no items, its data is reset and
        // the inflated empty view is attached.
        override fun onEnd(toast: String, type: Int) {
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
            if (mListAdapter.itemCount == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.emptyView = emptyView
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address_list_layout)
        setTitleName("收货地址")
        setLineIsShow(false)

        initView()
        getListData(true, 0)

    }

    private fun initView() {

        isOrder = intent.getBooleanExtra("isOrder", false)

        findViewById<TextView>(R.id.add_address_tv).setOnClickListener(this)

        // Inflated once with no parent and reused every time the list comes back empty.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_data_message_tv)
        emptyImg = emptyView?.findViewById(R.id.empty_data_message_img)
        emptyTv?.text = "您还没有添加收货地址"
        emptyImg?.setImageResource(R.mipmap.address_no)

        mListAdapter = AddressAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.base_recyclerView).adapter = mListAdapter
        // Load more is turned off here and nothing in this class turns it back on, so pulling down
        // to refresh is how the list gets reloaded.
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)

        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnRefreshListener { refreshLayout: RefreshLayout ->
            getListData(false, 0)
        }
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnLoadMoreListener { refreshLayout: RefreshLayout ->
            var showTime = System.currentTimeMillis()
            getListData(false, 1)
            showTime = System.currentTimeMillis() - showTime
            refreshLayout.finishLoadMore(if (showTime > 1000) showTime.toInt() else 1000)
        }

        // getItem's result is asserted non-null, so the position must point at an existing row.
        mListAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            val addressItem: AddressDataItem = mListAdapter.getItem(position)!!
            when (view?.id ?: 0) {
                R.id.address_edit_img -> {
                    startActivity(
                        Intent(context, AddressEditActivity::class.java).putExtra(
                            "addressItem",
                            addressItem
                        )
                    )
                }
                R.id.item_address_layout -> {
                    if(isOrder){
                        // In order mode the tapped row is sent as event 305 and the screen closes,
                        // so the receiver of 305 gets the chosen item.
                        EventBusUtils.sendEvent(Event(305,addressItem))
                        finish()
                    }
                }
            }
        }
    }


    /**
     * Event 307 reloads the list from page 1 with the first flag true, the same as the first load
     * in onCreate.
     */
    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        when (event.code) {
            307 -> {
                getListData(true, 0)
            }

        }
    }

    /**
     * Type 0 resets to page 1. Any other type moves one past the last requested page, for example
     * from 1 to 2, even if the earlier request failed.
     */
    private fun getListData(is_show: Boolean, type: Int) {
        if (type == 0) {
            listPost.page = 1
        } else {
            listPost.page++
        }
        listPost.execute(is_show, type)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.add_address_tv -> {
                startVerifyActivity(AddressAddActivity::class.java)
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun isRegisterEventBus() = true
}

/*
 * Shows a paged list of reward entries that can be filtered by tab. onCreate sets the layout, then
 * initView builds the tabs, adapter and empty view, and initListener wires the tabs, refresh and
 * row buttons before the first fetch. Every fetch goes through getListData, which sets the page on
 * the single shared GiftCardPost and executes it. The callback records the page, turns load-more
 * on or off, and replaces or appends rows. Filter fields such as status and is_invite are set on
 * that shared post and stay in place for every later request.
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
import com.lc.shechipin.R
import com.lc.shechipin.ShoppingMallActivity
import com.lc.shechipin.adapter.basequick.MyRewardAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.conn.GiftCardPost
import com.lc.shechipin.entity.MyRewardEntity
import com.lc.shechipin.httpresult.GiftCardResult
import com.lc.shechipin.utils.Utils
import com.lc.shechipin.view.OrderTabBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.fenrilio.helper.http.AsyCallBack

class MyRewardActivity : BaseActivity() {
    /**
     * Assigned in initView, which must run before any request ends, because both callback methods
     * use it.
     */
    private lateinit var mListAdapter: MyRewardAdapter
    /**
     * Last page number reported by the server, starting at 1; load-more asks for the page after
     * it.
     */
    private var loadedPage = 1
    private val listPost = GiftCardPost(object : AsyCallBack<GiftCardResult>() {
        override fun onSuccess(toast: String?, type: Int, result: GiftCardResult?) {
            super.onSuccess(toast, type, result)
            // A code of 0 takes the data branch; any other code only shows the returned toast text
            // and leaves the rows unchanged.
            if (result!!.code == 0) {
                loadedPage = result.data.current_page
                // More pages exist while the rows loaded so far are fewer than the total: page 2
                // with 10 per page and 25 total gives 20 < 25, so load-more stays on; page 3 gives
                // 30, so it turns off.
                if (result.data.current_page * result.data.per_page < result.data.total)
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(true)
                else
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
                // Type 0 replaces the whole list for a refresh or a tab change, and any other type
                // appends a further page.
                if (0 == type) {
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
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
            // Runs after success or failure, so the empty view appears whenever no rows remain,
            // for example after a failed first load.
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.emptyView = emptyView
            }
        }
    })
    private var emptyView: View? = null
    private var emptyImg: ImageView? = null
    private var emptyTv: TextView? = null
    var list: MutableList<String> = ArrayList()

    /**
     * Type 0 restarts at page 1; any other type fetches the page after the last one loaded.
     */
    private fun getListData(is_show: Boolean, type: Int) {
        if (0 == type) {
            listPost.page = 1
        } else {
            listPost.page = loadedPage + 1
        }
        listPost.execute(is_show, type)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_reward)
        setTitleName("我的奖励")
        setLineIsShow(false)
        initView()
        initListener()
        // "-1" is the status the first tab also sets, so the first load matches the default tab.
        listPost.status = "-1"
        getListData(true, 0)
    }

    private fun initView() {
        val from = intent.getStringExtra("source")
        if (Utils.isNotNullOrEmpty(from)) {
            // Only the "reward" source sets is_invite; "goldCard" only changes the title.
            if (from == "reward") {
                setTitleName("我的奖励")
                listPost.is_invite = "1"
            } else if (from == "goldCard") {
                setTitleName("我的代金卡")
            }
        }
        val state = intent.getIntExtra("state", 0)
        list.add(resources.getString(R.string.all))
        list.add(resources.getString(R.string.wsy))
        list.add(resources.getString(R.string.ysy))
        list.add(resources.getString(R.string.ygq))
        // The selected index counts back from the end of the four labels: state 0 selects index 3,
        // and state 3 selects index 0.
        findViewById<OrderTabBar>(R.id.tab_bar_reward).initTab(list, list.size - state - 1)
        this.mListAdapter = MyRewardAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.rv_my_reward).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_my_reward).adapter = mListAdapter
        // Inflated once without a parent and reused each time a request ends with no rows.
        this.emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        this.emptyTv = this.emptyView?.findViewById<TextView>(R.id.empty_data_message_tv)
        this.emptyImg = this.emptyView?.findViewById<ImageView>(R.id.empty_data_message_img)
        this.emptyTv?.text = "暂无相关数据"
        this.emptyImg?.setImageResource(R.mipmap.other_default)
    }

    private fun initListener() {
        // Tabs one to four set status to "-1", "0", "1" and "2" and reload from page 1; tabs five
        // and six do nothing.
        findViewById<OrderTabBar>(R.id.tab_bar_reward).setOnOrderFunctionCallBack(object : OrderTabBar.OnOrderFunctionCallBack {
            override fun onClick1() {
                listPost.status = "-1"
                getListData(false, 0)
            }

            override fun onClick2() {
                listPost.status = "0"
                getListData(false, 0)
            }

            override fun onClick3() {
                listPost.status = "1"
                getListData(false, 0)
            }

            override fun onClick4() {
                listPost.status = "2"
                getListData(false, 0)
            }

            override fun onClick5() {

            }

            override fun onClick6() {

            }
        })
        //刷新
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)//是否启用加载
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener {
            getListData(false, 0)
        }
        // The spinner is closed after the larger of the time spent in getListData and 1000 ms, so
        // 40 ms gives 1000.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener { reLayout ->
            val s = System.currentTimeMillis()
            getListData(false, 1)
            val c = (System.currentTimeMillis() - s).toInt() //耗费时间
            val lastTime = if (c > 1000) c else 1000
            reLayout.finishLoadMore(lastTime)
        }
        // Only the tv_use button is handled: entity types 3, 5 and 6 open AddServiceActivity with
        // their own title extra, and every other type opens ShoppingMallActivity.
        mListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val baseEntity = mListAdapter.getItem(position)!!
            val entity = baseEntity as MyRewardEntity
            when (view.id) {
                R.id.tv_use -> {
                    when (entity.type) {
                        3 -> {
                            startVerifyActivity(AddServiceActivity::class.java, Intent().putExtra("title", "发保养"))
                        }
                        5 -> {
                            startVerifyActivity(AddServiceActivity::class.java, Intent().putExtra("title", "发鉴定"))
                        }
                        6 -> {
                            startVerifyActivity(AddServiceActivity::class.java, Intent().putExtra("title", "发维修"))
                        }
                        else -> {
                            startVerifyActivity(ShoppingMallActivity::class.java)
                        }
                    }
                }
            }
        }
    }
}

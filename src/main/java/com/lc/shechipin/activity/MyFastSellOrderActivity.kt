/*
 * Shows the user's quick-sell goods as a pull-to-refresh list that a status tab bar filters, with
 * edit, delete and price or support actions on each row. onCreate builds the tabs and adapter,
 * wires the listeners, then loads page 1 through getListData. getListData sets the page and
 * fast_status on the shared listPost request, and its callback replaces or appends adapter data
 * according to the type passed through execute. Tab clicks change status and reload from page 1,
 * and deletions go through goodsDelPost, which carries the row position as its type. An event with
 * code 323 also reloads the list.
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
import com.lc.shechipin.R
import com.lc.shechipin.adapter.basequick.MyFastSellAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.GoodsDelPost
import com.lc.shechipin.conn.MyFastGoodsGet
import com.lc.shechipin.dialog.CommonDialog
import com.lc.shechipin.entity.MyFastSellEntity
import com.lc.shechipin.httpresult.MyFastGoodsResult
import com.lc.shechipin.utils.Utils
import com.lc.shechipin.utils.eventbus.Event
import com.lc.shechipin.view.OrderTabBar
import com.fenrilio.helper.http.AsyCallBack

import kotlinx.android.synthetic.main.activity_look_winning_records.*
import kotlinx.android.synthetic.main.empty_data_layout.view.*

import java.util.ArrayList

/**
 * 我的快速卖
 * */
class MyFastSellOrderActivity : BaseActivity() {

    private var emptyImg: ImageView? = null
    private var emptyTv: TextView? = null
    private var emptyView: View? = null
    private lateinit var mListAdapter: MyFastSellAdapter
    var list: MutableList<String> = java.util.ArrayList()

    /**
     * Sent as fast_status on every list request; "-1" belongs to the first tab, and the other tabs
     * set "0", "1" and "2".
     */
    private var status = "-1"

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_look_winning_records)
        setLineIsShow(false)
        initView()
        initListener()
        getListData(true, 0)
    }

    private fun initView() {

        setTitleName("我的快速卖")

        val state = intent.getIntExtra("state", 0)
        list.add(resources.getString(R.string.all))
        list.add(resources.getString(R.string.dlx))
        list.add(resources.getString(R.string.dgj))
        list.add(resources.getString(R.string.yfb))

        // The start index counts back from the last label: with four labels, state 0 (the default)
        // gives 3 and state 3 gives 0.
        tab_bar.initTab(list, list.size - state - 1)
        mListAdapter = MyFastSellAdapter(ArrayList())
        rv_look_winning_records.layoutManager = LinearLayoutManager(context)
        rv_look_winning_records.adapter = mListAdapter
        // Inflated once and kept, so onEnd can attach the same view whenever the list comes back
        // empty.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.empty_data_message_tv
        emptyImg = emptyView?.empty_data_message_img
        emptyTv?.text = "暂无相关订单"
        emptyImg?.setImageResource(R.mipmap.order_default)
    }


    private fun initListener() {

        // The index i is the adapter position of the tapped row; the same index later becomes the
        // delete request's type.
        mListAdapter.setOnItemChildClickListener { adapter, view, i ->
            val item = mListAdapter.getItem(i)!! as MyFastSellEntity
            when (view.id) {

                R.id.tv_button_1 -> {//编辑
                    startVerifyActivity(
                        AddFastSellingUpdateActivity::class.java,
                        Intent().putExtra("source", "edit").putExtra("goods_id", item.goods_id.toString())
                    )
                }

                R.id.tv_button_2 -> {//删除
                    //提示
                    object : CommonDialog(context, "确定删除这条记录不售卖了吗？", "确定", "取消") {
                        override fun onAffirm() {
                            // goodsDelPost is one shared request, so goods_id must be set before
                            // execute, and i is passed as type so onSuccess knows which row to
                            // remove.
                            goodsDelPost.goods_id = item.goods_id.toString()
                            goodsDelPost.execute(true, i)
                        }
                    }.show()
                }
                R.id.tv_button_3 -> {

                    // Only fast_status 0 (open customer service) and 1 (open the price screen with
                    // the current price) do anything; other values ignore the tap.
                    when (item.fast_status) {
                        0 -> {
                            Utils.toJumpKeFu(context)
                        }
                        //调价
                        1 -> {
                            startVerifyActivity(
                                PriceReductionNoticeActivity::class.java, Intent().putExtra("cur_price", item!!.price)
                                    .putExtra("goods_id", item?.goods_id.toString())
                                    .putExtra("source", "UpdatePrice")
                            )
                        }
                        else -> {
                        }
                    }


                }

                else -> {
                }
            }
        }

        //不允许加载更多
        smartRefreshLayout.isEnableLoadMore = false
        //刷新
        smartRefreshLayout.setOnRefreshListener {
            getListData(false, 0)
            // onEnd closes the header when the request completes.
        }
        //加载更多
        smartRefreshLayout.setOnLoadMoreListener {
            // The measured time covers only the getListData call, so when that returns within a
            // second the footer closes after 1000 ms (a 20 ms call still waits 1000 ms); onEnd
            // also calls finishLoadMore.
            val startTime = System.currentTimeMillis()
            getListData(false, 1)

            val endTime = System.currentTimeMillis()
            val duration = (endTime - startTime).toInt()
            it.finishLoadMore(if (duration <= 1000) 1000 else duration)
        }


        // The first four tabs map to status -1, 0, 1 and 2 and reload from page 1 with no loading
        // indicator; the fifth and sixth tabs do nothing.
        tab_bar.setOnOrderFunctionCallBack(object : OrderTabBar.OnOrderFunctionCallBack {
            override fun onClick1() {
                status = "-1"
                getListData(false, 0)
            }

            override fun onClick2() {
                status = "0"
                getListData(false, 0)
            }

            override fun onClick3() {
                status = "1"
                getListData(false, 0)
            }

            override fun onClick4() {
                status = "2"
                getListData(false, 0)
            }

            override fun onClick5() {
            }

            override fun onClick6() {
            }
        })

    }

    /**
     * Holds the last page number the server reported, so load-more can ask for the page after it.
     */
    private var loadedPage = 1

    private val listPost = MyFastGoodsGet(object : AsyCallBack<MyFastGoodsResult>() {
        override fun onSuccess(toast: String, type: Int, result: MyFastGoodsResult) {
            if (result.code == 0) {
                loadedPage = result.data.current_page
                // Load-more stays on only while pages remain: current_page 2 with per_page 10 and
                // total 20 gives 20 >= 20, which turns it off; a total of 25 keeps it on.
                if (result.data.current_page * result.data.per_page >= result.data.total) {
                    smartRefreshLayout.isEnableLoadMore = false
                } else {
                    smartRefreshLayout.isEnableLoadMore = true
                }
                // Type 0 (first load, refresh or tab change) replaces the rows; any other type
                // appends the new page.
                if (type == 0) {
                    mListAdapter.setNewData(result.data.data)
                } else {
                    mListAdapter.addData(result.data.data)
                }
            } else {
                ToastUtils.showShort(toast)
            }
        }

        // Runs after the request ends and closes both the header and the footer; when the adapter
        // holds no rows, its data is cleared and the shared empty view is shown.
        override fun onEnd(toast: String, type: Int) {
            smartRefreshLayout.finishRefresh()
            smartRefreshLayout.finishLoadMore()
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }
        }
    })

    /**
     * is_show is passed straight to execute, and type travels back to the callback to choose
     * between replacing and appending.
     */
    private fun getListData(is_show: Boolean, type: Int) {
        if (type == 0) {
            listPost.page = 1
        } else {
            // The page after the last one loaded.
            listPost.page = loadedPage + 1
        }
        // Uses whichever status the last tab click set, so a refresh keeps the current filter.
        listPost.fast_status = status
        listPost.execute(is_show, type)
    }


    //del
    internal val goodsDelPost = GoodsDelPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            super.onSuccess(toast, type, result)
            ToastUtils.showShort(result.msg)
            // Only a result code of 1 removes the row, and type here is the position captured when
            // the delete dialog was confirmed.
            if (result.code == 1) {
                mListAdapter.remove(type)
            }
        }

        override fun onFail(toast: String, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
        }
    })

    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        // An event with code 323 reloads page 1 under the current status without a loading
        // indicator.
        if (event.code ==323) {
            getListData(false, 0)
        }
    }
}

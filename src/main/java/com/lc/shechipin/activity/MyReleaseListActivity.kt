/*
 * Shows the user's listed goods in a paged, pull-to-refresh list and lets them edit, take down,
 * delete or open each one. getListData sets up listPost and runs it; its callback replaces or
 * appends rows, records the page it got and switches load-more on or off. onEnd then stops both
 * indicators and shows the empty view when no rows remain. The delete and take-down requests
 * report by toast and either remove the row or reload from page 1. initViews must run before
 * initListener and the first load, since both use the lateinit mListAdapter.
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
import com.lc.shechipin.adapter.basequick.MyReleaseAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.GoodsDelPost
import com.lc.shechipin.conn.GoodsPutAwayPost
import com.lc.shechipin.conn.MyReleaseGet
import com.lc.shechipin.dialog.CommonDialog
import com.lc.shechipin.entity.MyReleaseEntity
import com.lc.shechipin.httpresult.MyReleaseResult
import com.lc.shechipin.utils.eventbus.Event
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.fenrilio.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_all_circle_list.*

class MyReleaseListActivity : BaseActivity() {
    // Last page number the server reported, so load-more asks for loadedPage + 1. It is only
    // updated on a code 0 response.
    private var loadedPage = 1

    // Shared list request whose fields getListData sets before each execute. The type passed to
    // execute comes back in these callbacks.
    private val listPost = MyReleaseGet(object : AsyCallBack<MyReleaseResult>() {

        override fun onSuccess(toast: String?, type: Int, result: MyReleaseResult) {
            super.onSuccess(toast, type, result)
            if (result.code == 0) {
                loadedPage = result.data.current_page
                // Load-more stays on only while items remain. Page 2 with per_page 10 and total 25
                // gives 20 < 25, so it is enabled; page 3 gives 30, so it is disabled.
                if (result.data.current_page * result.data.per_page < result.data.total) {
                    smartRefreshLayout.setEnableLoadMore(true)
                } else {
                    smartRefreshLayout.setEnableLoadMore(false)
                }
                // Type 0 (first load, refresh, event or take-down reload) replaces the rows, and
                // any other type appends the next page.
                if (type == 0) {
                    mListAdapter.setNewData(result.data.data)
                } else {
                    mListAdapter.addData(result.data.data)
                }
            } else {
                ToastUtils.showShort(toast)
            }
        }

        // Both indicators are stopped whichever gesture started the request. An empty adapter is
        // cleared and given the emptyView inflated in initViews.
        override fun onEnd(toast: String?, type: Int) {
            super.onEnd(toast, type)

            smartRefreshLayout.finishRefresh()
            smartRefreshLayout.finishLoadMore()
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }
        }

    })


    private fun getListData(is_show: Boolean, type: Int) {
        if (type == 0) {
            listPost.page = 1
        } else {
            // Type 0 restarts at page 1, and any other type requests the page after the last one
            // loaded.
            listPost.page = loadedPage + 1
        }
        listPost.is_putaway = "1"
        listPost.is_fast = "0"
        listPost.execute(is_show, type)
    }


    private lateinit var mListAdapter: MyReleaseAdapter

    private var emptyView: View? = null

    private var emptyTv: TextView? = null

    private var emptyImg: ImageView? = null

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        // Event code 312 reloads from page 1 with is_show true.
        if (event.code == 312) {
            getListData(true, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_circle_list)
        initViews()
        initListener()
        getListData(true, 0)
    }

    private fun initViews() {
        setTitleName("我发布的")
        setLineIsShow(false)
        setRightTextName("下架商品", View.OnClickListener {
            startVerifyActivity(OffShelfProductsListActivity::class.java)
        })
        recyclerView.layoutManager = LinearLayoutManager(context)
        mListAdapter = MyReleaseAdapter(ArrayList())
        recyclerView.adapter = mListAdapter
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_data_message_tv)
        emptyImg = emptyView?.findViewById(R.id.empty_data_message_img)
        emptyTv?.text = "暂无相关商品"
        emptyImg?.setImageResource(R.mipmap.goods_default)
    }

    private fun initListener() {

        // Load-more starts off, and only listPost's callback turns it on once a page shows more
        // items remain.
        smartRefreshLayout.setEnableLoadMore(false)

        smartRefreshLayout.setOnRefreshListener {
            getListData(false, 0)
        }

        smartRefreshLayout.setOnLoadMoreListener {
            val mDuration = 1000
            val startTime = System.currentTimeMillis()
            getListData(false, 1)
            // The measured time covers only the call to getListData. finishLoadMore gets at least
            // 1000 ms, so 40 ms becomes 1000 and 1500 stays 1500.
            val time = (System.currentTimeMillis() - startTime).toInt()
            it.finishLoadMore(if (time <= mDuration) mDuration else time)
        }

        mListAdapter.setOnItemChildClickListener { adapter, view, position ->
            var entity: MyReleaseEntity = mListAdapter.getItem(position)!!
            when (view.id) {
                R.id.tv_edit -> {
                    var intent = Intent()
                    intent.putExtra("source", "edit")
                    intent.putExtra("goods_id", entity.goods_id.toString())

                    // is_fast 1 opens the fast-sell editor, and any other value opens the
                    // idle-goods editor. Both get source "edit" and the goods id as a string.
                    if (entity.is_fast == 1) {
                        //极速编辑
                        startVerifyActivity(AddFastSellingUpdateActivity::class.java, intent)
                    } else {
                        //闲置编辑
                        startVerifyActivity(AddHairIdleUpdateActivity::class.java, intent)
                    }
                }
                R.id.tv_off_shelf -> {
                    object : CommonDialog(context, "确定下架这个商品吗？", "确定", "取消") {
                        override fun onAffirm() {
                            goodsPutAwayPost.goods_id = entity.goods_id.toString()
                            goodsPutAwayPost.execute(true)
                        }
                    }.show()
                }
                R.id.tv_delete -> {
                    object : CommonDialog(context, "确定删除这个商品吗？", "确定", "取消") {
                        override fun onAffirm() {
                            goodsDelPost.goods_id = entity.goods_id.toString()
                            // The row position is passed as the request type, so goodsDelPost's
                            // callback gets it back as type and removes that row.
                            goodsDelPost.execute(true, position)
                        }
                    }.show()
                }
                R.id.ll_item -> {
                    var intent = Intent()
                    intent.putExtra("goods_id", entity.goods_id.toString())
                    // Only one source is set, checked in the order is_cut, is_limit, is_fast. An
                    // item with none of these flags opens the details with goods_id alone.
                    if (entity.is_cut == 1) {
                        //砍价
                        intent.putExtra("source", "bargain")
                    } else if (entity.is_limit == 1) {
                        //秒杀
                        intent.putExtra("source", "ms")
                    } else if (entity.is_fast == 1) {
                        //极速卖
                        intent.putExtra("source", "ksm")
                    }
                    startVerifyActivity(GoodDetailsActivity::class.java, intent)
                }
            }
        }
    }

    val goodsDelPost = GoodsDelPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            super.onSuccess(toast, type, result)
            ToastUtils.showShort(result.msg)
            // Success here is code 1, while the list request checks code 0. The server message is
            // shown whatever the code.
            if (result.code == 1) {
                mListAdapter.remove(type)
            }
        }

        override fun onFail(toast: String, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
        }

    })

    val goodsPutAwayPost = GoodsPutAwayPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            super.onSuccess(toast, type, result)
            if (result.code == 1) {
                ToastUtils.showShort("下架商品成功！")
                // A take-down reloads from page 1 instead of removing the row, so paging restarts.
                getListData(false, 0)
            } else {
                ToastUtils.showShort(result.msg)
            }

        }

        // A failure only shows the toast text and leaves the list as it was.
        override fun onFail(toast: String, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
        }

    })
}

/*
 * Shows the user's off-shelf products in a paged list with pull-to-refresh and load-more, and lets
 * each row be edited, put back on sale, deleted or opened. One list request object serves both
 * refresh and load-more: getListData sets its page and filters, and the shared callback either
 * replaces or appends rows depending on the type passed to execute. Put-away and delete requests
 * are started from confirmation dialogs on row buttons; put-away reloads page 1, while delete
 * removes the row locally. The adapter must exist before any request is sent, so onCreate builds
 * the views and listeners before the first load.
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
import com.lc.shechipin.adapter.basequick.OffShelfProductsAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.GoodsDelPost
import com.lc.shechipin.conn.GoodsPutAwayPost
import com.lc.shechipin.conn.MyReleaseGet
import com.lc.shechipin.dialog.CommonDialog
import com.lc.shechipin.eventbus.CircleLikeEvent
import com.lc.shechipin.httpresult.MyReleaseResult
import com.lc.shechipin.utils.eventbus.Event
import com.lc.shechipin.utils.eventbus.EventBusUtils
import com.fenrilio.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_all_circle_list.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class OffShelfProductsListActivity : BaseActivity() {

    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null

    private lateinit var mListAdapter: OffShelfProductsAdapter
    private var loadedPage = 1

    /**
     * The type given to execute comes back here: 0 replaces the adapter data, any other value
     * appends it.
     */
    private val listPost = MyReleaseGet(object : AsyCallBack<MyReleaseResult>() {
        override fun onSuccess(toast: String, type: Int, result: MyReleaseResult) {
            super.onSuccess(toast, type, result)
            if (result.code == 0) {
                loadedPage = result.data.current_page
                // Load-more stays on only while pages so far cover fewer rows than the total, e.g.
                // page 2 of 10 with 25 total gives 20 < 25, so it is enabled; page 3 gives 30, so
                // it is disabled.
                if ((result.data.current_page * result.data.per_page) < result.data.total)
                    smartRefreshLayout.isEnableLoadMore = true
                else smartRefreshLayout.isEnableLoadMore = false
                if (type == 0)
                    mListAdapter.setNewData(result.data.data)
                else mListAdapter.addData(result.data.data)
            } else ToastUtils.showShort(toast)
        }

        // Stops both refresh and load-more indicators whichever one started the request, and shows
        // the empty view when no rows are left.
        override fun onEnd(toast: String, type: Int) {
            super.onEnd(toast, type)
            smartRefreshLayout.finishRefresh()
            smartRefreshLayout.finishLoadMore()
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.emptyView = emptyView
            }
        }
    })

    private fun getListData(is_show: Boolean, type: Int) {
        // A refresh restarts at page 1; load-more asks for the page after the last one loaded.
        if (type == 0) listPost.page = 1 else listPost.page = loadedPage + 1
        // Both flags are sent as "0" on every page, so refresh and load-more use the same filters.
        listPost.is_putaway = "0"
        listPost.is_fast = "0"
        listPost.execute(is_show, type)
    }

    val goodsPutAwayPost: GoodsPutAwayPost = GoodsPutAwayPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            super.onSuccess(toast, type, result)
            // Success here is code 1, unlike the list request, which checks for 0.
            if (result.code == 1) {
                ToastUtils.showShort("上架商品成功！")
                // Reloads from page 1 without a progress display, then posts an Event with code
                // 312 through EventBusUtils.
                getListData(false, 0)
                EventBusUtils.sendEvent(Event<Any>(312))
            } else ToastUtils.showShort(result.msg)
        }

        override fun onFail(toast: String, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
        }
    })
    val goodsDelPost: GoodsDelPost = GoodsDelPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            super.onSuccess(toast, type, result)
            ToastUtils.showShort(result.msg)
            if (result.code == 1) {
                // The type carries the adapter position passed to execute when the delete dialog
                // was confirmed, so deleting row 1 of 3 removes index 1 and leaves 2 rows.
                mListAdapter.remove(type)
                // After the last row is removed, the empty view replaces the list, as in the list
                // callback's onEnd.
                if (mListAdapter.data.size == 0) {
                    mListAdapter.setNewData(null)
                    mListAdapter.emptyView = emptyView
                }
            }
        }

        override fun onFail(toast: String, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_circle_list)
        // Registered here and unregistered in onDestroy so onRefreshData is only called while the
        // activity lives.
        EventBus.getDefault().register(this)
        initViews()
        initListener()
        // The first load shows progress; later refreshes pass false.
        getListData(true, 0)
    }

    private fun initViews() {
        setTitleName("下架商品")
        setLineIsShow(false)
        recyclerView.layoutManager = LinearLayoutManager(context)
        mListAdapter = OffShelfProductsAdapter(ArrayList())
        recyclerView.adapter = mListAdapter

        // Inflated once with no parent and kept so both callbacks can attach it whenever the list
        // becomes empty.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_data_message_tv)
        emptyImg = emptyView?.findViewById(R.id.empty_data_message_img)
        emptyTv?.text = "暂无相关商品"
        emptyImg?.setImageResource(R.mipmap.goods_default)
    }

    private fun initListener() {

        // Load-more stays off until a list response reports more rows than the pages loaded so
        // far.
        smartRefreshLayout.isEnableLoadMore = false

        smartRefreshLayout.setOnRefreshListener {
            getListData(false, 0)
            // onEnd finishes the refresh when the request completes.
        }

        smartRefreshLayout.setOnLoadMoreListener { reLayout ->
            val startTime = System.currentTimeMillis()
            getListData(false, 1)
            // The timing covers only the call to getListData, so the finish delay is at least 1000
            // ms; a call that returns in 5 ms gives finishLoadMore(1000).
            val time: Int = (System.currentTimeMillis() - startTime).toInt()
            reLayout.finishLoadMore(if (time <= 1000) 1000 else time)
        }

        mListAdapter.setOnItemChildClickListener { adapter, view, i ->
            val entity = mListAdapter.getItem(i)!!
            when (view.id) {
                R.id.tv_edit -> {
                    val intent: Intent = Intent()
                    intent.putExtra("source", "edit")
                    intent.putExtra("goods_id", entity.goods_id.toString())
                    // Rows with is_fast equal to 1 open AddFastSellingUpdateActivity; all others
                    // open AddHairIdleUpdateActivity, both with source "edit".
                    if (entity.is_fast == 1)
                        startVerifyActivity(AddFastSellingUpdateActivity::class.java, intent)
                    else startVerifyActivity(AddHairIdleUpdateActivity::class.java, intent)
                }
                R.id.tv_reissue -> {
                    object : CommonDialog(context, "确定重新发布这个商品吗？", "确定", "取消") {
                        override fun onAffirm() {
                            goodsPutAwayPost.goods_id = entity.goods_id.toString()
                            // The put-away request is sent without a position because its success
                            // reloads the whole list.
                            goodsPutAwayPost.execute(true)
                        }
                    }.show()
                }
                R.id.tv_delete -> {
                    object : CommonDialog(context, "确定删除这个商品吗？", "确定", "取消") {
                        override fun onAffirm() {
                            goodsDelPost.goods_id = entity.goods_id.toString()
                            // Passes the row position as the request type so the delete callback
                            // knows which row to remove.
                            goodsDelPost.execute(true, i)
                        }
                    }.show()
                }
                R.id.ll_item -> {
                    val intent: Intent = Intent()
                    intent.putExtra("goods_id", entity.goods_id.toString())
                    // Flags are checked in order is_cut, is_limit, is_fast, so a row with both
                    // is_cut and is_fast set to 1 gets "bargain"; a row with none set opens the
                    // detail screen with no source extra.
                    if (entity.is_cut == 1)
                        intent.putExtra("source", "bargain")
                    else if (entity.is_limit == 1)
                        intent.putExtra("source", "ms")
                    else if (entity.is_fast == 1)
                        intent.putExtra("source", "ksm")
                    startVerifyActivity(GoodDetailsActivity::class.java, intent)
                }
            }
        }
    }

    /**
     * Any CircleLikeEvent reloads page 1 without a progress display.
     */
    @Subscribe
    fun onRefreshData(event: CircleLikeEvent) {
        getListData(false, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}

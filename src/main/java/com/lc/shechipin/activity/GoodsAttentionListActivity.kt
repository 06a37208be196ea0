/*
 * Shows the user's favourited goods in a paged, pull-to-refresh list and lets them remove several
 * at once in an edit mode. getListData sets the page on goodsAttentionPost and runs it, and the
 * callback either replaces or appends rows depending on the request type, switches load-more on or
 * off from the paging totals, and shows an empty view when nothing is left. Selection lives on
 * each row's isSelect and is mirrored into the comma-joined collect_id, which tv_submit sends
 * through collectDelPost after a confirm dialog. A successful delete, or event code 310, reloads
 * page 1. initView must run before initListener because it creates the lateinit mListAdapter.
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
import com.lc.shechipin.adapter.basequick.GoodsAttentionAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.CollectDelPost
import com.lc.shechipin.conn.GoodsAttentionPost
import com.lc.shechipin.dialog.CommonDialog
import com.lc.shechipin.httpresult.GoodsAttentionResult
import com.lc.shechipin.utils.TextUtil
import com.lc.shechipin.utils.UtilsLog
import com.lc.shechipin.utils.eventbus.Event
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.fenrilio.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_goods_attention_list.*

/**
 * 商品收藏列表
 */
class GoodsAttentionListActivity : BaseActivity(), View.OnClickListener {
    // Inflated once in initView and attached by onEnd whenever the adapter ends up with no rows.
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null
    private lateinit var mListAdapter: GoodsAttentionAdapter
    // True only when every row is selected; it drives the select-all checkbox after a row is
    // tapped.
    private var isAll = false
    private var collect_id: String = "" //选中项id集，逗号分隔
    var isShow: Boolean = false//是否编辑显示(false显示编辑，true显示完成)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goods_attention_list)
        initView()
        initListener()
        // Page 1 with type 0, so onSuccess replaces the adapter data rather than appending.
        getListData(true, 0)
    }

    private fun initView() {
        setTitleName("商品收藏")
        setLineIsShow(false)
        setRightName(R.string.edit, object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The edit toggle does nothing while the list is empty. Otherwise it flips every
                // item's isShow and the bottom bar together. A reload leaves edit mode either way,
                // as its rows come without it, so isShow stays false.
                if (mListAdapter.data.size > 0) {
                    if (rl_goods_attention_bottom.visibility == View.GONE) {
                        isShow = false
                        rl_goods_attention_bottom.visibility = View.VISIBLE
                        setRightName(R.string.finish)
                        for (i in 0 until mListAdapter.data.size) {
                            mListAdapter.getItem(i)!!.isShow = true
                        }
                    } else {
                        isShow = false
                        rl_goods_attention_bottom.visibility = View.GONE
                        setRightName(R.string.edit)
                        for (i in 0 until mListAdapter.data.size) {
                            mListAdapter.getItem(i)!!.isShow = false
                        }
                    }
                    mListAdapter.notifyDataSetChanged()
                }
            }
        })
        // Starts empty; rows arrive only through the goodsAttentionPost callback.
        mListAdapter = GoodsAttentionAdapter(ArrayList())
        base_recyclerView.layoutManager = LinearLayoutManager(context)
        base_recyclerView.adapter = mListAdapter
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_data_message_tv)
        emptyImg = emptyView?.findViewById(R.id.empty_data_message_img)
        emptyTv?.text = "您还没有收藏商品"
        emptyImg?.setImageResource(R.mipmap.goods_attention_default)
    }

    private fun initListener() {
        cb_all_select.setOnClickListener(this)
        tv_submit.setOnClickListener(this)
        // Load-more stays off until a response shows there are more pages than have been loaded.
        base_smartRefreshLayout.setEnableLoadMore(false)
        base_smartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(reLayout: RefreshLayout) {
                getListData(false, 0)
                // onEnd finishes the refresh indicator when the response arrives.
            }
        })
        base_smartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                val refreshTime = System.currentTimeMillis()
                getListData(false, 1)
                val elapsed = (System.currentTimeMillis() - refreshTime).toInt()
                // elapsed only covers the getListData call itself, so the load-more indicator is
                // given a delay of at least 1000 ms before closing.
                refreshlayout.finishLoadMore(if (elapsed <= 1000) 1000 else elapsed)
            }
        })

        mListAdapter.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                val entity = mListAdapter.getItem(position)!!
                when (view.id) {
                    R.id.rl_select -> {
                        entity.isSelect = !entity.isSelect
                        // collect_id is rebuilt from scratch on every tap, so it always matches
                        // the current isSelect flags. For example, selected ids 3 and 7 give
                        // "3,7," and then "3,7" after the trailing comma is cut.
                        collect_id = ""
                        for (i in 0 until mListAdapter.data.size) {
                            if (mListAdapter.getItem(i)!!.isSelect)
                                collect_id += mListAdapter.getItem(i)!!.id.toString() + ","
                        }
                        if (collect_id != "")
                            collect_id = collect_id.substring(0, collect_id.length - 1)
                        UtilsLog.e("collect_id=$collect_id")
                        // The loop stops at the first unselected row with isAll false. It is true
                        // only if every row is selected.
                        for (i in 0 until mListAdapter.data.size) {
                            if (!mListAdapter.getItem(i)!!.isSelect) {
                                isAll = false
                                break
                            } else
                                isAll = true
                        }
                        cb_all_select.isChecked = isAll
                        mListAdapter.notifyDataSetChanged()
                    }
                    R.id.ll_item -> {
                        val intent = Intent()
                        intent.putExtra("goods_id", entity.goods_id.toString())
                        // The checks run in a fixed order: is_cut wins over is_limit, which wins
                        // over is_fast. If none equals 1, no source extra is sent.
                        if (entity.goods_info.is_cut == 1) {
                            intent.putExtra("source", "bargain")
                        } else if (entity.goods_info.is_limit == 1) {
                            intent.putExtra("source", "ms")
                        } else if (entity.goods_info.is_fast == 1) {
                            intent.putExtra("source", "ksm")
                        }
                        startVerifyActivity(GoodDetailsActivity::class.java, intent)
                    }
                    // Passes the current price, the stored expected price and the goods id on to
                    // the price-reduction screen.
                    R.id.tv_price_reduction_notice -> startVerifyActivity(PriceReductionNoticeActivity::class.java, Intent().putExtra("cur_price", entity.goods_info.price).putExtra("expected_price", entity.expected_price).putExtra("goods_id", entity.goods_id))
                }
            }
        }
    }

    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        // Any event with code 310 reloads page 1 with the request's show flag set to true.
        if (event.code == 310) {
            getListData(true, 0)
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    // type 0 restarts at page 1. Any other type asks for loadedPage + 1. The same type is passed
    // to execute and comes back to onSuccess, where it decides between replacing and appending.
    private fun getListData(is_show: Boolean, type: Int) {
        if (type == 0) {
            goodsAttentionPost.page = 1
        } else {
            goodsAttentionPost.page = loadedPage + 1
        }
        goodsAttentionPost.execute(is_show, type)
    }

    // Set from the server's current_page on each successful response, not counted up locally.
    private var loadedPage = 1

    private val goodsAttentionPost = GoodsAttentionPost(object : AsyCallBack<GoodsAttentionResult>() {
        override fun onSuccess(toast: String?, type: Int, result: GoodsAttentionResult) {
            super.onSuccess(toast, type, result)
            // This list request treats code 0 as success, while collectDelPost below checks for
            // code 1.
            if (result.code == 0) {
                loadedPage = result.data.current_page
                // More pages exist while current_page * per_page < total. For example, page 2 with
                // per_page 10 and total 25 gives 20 < 25, so load-more is enabled.
                if (result.data.current_page * result.data.per_page < result.data.total) {
                    base_smartRefreshLayout.setEnableLoadMore(true)
                } else {
                    base_smartRefreshLayout.setEnableLoadMore(false)
                }
                // A refresh resets the bottom bar and the edit/finish label from isShow. The new
                // rows are shown without edit mode, which matches the false value the toggle
                // always leaves in isShow.
                if (type == 0) {
                    //刷新
                    if (isShow) {
                        rl_goods_attention_bottom.visibility = View.VISIBLE
                        setRightName(R.string.finish)
                    } else {
                        rl_goods_attention_bottom.visibility = View.GONE
                        setRightName(R.string.edit)
                    }
                    mListAdapter.setNewData(result.data.data)
                } else {
                    //加载数据
                    mListAdapter.addData(result.data.data)
                }
            } else {
                ToastUtils.showShort(toast)
            }
        }

        override fun onEnd(toast: String?, type: Int) {
            super.onEnd(toast, type)
            // Both indicators are finished here whether the request was a refresh or a load-more.
            base_smartRefreshLayout.finishRefresh()
            base_smartRefreshLayout.finishLoadMore()
            if (mListAdapter.data.size == 0) {
                // Clearing the data before attaching emptyView means the placeholder is the only
                // thing the list shows.
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }
        }
    })

    /**
     * 取消收藏
     */
    private val collectDelPost = CollectDelPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String?, type: Int, result: BaseDataResult) {
            super.onSuccess(toast, type, result)
            ToastUtils.showShort(toast)
            // Only code 1 triggers a reload. The toast is shown for every response.
            if (result.code == 1) {
                getListData(true, 0)
            }
        }
    })

    override fun onClick(v: View?) {
        when (v?.id) {
            // By the time this listener runs, the click has already toggled the checkbox, so
            // isChecked is the new state. Checked selects every row and joins all ids. Unchecked
            // clears every flag and leaves collect_id empty.
            R.id.cb_all_select -> {
                collect_id = ""
                for (i in 0 until mListAdapter.data.size) {
                    if (cb_all_select.isChecked) {
                        mListAdapter.getItem(i)!!.isSelect = true
                        collect_id += mListAdapter.getItem(i)!!.id.toString() + ","
                    } else {
                        mListAdapter.getItem(i)!!.isSelect = false
                        collect_id = ""
                    }
                }
                if (collect_id != "")
                    collect_id = collect_id.substring(0, collect_id.length - 1)
                UtilsLog.e("collect_id=$collect_id")
                mListAdapter.notifyDataSetChanged()
            }
            R.id.tv_submit -> {
                // An empty collect_id means nothing is selected, so no dialog opens and no request
                // is sent.
                if (TextUtil.isNull(collect_id)) {
                    ToastUtils.showShort("请选择要取消收藏的商品")
                    return
                }
                object : CommonDialog(context, "确定要取消收藏吗？", "确定", "取消") {
                    override fun onAffirm() {
                        // collect_id is read when the user confirms, so selection changes made
                        // while the dialog is open are still picked up.
                        collectDelPost.id = collect_id
                        collectDelPost.execute(true)
                    }

                }.show()
            }
        }
    }
}

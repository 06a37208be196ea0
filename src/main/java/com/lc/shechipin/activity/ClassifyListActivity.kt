/*
 * Two-pane category picker: a left list of top categories and a paged three-column grid of
 * subcategories for the selected one. On create, the left list is fetched once. Its first entry is
 * pre-selected and drives the first grid load. Tapping a left row makes it the only selected row,
 * records its title and id, and reloads the grid from page 1. Tapping a grid item stamps it with
 * those values, posts it as event 308 and closes the screen. The grid pages through
 * pull-to-refresh and load-more, sharing loadedPage between the request callback and
 * getRightListData.
 */
package com.lc.shechipin.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.lc.shechipin.R
import com.lc.shechipin.adapter.basequick.ClassifyLeftListAdapter
import com.lc.shechipin.adapter.basequick.ClassifyRightSecondAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.conn.ClassifyLeftGet
import com.lc.shechipin.conn.ClassifyRightGet
import com.lc.shechipin.httpresult.ClassifyLeftResult
import com.lc.shechipin.httpresult.ClassifyRightResult
import com.lc.shechipin.utils.eventbus.Event
import com.lc.shechipin.utils.eventbus.EventBusUtils
import com.fenrilio.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_classify_list.*

import java.util.ArrayList

/**
 * DESC:分类选择
 */
class ClassifyListActivity : BaseActivity() {
    /**
     * Assigned in initView, which onCreate runs before the first request, so the callbacks always
     * find them set.
     */
    private lateinit var leftListAdapter: ClassifyLeftListAdapter
    private lateinit var rightSecondAdapter: ClassifyRightSecondAdapter

    /**
     * Id and title of the currently selected left category, copied onto whichever grid item is
     * picked.
     */
    private var first_classify_id = ""

    private var classifyTitle = ""

    private val leftPost = ClassifyLeftGet(object : AsyCallBack<ClassifyLeftResult>() {
        override fun onSuccess(toast: String, type: Int, result: ClassifyLeftResult) {
            super.onSuccess(toast, type, result)
            if (result.code == 0) {
                // The first category is marked selected and its id seeds rightPost, so the grid
                // opens on its children.
                result.data[0].isSelected = true
                leftListAdapter.addData(result.data)

                rightPost.id = result.data[0].id.toString()
                classifyTitle = result.data[0].title
                first_classify_id = result.data[0].id.toString()

                // Type 0 requests page 1 and replaces the grid contents.
                getRightListData(false, 0)
            }
        }
    })

    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null
    /**
     * Page number from the last successful grid response; load-more asks for the page after it.
     */
    private var loadedPage = 1

    private val rightPost = ClassifyRightGet(object : AsyCallBack<ClassifyRightResult>() {
        override fun onSuccess(toast: String, type: Int, result: ClassifyRightResult) {
            super.onSuccess(toast, type, result)
            if (result.code == 0) {
                loadedPage = result.data.current_page
                // Example: with per_page 15 and total 40, page 2 gives 30 < 40 and keeps load-more
                // on, while page 3 gives 45 and turns it off.
                if (result.data.current_page * result.data.per_page < result.data.total) {
                    smartRefreshLayout.setEnableLoadMore(true)
                } else {
                    smartRefreshLayout.setEnableLoadMore(false)
                }

                // The type passed to execute comes back here: 0 replaces the list and anything
                // else appends a page.
                if (type == 0) {
                    rightSecondAdapter.setNewData(result.data.data)
                } else {
                    rightSecondAdapter.addData(result.data.data)
                }
            }
        }

        // Runs after each grid request, ending both spinners and showing the empty view only when
        // the grid has no items.
        override fun onEnd(toast: String?, type: Int) {
            smartRefreshLayout.finishLoadMore()
            smartRefreshLayout.finishRefresh()
            if (rightSecondAdapter.data.size == 0) {
                rightSecondAdapter.setEmptyView(emptyView)
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_classify_list)
        setTitleName("分类选择")

        initView()
        initListener()

        leftPost.execute(true)
    }

    private fun initView() {
        // The empty view is inflated once and reused on every empty result.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_data_message_tv)
        emptyImg = emptyView?.findViewById(R.id.empty_data_message_img)
        emptyTv?.setText("暂无相关商品")
        emptyImg?.setImageResource(R.mipmap.goods_default)

        left_recyclerView.layoutManager = LinearLayoutManager(context)
        leftListAdapter = ClassifyLeftListAdapter(ArrayList())
        left_recyclerView.adapter = leftListAdapter

        rightSecondAdapter = ClassifyRightSecondAdapter(ArrayList())
        right_recyclerView.layoutManager = GridLayoutManager(context, 3)
        right_recyclerView.adapter = rightSecondAdapter
    }

    private fun initListener() {
        leftListAdapter.setOnItemClickListener { _, _, position ->
            val item = leftListAdapter.getItem(position)!!
            item.isSelected = true

            // Clears the flag on every other row, so only the tapped row stays selected.
            var i = 0
            val length = leftListAdapter.itemCount
            while (i < length) {
                if (i != position) {
                    leftListAdapter.getItem(i)!!.isSelected = false
                }
                i++
            }
            leftListAdapter.notifyDataSetChanged()

            classifyTitle = item.title
            first_classify_id = item.id.toString()

            rightPost.id = item.id.toString()
            // A new category always restarts at page 1, with the loading indicator shown.
            getRightListData(true, 0)
        }

        rightSecondAdapter.setOnItemClickListener { _, _, position ->
            val item = rightSecondAdapter.getItem(position)!!
            item.classifyTitle = classifyTitle
            item.first_classify_id = first_classify_id

            // The item carries the left category title and id set just above.
            EventBusUtils.sendEvent(Event(308, item))
            finish()
        }

        // Load-more stays off until a response reports that further pages exist.
        smartRefreshLayout.setEnableLoadMore(false)
        smartRefreshLayout.setOnRefreshListener {
            getRightListData(false, 0)
        }

        smartRefreshLayout.setOnLoadMoreListener { refreshlayout ->
            val startTime = System.currentTimeMillis()
            getRightListData(false, 1)
            var during = (System.currentTimeMillis() - startTime).toInt()
            // The load-more spinner is held for at least 1000 ms, so a 40 ms call still finishes
            // at 1000 ms.
            during = if (during <= 1000) {
                1000
            } else {
                during
            }
            refreshlayout.finishLoadMore(during)
        }
    }

    //获取右侧列表
    private fun getRightListData(show: Boolean, type: Int) {
        // Type 0 resets to page 1. Any other type requests the page after the last one loaded.
        if (type == 0) {
            rightPost.page = 1
        } else {
            rightPost.page = loadedPage + 1
        }
        // The type travels with the request so the callback knows whether to replace or append.
        rightPost.execute(show, type)
    }
}

/*
 * Builds a category screen: a left list of categories whose first entry is a locally added brand
 * item, and a right side that shows either brand data or a paged grid for the chosen category.
 * Four request objects fill the adapters from their success callbacks. getRightListData picks the
 * request from isAll and from type, where 0 reloads from the first page and 1 loads the next page.
 * onActivityCreated registers with EventBus, creates the adapters, attaches listeners and then
 * starts the first requests, so that every callback finds its adapter already built.
 */
package com.lc.shechipin.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.lc.shechipin.R
import com.lc.shechipin.activity.GoodsListActivity
import com.lc.shechipin.activity.SearchActivity
import com.lc.shechipin.adapter.basequick.ClassifyHotAdapter
import com.lc.shechipin.adapter.basequick.ClassifyLeftListAdapter
import com.lc.shechipin.adapter.basequick.ClassifyLetterAdapter
import com.lc.shechipin.adapter.basequick.ClassifyRightListAdapter
import com.lc.shechipin.adapter.basequick.ClassifyRightSecondAdapter
import com.lc.shechipin.conn.ClassifyBranchListGet
import com.lc.shechipin.conn.ClassifyHotGet
import com.lc.shechipin.conn.ClassifyLeftGet
import com.lc.shechipin.conn.ClassifyRightGet
import com.lc.shechipin.entity.ClassifyHotEntity
import com.lc.shechipin.entity.ClassifyLeftItem
import com.lc.shechipin.eventbus.MyLoginEvent
import com.lc.shechipin.httpresult.ClassifyBranchListResult
import com.lc.shechipin.httpresult.ClassifyLeftResult
import com.lc.shechipin.httpresult.ClassifyRightResult
import com.lc.shechipin.utils.ConverUtils
import com.lc.shechipin.utils.PropertyUtils
import com.lc.shechipin.utils.Utils
import com.lc.shechipin.utils.eventbus.Event
import com.lc.shechipin.utils.eventbus.EventBusUtils
import com.fenrilio.helper.fragment.AppV4Fragment
import com.fenrilio.helper.http.AsyCallBack

import kotlinx.android.synthetic.main.fragment_classify_layout.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ClassifyFragment : AppV4Fragment(), View.OnClickListener {
    /**
     * The five adapters are lateinit and only created in initViews, which must run before
     * initListener or any request callback uses them.
     */
    private lateinit var leftListAdapter: ClassifyLeftListAdapter
    private lateinit var rightListAdapter: ClassifyRightListAdapter
    private lateinit var rightSecondAdapter: ClassifyRightSecondAdapter
    private lateinit var classifyHotAdapter: ClassifyHotAdapter
    private lateinit var classifyLetterAdapter: ClassifyLetterAdapter

    /**
     * These strings feed the letter index bar, and a tapped letter is compared with each brand
     * item's initials.
     */
    private val letterList = mutableListOf(
        "A",
        "B",
        "C",
        "D",
        "E",
        "F",
        "G",
        "H",
        "I",
        "J",
        "K",
        "L",
        "M",
        "N",
        "O",
        "P",
        "Q",
        "R",
        "S",
        "T",
        "U",
        "V",
        "W",
        "X",
        "Y",
        "Z"
    )
    /**
     * True while the brand entry at left position 0 is selected, which sends getRightListData to
     * branchPost rather than rightPost.
     */
    private var isAll = true    //是否为全部
    /**
     * Holds the last page reported by rightPost, so a load-more call requests loadedPage + 1.
     */
    private var loadedPage = 1

    // 左侧 列表请求
    private val leftPost =
        ClassifyLeftGet(object : AsyCallBack<ClassifyLeftResult>() {
            override fun onSuccess(toast: String, type: Int, result: ClassifyLeftResult) {
                super.onSuccess(toast, type, result)
                // The brand item is added ahead of the server list and preselected, so it takes
                // position 0, which the left click handler treats as the brand view.
                if (result.code == 0) {
                    val leftItem = ClassifyLeftItem()
                    leftItem.title = "品牌"
                    leftItem.isSelected = true

                    leftListAdapter.addData(leftItem)
                    leftListAdapter.addData(result.data!!)
                }
            }
        })

    // 右侧 筛选列表请求
    private val rightPost =
        ClassifyRightGet(object : AsyCallBack<ClassifyRightResult>() {
            override fun onSuccess(toast: String, type: Int, result: ClassifyRightResult) {
                super.onSuccess(toast, type, result)
                if (result.code == 0) {
                    loadedPage = result.data!!.current_page

                    // For example, with current_page 2, per_page 20 and total 50, 40 < 50 enables
                    // load-more; on page 3, 60 >= 50 turns it off.
                    if (result.data!!.current_page * result.data!!.per_page < result.data!!.total) {
                        smartRefreshLayout.setEnableLoadMore(true)
                    } else {
                        smartRefreshLayout.setEnableLoadMore(false)
                    }

                    // The type passed to execute comes back here: 0 replaces the grid and 1
                    // appends the new page.
                    if (type == 0) {
                        rightSecondAdapter.setNewData(result.data!!.data)
                    } else {
                        rightSecondAdapter.addData(result.data!!.data!!)
                    }
                }
            }

            // Runs on every request end, success or not, so both pull indicators stop.
            override fun onEnd(toast: String?, type: Int) {
                smartRefreshLayout.finishLoadMore()
                smartRefreshLayout.finishRefresh()
            }
        })

    // 品牌 热门请求
    private val hotPost =
        ClassifyHotGet(object : AsyCallBack<ClassifyHotEntity>() {
            override fun onSuccess(toast: String, type: Int, result: ClassifyHotEntity) {
                super.onSuccess(toast, type, result)
                if (result.code == 0) {
                    // Replaces the whole hot brand grid with each response.
                    classifyHotAdapter.setNewData(result.data)
                }
            }
        })

    // 品牌 分支列表 请求
    private val branchPost =
        ClassifyBranchListGet(object : AsyCallBack<ClassifyBranchListResult>() {
            override fun onSuccess(toast: String, type: Int, result: ClassifyBranchListResult) {
                super.onSuccess(toast, type, result)
                if (result.code == 0) {

                    // Replaces the branch list; unlike rightPost, this callback never changes the
                    // load-more state.
                    rightListAdapter.setNewData(result.data)
                }
            }
        })

    override fun layoutId(): Int {
        return R.layout.fragment_classify_layout
    }

    /**
     * The calling order matters: initListener uses adapters made in initViews, and the requests
     * must start after both.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        EventBus.getDefault().register(this)
        initViews()
        initListener()

        leftPost.execute(true)
        // isAll starts true, so this first call loads the hot and branch lists rather than a
        // category page.
        getRightListData(false, 0)
    }

    fun initViews() {
        ConverUtils.setStatusBarHeight(
            v_status_bar,
            PropertyUtils.getNoticeHeight(activity)
        )

        left_recyclerView.layoutManager = LinearLayoutManager(context)
        leftListAdapter = ClassifyLeftListAdapter(arrayListOf())
        left_recyclerView.adapter = leftListAdapter

        // The layout manager is kept in a local so the letter click handler below can scroll the
        // branch list directly.
        val layoutManager = LinearLayoutManager(context)
        right_branch_recyclerView.layoutManager = layoutManager
        rightListAdapter = ClassifyRightListAdapter(arrayListOf())
        right_branch_recyclerView.adapter = rightListAdapter

        rightSecondAdapter = ClassifyRightSecondAdapter(arrayListOf())
        right_recyclerView.layoutManager = GridLayoutManager(context, 3)
        right_recyclerView.adapter = rightSecondAdapter

        classifyHotAdapter = ClassifyHotAdapter(arrayListOf())
        hot_recyclerView.layoutManager = GridLayoutManager(context, 3)
        hot_recyclerView.adapter = classifyHotAdapter

        classifyLetterAdapter = ClassifyLetterAdapter(letterList)
        letter_recyclerView.layoutManager = LinearLayoutManager(context)
        letter_recyclerView.adapter = classifyLetterAdapter
        // A letter tap scrolls the first branch whose initials equal the letter to the top; for
        // example, with initials A, A, C, tapping "C" scrolls position 2 to offset 0, and with no
        // match nothing moves.
        classifyLetterAdapter.setOnItemClickListener { adapter, view, position ->
            val item = classifyLetterAdapter.getItem(position)
            val letter = item!!
            for (i in 0 until rightListAdapter.data.size) {
                if (rightListAdapter.data[i].initials == letter) {
                    layoutManager.scrollToPositionWithOffset(i, 0)
                    break
                }
            }
        }
    }

    private fun initListener() {
        ll_back.setOnClickListener(this)
        classify_search_layout.setOnClickListener(this)

        //左侧列表item 点击监听
        leftListAdapter.setOnItemClickListener { adapter, view, position ->
            val itemTemp = leftListAdapter.getItem(position)
            val leftItem = itemTemp!!
            leftItem.isSelected = true
            // Clears the selection flag on every other item, so only the tapped entry stays
            // selected.
            for (i in 0 until leftListAdapter.itemCount) {
                if (i != position) {
                    val item = leftListAdapter.getItem(i)
                    val leftItemNo = item!!
                    leftItemNo.isSelected = false
                }
            }
            leftListAdapter.notifyDataSetChanged()
            // Position 0 is the brand entry added in leftPost's callback.
            if (0 == position) {  //品牌  分支列表显示
                isAll = true
                rightListAdapter.setShowOtherData(false)
                tv_right_title.text = "全部品牌"
                right_branch_recyclerView.visibility = View.VISIBLE
                letter_recyclerView.visibility = View.VISIBLE
                right_recyclerView.visibility = View.GONE
            } else {
                isAll = false
                rightListAdapter.setShowOtherData(true)
                tv_right_title.text = leftItem.title + "分类"
                right_branch_recyclerView.visibility = View.GONE
                letter_recyclerView.visibility = View.GONE
                right_recyclerView.visibility = View.VISIBLE
                // The category id is set before the request so rightPost fetches the tapped
                // category, and type 0 also resets the page to 1 and reloads the hot list.
                rightPost.id = "${leftItem.id}"
                getRightListData(true, 0)
            }
            rightListAdapter.notifyDataSetChanged()
        }

        // 热门item 点击事件
        classifyHotAdapter.setOnItemClickListener { adapter, view, position ->
            val item = classifyHotAdapter.getItem(position)
            val bean = item!!
            // Opens GoodsListActivity with the brand name as title and the brand id as a string
            // extra.
            startVerifyActivity(
                GoodsListActivity::class.java,
                Intent().putExtra("title", bean.brand_name).putExtra("brand_id", "${bean.id}")
            )
        }

        // 右侧 二级  列表点击监听
        rightSecondAdapter.setOnItemClickListener { adapter, view, position ->
            val item = rightSecondAdapter.getItem(position)
            val bean = item!!
            // Same target as the hot grid, but it passes classify_id instead of brand_id.
            startVerifyActivity(
                GoodsListActivity::class.java,
                Intent().putExtra("title", bean.title).putExtra("classify_id", "${bean.id}")
            )
        }

        // 默认关闭上拉加载
        smartRefreshLayout.setEnableLoadMore(false)
        // The delay given to finishRefresh only measures how long it took to issue the requests;
        // rightPost's onEnd also finishes the refresh when its response ends.
        smartRefreshLayout.setOnRefreshListener { reLayout ->
            val time = System.currentTimeMillis()
            getRightListData(false, 0)
            reLayout.finishRefresh((System.currentTimeMillis() - time).toInt())
        }
        // In brand mode this sends type 1 to branchPost and does not reload the hot list.
        smartRefreshLayout.setOnLoadMoreListener { reLayout ->
            val time = System.currentTimeMillis()
            getRightListData(false, 1)
            var timeSpent = (System.currentTimeMillis() - time).toInt()

            // The delay has a floor of 1000 ms, so if issuing the request takes 5 ms the call
            // becomes finishLoadMore(1000).
            if (timeSpent <= 1000) {
                timeSpent = 1000
            }
            reLayout.finishLoadMore(timeSpent)
        }
    }

    /**
     * Overridden with an empty body, so showing or hiding the fragment triggers no reload.
     */
    override fun onHiddenChanged(hidden: Boolean) {}

    /**
     * Utils.notFastClick gates both actions so rapid repeated taps are dropped.
     */
    override fun onClick(v: View?) {
        if (Utils.notFastClick()) {
            when (v?.id) {
                R.id.ll_back -> {
                    // The back row does not finish anything here; it posts an Event with code 301
                    // through EventBusUtils for whatever listens for it.
                    EventBusUtils.sendEvent(Event<Any>(301))
                }
                R.id.classify_search_layout -> {
                    activity?.let {
                        it.startActivity(
                            Intent(activity, SearchActivity::class.java)
                        )
                    }
                }
            }
        }
    }

    /**
     * Type 0 reloads the hot list and restarts from the first page, while type 1 requests only the
     * next page of whichever right list is active.
     */
    private fun getRightListData(showProgress: Boolean, type: Int) {
        if (type == 0) {
            hotPost.execute(showProgress)
        }
        if (isAll) {    //品牌
            branchPost.execute(showProgress, type)
        } else {    //其他左侧选项
            if (type == 0) {
                rightPost.page = 1
            } else {
                // Only load-more calls (type 1) reach here, so the page after the last one loaded
                // is requested; type 0 always restarts from page 1.
                rightPost.page = loadedPage + 1
            }
            rightPost.execute(showProgress, type)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the register call in onActivityCreated so events stop reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onTabChangeEvent(event: MyLoginEvent) {
        getRightListData(false, 0)
    }
}

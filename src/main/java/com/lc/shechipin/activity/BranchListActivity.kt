/*
 * Shows a brand list from the server in a right-hand RecyclerView beside a fixed A–Z letter index.
 * Tapping a letter scrolls the brand list to the first brand whose initials equal that letter.
 * onCreate builds the views, then the listeners, then runs the first fetch with a dialog.
 * Pull-to-refresh fetches again without a dialog. The shared callback replaces the list on success
 * and shows an empty placeholder once a request ends with no items.
 */
package com.lc.shechipin.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lc.shechipin.R
import com.lc.shechipin.adapter.basequick.ClassifyLetterAdapter
import com.lc.shechipin.adapter.basequick.ClassifyRightListAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.conn.ClassifyBranchListGet
import com.lc.shechipin.httpresult.ClassifyBranchListResult
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.fenrilio.helper.http.AsyCallBack

class BranchListActivity : BaseActivity() {
    private lateinit var classifyLetterAdapter: ClassifyLetterAdapter
    private lateinit var rightListAdapter: ClassifyRightListAdapter
    /**
     * Letters are matched to brand initials by exact string equality, so a brand with initials
     * outside these 26 capitals is never the target of a tap.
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
     * Inflated once in initView and attached to the adapter in onEnd only when the list is empty.
     */
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_branch_list)
        setTitleName("品牌选择")
        initView()
        initListener()
        getListData(true)
    }

    private fun initView() {
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout,null)
        emptyTv = emptyView?.findViewById(R.id.empty_data_message_tv)
        emptyImg = emptyView?.findViewById(R.id.empty_data_message_img)
        emptyTv?.text = "暂无相关商品"
        emptyImg?.setImageResource(R.mipmap.goods_default)

        // Kept in a local so the letter click lambda below can capture it and scroll the brand
        // list.
        val linearLayoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.right_branch_recyclerView).layoutManager =
            linearLayoutManager
        rightListAdapter = ClassifyRightListAdapter(arrayListOf())
        rightListAdapter.isGoodsDetail = true
        findViewById<RecyclerView>(R.id.right_branch_recyclerView).adapter = rightListAdapter
        classifyLetterAdapter = ClassifyLetterAdapter(letterList)
        findViewById<RecyclerView>(R.id.letter_recyclerView).layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.letter_recyclerView).adapter = classifyLetterAdapter
        // Scroll the brand list to the first brand whose initial matches the tapped letter
        classifyLetterAdapter.setOnItemClickListener { adapter, view, position ->
            val text = classifyLetterAdapter.getItem(position)!!
            // The labelled run lets return@no stop at the first match. For example, with initials
            // [A, A, C, D], tapping "C" puts index 2 at the top with zero offset. If no brand
            // matches, nothing scrolls.
            run no@{
                rightListAdapter.data.run {
                    for (i in 0 until size) {
                        if ((get(i) as ClassifyBranchListResult.DataBean).initials == text) {
                            linearLayoutManager.scrollToPositionWithOffset(i, 0)
                            return@no
                        }
                    }

                }
            }
        }
    }

    private fun initListener() {
        // Only pull-down refresh is enabled, since the fetch takes no page argument.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener(object :
            OnRefreshListener {
            override fun onRefresh(reLayout: RefreshLayout) {
                getListData(false)
                // onEnd calls finishRefresh when the request ends.
            }
        })
    }

    /**
     * showDialog is true only for the first load from onCreate.
     */
    private fun getListData(showDialog: Boolean) {
        branchPost.execute(showDialog)
    }

    /**
     * Created when the activity is constructed, but it touches rightListAdapter, a lateinit
     * property. execute must therefore run only after initView has assigned it.
     */
    private val branchPost: ClassifyBranchListGet = ClassifyBranchListGet(object :
        AsyCallBack<ClassifyBranchListResult>() {
        override fun onSuccess(
            toast: String,
            type: Int,
            result: ClassifyBranchListResult
        ) {
            super.onSuccess(toast, type, result)
            // A nonzero code leaves whatever list was shown before.
            if (result.code == 0) {
                rightListAdapter.setNewData(result.data)
            }
        }

        override fun onEnd(toast: String, type: Int) {
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
            // If the request left no items, for example when the first load returned a nonzero
            // code, the data is cleared and the placeholder from initView is shown.
            if(rightListAdapter.itemCount==0){
                rightListAdapter.setNewData(null)
                rightListAdapter.emptyView = emptyView
            }
        }
    })

}

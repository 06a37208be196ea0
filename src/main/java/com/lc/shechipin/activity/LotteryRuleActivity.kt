/*
 * Shows the lottery rules passed in by the caller as a simple list, with a fallback message and
 * image when that list is empty. onCreate sets the layout and title, then initView reads the
 * rules, builds the empty view and binds the adapter.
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
import com.lc.shechipin.adapter.basequick.LotteryRuleAdapter
import com.lc.shechipin.base.BaseActivity

/**
 * 抽奖须知列表界面
 */
class LotteryRuleActivity : BaseActivity() {

    private lateinit var ruleList: ArrayList<String>
    private var emptyTv: TextView? = null
    private var emptyView: View? = null
    private var emptyImg: ImageView? = null

    private lateinit var mListAdapter: LotteryRuleAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lottery_rule)
        setTitleName(R.string.notice)
        initView()
    }

    private fun initView() {
        // The caller must supply a "ruleList" string list extra; the !! makes a missing extra
        // throw here.
        ruleList = intent.getStringArrayListExtra("ruleList")!!
        emptyView =
            LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_data_message_tv)
        emptyImg = emptyView?.findViewById(R.id.empty_data_message_img)
        // The empty view text and image are set here; the view is attached to the adapter below.
        emptyTv?.text = "暂无相关数据"
        emptyImg?.setImageResource(R.mipmap.other_default)
        mListAdapter = LotteryRuleAdapter(ruleList)
        // Registered with the adapter so that it appears in place of rows whenever ruleList has no
        // items.
        emptyView?.let { mListAdapter.setEmptyView(it) }
        findViewById<RecyclerView>(R.id.rv_lottery_rule).layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_lottery_rule).adapter = mListAdapter
    }
}

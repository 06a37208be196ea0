/*
 * Builds a two-page screen with a tab bar over a ViewPager that hosts UpKeepFragment and
 * MaintainFragment. Tab titles come from a string array resource. Selecting a tab moves the pager,
 * and swiping the pager moves the tab, so the two stay in step. The selected category is also
 * stored as a 1-based number.
 */
package com.lc.shechipin.activity

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.entity.tab.TabEntity
import com.lc.shechipin.fragment.MaintainFragment
import com.lc.shechipin.fragment.UpKeepFragment
import com.fenrilio.helper.fragment.AppV4Fragment

import kotlinx.android.synthetic.main.activity_repair_maintain.*

class RepairMaintainActivity : BaseActivity() {

    // Category number, 1-based: tab 0 gives 1, tab 1 gives 2.
    private var type = 1                         // 当前选中的分类，从1开始

    private val fragmentList = mutableListOf<AppV4Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_repair_maintain)
        initView()
    }

    private fun initView() {
        setTitleName("维修保养")
        setLineIsShow(false)
        // 初始化 tab title
        val arr = resources.getStringArray(R.array.repair_maintain_tab_titles)
        val titleList = arrayListOf<CustomTabEntity>()
        for (i in arr.indices) {
            titleList.add(TabEntity(arr[i], 0, 0))
        }

        tablayout.setTabData(titleList)
        // Both the tab and the pager start at index 0, matching the initial type of 1.
        tablayout.currentTab = 0
        tablayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(pos: Int) {
                type = pos + 1
                viewPager.currentItem = pos
            }

            override fun onTabReselect(position: Int) {
            }
        })


        // Page order here must match the order of the tab titles, because both sides use the same
        // index.
        fragmentList.add(UpKeepFragment())
        fragmentList.add(MaintainFragment())
        // With this behavior only the visible fragment is resumed; getItem returns the same
        // instances held in fragmentList.
        viewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int {
                return fragmentList.size
            }

            override fun getItem(position: Int): Fragment {
                return fragmentList[position]
            }
        }
        viewPager.currentItem = 0
        // Set to the page count, 2, so both pages stay attached while switching.
        viewPager.offscreenPageLimit = fragmentList.size
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Keeps the tab bar in step when the user swipes instead of tapping a tab.
                tablayout.currentTab = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

}

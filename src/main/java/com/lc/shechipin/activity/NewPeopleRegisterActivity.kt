/*
 * Shows the new-people register screen with its layout and the new_people_register title; onClick,
 * initView and initListener have empty bodies, so the screen sets no listeners and loads no data.
 */
package com.lc.shechipin.activity

import android.os.Bundle
import android.view.View
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity

/**
 * 新人注册界面
 */
class NewPeopleRegisterActivity : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_people_register)
        setTitleName(R.string.new_people_register)
        initView()
        initListener()
    }

    override fun onClick(v: View?) {
    }

    private fun initView() {
    }

    private fun initListener() {
    }
}

/*
 * Shows the about page: it fills the version text with "v" plus the app's version code and opens
 * WebActivity with a matching title and page when the user-agreement or privacy-agreement row is
 * tapped.
 */
package com.lc.shechipin.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.AppUtils
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity

/**
 * 关于我们
 */
class AboutUsActivity : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us_layout)
        setTitleName("关于我们")
        initView()
    }

    fun initView() {
        findViewById<TextView>(R.id.app_version_tv).text = "v" + AppUtils.getAppVersionCode() //设置当前app的versionCode
        findViewById<LinearLayout>(R.id.user_agreement_tv).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.private_agreement_tv).setOnClickListener(this)
    }

    /**
     * Picks the page by the id of the tapped view; a null view or any other id opens nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.user_agreement_tv -> {
                //用户协议
                WebActivity.launchActivity(context, "用户协议", "https://app.example/api/common/html&id=10")
            }
            R.id.private_agreement_tv -> {
                //隐私协议
                WebActivity.launchActivity(context, "隐私协议", "https://app.example/api/common/html&id=11")
            }
        }
    }
}

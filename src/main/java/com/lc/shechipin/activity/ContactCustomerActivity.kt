/*
 * Static contact-us screen that only inflates its layout and sets its title, with no requests or
 * listeners.
 */
package com.lc.shechipin.activity

import android.os.Bundle

import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity

/**
 * DESC:联系我们
 */
class ContactCustomerActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_customer_layout)
        setTitleName("联系我们")
    }
}

/*
 * Message tab fragment that inflates R.layout.fragment_my_layout and leaves its click handler
 * empty.
 */
package com.lc.shechipin.fragment

import android.view.View

import com.lc.shechipin.R
import com.fenrilio.helper.fragment.AppV4Fragment

/**
 * 消息
 */
class MessageFragment : AppV4Fragment(), View.OnClickListener{
    override fun layoutId(): Int {
        return R.layout.fragment_my_layout;
    }

    override fun onClick(v: View?) {
    }


}

/*
 * Static page that tells the user the QR code application is under review; it only sets its layout
 * and title.
 */
package com.lc.shechipin.activity

import android.os.Bundle
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity

/**
 * 二维码审核
 */
class ApplyQRCodeReviewActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply_qr_code_review)
        setTitleName("申请二维码")
    }


}

/*
 * Lets the user pick a withdrawal method and opens the matching form. Tapping either row stores
 * the choice in type and swaps the highlight background and check icon between the two rows. Next
 * opens the Alipay form when type is 1. Otherwise it opens the bank-card form only if preferences
 * mark the account as verified, and if not, an AffirmDialog offers to open
 * BankAccountAuthActivity.
 */
package com.lc.shechipin.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.lc.shechipin.BaseApplication
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.dialog.AffirmDialog

class WithdrawalActivity : BaseActivity(), View.OnClickListener {
    // 1: Alipay, 2: bank card
    private var type = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdrawal)
        setTitleName("申请提现")
        initView()
    }

    fun initView() {
        findViewById<RelativeLayout>(R.id.rl_alipay).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_bank_card).setOnClickListener(this)

        findViewById<TextView>(R.id.tv_next).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rl_alipay -> {
                type = 1
                // Each branch restyles both rows, highlighting the chosen one and resetting the
                // other, so the visuals match type.
                findViewById<RelativeLayout>(R.id.rl_alipay).setBackgroundResource(R.drawable.shape_stroke_e72526_solid_white_corners2)
                findViewById<ImageView>(R.id.iv_alipay).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_bank_card).setBackgroundResource(R.drawable.shape_white_corners2)
                findViewById<ImageView>(R.id.iv_bank_card).visibility = View.GONE
            }
            R.id.rl_bank_card -> {
                type = 2
                findViewById<RelativeLayout>(R.id.rl_bank_card).setBackgroundResource(R.drawable.shape_stroke_e72526_solid_white_corners2)
                findViewById<ImageView>(R.id.iv_bank_card).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_alipay).setBackgroundResource(R.drawable.shape_white_corners2)
                findViewById<ImageView>(R.id.iv_alipay).visibility = View.GONE
            }
            R.id.tv_next -> {
                // Any type other than 1 takes the bank-card path.
                if (type == 1) {
                    startVerifyActivity(WithdrawalNowAlipayActivity::class.java)
                } else {
                    // Only a stored value of exactly 1 counts as verified; any other value shows
                    // the dialog instead of the form.
                    if (BaseApplication.basePreferences.isVerifyAccount == 1) {
                        startVerifyActivity(WithdrawalNowActivity::class.java)
                    } else {
                        object : AffirmDialog(context, "请认证银行卡？") {

                            override fun onAffirm() {
                                startVerifyActivity(BankAccountAuthActivity::class.java)
                            }

                            /**
                             * Cancel runs no extra action, so the user stays on this screen.
                             */
                            override fun onCancle() {
                            }
                        }.apply {
                            // The affirm label is set before show so the dialog appears with it.
                            setAffirmName("去认证")
                            show()
                        }
                    }
                }
            }
        }
    }
}

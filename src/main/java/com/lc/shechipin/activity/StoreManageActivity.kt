/*
 * Shows the store's management dashboard and routes its buttons to the related store screens.
 * detailGet loads the store details on create and again on events 326 and 327. Its callback caches
 * the result in info and have_card before setInfo draws it. have_card then decides where the
 * withdrawal button leads: the withdrawal screen when a card is bound, otherwise the bind-card
 * screen with a prompt.
 */
package com.lc.shechipin.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.conn.StoreManageDetailGet
import com.lc.shechipin.httpresult.StoreManageDetailResult
import com.lc.shechipin.utils.eventbus.Event
import com.makeramen.roundedimageview.RoundedImageView
import com.fenrilio.helper.glide.GlideLoader
import com.fenrilio.helper.http.AsyCallBack

class StoreManageActivity : BaseActivity() {
    /**
     * Stays false until a successful load, so a withdrawal tap before then is sent to bank
     * binding.
     */
    private var have_card = false
    /**
     * Set only by a successful reply, right before setInfo, which is its only reader.
     */
    private lateinit var info: StoreManageDetailResult.DataBean

    private val detailGet = StoreManageDetailGet(object : AsyCallBack<StoreManageDetailResult>() {
        override fun onSuccess(toast: String?, type: Int, result: StoreManageDetailResult) {
            super.onSuccess(toast, type, result)
            if (result.code == 0) {
                info = result.data
                have_card = result.data.have_card
                setInfo()
            } else {
                ToastUtils.showShort(result.msg)
            }
        }
    })

    private fun setInfo() {
        findViewById<TextView>(R.id.tv_store_name).text = "门店名称：" + info.name
        findViewById<TextView>(R.id.tv_address).text = "门店地址：" + info.address
        findViewById<TextView>(R.id.tv_own_name).text = "管理员：" + info.own_name
        findViewById<TextView>(R.id.tv_own_phone).text = "电话：" + info.own_phone
        GlideLoader.getInstance().load(context,info.manager.avatar, findViewById<RoundedImageView>(R.id.riv_user), R.mipmap.my_default_avatar, R.mipmap.my_default_avatar)
        findViewById<TextView>(R.id.tv_balance).text = info.balance
        // The pending-audit badge appears only for counts above zero; for example, 3 shows "3" and
        // 0 hides the badge.
        if (info.order_audit_num > 0) {
            findViewById<TextView>(R.id.member_register_num).text = info.order_audit_num.toString()
            findViewById<TextView>(R.id.member_register_num).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.member_register_num).visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_manage)
        setTitleName("门店管理")
        detailGet.execute(true)
    }

    fun onclick(v: View?) {
        when (v?.id) {
            R.id.rl_employee_application -> startVerifyActivity(StoreOrderListActivity::class.java)
            R.id.tv_bind_clerk -> startVerifyActivity(BindClerkListActivity::class.java)
            R.id.tv_store_bank -> startVerifyActivity(StoreBankCardInfoActivity::class.java)
            // Without a bound card, this starts the bind screen titled for adding a card and shows
            // a toast saying no card is bound.
            R.id.tv_store_withdrawal -> if (have_card) {
                startVerifyActivity(WithdrawalNowStoreActivity::class.java)
            } else {
                startVerifyActivity(BankUpdateActivity::class.java, Intent().putExtra("title", "添加银行卡"))
                ToastUtils.showShort("未绑定银行卡,请绑定")
            }
            R.id.tv_store_recharge -> startVerifyActivity(StoreRechargeActivity::class.java)
            R.id.tv_look_record -> startVerifyActivity(StoreRecordsListActivity::class.java)
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        // Event 326 reloads with false and event 327 with true as the execute argument; any other
        // code is ignored here.
        if (event.code == 326) {
            detailGet.execute(false)
        }
        if (event.code == 327) {
            detailGet.execute(true)
        }
    }
}

/*
 * Shows the signed-in user's account screen: a header with avatar, nickname, sex and rank icons,
 * wallet figures, count badges for orders and services, and entries to many other screens. When
 * the view is created it registers with EventBus, sets up the views and click listeners, and, if a
 * member id is stored, calls myHomeGet. A successful response goes to initData. initData caches
 * profile fields in BaseApplication.basePreferences, fills the views, and keeps the store and
 * QR-code state that onClick later branches on. MyLoginEvent posts patch parts of the header from
 * those cached preferences; only statuses 1 and 4 trigger a new request. Every click first passes
 * through LoginActivity.CheckLoginStartActivity and is routed by view id inside its callback. All
 * view lookups go through a private findViewById that needs the fragment's view to exist, so none
 * of this may run before onViewCreated or after onDestroyView.
 */
package com.lc.shechipin.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.lc.shechipin.BaseApplication
import com.lc.shechipin.R
import com.lc.shechipin.activity.AllCircleLikeListActivity
import com.lc.shechipin.activity.AllCircleListActivity
import com.lc.shechipin.activity.ApplyQRCodeActivity
import com.lc.shechipin.activity.ApplyQRCodeFinishActivity
import com.lc.shechipin.activity.ApplyQRCodeReviewActivity
import com.lc.shechipin.activity.BankCardListActivity
import com.lc.shechipin.activity.BrowsingHistoryListActivity
import com.lc.shechipin.activity.GoodsAttentionListActivity
import com.lc.shechipin.activity.GoodsListActivity
import com.lc.shechipin.activity.LoginActivity
import com.lc.shechipin.activity.LotteryOrderListActivity
import com.lc.shechipin.activity.MyBargainingListActivity
import com.lc.shechipin.activity.MyBlindBoxActivity
import com.lc.shechipin.activity.MyBuyListActivity
import com.lc.shechipin.activity.MyCollectListActivity
import com.lc.shechipin.activity.MyFastSellListActivity
import com.lc.shechipin.activity.MyFastSellOrderActivity
import com.lc.shechipin.activity.MyInvitePeopleActivity
import com.lc.shechipin.activity.MyReleaseListActivity
import com.lc.shechipin.activity.MyRewardActivity
import com.lc.shechipin.activity.MySellListActivity
import com.lc.shechipin.activity.MyServiceRecordListActivity
import com.lc.shechipin.activity.MyWalletActivity
import com.lc.shechipin.activity.MysteryJackpotOrderListActivity
import com.lc.shechipin.activity.NoticeActivity
import com.lc.shechipin.activity.PaymentForGoodsActivity
import com.lc.shechipin.activity.PersonalInfoActivity
import com.lc.shechipin.activity.SettingActivity
import com.lc.shechipin.activity.StoreApplyActivity
import com.lc.shechipin.activity.StoreManageActivity
import com.lc.shechipin.conn.MyHomeGet
import com.lc.shechipin.dialog.AffirmDialog
import com.lc.shechipin.eventbus.MyLoginEvent
import com.lc.shechipin.httpresult.MyHomeResult
import com.lc.shechipin.utils.ConverUtils
import com.lc.shechipin.utils.MoneyUtils
import com.lc.shechipin.utils.PropertyUtils
import com.lc.shechipin.utils.TextUtil
import com.lc.shechipin.utils.Utils
import com.lc.shechipin.view.MyNestedScrollView
import com.makeramen.roundedimageview.RoundedImageView
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.fenrilio.helper.fragment.AppV4Fragment
import com.fenrilio.helper.glide.GlideLoader
import com.fenrilio.helper.http.AsyCallBack

import kr.co.namee.permissiongen.PermissionSuccess

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as the single click listener for every clickable view registered in initListener. It also
 * acts as the scroll listener of the nested scroll view, so onScroll can recolour the title bar.
 */
class MyFragment : AppV4Fragment(), View.OnClickListener, MyNestedScrollView.TitleGradientListener {
    /**
     * Copied from each successful response. In onClick, the QR-code entry maps 0, 1 and 2 to the
     * apply, review and finished screens; any other value leads nowhere.
     */
    internal var store_apply_status: Int = 0
    /**
     * Assigned only in callPhone; holds the last dial-confirmation dialog built there.
     */
    private var affirmDialog: AffirmDialog? = null
    private var real_name_status: Boolean = false
    private var identity_id: String? = null
    internal var store_status: Int = 0
    var titleHeight: Int = 0
    /**
     * Shown as the message of the callPhone dialog and appended to "tel:" to build the dial URI.
     */
    var phone = "000-0000-0000"
    /**
     * Passed as the "code" extra to ApplyQRCodeFinishActivity when store_apply_status is 2. It is
     * null until the first successful load.
     */
    internal var scan_qrcode_url: String? = null
    /**
     * Message of the rejection dialog opened when store_status is 3. It stays an empty string
     * until the first successful load sets it.
     */
    internal var store_remark: String = ""
    //首页我的的回调事件
    @Subscribe
    fun onRefreshData(event: MyLoginEvent) {
        // Status 0 restores the logged-out look: default avatar, the login prompt shown, the
        // logged-in block hidden, and the four wallet figures reset to zero. The other statuses
        // update only the part they name.
        when (event.status) {
            0 -> {
                findViewById<RoundedImageView>(R.id.my_avatar_img).setImageResource(R.mipmap.my_default_avatar)
                findViewById<TextView>(R.id.my_no_login).text = "登录/注册"
                findViewById<TextView>(R.id.my_no_login).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_login).visibility = View.GONE
                findViewById<TextView>(R.id.tv_saved_money).text = MoneyUtils.getYMoney("0")
                findViewById<TextView>(R.id.tv_gift_card_num).text = "0"
                findViewById<TextView>(R.id.tv_money_goods).text = "0"
                findViewById<TextView>(R.id.tv_bank_num).text = "0"
            }
            1 -> {
                // Status 1 fills the header from the avatar and nickname already cached in
                // preferences, so it appears at once. It then reloads everything with
                // getListData(false), whose success overwrites these views again.
                GlideLoader.getInstance().load(activity, BaseApplication.basePreferences.readAvatar(), findViewById<RoundedImageView>(R.id.my_avatar_img), R.mipmap.my_default_avatar, R.mipmap.my_default_avatar)
                findViewById<TextView>(R.id.my_nickname_tv).text = BaseApplication.basePreferences.readNickname()
                findViewById<TextView>(R.id.my_no_login).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_login).visibility = View.VISIBLE
                getListData(false)
            }
            // Statuses 2 and 3 re-read only the avatar or the nickname from preferences, without a
            // network call. This assumes whoever posts the event has already saved the new value
            // there.
            2 -> GlideLoader.getInstance().load(activity, BaseApplication.basePreferences.readAvatar(), findViewById<RoundedImageView>(R.id.my_avatar_img), R.mipmap.my_default_avatar, R.mipmap.my_default_avatar)
            3 -> findViewById<TextView>(R.id.my_nickname_tv).text = BaseApplication.basePreferences.readNickname()
            4 -> getListData(false)
            // Only the exact stored string "女" picks the woman icon; any other value, including
            // null, shows the man icon. initData instead decides from the numeric data.sex.
            5 -> if (BaseApplication.basePreferences.readSex() == "女") {
                findViewById<ImageView>(R.id.iv_sex).setImageResource(R.mipmap.my_woman)
            } else {
                findViewById<ImageView>(R.id.iv_sex).setImageResource(R.mipmap.my_man)
            }
        }
    }

    /**
     * Layout resource for this fragment; every id looked up through findViewById must exist in it.
     */
    override fun layoutId(): Int {
        return R.layout.fragment_my_layout
    }

    /**
     * One request object is shared by every load and reports back through this callback. Code 0
     * stores remark and fills the screen. Any other code reverts the header to the logged-out
     * prompt but leaves the cached preferences untouched.
     */
    private val myHomeGet = MyHomeGet(object : AsyCallBack<MyHomeResult>() {
        override fun onSuccess(toast: String, type: Int, result: MyHomeResult) {
            super.onSuccess(toast, type, result)
            if (result.code == 0) {
                remark = result.data.remark
                initData(result.data)
            } else {
                findViewById<RoundedImageView>(R.id.my_avatar_img).setImageResource(R.mipmap.my_default_avatar)
                findViewById<TextView>(R.id.my_no_login).text = "登录/注册"
                findViewById<TextView>(R.id.my_no_login).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_login).visibility = View.GONE
            }
        }

        // Stops both indicators of srl_my when the request ends. Load-more is disabled in
        // initViews, so only the refresh indicator is normally showing.
        override fun onEnd(toast: String, type: Int) {
            super.onEnd(toast, type)
            findViewById<SmartRefreshLayout>(R.id.srl_my).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.srl_my).finishLoadMore()
        }

    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered once the view exists, because every handler writes to views. It is
        // unregistered in onDestroyView.
        EventBus.getDefault().register(this)
        initViews()
        initListener()
        // Data is requested only when a member id is stored. A first visible load passes isShow
        // true, and onResume runs right after this and calls getListData(false) as well.
        if (!TextUtil.isNull(BaseApplication.basePreferences.readMemberId())) {
            getListData(true)
        } else {
            findViewById<TextView>(R.id.my_no_login).text = "登录/注册"
            findViewById<TextView>(R.id.my_no_login).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_login).visibility = View.GONE
        }
    }

    fun initViews() {
        // The background height is the value from PropertyUtils.getNoticeHeight plus 170dp in
        // pixels. For example, 72 plus dp2px(170) of 510 gives 582 px, which is then applied to
        // iv_my_bj.
        titleHeight = PropertyUtils.getNoticeHeight(activity) + Utils.dp2px(context, 170)
        // Both spacer frames get the same height from PropertyUtils.getNoticeHeight, so the header
        // and the page content start below the same offset.
        ConverUtils.setStatusBarHeight(findViewById<FrameLayout>(R.id.title_bar_high_layout), PropertyUtils.getNoticeHeight(activity))
        ConverUtils.setStatusBarHeight(findViewById<FrameLayout>(R.id.fragment_bar_high_my_layout), PropertyUtils.getNoticeHeight(activity))
        // The title bar starts transparent with white text over the background image; onScroll
        // later switches this background.
        findViewById<LinearLayout>(R.id.base_title_layout).setBackgroundColor(activity!!.resources.getColor(R.color.transparent))
        findViewById<TextView>(R.id.base_title_name_tv).setTextColor(activity!!.resources.getColor(R.color.white))
        findViewById<ImageView>(R.id.base_title_left_img).visibility = View.GONE
        findViewById<TextView>(R.id.title_line_img).visibility = View.GONE
        findViewById<TextView>(R.id.base_title_name_tv).text = "管家"
        var layoutParams = findViewById<ImageView>(R.id.iv_my_bj).layoutParams
        layoutParams.height = titleHeight
        findViewById<ImageView>(R.id.iv_my_bj).layoutParams = layoutParams
        // Only pull-to-refresh is active; it reloads with isShow true. The load-more listener is
        // empty, since that gesture is disabled.
        findViewById<SmartRefreshLayout>(R.id.srl_my).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.srl_my).setOnRefreshListener { getListData(true) }
        findViewById<SmartRefreshLayout>(R.id.srl_my).setOnLoadMoreListener { }
    }

    /**
     * Writes the profile fields to preferences before touching any view, so later MyLoginEvent
     * handlers (statuses 1, 2 and 3) read current values. The views are then rebuilt from data;
     * sections not touched here keep whatever the previous load set.
     */
    private fun initData(data: MyHomeResult.DataBean) {
        BaseApplication.basePreferences.saveAvatar(data.avatar)
        BaseApplication.basePreferences.saveNickname(data.nickname)
        BaseApplication.basePreferences.saveUserName(data.username)
        BaseApplication.basePreferences.saveIsBindWechat(data.is_bind_wechat)
        BaseApplication.basePreferences.saveRealNameStatus(data.real_name_status)
        BaseApplication.basePreferences.saveIsVerifyAccount(data.is_verify_account)

        //头像
        GlideLoader.getInstance().load(activity, data.avatar, findViewById<RoundedImageView>(R.id.my_avatar_img), R.mipmap.my_default_avatar, R.mipmap.my_default_avatar)
        // Switches the header to the logged-in layout; this undoes the prompt shown by
        // onViewCreated, the failed-response branch, or event status 0.
        findViewById<TextView>(R.id.my_no_login).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_login).visibility = View.VISIBLE

        //昵称
        findViewById<TextView>(R.id.my_nickname_tv).text = data.nickname

        // A sex of 0 shows the woman icon; every other value shows the man icon.
        if (data.sex == 0) {
            findViewById<ImageView>(R.id.iv_sex).setImageResource(R.mipmap.my_woman)
        } else {
            findViewById<ImageView>(R.id.iv_sex).setImageResource(R.mipmap.my_man)
        }
        // The rank icon loads only when member_rank exists and its file is non-empty; otherwise
        // iv_rank keeps its previous image.
        if (data.member_rank != null && !TextUtil.isNull(data.member_rank.file)) {
            GlideLoader.getInstance().load(activity, data.member_rank.file, findViewById<ImageView>(R.id.iv_rank))
        }
        // saved_money is formatted by MoneyUtils.getYMoney, while the three counts are shown as
        // plain numbers.
        findViewById<TextView>(R.id.tv_saved_money).text = MoneyUtils.getYMoney(data.my_wallet.saved_money)
        findViewById<TextView>(R.id.tv_gift_card_num).text = data.my_wallet.gift_card_num.toString()
        findViewById<TextView>(R.id.tv_money_goods).text = data.my_wallet.money_goods.toString()
        findViewById<TextView>(R.id.tv_bank_num).text = data.my_wallet.bank_card_num.toString()

        // Only an is_super value of 1 shows the iv_my_sell entry; any other value hides it.
        if (data.is_super == 1) {
            findViewById<ImageView>(R.id.iv_my_sell).visibility = View.VISIBLE
        } else findViewById<ImageView>(R.id.iv_my_sell).visibility = View.GONE

        // Each badge from here on follows the same rule: it is shown with its number only when the
        // count is above zero. For example, my_buy_num 3 shows "3", while 0 hides the badge
        // instead of showing "0".
        if (data.my_deal_num.my_buy_num > 0) {
            findViewById<TextView>(R.id.tv_my_buy_num).text = data.my_deal_num.my_buy_num.toString()
            findViewById<TextView>(R.id.tv_my_buy_num).visibility = View.VISIBLE
        } else findViewById<TextView>(R.id.tv_my_buy_num).visibility = View.GONE

        if (data.my_deal_num.my_sell_num > 0) {
            findViewById<TextView>(R.id.tv_my_sell_num).text = data.my_deal_num.my_sell_num.toString()
            findViewById<TextView>(R.id.tv_my_sell_num).visibility = View.VISIBLE
        } else findViewById<TextView>(R.id.tv_my_sell_num).visibility = View.GONE

        if (data.my_deal_num.my_publish_num > 0) {
            findViewById<TextView>(R.id.tv_my_release_num).text = data.my_deal_num.my_publish_num.toString()
            findViewById<TextView>(R.id.tv_my_release_num).visibility = View.VISIBLE
        } else findViewById<TextView>(R.id.tv_my_release_num).visibility = View.GONE

        if (data.my_deal_num.fast_sell_num > 0) {
            findViewById<TextView>(R.id.tv_my_fast_sell_num).text = data.my_deal_num.fast_sell_num.toString()
            findViewById<TextView>(R.id.tv_my_fast_sell_num).visibility = View.VISIBLE
        } else findViewById<TextView>(R.id.tv_my_fast_sell_num).visibility = View.GONE

        // identify_num feeds the service-record badge, maintain_num the repair-record badge, and
        // upkeep_num the maintain-record badge. The onClick titles for these three rows follow the
        // same pairing.
        if (data.my_service_num.identify_num > 0) {
            findViewById<TextView>(R.id.tv_service_record_num).text = data.my_service_num.identify_num.toString()
            findViewById<TextView>(R.id.tv_service_record_num).visibility = View.VISIBLE
        } else findViewById<TextView>(R.id.tv_service_record_num).visibility = View.GONE

        if (data.my_service_num.maintain_num > 0) {
            findViewById<TextView>(R.id.tv_repair_record_num).text = data.my_service_num.maintain_num.toString()
            findViewById<TextView>(R.id.tv_repair_record_num).visibility = View.VISIBLE
        } else findViewById<TextView>(R.id.tv_repair_record_num).visibility = View.GONE

        if (data.my_service_num.upkeep_num > 0) {
            findViewById<TextView>(R.id.tv_maintain_record_num).text = data.my_service_num.upkeep_num.toString()
            findViewById<TextView>(R.id.tv_maintain_record_num).visibility = View.VISIBLE
        } else findViewById<TextView>(R.id.tv_maintain_record_num).visibility = View.GONE

        if (data.my_service_num.fast_sell_num > 0) {
            findViewById<TextView>(R.id.tv_fast_sell_num).text = data.my_service_num.fast_sell_num.toString()
            findViewById<TextView>(R.id.tv_fast_sell_num).visibility = View.VISIBLE
        } else findViewById<TextView>(R.id.tv_fast_sell_num).visibility = View.GONE

        // my_limit_num feeds the second-kill badge and my_cut_num the bargain badge.
        if (data.my_activity.my_limit_num > 0) {
            findViewById<TextView>(R.id.tv_my_second_kill_num).text = data.my_activity.my_limit_num.toString()
            findViewById<TextView>(R.id.tv_my_second_kill_num).visibility = View.VISIBLE
        } else findViewById<TextView>(R.id.tv_my_second_kill_num).visibility = View.GONE

        if (data.my_activity.my_cut_num > 0) {
            findViewById<TextView>(R.id.tv_my_bargain_num).text = data.my_activity.my_cut_num.toString()
            findViewById<TextView>(R.id.tv_my_bargain_num).visibility = View.VISIBLE
        } else findViewById<TextView>(R.id.tv_my_bargain_num).visibility = View.GONE

        // These four values are kept in fields because onClick reads them later for the QR-code
        // and store entries. They always hold the values from the most recent successful response.
        store_apply_status = data.store_apply_status // 0没申请过，1申请中，2通过
        scan_qrcode_url = data.scan_qrcode_url

        store_status = data.store_status
        store_remark = data.store_remark
        //    "store_status": 门店申请的状态, // 0-无，1-通过，2-审核中，3-拒绝
        findViewById<TextView>(R.id.tv_store_apply).visibility = View.VISIBLE
        // Statuses 0, 2 and 3 share the apply label and icon; onClick tells them apart (open
        // apply, toast, or rejection dialog). Status 1 switches to the manage label and icon.
        when (store_status) {
            0, 2, 3 -> {
                findViewById<TextView>(R.id.tv_store_apply).text = "门店申请"
                findViewById<TextView>(R.id.tv_store_apply).setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.my_store_apply, 0, 0)
            }
            1 -> {
                findViewById<TextView>(R.id.tv_store_apply).text = "门店管理"
                findViewById<TextView>(R.id.tv_store_apply).setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.my_store, 0, 0)
            }
            4 -> {
                findViewById<TextView>(R.id.tv_store_apply).visibility = View.INVISIBLE
            }
        }

        // When is_clerk is true, the whole ll_store block is hidden; otherwise it is shown again.
        if (data.is_clerk) {
            findViewById<LinearLayout>(R.id.ll_store).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_store).visibility = View.VISIBLE
        }
    }

    /**
     * Each id registered here reaches onClick; a view left out of this list never gets routed.
     * This must run after the views exist, which is why onViewCreated calls it after initViews.
     */
    private fun initListener() {
        findViewById<MyNestedScrollView>(R.id.nestedScrollView).setTitleGradientListener(this)
        findViewById<ImageView>(R.id.title_right_img).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.my_info_layout).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_gold_card).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_payment_for_goods).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_my_buy).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_my_release).setOnClickListener(this)
        findViewById<TextView>(R.id.my_invite).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_my_blind_box).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_my_second_kill).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_my_prize_pool).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_my_qr_code).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_my_lucky_draw).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_my_bargain).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_my_sell).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_all_circle_release).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_all_circle_dianzan).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_goods_attention).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_collect).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_browsing_history).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_notice).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_my_sell).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_fast_sell).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_service_record).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_repair_record).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_maintain_record).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_my_fast_sell).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_kefu).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_bank).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_wallet).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_store_apply).setOnClickListener(this)
    }

    /**
     * Routing happens only inside the login() callback of CheckLoginStartActivity, which captures
     * v; this applies even to entries such as customer service. startVerifyActivity is used for
     * every screen launch.
     */
    override fun onClick(v: View?) {
        LoginActivity.CheckLoginStartActivity(context, object : LoginActivity.LoginCallBack {
            override fun login() {
                when (v?.id) {
                    R.id.tv_wallet -> startVerifyActivity(MyWalletActivity::class.java)
                    // The fast-sell goods list is opened with its title and an is_fast extra of
                    // "1".
                    R.id.iv_my_sell -> startVerifyActivity(GoodsListActivity::class.java, Intent().putExtra("title", "快速卖商品专区").putExtra("is_fast", "1"))
                    R.id.rl_my_buy -> startVerifyActivity(MyBuyListActivity::class.java)
                    R.id.rl_my_sell -> startVerifyActivity(MySellListActivity::class.java)
                    R.id.rl_my_release -> startVerifyActivity(MyReleaseListActivity::class.java)
                    R.id.rl_my_fast_sell -> {//快速卖
                        startVerifyActivity(MyFastSellOrderActivity::class.java)
                    }
                    R.id.rl_service_record ->//鉴定记录
                        startVerifyActivity(MyServiceRecordListActivity::class.java, Intent().putExtra("title", "鉴定记录"))
                    R.id.rl_repair_record ->//维修记录
                        startVerifyActivity(MyServiceRecordListActivity::class.java, Intent().putExtra("title", "维修记录"))
                    R.id.rl_maintain_record ->//保养记录
                        startVerifyActivity(MyServiceRecordListActivity::class.java, Intent().putExtra("title", "保养记录"))
                    R.id.rl_fast_sell -> //快速卖
                        startVerifyActivity(MyFastSellListActivity::class.java)
                    R.id.ll_bank -> startVerifyActivity(BankCardListActivity::class.java)
                    R.id.tv_browsing_history -> startVerifyActivity(BrowsingHistoryListActivity::class.java)
                    R.id.tv_goods_attention -> startVerifyActivity(GoodsAttentionListActivity::class.java)
                    R.id.tv_collect -> startVerifyActivity(MyCollectListActivity::class.java)
                    R.id.tv_all_circle_release -> startVerifyActivity(AllCircleListActivity::class.java, Intent().putExtra("source", "release"))
                    R.id.tv_all_circle_dianzan -> startVerifyActivity(AllCircleLikeListActivity::class.java, Intent().putExtra("source", "dianZan"))
                    // Branches on store_status from the last successful load: 0 opens the apply
                    // screen, 1 opens store management, 2 shows an in-review toast, and 3 opens a
                    // dialog. Other values do nothing; with 4 the entry is INVISIBLE and so cannot
                    // be clicked.
                    R.id.tv_store_apply -> {
                        when (store_status) {
                            0 -> startVerifyActivity(StoreApplyActivity::class.java)
                            1 -> startVerifyActivity(StoreManageActivity::class.java)
                            2 -> ToastUtils.showShort("审核中")
                            3 -> {
                                // A new dialog is built on each click, with store_remark as its
                                // message. Confirming reopens the apply screen; cancelling does
                                // nothing.
                                val storeRejectDialog = object : AffirmDialog(context, store_remark) {
                                    override fun onAffirm() {
                                        startVerifyActivity(StoreApplyActivity::class.java)
                                    }

                                    override fun onCancle() {}
                                }
                                storeRejectDialog.setTitle("门店申请失败")
                                storeRejectDialog.setAffirmName("重新申请")
                                storeRejectDialog.show()
                            }
                        }
                    }
                    R.id.tv_my_blind_box -> startVerifyActivity(MyBlindBoxActivity::class.java)
                    R.id.my_invite -> startVerifyActivity(MyInvitePeopleActivity::class.java)
                    R.id.rl_my_second_kill -> startVerifyActivity(MyBuyListActivity::class.java, Intent().putExtra("source", "ms"))
                    R.id.tv_my_prize_pool -> startVerifyActivity(MysteryJackpotOrderListActivity::class.java)
                    R.id.ll_payment_for_goods -> startVerifyActivity(PaymentForGoodsActivity::class.java)
                    // Branches on store_apply_status: 0 opens the apply screen, 1 the review
                    // screen, and 2 the finished screen with the URL. If the URL is null or empty
                    // at 2, a toast appears instead.
                    R.id.tv_my_qr_code -> {
                        when (store_apply_status) {//0无，1审核，2通过
                            0 -> startVerifyActivity(ApplyQRCodeActivity::class.java)
                            1 -> startVerifyActivity(ApplyQRCodeReviewActivity::class.java)
                            2 -> if (!TextUtil.isNull(scan_qrcode_url)) {
                                startVerifyActivity(ApplyQRCodeFinishActivity::class.java, Intent().putExtra("code", scan_qrcode_url))
                            } else {
                                ToastUtils.showShort("暂无二维码")
                            }
                        }
                    }
                    R.id.tv_my_lucky_draw -> startVerifyActivity(LotteryOrderListActivity::class.java)
                    R.id.rl_my_bargain -> startVerifyActivity(MyBargainingListActivity::class.java)
                    R.id.ll_gold_card -> startVerifyActivity(MyRewardActivity::class.java, Intent().putExtra("source", "goldCard"))
                    R.id.tv_kefu -> Utils.toJumpKeFu(context)//联系客服
                    R.id.iv_notice -> startVerifyActivity(NoticeActivity::class.java)  //消息
                    // remark comes from the last successful response and is null if none has
                    // arrived yet.
                    R.id.title_right_img -> startVerifyActivity(SettingActivity::class.java, Intent().putExtra("remark", remark))  //设置
                    R.id.my_info_layout -> startVerifyActivity(PersonalInfoActivity::class.java)
                }
            }
        })
    }

    /**
     * Every resume while logged in triggers a reload with isShow false. This is how counts and
     * wallet figures are refreshed after returning from the screens opened in onClick.
     */
    override fun onResume() {
        super.onResume()
        if (!TextUtil.isNull(BaseApplication.basePreferences.readMemberId())) {
            getListData(false)
        }
    }

    /**
     * isShow is passed to execute unchanged. It is true for the first load and for
     * pull-to-refresh, and false for onResume and event-driven reloads.
     */
    private fun getListData(isShow: Boolean) {
        myHomeGet.execute(isShow)
    }

    /**
     * permissiongen invokes this once request code 102 is granted. It asks for confirmation using
     * the phone number as the dialog message.
     */
    @PermissionSuccess(requestCode = 102)
    fun callPhone() {
        affirmDialog = object : AffirmDialog(context, phone) {
            override fun onAffirm() {
                // ACTION_DIAL only opens the dialer prefilled with the tel: URI; the user still
                // places the call, so no call permission is needed for this intent.
                val intent = Intent(Intent.ACTION_DIAL)
                val data = Uri.parse("tel:" + phone)
                intent.data = data
                startActivity(intent)
            }

            override fun onCancle() {

            }

        }
        affirmDialog!!.setTitle("是否要联系客服？")
        affirmDialog!!.setAffirmName("拨打电话")
        affirmDialog!!.show()
    }

    /**
     * Pairs with the register call in onViewCreated. Once the view is gone, no MyLoginEvent can
     * reach handlers whose findViewById would fail on a null view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Set from each code-0 response before initData runs, and forwarded to SettingActivity as the
     * "remark" extra.
     */
    private var remark: String? = null
    /**
     * Only the vertical offset t is used. It is compared with the top of my_info_layout; for
     * example, with a top of 300, t = 301 paints the bar with R.color.Cr_E72526, while t = 300
     * keeps it transparent.
     */
    override fun onScroll(l: Int, t: Int, oldl: Int, oldt: Int) {
        if (t > findViewById<LinearLayout>(R.id.my_info_layout).getTop()) {
            findViewById<LinearLayout>(R.id.base_title_layout).setBackgroundColor(activity!!.resources.getColor(R.color.Cr_E72526))
        } else {
            findViewById<LinearLayout>(R.id.base_title_layout).setBackgroundColor(activity!!.resources.getColor(R.color.transparent))
        }
    }

    // Looks up a child of this fragment's root view
    private fun <T : View> findViewById(id: Int): T = view!!.findViewById(id)

}

/*
 * Builds and submits a service order for one product in one of three modes, chosen by the "title"
 * extra: "发鉴定", "发保养" or "发维修". On start the mode sets status and order_type. "发鉴定" then loads
 * service prices and runs the gift card queries with them; the other two modes query gift cards
 * directly. Results arrive through the callback objects held in the fields below. The product and
 * address come in through receiveEvent, photos come from the picture selector, and gift cards
 * chosen in GoldCardDialog are kept in four card beans. Pressing pay validates the form, fills
 * orderConfirmPost, uploads the photos one at a time and posts the order only after the last
 * upload, which leads to the cashier screen or to a success dialog.
 */
package com.lc.shechipin.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.lc.shechipin.BaseApplication
import com.lc.shechipin.R
import com.lc.shechipin.adapter.GridImageAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.conn.OrderConfirmPost
import com.lc.shechipin.conn.OrderGiftCardGet
import com.lc.shechipin.conn.ServicePriceGet
import com.lc.shechipin.conn.UploadPicPost
import com.lc.shechipin.dialog.GoldCardDialog
import com.lc.shechipin.dialog.LoadingDialog
import com.lc.shechipin.dialog.ShareOkDialog
import com.lc.shechipin.entity.AddressDataItem
import com.lc.shechipin.entity.FreightCardBean
import com.lc.shechipin.entity.GiftCardInfo
import com.lc.shechipin.entity.GoldCardEntity
import com.lc.shechipin.entity.IdentifyCardBean
import com.lc.shechipin.entity.MaintainCardBean
import com.lc.shechipin.entity.MyReleaseEntity
import com.lc.shechipin.entity.UpkeepCardBean
import com.lc.shechipin.httpresult.OrderConfirmResult
import com.lc.shechipin.httpresult.OrderGiftCardResult
import com.lc.shechipin.httpresult.ServicePriceResult
import com.lc.shechipin.httpresult.UploadResult
import com.lc.shechipin.utils.MoneyUtils
import com.lc.shechipin.utils.TextUtil
import com.lc.shechipin.utils.Utils
import com.lc.shechipin.utils.eventbus.Event
import com.lc.shechipin.view.FullyGridLayoutManager
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.fenrilio.helper.app.AppApplication
import com.fenrilio.helper.glide.GlideLoader
import com.fenrilio.helper.http.AsyCallBack

import java.io.File

import kotlinx.android.synthetic.main.activity_add_service.*

import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess

/**
 * 添加服务
 */
class AddServiceActivity : BaseActivity(), View.OnClickListener {

    /**
     * Photos chosen so far. Each picker result is appended here and the list is handed to
     * gridImageAdapter; its size caps further picks at 9 in total and gives the upload chain its
     * indexes.
     */
    private var selectList: MutableList<LocalMedia> = arrayListOf()
    /**
     * Created in initView. showLoading and dismissLoading check isShowing, so the repeated calls
     * made during the upload chain never stack dialogs.
     */
    private lateinit var loadingDialog: LoadingDialog
    private lateinit var tvGoldCard: TextView
    private lateinit var tvGoldCardFreight: TextView//运费金卡
    private lateinit var tvGoldCardUpkeep: TextView

    /**
     * Id of the gift card last confirmed in each dialog, passed back into the next GoldCardDialog
     * that is opened. It stays 0 until the user confirms a card.
     */
    private var goldCardID = 0 //发鉴定
    private var goldCardIDYF = 0 //运费
    private var goldCardIDWX = 0 //发维修
    private var title: String? = ""//标题
    /**
     * These stay "0" unless servicePriceGet succeeds, and that request runs only for "发鉴定". For
     * the other two titles the order is therefore posted with identify and freight of "0".
     */
    private var priceIdentify: String = "0" //鉴定金额
    private var priceFreight: String = "0" //运费金额
    /**
     * Set in initView to "5", "3" or "6". It is used as the type for jDGet and for the identify
     * GoldCardDialog; the upkeep and repair dialogs pass the same values "3" and "6" as literals.
     */
    private var status: String = ""//发鉴定时为5
    private lateinit var gridImageAdapter: GridImageAdapter
    /**
     * Comma-joined upload URLs built by uploadPicPost. It is reset to empty before each upload
     * chain.
     */
    private var files: String = ""
    private var priceJD: String = ""//鉴定代金卡抵扣金额
    private var goldCardIDBY: Int = 0//发保养
    /**
     * Gift card choices for the order. Each stays null until its dialog is confirmed and is then
     * updated in place; only the non-null ones are put into gift_card_info.
     */
    private var mIdentifyCardBean:IdentifyCardBean? = null
    private var mUpkeepCardBean: UpkeepCardBean? = null
    private var mMaintainCardBean: MaintainCardBean? = null
    private var mFreightCardBean: FreightCardBean? = null
    /**
     * Address fields copied from event 305 in receiveEvent. While member_address_id is null or
     * empty, the pay check refuses to submit.
     */
    private var member_address_id:String? = null
    private var consignee_name:String? = null
    private var consignee_phone:String? = null
    private var address_province:String? = null
    private var address_city:String? = null
    private var address_area:String? = null
    private var address_details:String? = null
    /**
     * Set together with status in initView and sent as orderConfirmPost.order_type.
     */
    private var order_type:String? = null



    /**
     * initView writes to synthetic views and starts requests that update them, so it must run
     * after setContentView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_service)

        initView()
        initListener()

    }


    private fun initView() {
        loadingDialog = LoadingDialog(this)
        // A missing or unknown title matches no branch. In that case status and order_type keep
        // their defaults, no price or card request is started and no layout section is hidden or
        // shown.
        title = intent.getStringExtra("title")
        setTitleName(title)
        when (title) {
            "发鉴定" -> {
                status = "5"
                order_type = "2"
                et_content.hint = "添加入手渠道及价格..."
                tv_pay.text = "立即支付"
                ll_gold_card.visibility = View.VISIBLE
                // The gift card queries for this mode wait for the prices, because both queries
                // need the loaded amounts.
                servicePriceGet.execute()//获取鉴定金额
            }
            "发保养" -> {
                status = "3"
                order_type = "3"
                et_content.hint = "添加内容..."
                tv_pay.text = "提交"
                ll_gold_card.visibility = View.GONE
                ll_yf.visibility = View.GONE
                // Upkeep and repair have no loaded price. The card query for type "3" or "6" is
                // therefore sent with an empty price, and no freight card query runs.
                jDGet.type = status.toString()
                jDGet.price = ""
                jDGet.execute(true)
            }
            "发维修" -> {
                status = "6"
                order_type = "7"
                et_content.hint = "添加内容..."
                tv_pay.text = "提交"
                ll_gold_card.visibility = View.GONE
                ll_yf.visibility = View.GONE
                jDGet.type = status.toString()
                jDGet.price = ""
                jDGet.execute(true)
            }
        }
        // These lateinit views are written by the dialog callbacks in onClick, which can only fire
        // after initView has finished.
        tvGoldCard = findViewById<TextView>(R.id.tv_gold_card)
        tvGoldCardFreight = findViewById<TextView>(R.id.tv_gold_card_freight)
        tvGoldCardUpkeep  = findViewById<TextView>(R.id.tv_gold_card_upkeep)
        initImage()

    }

    private fun initListener() {
        ll_choose_product.setOnClickListener(this)
        tv_add_address.setOnClickListener(this)
        rl_address.setOnClickListener(this)
        tv_pay.setOnClickListener(this)
        ll_choose_product.setOnClickListener(this)
        ll_gold_card.setOnClickListener(this)
        ll_yf.setOnClickListener(this)
        ll_by.setOnClickListener(this)
    }

    // 服务价格
    private val servicePriceGet = ServicePriceGet(object : AsyCallBack<ServicePriceResult>() {
        // Like the other request objects, this callback is built when the activity is constructed,
        // so it already exists when onCreate calls initView. On code 0 both prices are stored as
        // strings, shown in the price rows and passed on to the two card queries; any other code
        // only shows result.msg.
        override fun onSuccess(toast: String, type: Int, result: ServicePriceResult) {
            super.onSuccess(toast, type, result)
            if (result.code == 0) {
                priceIdentify = result.data.identify //鉴定服务值
                priceFreight = result.data.freight//运费
                tv_service_price.text = MoneyUtils.getYMoney(result.data.identify)
                tv_freight_price.text = MoneyUtils.getYMoney(result.data.freight)
                // The gift card queries run only after the prices arrive, because both requests
                // are given the amounts loaded here.
                jDGet.type = status.toString()
                jDGet.price = priceIdentify
                jDGet.execute(true)
                yFGet.type = "1"
                yFGet.price = priceFreight
                yFGet.execute(true)
            } else {
                ToastUtils.showShort(result.msg)
            }
        }

        // A failed price request only shows the toast. No card query is started, so both card
        // labels keep whatever text the layout gives them.
        override fun onFail(toast: String, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
        }
    })


    //发布服务付款下单
    private val orderConfirmPost = OrderConfirmPost(object : AsyCallBack<OrderConfirmResult>() {
        // The order is handled only when code is 0 and data is present; otherwise the server
        // message is shown. dismissLoading runs on both paths, closing the dialog opened by the
        // upload chain.
        override fun onSuccess(toast: String, type: Int, result: OrderConfirmResult) {
            if (result.code == 0 && result.data != null) {
                when (title) {
                    "发鉴定" -> {// 发鉴定到收银台界面
                        // The identify order is paid on ShouYinActivity. The order id, total fee
                        // and order number go with it, and this screen closes.
                        startVerifyActivity(
                            ShouYinActivity::class.java, Intent()
                                .putExtra("source", "service")
                                .putExtra("order_id", result.data.order_id.toString())
                                .putExtra("price", result.data.total_fee)
                                .putExtra("order_number", result.data.order_number)
                        )
                        finish()
                    }
                    "发保养", "发维修" -> {// 提交服务
                        // Upkeep and repair need no payment here. The dialog offers customer
                        // service, and either button closes the screen.
                        object : ShareOkDialog(
                            context,
                            "提交成功\n是否立即联系客服",
                            "联系客服"
                        ) {
                            override fun onAffirm() {
                                Utils.toJumpKeFu(context)
                                finish()
                            }

                            override fun onClose() {
                                finish()
                            }
                        }.show()
                    }
                }

            } else {
                ToastUtils.showShort(result.msg)
            }
            dismissLoading()
        }

        // The form stays filled in, so the user can press pay again. That starts the whole upload
        // chain over.
        override fun onFail(toast: String, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
            dismissLoading()
        }
    })


    // 发布服务上传文件
    private val uploadPicPost = UploadPicPost(object : AsyCallBack<UploadResult>() {
        // The second parameter carries the photo index that onUploadImgs passed to execute, which
        // is how the chain knows its position. Each success appends the URL and a comma, then
        // uploads the next photo. After the last photo the trailing comma is cut and the order is
        // posted. Example: three photos returning a, b and c give "a,b,c".
        override fun onSuccess(toast: String, pos: Int, result: UploadResult) {
            if (result.code == 0) {
                files += result.data.url + ","
                if (pos != selectList.size - 1) {
                    onUploadImgs(pos + 1)
                } else {
                    if (files != "") {
                        files = files.substring(0, files.length - 1)
                    }
                    orderConfirmPost.service_files = files
                    orderConfirmPost.execute()
                }
            } else {
                // A rejected upload stops the chain: no further photo is sent and the order is not
                // posted. files keeps the URLs gathered so far until the next tap on pay resets
                // it.
                ToastUtils.showShort(result.msg)
                dismissLoading()
            }
        }

        // A network failure on any photo ends the chain in the same way as a rejected upload.
        override fun onFail(toast: String, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
            dismissLoading()
        }
    })

    //运费
    private val yFGet = OrderGiftCardGet(object : AsyCallBack<OrderGiftCardResult>() {
        // Queried with type "1" and the freight price. It only changes the freight label text, and
        // a nonzero code leaves the label as it was.
        override fun onSuccess(toast: String, type: Int, result: OrderGiftCardResult) {
            super.onSuccess(toast, type, result)
            if (result.code == 0) {
                if (result.data.size > 0) {
                    tv_gold_card_freight.text = "有可用代金卡"
                } else {
                    tv_gold_card_freight.text = "无可用代金卡"
                }
            }

        }
    })
    /**
     * Shared by all three modes. The when on title decides whether the result labels the identify
     * card row or toggles the ll_by row.
     */
    private val jDGet = OrderGiftCardGet(object : AsyCallBack<OrderGiftCardResult>() {
        override fun onSuccess(toast: String, type: Int, result: OrderGiftCardResult) {
            super.onSuccess(toast, type, result)
            if (result.code == 0) {
                when(title){
                    "发鉴定" ->{
                        if (result.data.size > 0) {
                            tv_gold_card.text = "有可用代金卡"
                        } else {
                            tv_gold_card.text = "无可用代金卡"
                        }
                        // In identify mode the ll_by row is always hidden, because card choice
                        // there goes through ll_gold_card and ll_yf.
                        ll_by.visibility = View.GONE
                    }
                    "发保养" ->{
                        if (result.data.size > 0) {
                            // For upkeep and repair, the card row is shown only when at least one
                            // card comes back.
                            ll_by.visibility = View.VISIBLE
                        } else {
                            ll_by.visibility = View.GONE

                        }
                    }
                    "发维修" ->{
                        if (result.data.size > 0) {
                            ll_by.visibility = View.VISIBLE
                        } else {
                            ll_by.visibility = View.GONE

                        }
                    }
                }

            }

        }
    })


    /**
     * Forwarding to PermissionGen lets it call the method annotated with the matching request
     * code, which here is onCamera for code 100.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    /**
     * Runs once the storage and camera permissions requested in initImage are granted. initAppRoot
     * gets an empty callback, and goToChoose is called right after it returns rather than from
     * that callback.
     */
    @PermissionSuccess(requestCode = 100)
    fun onCamera() {
        BaseApplication.INSTANCE.initAppRoot(this, object : AppApplication.OnAppRootCallBack {
            override fun onSuccess() {

            }
        }, 0)
        goToChoose()
    }

    // 读取照片
    private fun goToChoose() {
        // Request code 188 ties the result to onActivityResult. The picker limit is what is left
        // of 9: with 4 photos already chosen, at most 5 more can be picked.
        PictureSelector.create(context)
            .openGallery(PictureMimeType.ofImage())             /*全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()*/
            .maxSelectNum(9 - selectList.size)                  /*最大图片选择数量 int*/
            .minSelectNum(1)                                    /*最小选择数量 int*/
            .imageSpanCount(5)                                  /* 每行显示个数 int*/
            .selectionMode(PictureConfig.MULTIPLE)              /* 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE*/
            .forResult(188)                                     /*结果回调onActivityResult code*/
    }

    /**
     * Picked photos are appended rather than replacing the list, so several picks add up. A
     * cancelled pick (not RESULT_OK) changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                188 // 读取照片
                -> {
                    selectList.addAll(PictureSelector.obtainMultipleResult(data))
                    gridImageAdapter.setList(selectList)
                    gridImageAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * All three card branches follow one pattern. The confirmed GoldCardEntity's id becomes the
     * stored choice, its discount is shown as a minus amount, and the matching bean is created on
     * first use or overwritten when the id changes.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_gold_card -> {//代金卡
                object : GoldCardDialog(mContext, status, priceIdentify, goldCardID) {
                    override fun onAffirm(goldCardEntity: GoldCardEntity) {
                        goldCardID = goldCardEntity.id
                        tvGoldCard.text = "-￥" + goldCardEntity.discount_price
                        priceJD = goldCardEntity.discount_price

                        // Picking the same card again leaves the bean untouched. A different id
                        // overwrites all three fields, so the bean always matches the last
                        // confirmed card.
                        if (mIdentifyCardBean != null) {
                            if (mIdentifyCardBean!!.member_card_id != goldCardEntity.id) {
                                mIdentifyCardBean!!.member_card_id = goldCardEntity.id
                                mIdentifyCardBean!!.card_id = goldCardEntity.card_id
                                mIdentifyCardBean!!.discount_price = goldCardEntity.discount_price

                            }
                        } else {

                            mIdentifyCardBean = IdentifyCardBean()
                            mIdentifyCardBean!!.member_card_id = goldCardEntity.id
                            mIdentifyCardBean!!.card_id = goldCardEntity.card_id
                            mIdentifyCardBean!!.discount_price = goldCardEntity.discount_price
                        }
                    }
                }.show()
            }
            R.id.ll_yf -> {//运费代金券
                // Freight cards use the fixed type "1", the same type yFGet queried with, together
                // with the loaded freight price.
                object : GoldCardDialog(context, "1", priceFreight, goldCardIDYF) {
                    override fun onAffirm(goldCardEntity: GoldCardEntity) {
                        goldCardIDYF = goldCardEntity.id
                        tvGoldCardFreight.text = "-￥" + goldCardEntity.discount_price
                        if (mFreightCardBean != null) {
                            if (mFreightCardBean!!.member_card_id != goldCardEntity.id) {
                                mFreightCardBean!!.member_card_id = goldCardEntity.id
                                mFreightCardBean!!.card_id = goldCardEntity.card_id
                                mFreightCardBean!!.discount_price = goldCardEntity.discount_price
                            }
                        } else {
                            mFreightCardBean = FreightCardBean()
                            mFreightCardBean!!.member_card_id = goldCardEntity.id
                            mFreightCardBean!!.card_id = goldCardEntity.card_id
                            mFreightCardBean!!.discount_price = goldCardEntity.discount_price
                        }
                    }
                }.show()
            }
            R.id.ll_by -> {//代金券
                // Upkeep and repair share ll_by and tvGoldCardUpkeep but keep separate ids and
                // beans. Each dialog gets the type matching status and an empty price, as in
                // initView's card query.
                when(title){
                    "发保养" ->{
                        object : GoldCardDialog(context, "3", "", goldCardIDBY) {
                            override fun onAffirm(goldCardEntity: GoldCardEntity) {
                                goldCardIDBY = goldCardEntity.id
                                tvGoldCardUpkeep.text = "-￥" + goldCardEntity.discount_price
                                if (mUpkeepCardBean != null) {
                                    if (mUpkeepCardBean!!.member_card_id != goldCardEntity.id) {
                                        mUpkeepCardBean!!.member_card_id = goldCardEntity.id
                                        mUpkeepCardBean!!.card_id = goldCardEntity.card_id
                                        mUpkeepCardBean!!.discount_price = goldCardEntity.discount_price
                                    }
                                } else {
                                    mUpkeepCardBean = UpkeepCardBean()
                                    mUpkeepCardBean!!.member_card_id = goldCardEntity.id
                                    mUpkeepCardBean!!.card_id = goldCardEntity.card_id
                                    mUpkeepCardBean!!.discount_price = goldCardEntity.discount_price
                                }
                            }
                        }.show()
                    }
                    "发维修" ->{
                        object : GoldCardDialog(context, "6", "", goldCardIDWX) {
                            override fun onAffirm(goldCardEntity: GoldCardEntity) {
                                goldCardIDWX = goldCardEntity.id
                                tvGoldCardUpkeep.text = "-￥" + goldCardEntity.discount_price
                                if (mMaintainCardBean != null) {
                                    if (mMaintainCardBean!!.member_card_id != goldCardEntity.id) {
                                        mMaintainCardBean!!.member_card_id = goldCardEntity.id
                                        mMaintainCardBean!!.card_id = goldCardEntity.card_id
                                        mMaintainCardBean!!.discount_price = goldCardEntity.discount_price
                                    }
                                } else {
                                    mMaintainCardBean = MaintainCardBean()
                                    mMaintainCardBean!!.member_card_id = goldCardEntity.id
                                    mMaintainCardBean!!.card_id = goldCardEntity.card_id
                                    mMaintainCardBean!!.discount_price = goldCardEntity.discount_price
                                }
                            }
                        }.show()
                    }
                }

            }
            // The checks run in order and stop at the first failure: product, note text, at least
            // one photo, then address. Example: with a product and a note but no photo, only
            // "请添加照片" is shown.
            R.id.tv_pay -> {//付款提交
                val content = et_content.text.toString()
                if (TextUtil.isNull(orderConfirmPost.goods_id)) {
                    ToastUtils.showLong("请选择商品")
                    return
                } else if (TextUtil.isNull(content)) {
                    // The hint set in initView doubles as the prompt, so the message matches the
                    // mode.
                    ToastUtils.showLong(et_content.hint)
                    return
                } else if (selectList.size == 0) {
                    ToastUtils.showLong("请添加照片")
                    return
                } else if (TextUtil.isNull(member_address_id)) {
                    ToastUtils.showLong("请添加我的收货地址")
                    return
                } else if (TextUtil.isNull(content)) {
                    ToastUtils.showLong(et_content.hint)
                    return
                }
                //代金卡
                val giftCardInfo: GiftCardInfo = GiftCardInfo()
                if (mIdentifyCardBean != null) {
                    giftCardInfo.identify_card = mIdentifyCardBean
                }
                if (mUpkeepCardBean != null) {
                    giftCardInfo.upkeep_card = mUpkeepCardBean
                }
                if (mMaintainCardBean != null) {
                    giftCardInfo.maintain_card = mMaintainCardBean
                }
                if (mFreightCardBean != null) {
                    giftCardInfo.freight_card = mFreightCardBean
                }
                orderConfirmPost.gift_card_info = Gson().toJson(giftCardInfo)
                //发布服务
                orderConfirmPost.leave_word = content
                orderConfirmPost.freight = priceFreight
                // From this screen these three amounts are always sent as "0".
                orderConfirmPost.support_value = "0"
                orderConfirmPost.upkeep = "0"
                orderConfirmPost.sterilize = "0"
                orderConfirmPost.identify = priceIdentify
                orderConfirmPost.member_address_id = member_address_id
                orderConfirmPost.consignee_name = consignee_name
                orderConfirmPost.consignee_phone = consignee_phone
                orderConfirmPost.address_province = address_province
                orderConfirmPost.address_city = address_city
                orderConfirmPost.address_area = address_area
                orderConfirmPost.address_details = address_details
                orderConfirmPost.order_type = order_type

                // files is cleared first so that URLs from an earlier, broken chain are not sent
                // again. Uploading starts at index 0, and uploadPicPost posts the order once the
                // last photo succeeds.
                if (selectList.size > 0) {
                    files = ""
                    onUploadImgs(0)
                } else {
                    orderConfirmPost.service_files = ""
                    orderConfirmPost.execute()
                }
            }
            R.id.ll_choose_product -> {//选择商品
                // The chosen product comes back as event 317 in receiveEvent, not through an
                // activity result.
                startVerifyActivity(AddServiceOffShelfProductsListActivity::class.java)
            }
            R.id.tv_add_address,//添加新的收货地址
            R.id.rl_address -> {//获取选择地址
                // The isOrder flag goes to the address list. The chosen address arrives as event
                // 305 in receiveEvent.
                startActivity(
                    Intent(context, AddressListActivity::class.java)
                        .putExtra("isOrder", true)
                )
            }

        }
    }


    /**
     * Uploads the photo at pos and passes pos along, so the callback can move on to pos + 1. pos
     * must be a valid index into selectList.
     */
    private fun onUploadImgs(pos: Int) {
        showLoading()
        uploadPicPost.file = File(selectList[pos].path)
        uploadPicPost.execute(false, pos)
    }


    /**
     * Called before each photo upload. The isShowing check keeps a single dialog open across the
     * whole chain.
     */
    private fun showLoading() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show()
        }
    }

    /**
     * Public, unlike showLoading. Every end of the submit flow calls it: order success or failure,
     * and upload rejection or failure.
     */
    fun dismissLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss()
        }
    }


    /**
     * Event 305 carries an AddressDataItem. Its fields are stored for the order and shown, and the
     * add-address button is swapped for the address card. Event 317 carries a list of
     * MyReleaseEntity; only the first entry is used, and an empty list changes nothing.
     */
    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        when (event.code) {
            305 -> {
                val addressDataItem = event.data as AddressDataItem
                member_address_id = addressDataItem.address_id.toString()
                consignee_name = addressDataItem.name
                consignee_phone = addressDataItem.phone
                address_province = addressDataItem.province
                address_city = addressDataItem.city
                address_area = addressDataItem.area
                address_details = addressDataItem.address
                tv_add_address.visibility = View.GONE
                rl_address.visibility = View.VISIBLE
                tv_user_name.text = addressDataItem.name
                tv_user_phone.text = addressDataItem.phone
                tv_user_address.text = addressDataItem.province + addressDataItem.city +
                        addressDataItem.area + addressDataItem.address
            }
            317 -> {
                val data = event.data as List<MyReleaseEntity>
                if (data.isNotEmpty()) {
                    // goods_id is the value the pay check tests to decide whether a product was
                    // chosen.
                    orderConfirmPost.goods_id = data[0].goods_id.toString()
                    rl_goods.visibility = View.VISIBLE
                    GlideLoader.getInstance().load(mContext, data[0].cover, iv_goods)
                    //商品信息
                    tv_title.text = data[0].goods_name
                    tv_price.text = MoneyUtils.setPriceText("￥" + data[0].price)

                }
            }

        }
    }

    /**
     * Tapping the add tile requests storage and camera permissions under code 100, and the picker
     * opens only from onCamera once they are granted. The adapter limit of 9 matches the cap in
     * goToChoose, and the grid shows 5 photos per row.
     */
    private fun initImage() {
        gridImageAdapter = GridImageAdapter(context, object :
            GridImageAdapter.onAddPicClickListener {
            override fun onAddPicClick() {
                PermissionGen.with(context)
                    .addRequestCode(100)
                    .permissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                    )
                    .request()
            }
        })
        gridImageAdapter.setSelectMax(9)
        gridImageAdapter.setImageSize(54)
        gridImageAdapter.setBottomMargin(10)
        rv_add_service_image.layoutManager = FullyGridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false)
        rv_add_service_image.adapter = gridImageAdapter
    }

    /**
     * Always true. The address and product handling in receiveEvent depends on events reaching
     * this screen.
     */
    override fun isRegisterEventBus() = true

}

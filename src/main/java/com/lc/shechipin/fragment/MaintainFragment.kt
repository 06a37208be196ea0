/*
 * Builds a maintenance-service order: the user picks a product, an address, remarks, up to nine
 * photos and optionally a gold card, then submits. Product and address choices arrive as EventBus
 * events and are stored in fields and on orderConfirmPost. Photos come from PictureSelector, which
 * opens only after PermissionGen reports the storage and camera permissions granted. On submit the
 * photos are uploaded one at a time through uploadPicPost, each success starting the next. The
 * uploaded URLs are joined with commas before orderConfirmPost runs. At startup a gift-layer
 * request decides whether the gold card row is shown.
 */
package com.lc.shechipin.fragment

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import butterknife.BindView

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.lc.shechipin.BaseApplication
import com.lc.shechipin.R
import com.lc.shechipin.activity.AddServiceOffShelfProductsListActivity
import com.lc.shechipin.activity.AddressListActivity
import com.lc.shechipin.activity.RepairMaintainActivity
import com.lc.shechipin.adapter.GridImageAdapter
import com.lc.shechipin.conn.OrderConfirmPost
import com.lc.shechipin.conn.OrderGiftCardGet
import com.lc.shechipin.conn.UploadPicPost
import com.lc.shechipin.dialog.GoldCardDialog
import com.lc.shechipin.dialog.LoadingDialog
import com.lc.shechipin.dialog.ShareOkDialog
import com.lc.shechipin.entity.AddressDataItem
import com.lc.shechipin.entity.GiftCardInfo
import com.lc.shechipin.entity.GoldCardEntity
import com.lc.shechipin.entity.MyReleaseEntity
import com.lc.shechipin.entity.UpkeepCardBean
import com.lc.shechipin.httpresult.OrderConfirmResult
import com.lc.shechipin.httpresult.OrderGiftCardResult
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
import com.fenrilio.helper.activity.ActivityStack
import com.fenrilio.helper.app.AppApplication
import com.fenrilio.helper.fragment.AppV4Fragment
import com.fenrilio.helper.glide.GlideLoader
import com.fenrilio.helper.http.AsyCallBack

import java.io.File

import kotlinx.android.synthetic.main.fragment_repair.*

import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 功能描述：保养维护
 */
class MaintainFragment : AppV4Fragment(),View.OnClickListener {
    /**
     * Written only by the gold card dialog's onAffirm, which puts the chosen card's discount here
     * as "-￥" plus the price.
     */
    @BindView(R.id.tv_gold_card_upkeep)
    lateinit var tvGoldCardUpkeep: TextView
    //3：保养维护
    private var status: String = ""
    //已选金卡ID
    private var goldCardIDWX = 0
    /**
     * Set to "3" in initView and copied onto orderConfirmPost.order_type at submit.
     */
    private var order_type: String? = null
    /**
     * Stays null until a gold card is confirmed; at submit it is serialized inside GiftCardInfo,
     * so with no card the JSON carries no upkeep_card.
     */
    private var mUpkeepCardBean: UpkeepCardBean? = null
    /**
     * Created in initView; showLoading and dismissLoading dereference it with !!, so they must not
     * run before initView.
     */
    private var loadingDialog: LoadingDialog? = null

    override fun layoutId(): Int {
        return R.layout.fragment_repair
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroyView. Address and product choices from other
        // screens reach this fragment only through onRefreshData.
        EventBus.getDefault().register(this)
        initView()
        initListener()
    }

    private fun initView() {
        loadingDialog = LoadingDialog(context)

        //保养维护
        status = "3"
        // status is also used below as the gift-layer request type, so both values are "3" for
        // this screen.
        order_type = "3"
        et_content.hint = "添加内容..."
        tv_pay.text = "提交"

        //获取赠品层
        jDGet.type = status
        jDGet.price = ""
        // The response is handled by jDGet's callback, which shows or hides ll_by.
        jDGet.execute(true)

        // Tapping the add tile only requests permissions; the picker opens from onCamera once
        // request code 100 succeeds.
        gridImageAdapter = GridImageAdapter(context, GridImageAdapter.onAddPicClickListener {
            PermissionGen.with(this@MaintainFragment)
                .addRequestCode(100)
                .permissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                )
                .request()
        })
        // Nine matches the 9 - selectList.size limit in goToChoose.
        gridImageAdapter.setSelectMax(9)
        gridImageAdapter.setImageSize(54)
        gridImageAdapter.setBottomMargin(10)
        // Five columns, the same span count the picker uses.
        rv_add_service_image.layoutManager = FullyGridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false)
        rv_add_service_image.adapter = gridImageAdapter
    }

    private fun initListener() {
        ll_choose_product.setOnClickListener(this@MaintainFragment)//选择商品
        tv_add_address.setOnClickListener(this@MaintainFragment)//选择地址
        rl_address.setOnClickListener(this@MaintainFragment)
        tv_pay.setOnClickListener(this@MaintainFragment)//提交
        ll_choose_product.setOnClickListener(this@MaintainFragment)
        ll_by.setOnClickListener(this)

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to PermissionGen, which calls the @PermissionSuccess method whose
        // requestCode matches, here onCamera for 100.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    @PermissionSuccess(requestCode = 100)
    fun onCamera() {
        BaseApplication.INSTANCE.initAppRoot(this, object : AppApplication.OnAppRootCallBack {
            override fun onSuccess() {
            }
        }, 0L)
        // The picker is opened right away, not from the empty onSuccess callback above.
        goToChoose()

    }

    private fun goToChoose() {
        // The limit subtracts photos already chosen: with 3 in selectList the user may pick at
        // most 6 more, so the total stays at nine.
        PictureSelector.create(this@MaintainFragment)
            .openGallery(PictureMimeType.ofImage())
            .maxSelectNum(9 - selectList.size)
            .minSelectNum(1)
            .imageSpanCount(5)
            .selectionMode(PictureConfig.MULTIPLE)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker does not return RESULT_OK, so nothing is added.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    val selectlist = PictureSelector.obtainMultipleResult(data)
                    // New picks are appended to the existing list rather than replacing it, and
                    // the adapter is given that same list.
                    selectList.addAll(selectlist)
                    gridImageAdapter.setList(selectList)
                    gridImageAdapter.notifyDataSetChanged()
                }
            }
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            //选择商品
            R.id.ll_choose_product -> {
                startVerifyActivity(AddServiceOffShelfProductsListActivity::class.java)
            }
            //添加地址
            R.id.tv_add_address, R.id.rl_address -> {
                startActivity(Intent(context, AddressListActivity::class.java).putExtra("isOrder", true))
            }
            //提交
            R.id.tv_pay -> {
                val remarks = et_content.text.toString()
                // The checks run in this order: product (set by event 317), remarks, photos, then
                // address. The first one that fails shows a toast and stops the submit. An empty
                // remark shows the hint text as its message.
                if (TextUtil.isNull(orderConfirmPost.goods_id)) {
                    ToastUtils.showLong("请选择商品")
                } else if (TextUtil.isNull(remarks)) {
                    ToastUtils.showLong(et_content.hint)
                } else if (selectList.size == 0) {
                    ToastUtils.showLong("请添加照片")
                } else {
                    if (TextUtil.isNull(member_address_id)) {
                        ToastUtils.showLong("请添加我的收货地址")
                    } else if (TextUtil.isNull(remarks)) {
                        ToastUtils.showLong(et_content.hint)
                    } else {
                        // gift_card_info is always sent as JSON, even when no gold card was
                        // chosen.
                        val giftCardInfo = GiftCardInfo()
                        if (mUpkeepCardBean != null) {
                            giftCardInfo.upkeep_card = (mUpkeepCardBean)!!
                        }
                        orderConfirmPost.gift_card_info = Gson().toJson(giftCardInfo)
                        orderConfirmPost.leave_word = remarks //用户留言
                        // Freight and the extra-service values are sent as fixed "0" strings for
                        // this order type.
                        orderConfirmPost.freight = "0" //运费
                        orderConfirmPost.support_value = "0"
                        orderConfirmPost.upkeep = "0"
                        orderConfirmPost.sterilize = "0"
                        orderConfirmPost.identify = "0"
                        orderConfirmPost.member_address_id = member_address_id //收货地址ID
                        orderConfirmPost.consignee_name = consignee_name //收货人名字
                        orderConfirmPost.consignee_phone = consignee_phone //收货人电话
                        orderConfirmPost.address_province = address_province //所在省
                        orderConfirmPost.address_city = address_city //所在市
                        orderConfirmPost.address_area = address_area //所在区
                        orderConfirmPost.address_details = address_details //详细地址
                        orderConfirmPost.order_type = order_type //订单类型
                        if (selectList.size > 0) {
                            // Clearing files drops URLs left over from an earlier attempt that
                            // failed partway. The order itself is sent only after the last image
                            // uploads.
                            files = ""
                            onUploadImgs(0)
                        } else {
                            orderConfirmPost.service_files = ""
                            orderConfirmPost.execute()
                        }
                    }
                }
            }
            //使用金卡礼包
            R.id.ll_by -> {
                // onAffirm records the chosen card id, which is passed back into the dialog the
                // next time it opens. It also shows the discount and creates or updates
                // mUpkeepCardBean.
                object : GoldCardDialog(context, "6", "", goldCardIDWX) {
                    override fun onAffirm(goldCardEntity: GoldCardEntity) {
                        goldCardIDWX = goldCardEntity.id
                        tvGoldCardUpkeep.text = "-￥" + goldCardEntity.discount_price
                        if (mUpkeepCardBean != null) {
                            // The bean's fields are rewritten only when a different card is
                            // picked.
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
        }
    }


    /**
     * Uploads the image at pos; pos is passed to execute and comes back as the second argument of
     * uploadPicPost's onSuccess, which uses it to pick the next index.
     */
    private fun onUploadImgs(pos: Int) {
        // The isShowing check keeps one dialog open across the whole chain of uploads.
        showLoading()
        uploadPicPost.file = File(selectList[pos].path)
        uploadPicPost.execute(false, pos)
    }

    private fun showLoading() {
        if (!loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
    }

    fun dismissLoading() {
        if (loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    /**
     * Kept as a field because goods_id is set on it when event 317 arrives, long before submit
     * fills in the rest.
     */
    private val orderConfirmPost: OrderConfirmPost = OrderConfirmPost(object : AsyCallBack<OrderConfirmResult>() {
        override fun onSuccess(toast: String, type: Int, result: OrderConfirmResult) {
            // Success needs both code 0 and non-null data; anything else shows the server's msg.
            // The loading dialog is dismissed in both cases.
            if (result.code == 0 && result.data != null) {
                object : ShareOkDialog(context, "提交成功\n是否立即联系客服", "联系客服") {
                    override fun onAffirm() {
                        Utils.toJumpKeFu(context)
                        // Both buttons close RepairMaintainActivity; the confirm button first
                        // opens customer service through Utils.toJumpKeFu.
                        ActivityStack.finishActivity(RepairMaintainActivity::class.java)
                    }

                    override fun onClose() {
                        ActivityStack.finishActivity(RepairMaintainActivity::class.java)
                    }
                }.show()
            } else {
                ToastUtils.showShort(result.msg)
            }
            dismissLoading()
        }

        override fun onFail(toast: String, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
            dismissLoading()
        }
    })

    /**
     * 刷新数据
     */
    @Subscribe
    fun onRefreshData(event: Event<*>) {
        // Code 305 carries a chosen address and 317 a chosen product list; other codes are
        // ignored.
        val code = event.getCode()
        if (code == 305) {
            // The cast throws if a 305 event carries anything other than an AddressDataItem.
            val data = event.data as AddressDataItem
            member_address_id = data.address_id.toString()
            consignee_name = data.name //收货人名字
            consignee_phone = data.phone //收货人电话
            address_province = data.province //所在省
            address_city = data.city //所在市
            address_area = data.area //所在区
            address_details = data.address //详细地址

            //选择后显示地址
            tv_add_address.visibility = View.GONE
            rl_address.visibility = View.VISIBLE
            tv_user_name.text = data.name
            tv_user_phone.text = data.phone
            // The address parts are joined with no separators.
            tv_user_address.text = data.province + data.city + data.area + data.address
        }

        if (code == 317) {
            val list = event.data as List<MyReleaseEntity>
            // Only the first product is used, and an empty list keeps the previous selection.
            if (!list.isEmpty()) {
                orderConfirmPost.goods_id = list[0].goods_id.toString()
                rl_goods.visibility = View.VISIBLE
                GlideLoader.getInstance().load(context, list[0].cover, iv_goods)
                tv_title.text = list[0].goods_name
                tv_price.text = MoneyUtils.setPriceText("￥" + list[0].price)
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Collects uploaded URLs, each followed by a comma, until the last upload trims the final one.
     */
    private var files = ""
    private val uploadPicPost: UploadPicPost = UploadPicPost(object : AsyCallBack<UploadResult>() {
        override fun onSuccess(toast: String, pos: Int, result: UploadResult) {
            if (result.code == 0) {
                files += result.data.url + ","
                // With three images, positions 0 and 1 start the next upload and position 2
                // finishes. For example "a,b,c," is trimmed to "a,b,c" and sent as service_files.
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
                // A non-zero code stops the chain, showing the callback's toast rather than
                // result.msg. The photos stay in selectList, so a new submit restarts from index
                // 0.
                ToastUtils.showShort(toast)
                dismissLoading()
            }
        }
        // A failed upload also ends the chain, with no retry.
        override fun onFail(toast: String, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
            dismissLoading()
        }
    })

    /*赠品层*/
    private val jDGet: OrderGiftCardGet = OrderGiftCardGet(object : AsyCallBack<OrderGiftCardResult>() {
        // ll_by is shown only when the server returns at least one entry. On a non-zero code its
        // visibility is left as it was. view?. avoids a crash if the reply arrives after the view
        // is gone.
        override fun onSuccess(toast: String, type: Int, result: OrderGiftCardResult) {
            super.onSuccess(toast, type, result)
            if (result.code == 0) {
                if (result.data.size > 0) {
                    view?.findViewById<LinearLayout>(R.id.ll_by)?.visibility=View.VISIBLE
                } else {
                    view?.findViewById<LinearLayout>(R.id.ll_by)?.visibility=View.GONE
                }
            }
        }
    })



    /**
     * These stay null until event 305 arrives; a null member_address_id blocks submit.
     */
    private var member_address_id: String? = null //收货地址ID
    private var consignee_name: String? = null //收货人名字
    private var consignee_phone: String? = null //收货人电话
    private var address_province: String? = null //所在省
    private var address_city: String? = null //所在市
    private var address_area: String? = null //所在区
    private var address_details: String? = null //详细地址
    /**
     * Shared by the adapter, the picker limit and the upload chain. Nothing in this class removes
     * items from it.
     */
    private var selectList: MutableList<LocalMedia> = ArrayList()
    //上传服务图片
    private lateinit var gridImageAdapter: GridImageAdapter
}

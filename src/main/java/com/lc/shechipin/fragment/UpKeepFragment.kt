/*
 * Builds and submits a maintenance service order from a product picked elsewhere, a delivery
 * address, a text note, up to nine photos and an optional maintenance card. The product and
 * address arrive as EventBus events while the view exists, and the card comes from a dialog. When
 * the submit button is tapped, the inputs are checked and copied into orderConfirmPost, then the
 * photos are uploaded one by one. After the last upload the joined URLs are attached and the order
 * is sent. On creation, jDGet asks the server for cards and shows or hides the card row depending
 * on the answer.
 */
package com.lc.shechipin.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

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
import com.lc.shechipin.entity.MaintainCardBean
import com.lc.shechipin.entity.MyReleaseEntity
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

import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 保养
 */
class UpKeepFragment : AppV4Fragment(), View.OnClickListener {

    /**
     * All view lookups below by id (et_content, tv_pay, rv_add_service_image, rl_address and
     * others) expect this layout.
     */
    override fun layoutId(): Int {
        return R.layout.fragment_repair
    }

    /**
     * Written only when a card is confirmed in the ll_by dialog, showing its discount as "-￥" plus
     * the price.
     */
    @BindView(R.id.tv_gold_card_upkeep)
    lateinit var tvGoldCardUpkeep: TextView

    /**
     * Submit request whose fields are filled in stages: goods_id from event 317, address and note
     * fields on tapping tv_pay, and service_files by the upload chain just before execute().
     */
    private val orderConfirmPost = OrderConfirmPost(object : AsyCallBack<OrderConfirmResult>() {
        override fun onSuccess(toast: String?, type: Int, result: OrderConfirmResult) {

            // Success needs both code 0 and non-null data; anything else shows the server message.
            if (result.code == 0 && result.data != null) {

                object : ShareOkDialog(
                    context, "提交成功\n是否立即联系客服", "联系客服"
                ) {
                    /**
                     * Either button finishes RepairMaintainActivity; affirming opens customer
                     * service first.
                     */
                    override fun onAffirm() {
                        Utils.toJumpKeFu(context)
                        ActivityStack.finishActivity(RepairMaintainActivity::class.java)
                    }

                    override fun onClose() {
                        ActivityStack.finishActivity(RepairMaintainActivity::class.java)
                    }
                }.show()
            } else {
                ToastUtils.showShort(result.msg)
            }
            // Runs on both branches because the upload chain left the loading dialog showing.
            dismissLoading()
        }

        override fun onFail(toast: String?, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
            dismissLoading()
        }
    })

    /**
     * These fields are set only by the address event (code 305); submit checks member_address_id
     * alone before copying the rest.
     */
    private var address_area: String? = null
    private var address_city: String? = null
    private var address_details: String? = null
    private var address_province: String? = null
    private var consignee_name: String? = null
    private var consignee_phone: String? = null
    private var member_address_id: String? = null
    private lateinit var gridImageAdapter: GridImageAdapter //图片适配器
    /**
     * Grows with each picker result and is never cleared here, so it holds every photo chosen in
     * this fragment.
     */
    private var selectList: MutableList<LocalMedia> = ArrayList() //用户选择图片集合
    private var loadingDialog: LoadingDialog? = null
    /**
     * Comma-separated upload URLs, reset to empty at the start of each submit.
     */
    private var files = "" //返回的图片链接
    /**
     * The image index passed to execute() comes back as pos, so each success starts index pos + 1
     * until the last one. With three photos, indexes 0, 1 and 2 are uploaded, "a,b,c," is trimmed
     * to "a,b,c" and the order is sent. Any failure stops the chain.
     */
    private val uploadPicPost = UploadPicPost(object : AsyCallBack<UploadResult>() {
        override fun onSuccess(toast: String?, pos: Int, result: UploadResult) {
            if (result.code == 0) {
                files += result.data.url + ","

                if (pos != selectList.size - 1) {
                    onUploadImgs(pos + 1)
                } else {
                    // Removes the trailing comma left by the append above.
                    if (files != "") {
                        files = files.substring(0, files.length - 1)
                    }
                    //上传订单
                    orderConfirmPost.service_files = files
                    orderConfirmPost.execute()
                }
            } else {
                ToastUtils.showShort(result.msg)
                dismissLoading()
            }
        }

        override fun onFail(toast: String?, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
            dismissLoading()
        }
    })


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in `onDestroyView`, so address and product events only
        // reach a fragment that has a view.
        EventBus.getDefault().register(this)
        initView()
        initListener()
    }

    /**
     * Fixed request values: status is sent as the card query type, and order_type is copied into
     * the submitted order.
     */
    private var status = ""
    private var order_type = ""
    private fun initView() {
        loadingDialog = LoadingDialog(context)
        status = "6"
        order_type = "7"
        (requireView().findViewById<View>(R.id.et_content) as EditText).hint =
            "添加内容..."
        (requireView().findViewById<View>(R.id.tv_pay) as TextView).text = "提交"

        // Card lookup with an empty price; its callback shows or hides the ll_by row.
        jDGet.type = status
        jDGet.price = ""
        jDGet.execute(true)

        // Tapping the add tile asks for storage and camera permissions with code 100; when they
        // are granted, PermissionGen calls onCamera.
        gridImageAdapter = GridImageAdapter(context, object : GridImageAdapter.onAddPicClickListener {
            override fun onAddPicClick() {
                PermissionGen.with(this@UpKeepFragment).addRequestCode(100)
                    .permissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                    )
                    .request()
            }
        })
        // The 9 here matches the 9 used to work out how many more photos the picker allows.
        gridImageAdapter.setSelectMax(9) //最多添加9图
        gridImageAdapter.setImageSize(54)
        gridImageAdapter.setBottomMargin(10)

        (requireView().findViewById<View>(R.id.rv_add_service_image) as RecyclerView).layoutManager =
            FullyGridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false)
        (requireView().findViewById<View>(R.id.rv_add_service_image) as RecyclerView).adapter = gridImageAdapter
    }

    private fun initListener() {
        requireView().findViewById<View>(R.id.ll_choose_product).setOnClickListener(this)
        requireView().findViewById<View>(R.id.tv_add_address).setOnClickListener(this)
        requireView().findViewById<View>(R.id.rl_address).setOnClickListener(this)
        requireView().findViewById<View>(R.id.tv_pay).setOnClickListener(this)

        requireView().findViewById<View>(R.id.ll_choose_product).setOnClickListener(this) //选择商品
        requireView().findViewById<View>(R.id.ll_by).setOnClickListener(this) //选择保养卡
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 交给 PermissionGen 处理
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    @PermissionSuccess(requestCode = 100)
    fun onCamera() {
        // The callback is empty and goToChoose runs straight after, without waiting for it.
        BaseApplication.INSTANCE.initAppRoot(
            this, object : AppApplication.OnAppRootCallBack {
                override fun onSuccess() {
                }
            }, 0L
        )
        goToChoose()
    }

    private fun goToChoose() {
        // Limits the picker to what is left of nine. With four already chosen, up to five more can
        // be picked. Request code 188 is matched in onActivityResult.
        PictureSelector.create(this).openGallery(
            PictureMimeType.ofImage()
        ).maxSelectNum(9 - selectList.size) //最大图片选择数量
            .minSelectNum(1) // 最小选择数量
            .imageSpanCount(5) // 每行显示个数
            .selectionMode(PictureConfig.MULTIPLE) // 多选 or 单选
            .forResult(188) //结果回调onActivityResult code
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for code 188 are taken. New picks are appended to earlier ones, and the
        // adapter is handed the same list.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            // 图片选择结果回调
            selectList.addAll(PictureSelector.obtainMultipleResult(data))
            /**
             * 结果回调
             */
            gridImageAdapter.setList(selectList)
            gridImageAdapter.notifyDataSetChanged()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_add_address, R.id.rl_address -> {
                startActivity(Intent(context, AddressListActivity::class.java).putExtra("isOrder", true))
            }
            R.id.ll_choose_product -> {
                startVerifyActivity(AddServiceOffShelfProductsListActivity::class.java)
            }
            R.id.tv_pay -> {
                // Checks run in order (product, note, photos, address) and stop at the first
                // failure with a toast. An empty note shows the field hint as the message.
                val service_content = (requireView().findViewById<View>(R.id.et_content) as EditText).text.toString()

                if (TextUtil.isNull(orderConfirmPost.goods_id)) {
                    ToastUtils.showLong("请选择商品")
                    return
                }
                if (TextUtil.isNull(service_content)) {
                    ToastUtils.showLong((requireView().findViewById<View>(R.id.et_content) as EditText).hint)
                    return
                }

                if (selectList.size == 0) {
                    ToastUtils.showLong("请添加照片")
                    return
                }


                if (TextUtil.isNull(member_address_id)) {
                    ToastUtils.showLong("请添加我的收货地址")
                    return
                }
                if (TextUtil.isNull(service_content)) {
                    ToastUtils.showLong((requireView().findViewById<View>(R.id.et_content) as EditText).hint)
                    return
                }

                // Serialized even without a card, so the request always carries a gift_card_info
                // JSON string.
                val cardInfo = GiftCardInfo()
                //保养
                if (mMaintainCardBean != null) {
                    cardInfo.maintain_card = mMaintainCardBean
                }
                orderConfirmPost.gift_card_info = Gson().toJson(cardInfo)
                orderConfirmPost.leave_word = service_content
                // The fee and extra-service fields are always sent as "0".
                orderConfirmPost.freight = "0"
                orderConfirmPost.support_value = "0"
                orderConfirmPost.upkeep = "0"
                orderConfirmPost.sterilize = "0"
                orderConfirmPost.identify = "0"
                orderConfirmPost.member_address_id = member_address_id
                orderConfirmPost.consignee_name = consignee_name
                orderConfirmPost.consignee_phone = consignee_phone
                orderConfirmPost.address_province = address_province
                orderConfirmPost.address_city = address_city
                orderConfirmPost.address_area = address_area
                orderConfirmPost.address_details = address_details
                orderConfirmPost.order_type = order_type

                // The photo check above returns when the list is empty, so the upload chain runs
                // here and sends the order itself after the last image.
                if (selectList.size > 0) {
                    // Clears URLs left by an earlier failed or finished attempt before new ones
                    // are appended.
                    files = ""
                    onUploadImgs(0) //编辑或图片上传 上传完图片后 自动提交订单
                } else {
                    //则是没有片的时候 直接提交订单
                    orderConfirmPost.service_files = ""
                    orderConfirmPost.execute()
                }
            }
            //选择保养卡
            R.id.ll_by -> {
                // The dialog gets the currently chosen card id. On confirm, the id and label are
                // updated and the bean is created or refreshed. Picking the same card again leaves
                // the bean unchanged.
                object : GoldCardDialog(context, "6", "", goldCardIDBY) {
                    override fun onAffirm(goldCardEntity: GoldCardEntity) {
                        goldCardIDBY = goldCardEntity.id

                        tvGoldCardUpkeep.text = "-￥" + goldCardEntity.discount_price

                        if (mMaintainCardBean != null) {
                            //当使用的卡包id不同时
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

    /**
     * Null until a card is confirmed, and never cleared afterwards, so every later submit carries
     * the last chosen card.
     */
    private var mMaintainCardBean: MaintainCardBean? = null  //订单卡实体类
    private var goldCardIDBY = 0 //保养卡ID

    /**
     * 多图上传 成功后拼接url地址
     */
    private fun onUploadImgs(pos: Int) {
        // Called for each image. The guard in showLoading keeps a dialog that is already showing
        // from being shown again.
        showLoading()
        // pos indexes selectList and goes back to the callback through execute(false, pos).
        uploadPicPost.file = File(selectList[pos].path)
        uploadPicPost.execute(false, pos)
    }

    private fun showLoading() {
        // loadingDialog is created in initView, so calling this earlier would throw on the !!.
        if (!loadingDialog!!.isShowing) {
            loadingDialog?.show()
        }
    }

    internal fun dismissLoading() {
        if (loadingDialog!!.isShowing) {
            loadingDialog?.dismiss()
        }
    }

    //选中地址
    @Subscribe
    fun onRefreshData(event: Event<*>) {
        //选择地址
        if (event.code == 305) {
            val data = event.data as AddressDataItem
            // The id is stored as a string, so the isNull check on submit sees it as filled.
            member_address_id = data.address_id.toString()
            consignee_name = data?.name
            consignee_phone = data?.phone
            address_province = data?.province
            address_city = data?.city
            address_area = data?.area
            address_details = data?.address
            (requireView().findViewById<View>(R.id.tv_add_address) as TextView).visibility = View.GONE
            (requireView().findViewById<View>(R.id.rl_address) as RelativeLayout).visibility = View.VISIBLE
            (requireView().findViewById<View>(R.id.tv_user_name) as TextView).text = data!!.name
            (requireView().findViewById<View>(R.id.tv_user_phone) as TextView).text = data.phone
            (requireView().findViewById<View>(R.id.tv_user_address) as TextView).text =
                data.province + data.city + data.area + data.address
        }
        //选中商品
        if (event.code == 317) {
            val data = event.data as List<MyReleaseEntity>
            // Only the first item is used. An empty list leaves the product unchanged.
            if (data.isNotEmpty()) {
                orderConfirmPost.goods_id = data[0].goods_id.toString()

                requireView().findViewById<View>(R.id.rl_goods).visibility = View.VISIBLE
                GlideLoader.getInstance().load(context, data[0].cover, requireView().findViewById<ImageView>(R.id.iv_goods))
                (requireView().findViewById<View>(R.id.tv_title) as TextView).text = data[0].goods_name
                (requireView().findViewById<View>(R.id.tv_price) as TextView).text =
                    MoneyUtils.setPriceText("￥" + data[0].price)
            }
        }
    }


    /**
     * Matches the register call in onViewCreated, so events stop once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Initialized with the fragment, so it is ready when initView runs. Using view?. means a reply
     * that arrives after the view is destroyed changes nothing. A null result throws on the !!.
     */
    private val jDGet = OrderGiftCardGet(object : AsyCallBack<OrderGiftCardResult>() {
        override fun onSuccess(toast: String?, type: Int, result: OrderGiftCardResult?) {
            super.onSuccess(toast, type, result)
            if (result!!.code == 0) {
                // The card row is shown only when the list is not empty. A non-zero code leaves
                // the row as the layout set it.
                if (result.data.isNotEmpty()) {
                    view?.findViewById<LinearLayout>(R.id.ll_by)?.visibility = View.VISIBLE
                } else {
                    view?.findViewById<LinearLayout>(R.id.ll_by)?.visibility = View.GONE
                }
            }
        }
    })

}

/*
 * Shows the buyer's group-buy or flash-sale orders as a tabbed, searchable, paged list and runs
 * each order's actions from its row buttons. Every list load goes through getListData, which sets
 * the page, status and keyword on listPost; its callback then replaces or appends rows and turns
 * load-more on or off. Cancel, refund, delete and confirm-receipt requests each reload page 1 when
 * they succeed. Confirming receipt may first need the storage and camera permissions and a picture
 * dialog. The chosen pictures are then uploaded one after another, and their URLs are sent with
 * the confirm request.
 */
package com.lc.shechipin.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.BaseApplication
import com.lc.shechipin.R
import com.lc.shechipin.adapter.basequick.MyBuyListAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.BuyerCancelPost
import com.lc.shechipin.conn.ConfirmReceivePost
import com.lc.shechipin.conn.OrderCancelPost
import com.lc.shechipin.conn.OrderDelPost
import com.lc.shechipin.conn.OrderListGet
import com.lc.shechipin.conn.UploadPicPost
import com.lc.shechipin.dialog.CommonDialog
import com.lc.shechipin.dialog.PicDialog
import com.lc.shechipin.entity.OrderListEntity
import com.lc.shechipin.httpresult.OrderListResult
import com.lc.shechipin.httpresult.UploadResult
import com.lc.shechipin.utils.TextUtil
import com.lc.shechipin.utils.Utils
import com.lc.shechipin.utils.eventbus.Event
import com.lc.shechipin.view.OrderTabBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.fenrilio.helper.app.AppApplication
import com.fenrilio.helper.http.AsyCallBack
import com.fenrilio.helper.http.Http

import java.io.File

import kotlinx.android.synthetic.main.activity_my_second_kill.*

import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess

/**
 *   我的拼单列表
 */

class MyBuyListActivity : BaseActivity() {


    /**
     * Inflated once in initView and handed to the adapter whenever a load leaves the list with no
     * rows.
     */
    private var emptyView: View? = null
    lateinit var mListAdapter: MyBuyListAdapter
    private lateinit var picDialog: PicDialog
    private var emptyTv:TextView?=null
    private var emptyImg:ImageView?=null

    /**
     * Tab titles in display order; their positions line up with onClick1 to onClick5 of the tab
     * bar callback.
     */
    var list: MutableList<String> = mutableListOf()//初始化tablist

    /**
     * Status filter sent with every list request. "-1" matches the first tab, so the first load
     * asks for all statuses.
     */
    private var status = "-1"
    private var source:String?=""

    private var keyword = ""

    /**
     * Pictures picked for the receipt. onActivityResult adds to it, onCamera clears it, and the
     * upload chain walks it by index.
     */
    private var  selectList= mutableListOf<LocalMedia>()//图片列表

    /**
     * Builds up the uploaded picture URLs joined by commas while the upload chain runs; onSubmit
     * resets it before each new chain.
     */
    private var files = ""  //发货完成时需要填写收货凭证（上传图片）

    /**
     * Holds the order being confirmed across the permission request, picture picking and upload,
     * because those steps run in later callbacks that no longer have the row entity.
     */
    var order_id:String?=""

    /**
     * Last page the server returned; getListData asks for loadedPage + 1 when loading more.
     */
    private var loadedPage = 1

    private val listPost = OrderListGet(object : AsyCallBack<OrderListResult>() {

        override fun onSuccess(toast: String?, type: Int, result: OrderListResult) {
            super.onSuccess(toast, type, result)
            // Code 0 counts as success here, while the order action callbacks below look for code
            // 1.
            if (result.code == 0) {
                loadedPage = result.data.current_page
                // Load-more stays on only while rows remain beyond the pages loaded so far. For
                // example, page 2 with per_page 10 and total 25 gives 20 < 25, so it stays on;
                // with total 20 it turns off.
                if (result.data.current_page*result.data.per_page < result.data.total)
                    smartRefreshLayout.setEnableLoadMore(true)
                else smartRefreshLayout.setEnableLoadMore(false)
                // type is the value getListData passed to execute: 0 replaces the rows with a
                // fresh first page, any other value appends the next page.
                if (type == 0) {
                    mListAdapter.setNewData(result.data.data)
                } else {
                    mListAdapter.addData(result.data.data)
                }
            } else ToastUtils.showShort(toast)
        }

        // Runs after both success and failure, so the refresh and load-more spinners always stop.
        // The empty view is attached only when no rows are left.
        override fun onEnd(toast: String?, type: Int) {
            super.onEnd(toast, type)
            smartRefreshLayout.finishRefresh()
            smartRefreshLayout.finishLoadMore()
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }
        }
    })


    /**
     * 买家申请系统取消订单
     */
    val orderCancelPost = OrderCancelPost(object :AsyCallBack<BaseDataResult>(){
        // The server message is shown whatever the code. On code 1 the list is reloaded from page
        // 1 with the loading indicator, so the row shows its new status.
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            super.onSuccess(toast, type, result)
            ToastUtils.showShort(result.msg)
            if (result.code == 1) {
                getListData(true, 0)
            }
        }
        override fun onFail(toast: String, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
        }
    })

    /**
     * 买家申请原路退回取消订单
     */

    val buyerCancelPost = BuyerCancelPost(object : AsyCallBack<BaseDataResult>() {
        // Same handling as the system cancel: show the message, then reload page 1 on code 1.
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            super.onSuccess(toast, type, result)
            ToastUtils.showShort(result.msg)
            if (result.code == 1)
                getListData(true, 0)
        }
        override fun onFail(toast: String, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
        }
    })
    /**
     * 删除订单
     */
    val orderDelPost =
        OrderDelPost(object :AsyCallBack<BaseDataResult>(){
            // A deleted order is dropped from the list by reloading page 1, not by removing the
            // adapter row.
            override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
                super.onSuccess(toast, type, result)
                ToastUtils.showShort(result.msg)
                if (result.code == 1)
                    getListData(true, 0)
            }

            override fun onFail(toast: String, type: Int) {
                super.onFail(toast, type)
                ToastUtils.showShort(toast)
            }

        })

    /**
     * 买家确认收货
     */
    val confirmReceivePost =
        ConfirmReceivePost(object :AsyCallBack<BaseDataResult>(){
            // Dismisses the shared loading dialog on success and on failure. onUploadImgs shows
            // that dialog, and it stays up through the whole upload chain until this confirm
            // request ends.
            override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
                super.onSuccess(toast, type, result)
                ToastUtils.showShort(result.msg)
                if (result.code == 1)
                    getListData(true, 0)
                Http.getInstance().dismiss()
            }

            override fun onFail(toast: String, type: Int) {
                super.onFail(toast, type)
                Http.getInstance().dismiss()
            }

        })

    /**
     * initView must run before initListener, because initListener uses mListAdapter, which is a
     * lateinit set in initView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_second_kill)
        setSearchShow()
        setLineIsShow(false)
        initView()
        initListener()
        getListData(true, 0)
    }

    private fun initView(){
        title_serach_et.hint = "搜索订单"
        // Anything other than "ms", including a missing extra, selects the group-buy order types.
        source = intent.getStringExtra("source")
        //根据不同的source获取不同的列表数据
        when(source){
            "ms" -> {listPost.order_type = "6"}//秒杀
            else -> {listPost.order_type = "1,4"}//拼单
        }
        // The tab index is computed as list.size - state - 1, so with five tabs, state 0 gives
        // index 4 and state 4 gives index 0.
        val state = intent.getIntExtra("state",0)
        list.add(resources.getString(R.string.all))
        list.add(resources.getString(R.string.dfk))
        list.add(resources.getString(R.string.djd))
        list.add(resources.getString(R.string.dsh))
        list.add(resources.getString(R.string.ywc))
        tab_bar.initTab(list,list.size-state-1)

        // Inflated with no parent, so the adapter can host it as its empty view.
        emptyView=LayoutInflater.from(context).inflate(R.layout.empty_data_layout,null)
        emptyTv=emptyView?.findViewById(R.id.empty_data_message_tv)
        emptyImg=emptyView?.findViewById(R.id.empty_data_message_img)
        emptyTv?.text = "暂无相关订单"
        emptyImg?.setImageResource(R.mipmap.order_default)

        mListAdapter = MyBuyListAdapter(mutableListOf())
        rv_my_buy.layoutManager = LinearLayoutManager(context)
        rv_my_buy.adapter = mListAdapter
    }



    private fun initListener(){

        // Each tab sets the status filter and reloads page 1 without the loading indicator. The
        // last callback does nothing.
        tab_bar.setOnOrderFunctionCallBack(object : OrderTabBar.OnOrderFunctionCallBack{
            override fun onClick1() {//全部 -1
                status = "-1"
                getListData(false, 0)
            }

            override fun onClick2() {//待付款 0
                status = "0"
                getListData(false, 0)
            }

            override fun onClick3() {//代发货 1,2,3,4
                status = "1,2,3,4"
                getListData(false, 0)
            }

            override fun onClick4() {//待收货 5
                status = "5"
                getListData(false, 0)
            }

            override fun onClick5() {//已完成 6
                status = "6"
                getListData(false, 0)

            }

            override fun onClick6() {


            }
        })

        // Load-more starts off; listPost's success handler turns it on once a page shows more rows
        // remain.
        smartRefreshLayout.setEnableLoadMore(false)
        smartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {

            override fun onRefresh(reLayout: RefreshLayout) {
                getListData(false, 0)
            }

        })


        smartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(reLayout: RefreshLayout) {
                // duration covers only the time getListData takes to return. finishLoadMore is
                // given at least 1000 ms, so a call that returns in 30 ms still keeps the footer
                // for 1000 ms.
                val time = System.currentTimeMillis()
                getListData(false, 1)
                val duration = (System.currentTimeMillis() - time).toInt()
                reLayout.finishLoadMore(if (duration > 1000) duration else 1000)
            }
        })
        // Only the IME search action is consumed. The list reloads only when TextUtil.isNull
        // reports the keyword as non-empty, so an empty search leaves the list as it is.
        title_serach_et.setOnEditorActionListener() { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyword = title_serach_et.text.toString()
                if (!TextUtil.isNull(keyword)) {
                    getListData(true, 0)
                }
                true
            } else false
        }
        mListAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                position: Int
            ) {
                // The row entity is read by adapter position and cast, and the position is then
                // passed as the request type to the cancel, refund and delete calls.
                val entity = mListAdapter.getItem(position)!! as OrderListEntity
                when (view.id) {

                    R.id.tv_button_1 -> {
                        // The first button's meaning depends on the order status: cancel (0),
                        // refund (1 to 4), logistics (5), delete (6, 7) or after-sale progress
                        // (8). Other statuses do nothing.
                        when (entity.status) {
                            0 -> {//点击待付款情况下 相当于取消订单
                                object : CommonDialog(context, "确定要取消订单吗？", "确定", "取消") {
                                    override fun onAffirm() {
                                        orderCancelPost.order_id = entity.order_id.toString()
                                        orderCancelPost.execute(position)
                                    }
                                }.show()

                            }

                            1, 2, 3, 4 -> { //待发货情况：1，2，3，4点击之后 申请退款：直接申请原路退回
                                object : CommonDialog(context, "确定要申请退款吗？", "确定", "取消") {
                                    override fun onAffirm() {
                                        buyerCancelPost.order_id = entity.order_id.toString()
                                        buyerCancelPost.execute(position)
                                    }
                                }.show()
                            }

                            5 -> {//待收货 5 点击之后 调整物流轨迹页面
                                startVerifyActivity(
                                    LogisticsDetailsActivity::class.java,
                                    Intent().putExtra("order_id", entity.order_id.toString())
                                )
                            }

                            6, 7 -> {//已完成-6 已取消-7 点击之后 删除订单
                                object : CommonDialog(context, "确定要删除订单吗？", "确定", "取消") {
                                    override fun onAffirm() {
                                        orderDelPost.order_id = entity.order_id.toString()
                                        orderDelPost.execute(position)
                                    }
                                }.show()
                            }

                            8 -> {//售后 8 点击之后 调整售后处理进度页面
                                startVerifyActivity(
                                    ServiceResultActivity::class.java,
                                    Intent().putExtra("order_id", entity.order_id.toString())
                                )
                            }

                        }

                    }

                    // Opens the cashier screen with the amount, order id and order number of this
                    // row.
                    2131297564 -> {//点击支付
                        startVerifyActivity(ShouYinActivity::class.java,Intent().putExtra("price",entity.total_fee).putExtra("order_id",entity.order_id.toString()).putExtra("order_number",entity.order_number))
                    }

                    R.id.tv_button_3 -> {

                        when (entity.status) {

                            1, 2, 3,4 -> { //待发货,查看详情

                                startVerifyActivity(
                                    OrderDetailActivity::class.java,
                                    Intent().putExtra("order_id", entity.order_id.toString())
                                )
                            }

                            // order_id is stored before the dialog so the later upload chain can
                            // still confirm this order.
                            5 -> {//待收货 立即收货
                                order_id=entity.order_id.toString()
                                object : CommonDialog(context, "是否确认收货？", "确定", "取消") {
                                    override fun onAffirm() {
                                        // Orders with distribution_type 1 and is_identify 1 are
                                        // confirmed at once with no receipt. All other orders must
                                        // first get the permissions, after which onCamera opens
                                        // the picture dialog.
                                        if (entity.distribution_type == 1&&entity.is_identify==1) {
                                            confirmReceivePost.order_id = entity.order_id.toString()
                                            confirmReceivePost.execute()
                                        } else
                                            PermissionGen.with(this@MyBuyListActivity)
                                                .addRequestCode(100)
                                                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                                                .request()
                                    }
                                }.show()
                            }
                        }
                    }
                    R.id.ll_item -> {

                        startVerifyActivity(
                            OrderDetailActivity::class.java,
                            Intent().putExtra("order_id", entity.order_id.toString())
                        )
                    }

                    /**
                     * 点击客服
                     */
                    R.id.tv_button_4 -> {
                        Utils.toJumpKeFu(context)
                    }

                }
            }
        })
        // Clears the keyword but does not reload; the next tab change, refresh or search sends the
        // empty keyword.
        search_cancle_img.setOnClickListener {
            title_serach_et.setText("")
            keyword = ""
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionGen.onRequestPermissionsResult(
            this,
            requestCode,
            permissions,
            grantResults
        )
    }


    /**
     * 获得权限后开启相机并初始化view
     */
    @PermissionSuccess(requestCode = 100)
    fun onCamera() {
        // Calls initAppRoot on the application with an empty success callback and 0L before the
        // dialog is built.
        BaseApplication.INSTANCE.initAppRoot(
            this@MyBuyListActivity,
            object : AppApplication.OnAppRootCallBack {
                override fun onSuccess() {
                }
            }, 0L)

        // Each time the dialog opens, it starts from an empty picture list.
        selectList.clear()
        picDialog = object : PicDialog(context) {
            override fun onSubmit() {
                // files is reset so URLs from an earlier, failed chain are not sent again, and
                // then uploading starts at the first picture.
                files = ""
                onUploadImgs(0)
            }
        }
        picDialog.show()
    }

    private val uploadPicPost = UploadPicPost(object : AsyCallBack<UploadResult>() {
        // pos is the type passed by onUploadImgs, so each reply knows which picture it belongs to.
        // Each success appends the URL and a comma, then uploads the next picture. After the last
        // one the trailing comma is cut off, so two uploads "a," and "b," become "a,b", and the
        // confirm request is sent with the stored order_id.
        override fun onSuccess(toast: String, pos: Int, result: UploadResult) {
            if(result.code==0){
                files += result.data.url+","
                if(pos!=selectList.size-1){
                    onUploadImgs(pos+1)
                }else{
                    if(files!=""){
                        files= files.substring(0,files.length-1)
                    }
                    confirmReceivePost.order_id=order_id
                    confirmReceivePost.receipt_file=files
                    confirmReceivePost.execute()
                }
            } else {
                // A failed upload ends the chain: the loading dialog is dismissed and the receipt
                // is not confirmed.
                Http.getInstance().dismiss()
                ToastUtils.showShort(toast)
            }
        }

        // A network failure stops the chain in the same way as a non-zero code.
        override fun onFail(toast: String, type: Int) {
            super.onFail(toast, type)
            Http.getInstance().dismiss()
            ToastUtils.showShort(toast)
        }
    })

    /**
     * Shows the loading dialog, which stays up until the chain ends or fails, then uploads the
     * picture at pos with the request's own indicator off.
     */
    private fun onUploadImgs(pos: Int){
        Http.getInstance().show()
        uploadPicPost.file= File(selectList[pos].path)
        uploadPicPost.execute(false,pos)
    }
    /**
     * Only picture picker results are handled. Picked items are added to the existing selection,
     * so picking several times builds up one list that the dialog then shows.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if(resultCode== Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST ->    {// 媒体选择结果回调
                    selectList.addAll(
                        PictureSelector.obtainMultipleResult(
                            intent
                        )
                    )
                    picDialog.setListDate(selectList)
                }
            }
        }


    }

    /**
     * type 0 restarts at page 1, and any other value asks for the page after the last one loaded. status and keyword
     * are read at call time, so a tab change or search takes effect on the next request.
     */
    private fun getListData(is_show: Boolean, type: Int) {
        if (type == 0) {
            listPost.page = 1
        } else listPost.page = loadedPage + 1
        listPost.status = status
        listPost.keyword = keyword
        // type goes through execute unchanged and comes back to listPost's onSuccess, where it
        // chooses between replacing and appending rows.
        listPost.execute(is_show, type)
    }

    /**
     * Returning true is what lets receiveEvent get bus events.
     */
    override fun isRegisterEventBus(): Boolean = true

    /**
     * Events with code 313 or 314 both reload page 1 without the loading indicator; all other
     * codes are ignored here.
     */
    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        if (event.code == 313) {
            getListData(false, 0)
        }

        if (event.code == 314) {
            getListData(false, 0)
        }

    }


}

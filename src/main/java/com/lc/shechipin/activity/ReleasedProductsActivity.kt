/*
 * Shows the user's listed products in a paged list where items can be ticked, and the submit
 * button does one of two things. If products exist, it posts the ticked items as event 300 and
 * closes. If the list is empty, it fetches the user's real-name status and branches on it. The
 * status-2 branch requests storage and camera permissions, opens a multi-select media picker, and
 * hands the picks to AddHairIdleActivity. Pull-to-refresh and load-more both go through
 * getListData, and the shared listPost callbacks replace or append rows and decide whether more
 * pages exist.
 */
package com.lc.shechipin.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.BaseApplication
import com.lc.shechipin.R
import com.lc.shechipin.adapter.basequick.ReleasedProductsAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.conn.MyHomeGet
import com.lc.shechipin.conn.MyReleaseGet
import com.lc.shechipin.dialog.CommonDialog
import com.lc.shechipin.dialog.ShareOkDialog
import com.lc.shechipin.entity.MyReleaseEntity
import com.lc.shechipin.httpresult.MyHomeResult
import com.lc.shechipin.httpresult.MyReleaseResult
import com.lc.shechipin.utils.eventbus.Event
import com.lc.shechipin.utils.eventbus.EventBusUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.fenrilio.helper.activity.ActivityStack
import com.fenrilio.helper.app.AppApplication
import com.fenrilio.helper.http.AsyCallBack

import kotlinx.android.synthetic.main.activity_released_products.*

import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess

class ReleasedProductsActivity: BaseActivity(), View.OnClickListener {

    // 商品适配器
    private lateinit var mListAdapter: ReleasedProductsAdapter

    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null

    /**
     * Media returned by the picker; its size limits further picks and the whole list is forwarded
     * to AddHairIdleActivity.
     */
    private var selectPicList = mutableListOf<LocalMedia>()                 //选中相片
    private var remark: String? = null
    /**
     * Products ticked in the list, matched with list equality, passed unchanged in the event sent
     * from onClick.
     */
    private val selectList = mutableListOf<MyReleaseEntity>()
    /**
     * Last page number the server reported; load-more asks for the page after it.
     */
    private var loadedPage = 1

    /**
     * One request object serves both first load/refresh and load-more, and its callbacks tell them
     * apart by type.
     */
    private val listPost = MyReleaseGet(object : AsyCallBack<MyReleaseResult>() {
        override fun onSuccess(toast: String?, type: Int, result: MyReleaseResult) {
            super.onSuccess(toast, type, result)
            if (result.code == 0) {
                loadedPage = result.data.current_page
                // Example: current_page 2, per_page 10, total 25 gives 20 < 25, so load-more stays
                // on; page 3 gives 30 >= 25 and turns it off.
                if (result.data.current_page * result.data.per_page < result.data.total) {
                    smartRefreshLayout.setEnableLoadMore(true)
                } else {
                    smartRefreshLayout.setEnableLoadMore(false)
                }
                // Type 0 replaces the rows; any other type appends the new page.
                if (type == 0) {
                    mListAdapter.setNewData(result.data.data)
                } else {
                    mListAdapter.addData(result.data.data)
                }
            }
        }

        // Stops whichever indicator, refresh or load-more, started this request.
        override fun onEnd(toast: String?, type: Int) {
            super.onEnd(toast, type)
            smartRefreshLayout.finishRefresh()
            smartRefreshLayout.finishLoadMore()
            // With no rows, the empty view is attached and the button text changes; onClick then
            // takes the real-name branch because it checks the row count, not the text.
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.emptyView = emptyView
                //显示空view
                tv_submit.text = "发布商品"
            }
        }

    })

    // 实名认证
    private val myHomeGet = MyHomeGet(object : AsyCallBack<MyHomeResult>() {
        // Real-name status lookup used only when the product list is empty.
        override fun onSuccess(toast: String, type: Int, result: MyHomeResult) {
            super.onSuccess(toast, type, result)
            if (result.code == 0) {
                //是否实名认证 0未提交，1正在审核，2已通过，3审核失败
                remark = result.data.remark
                // The status is saved first because getRealNameStatus reads it back from
                // preferences rather than from the result.
                BaseApplication.basePreferences.saveRealNameStatus(result.data.real_name_status)
                getRealNameStatus()
            } else {
                ToastUtils.showShort(result.msg)
            }
        }

        override fun onFail(toast: String, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
        }
    })

    //获取已发布商品列表
    private fun getListData(is_show: Boolean, type: Int) {
        // type 0 restarts from page 1; otherwise the page after the last one loaded is requested.
        if (type == 0) {
            listPost.page = 1
        } else {
            listPost.page = loadedPage + 1
        }
        // Fixed filters: only listed products (is_putaway 1, is_fast 0) are requested.
        listPost.is_putaway = "1"        // 是否上架 0未上架，1已上架
        listPost.is_fast = "0"
        // onSuccess compares its type with 0 to choose between replacing and appending.
        listPost.execute(is_show, type)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_released_products)
        // initViews must run before initListener and the first load, because both use the lateinit
        // adapter.
        initViews()
        initListener()
        getListData(true, 0)
    }

    private fun initViews() {
        setTitleName(R.string.released_products)
        setLineIsShow(false)
        recyclerView.layoutManager = LinearLayoutManager(context)
        mListAdapter = ReleasedProductsAdapter(mutableListOf())
        recyclerView.adapter = mListAdapter
        // Inflated once here; onEnd attaches it whenever the list ends up empty.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_data_message_tv)
        emptyImg = emptyView?.findViewById(R.id.empty_data_message_img)
        emptyTv?.text = "暂无相关商品"
        emptyImg?.setImageResource(R.mipmap.goods_default)
    }

    private fun initListener() {
        tv_submit.setOnClickListener(this)

        // Load-more stays off until a response shows that more pages exist.
        smartRefreshLayout.setEnableLoadMore(false)
        smartRefreshLayout.setOnRefreshListener {
            getListData(false, 0)
            // onEnd finishes the refresh when the request completes.
        }
        smartRefreshLayout.setOnLoadMoreListener {
            val startTime = System.currentTimeMillis()
            getListData(false, 1)
            // The measured span covers only the call that starts the request, and values up to
            // 1000 ms are raised to 1000, so the load-more indicator closes after at least one
            // second unless onEnd closes it first.
            var i = (System.currentTimeMillis() - startTime).toInt()
            if (i <= 1000) {
                i = 1000
            }
            it.finishLoadMore(i)
        }

        mListAdapter.setOnItemChildClickListener { _, view, position ->
            val entity = mListAdapter.getItem(position)!!
            when (view.id) {
                //选中商品
                R.id.cb_select -> {
                    // Each tap on a checkbox toggles the item in or out of the selection.
                    if (selectList.contains(entity)) {
                        selectList.remove(entity)
                    } else {
                        selectList.add(entity)
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            //无商品时校验实名认证，否则提交选中商品
            R.id.tv_submit -> {
                // The row count decides the action: empty triggers the real-name check, otherwise
                // the selection is sent back.
                if (mListAdapter.data.size == 0) {
                    myHomeGet.execute()
                } else {
                    // Event code 300 carries selectList, which is empty if nothing was ticked.
                    EventBusUtils.sendEvent(Event(300, selectList))
                    finish()
                }
            }
        }
    }

    /**
     * 判断实名认证
     * 发布商品前需要进行实名认证
     */
    private fun getRealNameStatus() {
        // 0 and 3 offer the verification screen, 1 shows a notice, 2 continues to the picker, and
        // any other value does nothing.
        when (BaseApplication.basePreferences.readRealNameStatus()) {
            0 -> {
                //未提交
                object : CommonDialog(context, "发布商品前需要进行实名认证", "去认证", "取消") {
                    override fun onAffirm() {
                        startVerifyActivity(RealNameAuthenticationActivity::class.java)
                    }
                }.show()
            }
            1 -> object : ShareOkDialog(context, "实名认证审核中!", "确定") {
                override fun onAffirm() {
                }

                override fun onClose() {
                }
            }.show()
            // Request code 100 ties this request to onCamera through the PermissionSuccess
            // annotation.
            2 -> PermissionGen.with(context).addRequestCode(100)
                    .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).request()
            3-> {
                object : CommonDialog(context, "实名认证审核失败\n请重新认证", "重新认证", "取消") {
                    override fun onAffirm() {
                        startVerifyActivity(RealNameAuthenticationActivity::class.java)
                    }
                }.show()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result to PermissionGen is what makes it call the annotated onCamera.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    @PermissionSuccess(requestCode = 100)
    fun onCamera() {
        // The root setup runs first, with an empty callback, and the picker opens right after
        // without waiting for it.
        BaseApplication.INSTANCE.initAppRoot(this, object : AppApplication.OnAppRootCallBack {
            override fun onSuccess() {}
        }, 0L)

        goToChoose()
    }

    private fun goToChoose() {
        // Example: with no earlier picks, up to 9 − 0 = 9 items may be chosen, and at least 1; the
        // result comes back under request code 188.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofAll())
                .maxSelectNum(9 - selectPicList.size)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .forResult(188)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 188 matches the code passed to forResult in goToChoose.
        if (resultCode == RESULT_OK && requestCode == 188) {
            selectPicList.addAll(PictureSelector.obtainMultipleResult(data))
            startVerifyActivity(AddHairIdleActivity::class.java,
                    Intent().putExtra("source", "addHairIdle").putParcelableArrayListExtra("selectList", selectPicList as ArrayList<LocalMedia>))
            // AddShareActivity is closed from the activity stack along with this screen, so going
            // back from AddHairIdleActivity skips both.
            ActivityStack.finishActivity(AddShareActivity::class.java)
            finish()
        }
    }

}

/*
 * Lists the user's own goods that are not on shelf, with refresh and paging, and lets exactly one
 * be picked and sent back as event 317. When the list is empty, submit instead fetches home info
 * and branches on the stored real-name status. Only a verified status asks for storage and camera
 * permissions. Granting them opens a gallery picker, and the picked media are passed to
 * AddHairIdleActivity while AddServiceActivity and this screen are finished. loadedPage links each
 * response to the next load-more request, and selectList carries the choice from the item click to
 * submit.
 */
package com.lc.shechipin.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.BaseApplication
import com.lc.shechipin.R
import com.lc.shechipin.adapter.basequick.AddServiceOffShelfProductsAdapter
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

/**
 * 添加服务->未上架商品列表
 */
class AddServiceOffShelfProductsListActivity : BaseActivity(), View.OnClickListener {
    /**
     * Holds at most one item. Each checkbox tap clears it and refills it, and it is empty if
     * nothing was tapped before submit.
     */
    private val selectList = mutableListOf<MyReleaseEntity>()
    private lateinit var mListAdapter: AddServiceOffShelfProductsAdapter
    /**
     * Gathers picked media across picker returns, and its size lowers the next picker's limit.
     */
    private var selectPicList: MutableList<LocalMedia> = ArrayList()

    /**
     * The server's current_page from the last successful response. Load-more asks for this value
     * plus one.
     */
    private var loadedPage = 1

    private val listPost = MyReleaseGet(object : AsyCallBack<MyReleaseResult>() {
        override fun onSuccess(toast: String?, type: Int, t: MyReleaseResult) {
            super.onSuccess(toast, type, t)
            if (t.code == 0) {
                loadedPage = t.data.current_page
                // More pages exist while the rows covered so far are fewer than the total. For
                // example, page 2 × 10 per page = 20 < 25 keeps load-more on, while page 3 gives
                // 30 ≥ 25 and turns it off.
                if (t.data.current_page * t.data.per_page < t.data.total) {
                    smartRefreshLayout.setEnableLoadMore(true)
                } else {
                    smartRefreshLayout.setEnableLoadMore(false)
                }
                // Type 0 (first load or pull-to-refresh) replaces the rows, and any other type
                // appends them.
                if (type == 0) {
                    mListAdapter.setNewData(t.data.data as MutableList<MyReleaseEntity>)
                } else {
                    mListAdapter.addData(t.data.data as MutableList<MyReleaseEntity>)
                }
            } else {
                ToastUtils.showShort(toast)
            }
        }

        override fun onEnd(toast: String?, type: Int) {
            super.onEnd(toast, type)
            smartRefreshLayout.finishRefresh()
            smartRefreshLayout.finishLoadMore()
            // With no rows, the adapter is cleared, the shared empty view is attached and submit
            // is relabelled so it starts the publish flow.
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
                findViewById<TextView>(R.id.tv_submit).text = "发布商品"
            }
        }
    })

    /**
     * Type 0 resets to page 1. Otherwise the page after the last one loaded is requested.
     */
    private fun getListData(is_show: Boolean, type: Int) {
        if (type == 0) {
            listPost.page = 1
        } else {
            listPost.page = loadedPage + 1
        }
        // Both filters are sent as "0" on every request, whatever the page.
        listPost.is_fast = "0"
        listPost.is_putaway = "0"
        listPost.execute(is_show, type)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_released_products)
        initViews()
        initListener()
        getListData(true, 0)
    }

    /**
     * Inflated once in initViews and reused by the list callback whenever a response leaves no
     * rows.
     */
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null

    private fun initViews() {
        setTitleName("未上架商品")
        setLineIsShow(false)
        recyclerView.layoutManager = LinearLayoutManager(context)
        mListAdapter = AddServiceOffShelfProductsAdapter(arrayListOf())
        recyclerView.adapter = mListAdapter
        //空数据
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
        }
        smartRefreshLayout.setOnLoadMoreListener {
            // Times only how long getListData takes to return, then ends the load-more animation
            // after that time or 1000 ms, whichever is longer.
            var time = System.currentTimeMillis()
            getListData(false, 1)
            time = (System.currentTimeMillis() - time).toInt().toLong()
            it!!.finishLoadMore(if (time > 1000) time.toInt() else 1000)
        }

        //点击选择商品
        mListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean: MyReleaseEntity = mListAdapter.getItem(position) as MyReleaseEntity
            when (view.id) {
                R.id.cb_select -> {
                    // Keeps single choice: the tapped row is marked, every other row is unmarked,
                    // and the whole list is redrawn so the other checkboxes update.
                    bean.isSelect = true
                    for (item in 0 until mListAdapter.data.size) {
                        if (item != position) {
                            val bean: MyReleaseEntity = mListAdapter.getItem(item) as MyReleaseEntity
                            bean.isSelect = false
                        }
                    }
                    mListAdapter.notifyDataSetChanged()
                    selectList.clear()
                    selectList.add(bean)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            //提交
            R.id.tv_submit -> {
                // With no rows there is nothing to attach, so submit checks real-name status
                // through the home request instead.
                if (mListAdapter.data.size == 0) {
                    myHomeGet.execute()
                } else {
                    // Sends the chosen item list with event code 317 and closes.
                    EventBusUtils.sendEvent(Event(317, selectList))
                    finish()
                }
            }
        }
    }

    private var remark: String? = null
    private val myHomeGet = MyHomeGet(object : AsyCallBack<MyHomeResult>() {
        override fun onSuccess(toast: String?, type: Int, t: MyHomeResult) {
            super.onSuccess(toast, type, t)
            // Code 0 saves the server's real_name_status to preferences before branching, so the
            // branch reads the fresh value.
            if (t.code == 0) {
                remark = t.data.remark
                BaseApplication.basePreferences.saveRealNameStatus(t.data.real_name_status)
                getRealNameStatus()
            } else {
                ToastUtils.showShort(t.msg)
            }
        }

        override fun onFail(toast: String?, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
        }
    })

    /**
     * 实名认证
     */

    private fun getRealNameStatus() {
        // Status 0 and 3 offer verification, 1 shows that review is pending, and 2 asks for
        // permissions. Any other value does nothing.
        when {
            //未认证
            BaseApplication.basePreferences.readRealNameStatus() == 0 -> {
                object : CommonDialog(context, "发布商品前需要进行实名认证", "去认证", "取消") {
                    override fun onAffirm() {
                        startVerifyActivity(RealNameAuthenticationActivity::class.java)
                    }
                }.show()
            }
            //待认证
            BaseApplication.basePreferences.readRealNameStatus() == 1 -> {
                object : ShareOkDialog(context, "实名认证审核中!", "确定") {
                    override fun onAffirm() {}

                    override fun onClose() {}

                }.show()
            }
            //已认证成功，申请权限
            BaseApplication.basePreferences.readRealNameStatus() == 2 -> {
                // Request code 100 must match the @PermissionSuccess handler onCamera, or granting
                // permissions would not open the picker.
                PermissionGen.with(context)
                        .addRequestCode(100)
                        .permissions(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        ).request()
            }
            //认证失败，重新提交认证
            BaseApplication.basePreferences.readRealNameStatus() == 3 -> {
                object : CommonDialog(context, "实名认证审核失败\n请重新认证", "重新认证", "取消") {
                    override fun onAffirm() {
                        startVerifyActivity(RealNameAuthenticationActivity::class.java)
                    }
                }.show()
            }
        }
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passing results on lets PermissionGen call the method annotated for this request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }


    @PermissionSuccess(requestCode = 100)
    fun onCamera() {
        // The callback is empty, so the picker opens right away without waiting for initAppRoot to
        // report back.
        BaseApplication.INSTANCE.initAppRoot(this, object : AppApplication.OnAppRootCallBack {
            override fun onSuccess() {}

        }, 0L)
        goToChoose()
    }

    //跳转去选择照片
    private fun goToChoose() {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofAll())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(9 - selectPicList.size)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * 返回结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, so a cancelled picker leaves selectPicList unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                //选择图片
                PictureConfig.CHOOSE_REQUEST -> {
                    selectPicList.addAll(PictureSelector.obtainMultipleResult(data))
                    // The full accumulated list is passed as a parcelable extra with source
                    // "addHairIdle", and then AddServiceActivity and this screen are finished so
                    // neither stays behind the new one.
                    startVerifyActivity(AddHairIdleActivity::class.java, Intent().putExtra("source", "addHairIdle").putParcelableArrayListExtra("selectList", selectPicList as java.util.ArrayList<out Parcelable>))
                    ActivityStack.finishActivity(AddServiceActivity::class.java)
                    finish()
                }
            }
        }
    }

}

/*
 * Collects a feedback entry and submits it: one of three category tabs, free text, a contact
 * string and up to three images. Tapping the add-picture cell asks for storage and camera
 * permissions. Once they are granted, the gallery opens and the chosen images are appended to
 * selectList, which also feeds the image grid. On submit, the inputs are checked and copied into
 * feedbackPost. If there are images, uploadPicPost sends them one at a time, and each success
 * starts the next; only after the last one are the collected URLs attached and the feedback
 * posted, while without images the feedback is posted at once.
 */
package com.lc.shechipin.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lc.shechipin.BaseApplication
import com.lc.shechipin.R
import com.lc.shechipin.adapter.GridImageAdapter
import com.lc.shechipin.adapter.basequick.FeedbackTabAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.FeedbackPost
import com.lc.shechipin.conn.UploadPicPost
import com.lc.shechipin.entity.FeedbackTabItem
import com.lc.shechipin.httpresult.UploadResult
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.fenrilio.helper.app.AppApplication
import com.fenrilio.helper.http.AsyCallBack
import com.fenrilio.helper.http.Http

import java.io.File

import kotlinx.android.synthetic.main.activity_feedback.*

import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess

/**
 * 意见反馈
 */
class FeedBackActivity : BaseActivity() {

    /**
     * Holds the three category tabs; exactly one has isSelected set, and click() turns its
     * position into the numeric feedback type.
     */
    lateinit var list: MutableList<FeedbackTabItem>
    lateinit var tabAdapter: FeedbackTabAdapter
    lateinit var gridImageAdapter: GridImageAdapter
    /**
     * Images picked so far, built up across gallery visits and shared with gridImageAdapter;
     * uploads follow the order of this list.
     */
    private var selectList: MutableList<LocalMedia> = ArrayList()
    /**
     * Comma-joined image URLs built up during the upload chain and reset before each submit.
     */
    private var files = ""
    private val feedbackPost: FeedbackPost = FeedbackPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            ToastUtils.showShort(toast)
            // Only result code 1 closes the page; any other code shows the toast and leaves the
            // page open with its inputs.
            if (result.code==1){
                Http.getInstance().dismiss()
                finish()
            }
        }

        override fun onFail(toast: String?, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
            Http.getInstance().dismiss()
        }

    })

    private val uploadPicPost= UploadPicPost(object :AsyCallBack<UploadResult>(){
        override fun onEnd(toast: String?, type: Int) {
            super.onEnd(toast, type)
            ToastUtils.showShort(toast)
            Http.getInstance().dismiss()
        }

        // pos is the index that onUploadImgs passed to execute, so it tells which image in
        // selectList just finished. For example, with two images, pos 0 makes files "u0," and
        // uploads index 1; pos 1 equals size - 1, so the trailing comma is cut to give "u0,u1" and
        // the feedback is posted with it.
        override fun onSuccess(toast: String, pos: Int, result: UploadResult) {
            result.run {
                // Any code other than 0 ends the chain here, so the feedback is not posted.
                if (code==0){
                    files += result.data.url+","
                    if (pos==selectList.size-1){
                        if (files!=""){
                            files = files.substring(0,files.length-1)
                        }
                        feedbackPost.img = files
                        feedbackPost.execute()
                    }else{
                        onUploadImgs(pos+1)
                    }
                }
            }
        }

    })
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        setTitleName(R.string.feedback)
        list = ArrayList()
        // Builds the tabs in a fixed order, because each tab's index plus one becomes the feedback
        // type; the first tab starts selected so a type is always set.
        for (i in 0 until 3){
            var tabItem = FeedbackTabItem()
            when(i){
                0 ->{
                    tabItem!!.isSelected = true
                    tabItem!!.title = "提建议"
                }
                1 ->{
                    tabItem!!.title = "想咨询"
                }
                2 ->{
                    tabItem!!.title = "要投诉"
                }
            }
            list.add(tabItem)
        }
        tab_recyclerView.layoutManager = GridLayoutManager(context,3)
        tabAdapter = FeedbackTabAdapter(list)
        tab_recyclerView.adapter = tabAdapter

        // Selects the tapped tab and clears every other one, so exactly one tab stays selected.
        tabAdapter.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            val item = tabAdapter.getItem(position)
            item!!.isSelected = true
            val count = tabAdapter.itemCount
            for (i in 0 until count){
                if (i!=position){
                    val item = tabAdapter.getItem(i)
                    item!!.isSelected = false
                }
            }
            tabAdapter.notifyDataSetChanged()

        })

        gridImageAdapter = GridImageAdapter(context,object : GridImageAdapter.onAddPicClickListener{
            override fun onAddPicClick() {
                // Request code 100 must match the @PermissionSuccess method onCamera, which goes
                // on to open the gallery.
                PermissionGen.with(context)
                        .addRequestCode(100)
                        .permissions(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA).request()
            }
        })
        // Caps the grid at three images, the same limit that goToChoose applies through
        // maxSelectNum.
        gridImageAdapter.setSelectMax(3)
        gridImageAdapter.setNormalImage(R.mipmap.feedback_add_pic)
        feedback_recyclerView.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        feedback_recyclerView.adapter = gridImageAdapter

    }


   override fun onRequestPermissionsResult(requestCode:Int, permissions:Array<String> , grantResults:IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result to PermissionGen is what lets it call the annotated onCamera when
        // the request succeeds.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }
    @PermissionSuccess(requestCode = 100)
    fun onCamera() {
        BaseApplication.INSTANCE.initAppRoot(this, object : AppApplication.OnAppRootCallBack{
            override fun onSuccess() {
            }
        },0)
        goToChoose()
    }

    /**
     * Lets the user pick only as many images as remain under three; with one already chosen, at
     * most two more can be picked.
     */
    private fun goToChoose() {
        // 进入相册
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(3 - selectList.size)
                .minSelectNum(1)
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)
            .forResult(PictureConfig.CHOOSE_REQUEST)//结果回调onActivityResult code
    }

    override fun onActivityResult(requestCode:Int, resultCode:Int, data:Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode== Activity.RESULT_OK
                && requestCode== PictureConfig.CHOOSE_REQUEST){
            // 图片选择结果回调
            val selectList = PictureSelector.obtainMultipleResult(data)
            // New picks are appended rather than replacing earlier ones, and the grid is redrawn
            // from this same list.
            this.selectList.addAll(selectList)
            gridImageAdapter.setList(this.selectList)
            gridImageAdapter.notifyDataSetChanged()
        }
    }

    fun click(v:View?){
        when(v?.id){
            R.id.submit_tv ->{
                var contentStr = feedback_et.text.toString()
                // Content is checked before contact, so only the first missing field is reported.
                if (TextUtils.isEmpty(contentStr)){
                    ToastUtils.showShort("请输入您的反馈详情")
                    return
                }
                var contactStr = et_contact.text.toString()
                if (TextUtils.isEmpty(contactStr)){
                    ToastUtils.showShort("请输入联系方式")
                    return
                }
                feedbackPost.content = contentStr
                feedbackPost.contact = contactStr
                // indexOfFirst gives 0 to 2 for the selected tab, so type is 1 for 提建议, 2 for 想咨询
                // and 3 for 要投诉.
                feedbackPost.type = list.indexOfFirst { it.isSelected } + 1
                if (selectList.size>0){
                    // Clearing files keeps URLs from an earlier upload chain that did not finish
                    // out of this submit.
                    files = ""
                    onUploadImgs(0)
                }else{
                    feedbackPost.execute()
                }

            }
        }

    }

    /**
     * Shows the loading dialog and uploads the image at pos; the upload callback goes on with pos
     * + 1 until it reaches the last index.
     */
    private fun onUploadImgs(pos: Int) {
        Http.getInstance().show()
        uploadPicPost.file = File(selectList.get(pos).path)
        uploadPicPost.execute(false,pos)
    }
}

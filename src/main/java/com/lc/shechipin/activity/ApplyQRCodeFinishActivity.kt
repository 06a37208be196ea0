/*
 * Shows the QR code image whose address arrives in the code extra and can save it to the photo
 * album. A click requests phone-state and storage-read permissions with request code 100. The
 * system result is forwarded to PermissionGen, which calls onCamera on success, and onCamera then
 * downloads the same code value.
 */
package com.lc.shechipin.activity

import android.Manifest
import android.os.Bundle
import android.view.View
import com.lc.shechipin.BaseApplication
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.utils.DonwloadSaveImg
import com.fenrilio.helper.app.AppApplication
import com.fenrilio.helper.glide.GlideLoader
import kotlinx.android.synthetic.main.activity_apply_qr_code_finish.*
import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess

/**
 * 二维码申请成功
 */
class ApplyQRCodeFinishActivity : BaseActivity() {
    private var code:String ?= null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply_qr_code_finish)
        setTitleName("申请二维码")
        code = intent.getStringExtra("code")
        GlideLoader.getInstance().load(mContext,code,iv_qr_code)
    }

    /**
     * Takes a View so it can act as a click handler; the view itself is not used.
     */
    fun onClick(view: View){
        PermissionGen.with(this)
                .addRequestCode(100)
                .permissions(
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .request()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // PermissionGen needs this forwarded result to call the @PermissionSuccess method for code
        // 100.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    @PermissionSuccess(requestCode = 100)
    fun onCamera() {
        // Called with an empty callback and 0L; the download below starts without waiting for it.
        BaseApplication.INSTANCE.initAppRoot(this,object :AppApplication.OnAppRootCallBack{
            override fun onSuccess() {
            }
        }, 0L)
        //下载保存到相册
        DonwloadSaveImg.donwloadImg(mContext, code)
    }

}

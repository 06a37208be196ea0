/*
 * Fetches a face-to-face invite record as soon as the screen opens, then shows its title and loads
 * its QR code image. The request and its callback are built when the activity is constructed.
 * onCreate sends the request once, after the layout is set, so the views the callback looks up
 * exist when the response arrives.
 */
package com.lc.shechipin.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.conn.InviteFaceToFacePost
import com.lc.shechipin.httpresult.InviteFaceToFaceResult
import com.fenrilio.helper.glide.GlideLoader
import com.fenrilio.helper.http.AsyCallBack

class ScanningCodeActivity:BaseActivity() {

    private val dateGet = InviteFaceToFacePost(object :AsyCallBack<InviteFaceToFaceResult>(){
        override fun onSuccess(toast: String, type: Int, result: InviteFaceToFaceResult) {
            super.onSuccess(toast, type, result)
            // A code of 0 counts as success here; any other code shows the server message instead.
            if (result.code==0){
                findViewById<TextView>(R.id.tv_title).text = result.data.title
                GlideLoader.getInstance().load(mContext,result.data.qrcode,findViewById<ImageView>(R.id.iv_qrcode))
            }else{
                ToastUtils.showShort(result.msg)
            }

        }

        override fun onFail(toast: String, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
        }
    })
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scanning_code)
        setTitleName(R.string.scanning_code)
        dateGet.execute(true)
    }
}

/*
 * Collects a store contact name, phone number and store name, then submits them with
 * ApplyQRCodePost. If a field is rejected by TextUtil.isNull, its hint text is toasted and nothing
 * is sent. The server message is toasted on every response, and on code 1 the page opens the
 * review screen and closes itself.
 */
package com.lc.shechipin.activity

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.ApplyQRCodePost
import com.lc.shechipin.utils.TextUtil
import com.fenrilio.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_apply_qr_code.*

/**
 * 申请二维码
 */
class ApplyQRCodeActivity : BaseActivity(),View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply_qr_code)
        setTitleName("申请二维码")
        tv_apply_qr_code.setOnClickListener(this)
    }
    private val applyQRCodePost = ApplyQRCodePost(object :AsyCallBack<BaseDataResult>(){
        override fun onSuccess(toast: String?, type: Int, result: BaseDataResult) {
            super.onSuccess(toast, type, result)
            ToastUtils.showShort(result.msg)
            if (result.code==1){
                startVerifyActivity(ApplyQRCodeReviewActivity::class.java)
                // Finishing removes this form, so going back from the review page does not return
                // to it.
                finish()
            }
        }
    })
    override fun onClick(v: View?) {
        when(v?.id){
            //提交审核
            R.id.tv_apply_qr_code->{
                val name = et_qr_code_user.text.toString()
                val tel = et_qr_code_tel.text.toString()
                val userName = et_qr_code_store.text.toString()

                // Fields are checked in screen order, and the first rejected one stops the
                // submission, with its hint used as the message.
                if (TextUtil.isNull(name)){
                    ToastUtils.showShort(et_qr_code_user.hint)
                    return
                }
                if (TextUtil.isNull(tel)){
                    ToastUtils.showShort(et_qr_code_tel.hint)
                    return
                }
                if (TextUtil.isNull(userName)){
                    ToastUtils.showShort(et_qr_code_store.hint)
                    return
                }
                // apply sets the three request fields and returns the same request object, so
                // execute sends it with them.
                applyQRCodePost.apply{
                    store_real_name = name
                    store_tel = tel
                    store_name = userName
                }.execute()

            }
        }
    }

}

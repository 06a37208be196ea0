/*
 * Binds a bank card to the account, either as a person (type 1) or as a company (type 2). When the
 * screen opens it fetches the bank list into dateList, and the bank picker shows that list. Each
 * image row stores its slot in upload_type, asks for storage and camera permissions, opens a
 * one-image gallery, and then uploads the chosen file tagged with that slot. The upload callback
 * writes the returned URL into the matching image field. The commit button checks the inputs in a
 * fixed order and posts either the member or the corporate bind request; a reply with code 0 sends
 * event 327 and closes the screen.
 */
package com.lc.shechipin.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.BaseApplication
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.BankCodeListGet
import com.lc.shechipin.conn.BindCorpCardPost
import com.lc.shechipin.conn.BindMemberCardPost
import com.lc.shechipin.conn.UploadPicPost
import com.lc.shechipin.dialog.ChooseBankKHAreaDialog
import com.lc.shechipin.entity.AreaBankDataItem
import com.lc.shechipin.entity.BankItem
import com.lc.shechipin.entity.picker.PickerType
import com.lc.shechipin.httpresult.BankCodeListResult
import com.lc.shechipin.httpresult.UploadResult
import com.lc.shechipin.interfaces.OnItemViewClickCallBack
import com.lc.shechipin.utils.PickerViewTool
import com.lc.shechipin.utils.TextUtil
import com.lc.shechipin.utils.eventbus.Event
import com.lc.shechipin.utils.eventbus.EventBusUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.fenrilio.helper.app.AppApplication
import com.fenrilio.helper.glide.GlideLoader
import com.fenrilio.helper.http.AsyCallBack
import java.io.File
import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess

class BankUpdateActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_update)
        setTitleName(intent.getStringExtra("title"))
        // The bank list is requested only once, here. If the picker is opened before this reply
        // arrives, it shows an empty dateList.
        bankCodeListGet.execute(false)
    }

    /**
     * Created on the first tap of the address row and reused on later taps.
     */
    private var areaDialog: ChooseBankKHAreaDialog? = null
    /**
     * Filled by the bank picker. An empty bank_code stops the commit at its first check.
     */
    private var bank_name: String = ""
    private var bank_code: String = ""
    /**
     * Account kind: 1 sends the member post and 2 sends the corporate post. The two mode rows set
     * it, and it starts as 1.
     */
    private var type: Int = 1
    /**
     * Filled only by the bank list reply on code 0. The bank picker reads it.
     */
    private var dateList: ArrayList<BankItem> = ArrayList()
    /**
     * image1 to image4 hold the server url (not view_url) of each uploaded slot. The commit checks
     * them only in corporate mode.
     */
    private var image1 = ""
    private var image2 = ""
    private var image3 = ""
    private var image4 = ""
    /**
     * Set together by the region dialog from the chosen province and city ids.
     */
    private var prov_code = ""
    private var area_code = ""
    /**
     * The slot (1 to 4) of the image row tapped last. It is read when the picked file is uploaded,
     * so a second row tapped before the gallery returns changes which slot gets the image.
     */
    private var upload_type = 1




    /**
     * Shows the server message whatever the code is. Only code 0 sends event 327 and finishes the
     * screen. A null result throws at result!!.
     */
    private val bindMemberCardPost: BindMemberCardPost = BindMemberCardPost(object :AsyCallBack<BaseDataResult>(){
        override fun onSuccess(toast: String?, type: Int, result: BaseDataResult?) {
            super.onSuccess(toast, type, result)
            ToastUtils.showShort(result!!.msg)
            if(result.code == 0){
                EventBusUtils.sendEvent(Event<Any>(327))
                finish()
            }
        }
    })

    /**
     * Same handling as the member bind: the message is always shown, and code 0 sends event 327
     * and finishes.
     */
    private val bindCorpCardPost: BindCorpCardPost = BindCorpCardPost(object :AsyCallBack<BaseDataResult>(){
        override fun onSuccess(toast: String?, type: Int, result: BaseDataResult?) {
            super.onSuccess(toast, type, result)
            ToastUtils.showShort(result!!.msg)
            if(result.code == 0){
                EventBusUtils.sendEvent(Event<Any>(327))
                finish()
            }
        }
    })

    private val bankCodeListGet:BankCodeListGet  = BankCodeListGet(object : AsyCallBack<BankCodeListResult>() {
        override fun onSuccess(toast: String?, type: Int, result: BankCodeListResult?) {
            super.onSuccess(toast, type, result)
            // Data is appended only when the code is 0. Any other code leaves dateList as it was.
            if (result!!.code == 0) {

                dateList.addAll(result.data)
            }
        }
    })



    private val uploadPicPost:UploadPicPost = UploadPicPost(object : AsyCallBack<UploadResult>(){
        override fun onSuccess(toast: String?, type: Int, result: UploadResult?) {
            // A non-zero code does nothing, so the slot keeps its earlier URL or stays empty.
            if(result!!.code == 0){
                // The slot is the upload_type passed to execute when the upload started, returned
                // here as type. Slots 1 to 4 fill image1 to image4.
                val upload_type = type
                if(upload_type == 1) {
                    image1 = result.data.url
                    // The url is stored for the post, while view_url is shown in the slot's
                    // ImageView with idcard_add as the placeholder.
                    GlideLoader.getInstance().load(context, result.data.view_url, findViewById(R.id.iv_image1), R.mipmap.idcard_add)
                }else if(upload_type == 2) {
                    image2 = result.data.url
                    GlideLoader.getInstance().load(context, result.data.view_url, findViewById(R.id.idcard_img1), R.mipmap.idcard_add)
                }else if(upload_type == 3){
                    image3 = result.data.url
                    GlideLoader.getInstance().load(context, result.data.view_url, findViewById(R.id.idcard_img2), R.mipmap.idcard_add)
                }else if (upload_type == 4) {
                    image4 = result.data.url
                    GlideLoader.getInstance().load(context, result.data.view_url, findViewById(R.id.iv_image4), R.mipmap.idcard_add)
                }
            }
        }
    })



     /**
      * Handles taps by view id. The upload rows, the pickers and the commit button all go through
      * here.
      */
     fun onclick(v: View?) {
        when (v?.id) {
            // Person mode hides the legal cert expiry and corporate sections. Text already typed
            // there is kept but is not read in this mode.
            R.id.ll_person_bank -> {
                type = 1
                findViewById<ImageView>(R.id.iv_person_bank).setImageResource(R.mipmap.store_check_on)
                findViewById<ImageView>(R.id.iv_account).setImageResource(R.mipmap.store_check_off)
                findViewById<LinearLayout>(R.id.ll_legal_cert_id_expires).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_corp).visibility = View.GONE


            }
            // Company mode shows the corporate sections, and the commit then requires their
            // fields, the region and all four images.
            R.id.ll_account-> {
                type = 2
                findViewById<ImageView>(R.id.iv_account).setImageResource(R.mipmap.store_check_on)
                findViewById<ImageView>(R.id.iv_person_bank).setImageResource(R.mipmap.store_check_off)
                findViewById<LinearLayout>(R.id.ll_legal_cert_id_expires).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_corp).visibility = View.VISIBLE


            }
            // The picker lists dateList. The chosen BankItem supplies the name shown on screen and
            // the code that is posted.
            R.id.ll_bank -> PickerViewTool.showPickerView(context, dateList, PickerType.BANK, OnItemViewClickCallBack { _, _, obj ->
                val data = obj as BankItem
                bank_name=data.name
                bank_code=data.code
                findViewById<TextView>(R.id.tv_choose).text = bank_name
            })

            R.id.ll_address -> {
                /**地址选择器*/
                if (areaDialog==null){
                    // Keeps the ids for the corporate post and shows "province city" in the
                    // address row.
                    areaDialog = ChooseBankKHAreaDialog(context, object : ChooseBankKHAreaDialog.GetAreaInfoCallback {
                        override fun getAddress(province: AreaBankDataItem, city: AreaBankDataItem) {
                            prov_code = province.id
                            area_code = city.id
                            findViewById<TextView>(R.id.tv_address)
                                .setText("${province.name} ${city.name}")
                        }
                    })
                }
                areaDialog!!.show()
            }
            // Slot 1 goes to image1. If the permissions are granted, request code 100 leads
            // PermissionGen to call onCamera.
            R.id.ll_settlement_card -> {
                upload_type = 1
                PermissionGen.with(this)
                    .addRequestCode(100)
                    .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .request()
            }

            // Slot 2 goes to image2, and it uses the same permission and gallery flow.
            R.id.add_bank_account2 -> {
                upload_type = 2
                PermissionGen.with(this)
                    .addRequestCode(100)
                    .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .request()
            }

            // Slot 3 goes to image3.
            R.id.add_bank_account3 -> {
                upload_type = 3
                PermissionGen.with(this)
                    .addRequestCode(100)
                    .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .request()
            }

            // Slot 4 goes to image4.
            R.id.ll_open_bank_image -> {
                upload_type = 4
                PermissionGen.with(this)
                    .addRequestCode(100)
                    .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .request()
            }

            // Validates one field at a time. The first failure shows a toast and returns, so the
            // user sees one message per tap.
            R.id.btn_add_bank_commit -> {
                var card_no=findViewById<EditText>(R.id.card_no_et).text.toString()
                var name=findViewById<EditText>(R.id.name_et).text.toString()
                var id_card=findViewById<EditText>(R.id.id_card_et).text.toString()
                var et_phone=findViewById<EditText>(R.id.et_phone).text.toString()


                if (TextUtil.isNull(bank_code)) {
                    ToastUtils.showShort("请选择银行")
                    return
                }
                if (TextUtil.isNull(card_no)) {
                    // The message is "请输入" followed by the field's own hint text.
                    ToastUtils.showShort("请输入" + findViewById<EditText>(R.id.card_no_et).hint)
                    return
                }
                if (TextUtil.isNull(name)) {
                    ToastUtils.showShort("请输入" + findViewById<EditText>(R.id.name_et).hint)
                    return
                }
                if (TextUtil.isNull(id_card)) {
                    ToastUtils.showShort("请输入" + findViewById<EditText>(R.id.id_card_et).hint)
                    return
                }

                // Needs an 18-character ID number in the format RegexUtils checks, so a 15-digit
                // number fails here.
                if (!RegexUtils.isIDCard18(id_card)) {
                    ToastUtils.showShort("请输入正确的身份证号")
                    return
                }


                if (TextUtil.isNull(et_phone)) {
                    ToastUtils.showShort("请输入" + findViewById<EditText>(R.id.et_phone).hint)
                    return
                }


                // Person mode posts only the five common values and skips every corporate check.
                if(type==1){//个人

                    bindMemberCardPost.bank_code  =  bank_code
                    bindMemberCardPost.card_id  =  card_no
                    bindMemberCardPost.user_name  =  name
                    bindMemberCardPost.cert_id  =  id_card
                    bindMemberCardPost.tel_no  =  et_phone
                    bindMemberCardPost.execute()
                }else{//企业

                    // Company mode reads six more fields, which are checked only in this branch.
                    var et_legal_cert_id_expires=findViewById<EditText>(R.id.et_legal_cert_id_expires).text.toString()
                    var et_name=findViewById<EditText>(R.id.et_name).text.toString()
                    var et_social_credit_code=findViewById<EditText>(R.id.et_social_credit_code).text.toString()
                    var et_social_credit_code_expires=findViewById<EditText>(R.id.et_social_credit_code_expires).text.toString()
                    var et_business_scope=findViewById<EditText>(R.id.et_business_scope).text.toString()
                    var et_address=findViewById<EditText>(R.id.et_address).text.toString()



                    if (TextUtil.isNull(et_legal_cert_id_expires)) {
                        ToastUtils.showShort("请输入" + findViewById<EditText>(R.id.et_legal_cert_id_expires).hint)
                        return
                    }

                    // The dialog sets prov_code and area_code together, so this check covers both.
                    if(TextUtil.isNull(prov_code)){
                        ToastUtils.showShort("请选择开户省市区")
                        return
                    }

                    if (TextUtil.isNull(et_name)) {
                        ToastUtils.showShort("请输入" + findViewById<EditText>(R.id.et_name).hint)
                        return
                    }

                    if (TextUtil.isNull(et_social_credit_code)) {
                        ToastUtils.showShort("请输入" + findViewById<EditText>(R.id.et_social_credit_code).hint)
                        return
                    }

                    if (TextUtil.isNull(et_social_credit_code_expires)) {
                        ToastUtils.showShort("请输入" + findViewById<EditText>(R.id.et_social_credit_code_expires).hint)
                        return
                    }

                    if (TextUtil.isNull(et_business_scope)) {
                        ToastUtils.showShort("请输入" + findViewById<EditText>(R.id.et_business_scope).hint)
                        return
                    }

                    if (TextUtil.isNull(et_address)) {
                        ToastUtils.showShort("请输入" + findViewById<EditText>(R.id.et_address).hint)
                        return
                    }
                  // Images are checked in the order 2, 3, 1, 4, so the first missing image
                  // reported may not be the lowest slot.
                  if (TextUtil.isNull(image2)) {
                        ToastUtils.showShort("请上传身份证正面照片")
                        return
                    }

                    if (TextUtil.isNull(image3)) {
                        ToastUtils.showShort("请上传身份证背面照片")
                        return
                    }


                    if (TextUtil.isNull(image1)) {
                        ToastUtils.showShort("请上传三证合一证件照")
                        return
                    }

                    if (TextUtil.isNull(image4)) {
                        ToastUtils.showShort("请上传开户银行许可证照")
                        return
                    }

                    // The legal person's name, ID and phone reuse the common name, id_card and
                    // et_phone inputs.
                    bindCorpCardPost.name = et_name
                    bindCorpCardPost.prov_code = prov_code
                    bindCorpCardPost.area_code = area_code
                    bindCorpCardPost.social_credit_code = et_social_credit_code
                    bindCorpCardPost.social_credit_code_expires = et_social_credit_code_expires
                    bindCorpCardPost.business_scope = et_business_scope
                    bindCorpCardPost.legal_person = name
                    bindCorpCardPost.legal_cert_id = id_card
                    bindCorpCardPost.legal_cert_id_expires = et_legal_cert_id_expires
                    bindCorpCardPost.legal_mp = et_phone
                    bindCorpCardPost.address = et_address
                    bindCorpCardPost.image1=image1
                    bindCorpCardPost.image2=image2
                    bindCorpCardPost.image3=image3
                    bindCorpCardPost.image4=image4
                    bindCorpCardPost.bank_code=bank_code
                    bindCorpCardPost.card_no=card_no
                    // The member post above calls execute() with no argument, while this one
                    // passes true.
                    bindCorpCardPost.execute(true)

                }

            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    /**
     * Runs after the permissions for request code 100 are granted. It calls initAppRoot with an
     * empty callback and 0L, then opens the gallery right away without waiting for that callback.
     */
    @PermissionSuccess(requestCode = 100)
    fun onCamera() {
        BaseApplication.INSTANCE.initAppRoot(this, object : AppApplication.OnAppRootCallBack {
            override fun onSuccess() {
            }
        },0L)
        goToChoosePhone()
    }

    /**
     * Opens the gallery for images only. Both min and max are 1, so exactly one image is returned,
     * under request code 188.
     */
    private fun goToChoosePhone() {
        PictureSelector.create(context)
            .openGallery(PictureMimeType.ofImage())
            .maxSelectNum(1)                    // 最大图片选择数量
            .minSelectNum(1)
            .imageSpanCount(4)                  // 每行显示个数
            .selectionMode(PictureConfig.MULTIPLE)      // 多选 or 单选
            .forResult(188)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick starts no upload, so the slot keeps whatever it held before.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            188 -> {
                // minSelectNum(1) means a result should hold one item, and result[0] is taken as
                // the upload file.
                val result = PictureSelector.obtainMultipleResult(data)
                val media = result[0]
                val path = media.path
                uploadPicPost.file=File(path)
                // upload_type goes with the request and comes back as type in the upload callback.
                // For example, a pick from add_bank_account3 sends 3, so the callback fills image3
                // and idcard_img2.
                uploadPicPost.execute(false,upload_type)

            }
            else -> {
            }
        }
    }

}

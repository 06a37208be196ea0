/*
 * Shows and edits the signed-in user's profile: it loads the avatar, user name, nickname and sex
 * from the server, and lets the user change the avatar or the sex. The avatar path runs through a
 * permission request, a dialog choosing album or camera, and a crop step, then uploads the cropped
 * file and sends the returned url through changeAvatarPost. The sex dialog reuses that same
 * changeAvatarPost, so the isAvatar flag records which change is in flight and picks the event
 * posted when it succeeds. The activity registers with EventBus in initView and unregisters in
 * onDestroy.
 */
package com.lc.shechipin.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.core.content.FileProvider

import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.BaseApplication
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.ChangeInfoPost
import com.lc.shechipin.conn.GetInfoGet
import com.lc.shechipin.conn.UploadPicPost
import com.lc.shechipin.dialog.AffirmDialog
import com.lc.shechipin.dialog.HeaderDialog
import com.lc.shechipin.dialog.SexDialog
import com.lc.shechipin.eventbus.MyLoginEvent
import com.lc.shechipin.httpresult.GetInfoResult
import com.lc.shechipin.httpresult.UploadResult
import com.lc.shechipin.utils.ImageUtils
import com.lc.shechipin.utils.PhotoUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.fenrilio.helper.app.AppApplication
import com.fenrilio.helper.glide.GlideLoader
import com.fenrilio.helper.http.AsyCallBack
import com.fenrilio.helper.util.UtilToast

import java.io.File

import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PersonalInfoActivity : BaseActivity() {

    /**
     * Assigned in initView, so the sex dialog callbacks can only run after onCreate has finished.
     */
    private lateinit var sexTv: TextView

    //相机拍照
    val CODE_CAMERA_REQUEST = 0xa1
    //裁剪后照片
    val CODE_RESULT_REQUEST = 0xa2
    //相机 文件  路径
    private var fileUri: File? = null
    //裁剪后的图片 文件  路径
    private var fileCropUri: File? = null
    //调用相机的对象，调用相册来拍照
    private var imageUri: Uri? = null
    //返回的图片对象
    private var cropImageUri: Uri? = null

    /**
     * True while the pending changeAvatarPost call is for the avatar and false while it is for the
     * sex; its callback branches on this.
     */
    private var isAvatar:Boolean=false;
    private var sex:String?=null;

    private var headerDialog: HeaderDialog? = null
    private var affirmDialog: AffirmDialog? = null

    /**
     * Success here is code 0. A sex of 0 shows 女 and any other value shows 男, and the nickname and
     * user name are cached in basePreferences.
     */
    private val getInfoGet: GetInfoGet = GetInfoGet(object : AsyCallBack<GetInfoResult>() {
        override fun onSuccess(toast: String, type: Int, result: GetInfoResult) {
            super.onSuccess(toast, type, result)
            if (result.code==0&&result.data!=null){

                GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(result.data.avatar),findViewById<RoundedImageView>(R.id.personal_avatar_img),
                        R.mipmap.my_default_avatar, R.mipmap.my_default_avatar)

                findViewById<TextView>(R.id.member_name_tv).text=result.data.username

                findViewById<TextView>(R.id.personal_name_tv).text=result.data.nickname

                if (result.data.sex==0){
                    findViewById<TextView>(R.id.sex_tv).text="女"
                }else{
                    findViewById<TextView>(R.id.sex_tv).text="男"
                }

                BaseApplication.basePreferences.saveNickname(result.data.nickname)
                BaseApplication.basePreferences.saveUserName(result.data.username)

            }
        }
    })

    /**
     * On code 0 it caches view_url as the avatar and sends url on to the server. isAvatar is set
     * before execute so the shared callback reports an avatar change.
     */
    private val uploadPicPost: UploadPicPost = UploadPicPost(object : AsyCallBack<UploadResult>() {
        override fun onSuccess(toast: String, type: Int, o: Any?, result: UploadResult?) {

            if (result!=null&&result.code==0){

                isAvatar=true;
                BaseApplication.basePreferences.saveAvatar(result.data.view_url);
                changeAvatarPost.avatar=result.data.url
                changeAvatarPost.execute(false)

            }
        }
    })

    /**
     * Success here is code 1. It posts MyLoginEvent(2) after an avatar change; after a sex change
     * it first saves the chosen sex, then posts MyLoginEvent(5).
     */
    private val changeAvatarPost: ChangeInfoPost = ChangeInfoPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult? ) {

            if (result!=null&&result.code==1){

                if (isAvatar){
                    EventBus.getDefault().post(MyLoginEvent(2));
                }else{
                    BaseApplication.basePreferences.saveSex(sex)
                    EventBus.getDefault().post(MyLoginEvent(5));
                }

            }

        }
    })

    fun onclick(v: View?) {
        when (v?.id) {
            R.id.personal_avatar_layout -> {//头像

                // The result comes back through onRequestPermissionsResult. When all are granted,
                // PermissionGen calls onCamera, which is annotated with the same code 100.
                PermissionGen.with(this)
                        .addRequestCode(100)
                        .permissions(
                                android.Manifest.permission.READ_PHONE_STATE,
                                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                android.Manifest.permission.CAMERA)
                        .request()

            }
            R.id.edit_nickname_layout -> {//修改昵称

                startVerifyActivity(NicknameActivity::class.java);

            }
            R.id.ll_sex_layout -> {//修改性别

                // The server value is "1" for 男 and "0" for 女, the same encoding getInfoGet reads
                // back. The label changes before the request finishes.
                object : SexDialog(context) {
                    override fun onMan() {
                        sex="男"
                        sexTv.text="男"
                        isAvatar=false
                        changeAvatarPost.sex="1";
                        changeAvatarPost.execute(false)
                    }

                    override fun onWoman() {
                        sex="女"
                        sexTv.text="女"
                        isAvatar=false
                        changeAvatarPost.sex="0";
                        changeAvatarPost.execute(false)
                    }
                }.show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personal_info_layout)
        setTitleName(R.string.personal_info)
        setLineIsShow(false)

        initView()

        getInfoGet.execute();

    }

    private fun initView() {

        EventBus.getDefault().register(this);

        sexTv=findViewById(R.id.sex_tv);


    }

    fun startCamera() {
        if (PhotoUtils.hasSdcard()) {
            fileUri = File(BaseApplication.getInstance().cameraCropCacheFodler + System.currentTimeMillis()
                    + ".jpg")
            imageUri = Uri.fromFile(fileUri)

            if (Build.VERSION.SDK_INT >= 24) {
                imageUri = FileProvider.getUriForFile(context,
                        context.packageName.toString() + ".fileprovider", fileUri!!)
            }
            PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST)
        } else {
            UtilToast.show("设备没有SD卡");
        }
    }


    fun getAlbum() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(intent, 0xC9)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Camera and album results both go to a crop that writes into a new file and returns
        // CODE_RESULT_REQUEST, so both sources end in the same upload branch.
        if (requestCode == CODE_CAMERA_REQUEST && resultCode == Activity.RESULT_OK) { //拍照
            fileCropUri = File(BaseApplication.INSTANCE.cameraCropCacheFodler + System.currentTimeMillis()
                    + ".jpg")
            cropImageUri = Uri.fromFile(fileCropUri)

            PhotoUtils.cropImageUri(context, imageUri, cropImageUri, 1, 1, 480, 480, CODE_RESULT_REQUEST)

        } else if (requestCode == CODE_RESULT_REQUEST && resultCode == Activity.RESULT_OK) { //剪切

            // It reads the cropImageUri field set when the crop was started, so the field must
            // still hold that value when the result arrives.
            var path = ImageUtils.getRealFilePath(this, cropImageUri)

            GlideLoader.getInstance().load(context, path, findViewById<RoundedImageView>(R.id.personal_avatar_img),
                    R.mipmap.avatar_default, R.mipmap.avatar_default)
            Log.e("onActivityResult-path: ", path)
            uploadPicPost.file = File(path)
            uploadPicPost.execute(path);


        } else if (requestCode == 0xC9 && resultCode == Activity.RESULT_OK) { //相册

            // A missing data Intent is reported and ignored; data.data, however, is still asserted
            // non-null.
            if (data == null) {
                ToastUtils.showLong("照片内容可能出现错误");
                return;
            }
            var uri = data.data!!
            fileCropUri = File(BaseApplication.INSTANCE.cameraCropCacheFodler + System.currentTimeMillis()
                    + ".jpg")
            cropImageUri = Uri.fromFile(fileCropUri)
            PhotoUtils.cropImageUri(this, uri, cropImageUri, 1, 1, 480, 480, CODE_RESULT_REQUEST);
        }
    }

    @PermissionSuccess(requestCode = 100)
    fun onCamera() {
        BaseApplication.INSTANCE.initAppRoot(this, object : AppApplication.OnAppRootCallBack {
            override fun onSuccess() {

            }
        }, 0L)

        headerDialog = object : HeaderDialog(context) {
            override fun onAlbum() {

                getAlbum()
            }

            override fun onCamera() {

                startCamera()
            }
        };
        headerDialog!!.show();

    }

    @Subscribe
    fun onRefreshData(event: MyLoginEvent) {
        // Only status 3 is handled: the nickname label is refreshed from the value cached in
        // basePreferences.
        if (event.status == 3) {
            findViewById<TextView>(R.id.personal_name_tv).text=BaseApplication.basePreferences.readNickname()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);
    }

}

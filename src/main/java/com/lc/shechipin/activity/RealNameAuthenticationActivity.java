/*
 * Collects a real name, an ID number and three ID-card photos (front, back, hand-held), then
 * submits them. Tapping a photo slot records the slot in upload_type, asks for storage and camera
 * permissions and, once granted, opens a single-image picker. The picked file is uploaded with
 * upload_type as the request type, and the upload callback stores the returned url in card_img1,
 * card_img2 or card_img3 and shows view_url in the matching ImageView. Submit checks every field
 * in order, stopping at the first failure with a toast, then fills infoPost and executes it. A
 * reply with code 1 closes the screen.
 */
package com.lc.shechipin.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lc.shechipin.BaseApplication;
import com.lc.shechipin.R;
import com.lc.shechipin.base.BaseActivity;
import com.lc.shechipin.conn.RealNameVerifyPost;
import com.lc.shechipin.conn.UploadPicPost;
import com.lc.shechipin.entity.Info;
import com.lc.shechipin.httpresult.UploadResult;
import com.lc.shechipin.utils.TextUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.fenrilio.helper.app.AppApplication;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.http.AsyCallBack;

import java.io.File;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class RealNameAuthenticationActivity extends BaseActivity {
    @BindView(R.id.tv_authentication_submit)
    TextView tvAuthenticationSubmit;
    @BindView(R.id.idcard_img1)
    ImageView idcardImg1;
    @BindView(R.id.idcard_img2)
    ImageView idcardImg2;
    @BindView(R.id.idcard_img3)
    ImageView idcardImg3;
    @BindView(R.id.real_name_et)
    EditText realNameEt;
    @BindView(R.id.id_card_et)
    EditText idCardEt;
    private String remark;
    /**
     * Marks which photo is being picked: 1 front, 2 back, 3 hand-held. It is passed with the upload
     * as the request type, which the upload callback reads to choose which slot to fill.
     */
    private int upload_type = 1;
    /**
     * Server urls from the uploads; each stays null until its slot uploads, and submit refuses
     * while any is empty.
     */
    private String card_img1, card_img2, card_img3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_authentication);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);
        setTitleName(R.string.real_name_authentication);
        // Null when the "remark" extra is absent.
        remark = getIntent().getStringExtra("remark");

    }

    @OnClick({R.id.idcard_img1, R.id.idcard_img2, R.id.idcard_img3, R.id.tv_authentication_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // All three slots share request code 100, so a grant always lands in onCamera; which
            // slot gets the photo is told only by upload_type, set before the request.
            case R.id.idcard_img1:
                upload_type = 1;
                PermissionGen.with(this)
                        .addRequestCode(100)
                        .permissions(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        )
                        .request();
                break;
            case R.id.idcard_img2:
                upload_type = 2;
                PermissionGen.with(this)
                        .addRequestCode(100)
                        .permissions(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        )
                        .request();
                break;
            case R.id.idcard_img3:
                upload_type = 3;
                PermissionGen.with(this)
                        .addRequestCode(100)
                        .permissions(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        )
                        .request();

                break;
            case R.id.tv_authentication_submit:
                 // Trimming makes a whitespace-only entry count as empty.
                 String realName=realNameEt.getEditableText().toString().trim();
                 String idCard=idCardEt.getEditableText().toString().trim();
                 if (TextUtil.isNull(realName)){
                     // The field's own hint text is shown as the prompt when it is empty.
                     ToastUtils.showShort(realNameEt.getHint());
                     return;
                 }

                 if (TextUtil.isNull(idCard)){
                     ToastUtils.showShort(idCardEt.getHint());
                     return;
                 }
                 // The number must pass RegexUtils.isIDCard18, the 18-character ID format check.
                 if (!RegexUtils.isIDCard18(idCard)) {
                     ToastUtils.showShort("请输入正确的身份证号");
                     return;
                 }
                 // Photos are checked front, back, then hand-held, and only the first missing one
                 // is reported.
                 if (TextUtil.isNull(card_img1)){
                     ToastUtils.showShort("请上传身份证正面照片");
                     return;
                 }
                 if (TextUtil.isNull(card_img2)){
                     ToastUtils.showShort("请上传身份证背面照片");
                     return;
                 }

                 if (TextUtil.isNull(card_img3)){
                     ToastUtils.showShort("请上传手持身份证正面照片");
                     return;
                 }

                 // infoPost is one shared request, so its fields are overwritten on each submit
                 // right before execute.
                 infoPost.id_card_front=card_img1;
                 infoPost.id_card_back=card_img2;
                 infoPost.id_card_hand=card_img3;
                 infoPost.name=realName;
                 infoPost.id_number=idCard;
                 infoPost.execute();


                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionGen calls the @PermissionSuccess method for request code 100 when everything
        // is granted.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Runs after the permissions are granted; initAppRoot gets an empty callback, and the picker
     * opens right away without waiting for it.
     */
    @PermissionSuccess(requestCode = 100)
    public void onCamera() {

        BaseApplication.INSTANCE.initAppRoot(this, new AppApplication.OnAppRootCallBack() {
            @Override
            public void onSuccess() {

            }
        }, 0);
        goToChoosePhone();
    }

    private void goToChoosePhone() {
        // Picker for exactly one image (min and max are both 1) in a 4-column grid, started with
        // request code 188.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .forResult(188);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks are ignored, and only a request code equal to
        // PictureConfig.CHOOSE_REQUEST is handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Takes the path of the first and only selected image.
                    String picpath = selectList.get(0).getPath();
                    uploadPicPost.file = new File(picpath);
                    // upload_type is passed as the request type, which the callback reads to
                    // choose the slot.
                    uploadPicPost.execute(false, upload_type);
                    break;
            }
        }
    }

    /**
     * Shows the server's message, and closes the screen only when the reply code is 1.
     */
    public  RealNameVerifyPost infoPost = new RealNameVerifyPost(new AsyCallBack<Info>() {

        @Override
        public void onSuccess(String toast, int type, Object o, Info info) throws Exception {
           ToastUtils.showShort(toast);
           if (info.code==1){
               finish();
           }
        }
    });

    /**
     * Upload success here is code 0, unlike infoPost's 1. type is the upload_type given to
     * execute: 1, 2 and 3 store url for submit and load view_url into that slot, and any other
     * value is ignored.
     */
    private UploadPicPost uploadPicPost = new UploadPicPost(new AsyCallBack<UploadResult>() {
        @Override
        public void onSuccess(String toast, int type, UploadResult resultData) throws Exception {
            if (resultData.code == 0) {

                if (type == 1) {
                    card_img1 = resultData.data.url;
                    GlideLoader.getInstance().load(context, resultData.data.view_url, idcardImg1, R.mipmap.idcard_add);
                } else if (type == 2) {
                    card_img2 = resultData.data.url;
                    GlideLoader.getInstance().load(context, resultData.data.view_url, idcardImg2, R.mipmap.idcard_add);
                } else if (type==3){
                    card_img3 = resultData.data.url;
                    GlideLoader.getInstance().load(context, resultData.data.view_url, idcardImg3, R.mipmap.idcard_add);
                }

            }

        }
    });
}

/*
 * Form for listing an item for fast sale: the user enters name, description and price, picks a
 * brand and a category on other screens that answer with events 308 and 309, and chooses main
 * media, either images or a single mp4 video, plus optional detail images. Submitting runs a chain
 * of uploads in which each success callback starts the next step: the video or each main image in
 * order, then each detail image in order, and finally GoodsCreatePost with the collected URLs. The
 * fields files, details_file and video accumulate those URLs across callbacks, and the loading
 * dialog opened at the start is closed on any failure or when the create request answers.
 */
package com.lc.shechipin.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lc.shechipin.R;
import com.lc.shechipin.adapter.GridImageAdapter;
import com.lc.shechipin.base.BaseActivity;
import com.lc.shechipin.conn.GoodsCreatePost;
import com.lc.shechipin.conn.UploadPicPost;
import com.lc.shechipin.conn.UploadVideoPost;
import com.lc.shechipin.dialog.LoadingDialog;
import com.lc.shechipin.dialog.ShareOkDialog;
import com.lc.shechipin.entity.ClassifyRightItem;
import com.lc.shechipin.entity.MyReleaseEntity;
import com.lc.shechipin.httpresult.ClassifyBranchListResult;
import com.lc.shechipin.httpresult.GoodsCreateResult;
import com.lc.shechipin.httpresult.UploadResult;
import com.lc.shechipin.utils.TextUtil;
import com.lc.shechipin.utils.Utils;
import com.lc.shechipin.utils.eventbus.Event;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;
import com.fenrilio.helper.http.AsyCallBack;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 快速出售
 */

public class AddFastSellingActivity extends BaseActivity{

    /**
     * Main media strip backed by selectList; it holds up to nine images or one video.
     */
    @BindView(R.id.rv_add_pic)
    RecyclerView mRecyclerView;//添加图片
    /**
     * Detail image strip backed by selectDetailList through adapterDetail.
     */
    @BindView(R.id.rv_add_pic_detail)
    RecyclerView rv_add_pic_detail;//添加图片

    private GridImageAdapter adapter;
    private GridImageAdapter adapterDetail;

    @BindView(R.id.idle_submit)
    TextView idle_submit;

    @BindView(R.id.et_idle_title)
    EditText et_idle_title;//商品名称

    @BindView(R.id.et_idle_content)
    EditText et_idle_content;//商品描述.

    /**
     * Filled from the launching intent only when source is fastSelling; its items are then copied
     * into selectList.
     */
    private List<LocalMedia> getSelectList = new ArrayList<>();//传递过来的图片视频列表
    /**
     * Main media shared by the adapter, the preview listener and the upload chain; when isVideo is
     * true, index 0 is the file uploaded as the video.
     */
    private List<LocalMedia> selectList = new ArrayList<>();//出售图片视频列表
    /**
     * Detail images uploaded after the main media; when empty, the create request is sent right
     * after the main media.
     */
    private List<LocalMedia> selectDetailList = new ArrayList<>();//商品详情轮播图片列表
    private MyReleaseEntity mMyReleaseEntity;//是否设置为编辑状态,数据总实体
    /**
     * Counted only to warn when the intent brings more than one mp4.
     */
    private int videoNum=0;//动态视频的数目
    /**
     * Launch mode from the intent: edit, updatePrice or fastSelling; only fastSelling loads media.
     */
    private String source;//来源
    private int selectMaxNum = 9;
    /**
     * True when selectList holds a video; it picks the video or image upload path on submit and
     * limits the main strip to one item.
     */
    private boolean isVideo = false;//是否选择的图片是否为视频
    /**
     * Gallery filter passed to openGallery, narrowed to images once images are already chosen.
     */
    private int mimeType = PictureMimeType.ofAll();

    /**
     * 商品文件
     */
    private String files = "";
    /**
     * 商品详情文件
     */
    private String details_file = "";
    /**
     * 商品视频
     */
    private String video = "";
    /**
     * Shared by the whole upload chain; showLoading and dismissLoading check isShowing so repeated
     * calls do not show or dismiss it twice.
     */
    private LoadingDialog loadingDialog;
    @BindView(R.id.tv_price)
    EditText tv_price;//商品的想卖价格
    @BindView(R.id.tv_commodity_brand)
    TextView tv_commodity_brand;//选择商品的品牌
    @BindView(R.id.tv_classification)
    TextView tv_classification;//选择商品的分类
    private String price;//商品价格
    private String goods_name;//商品名称
    private String describe;//商品描述
    /**
     * Set only by receiveEvent code 308, together with second_classify_id; both must be present
     * before submit continues.
     */
    private String first_classify_id;//一级分类
    private String second_classify_id;//二级分类id
    /**
     * Set only by receiveEvent code 309.
     */
    private String brand_id;//品牌id

    /**
     * Last step of the submit chain; its fields are filled in onClick and by the upload callbacks
     * before execute is called.
     */
    private GoodsCreatePost createPost = new GoodsCreatePost(new AsyCallBack<GoodsCreateResult>() {
        @Override
        public void onSuccess(String toast, int what, GoodsCreateResult result) throws Exception {
            super.onSuccess(toast, what, result);
            if (result.code==0){
                // On success the dialog ends the screen: affirm calls Utils.toJumpKeFu and then
                // finishes, close just finishes.
                ShareOkDialog shareOkDialog = new ShareOkDialog(AddFastSellingActivity.this.context, "提交成功\n是否立即联系客服","联系客服"){
                    @Override
                    public void onAffirm() {
                        Utils.toJumpKeFu(AddFastSellingActivity.this.context);
                        finish();
                    }

                    @Override
                    public void onClose() {
                        finish();
                    }
                };
                shareOkDialog.show();

            }else{
                ToastUtils.showShort(result.msg);
            }
            // Runs for success and error codes alike, closing the dialog opened when uploading
            // began.
            dismissLoading();
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            super.onFail(toast, what);
            ToastUtils.showShort(toast);
            dismissLoading();
        }
    });
    /**
     * Uploads main images one at a time; what is the index passed to execute(false, index) in
     * onUploadImgs, so each answer knows which image it belongs to.
     */
    private UploadPicPost uploadPicPost = new UploadPicPost(new AsyCallBack<UploadResult>() {

        @Override
        public void onSuccess(String toast, int what, UploadResult result) throws Exception {
            if (result.code == 0) {
                //  上传图片
                files = files + result.data.url + ",";
                // Not yet the last image, so the next one is uploaded; the chain is serial, and a
                // failure at any index ends it without sending the create request.
                if (what != selectList.size() - 1) {
                    onUploadImgs(what + 1);
                } else {
                    // After the last main image the detail images follow if there are any;
                    // otherwise the joined URLs go straight into the create request.
                    if (selectDetailList.size() > 0) {
                        onUploadDetailImgs(0);
                    } else {
                        if (!files.equals("")) {
                            // Drops the trailing comma, so three uploads give "a,b,c," and then
                            // "a,b,c".
                            files = files.substring(0, files.length() - 1);
                        }
                        createPost.files = files;
                        createPost.execute();
                    }
                }
            } else {
                ToastUtils.showShort(result.msg);
                dismissLoading();
            }
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            super.onFail(toast, what);
            ToastUtils.showShort(toast);
            dismissLoading();
        }
    });

    /**
     * Same serial pattern as uploadPicPost but over selectDetailList, appending to details_file;
     * it runs after the main images or after the video.
     */
    private UploadPicPost uploadPicDetailPost = new UploadPicPost(new AsyCallBack<UploadResult>() {

        @Override
        public void onSuccess(String toast, int what, UploadResult result) throws Exception {
            if (result.code == 0) {
                //  上传图片
                details_file = details_file + result.data.url + ",";
                if (what != selectDetailList.size() - 1) {
                    onUploadDetailImgs(what + 1);
                } else {
                    // Both strings are trimmed here at the very end, because files still carries
                    // its trailing comma when the main image path led into the detail images; on
                    // the video path files is empty and stays so.
                    if (!files.equals("")) {
                        files = files.substring(0, files.length() - 1);
                    }
                    if (!details_file.equals("")){
                        details_file= details_file.substring(0, details_file.length() - 1);
                    }
                    createPost.files = files;
                    createPost.details_file = details_file;
                    // Empty on the image path; it holds the uploaded URL only when a video went
                    // first.
                    createPost.video = video;
                    createPost.execute();
                }
            } else {
                ToastUtils.showShort(result.msg);
                dismissLoading();
            }
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            super.onFail(toast, what);
            ToastUtils.showShort(toast);
            dismissLoading();
        }
    });

    /**
     * Uploads the single video at index 0 of selectList; its success leads either into the detail
     * images or straight to the create request.
     */
    private UploadVideoPost uploadVideoPost = new UploadVideoPost(new AsyCallBack<UploadResult>() {
        @Override
        public void onSuccess(String toast, int what, UploadResult result) throws Exception {
            super.onSuccess(toast, what, result);
            if (result.code==0){
                //  上传视频
                video = result.data.url;
                // With detail images, the video URL waits in video and is sent by the final step
                // of uploadPicDetailPost.
                if (selectDetailList.size() > 0) {
                    onUploadDetailImgs(0);
                } else {
                    createPost.video = video;
                    createPost.execute();
                }
            } else {
                ToastUtils.showShort(result.msg);
                dismissLoading();
            }
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            super.onFail(toast, what);
            ToastUtils.showShort(toast);
            dismissLoading();
        }
    });
    /**
     * Enables receiveEvent, through which the brand and category screens return their choices.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fast_selling);
        // Binding follows setContentView so the annotated views can be found in the inflated
        // layout.
        ButterKnife.bind(this);

        // intView creates the adapters that initListener then attaches a listener to, so this
        // order is required.
        intView();
        initListener();
    }

    private void intView() {
        loadingDialog = new LoadingDialog(this);
        source = getIntent().getStringExtra("source");
        mMyReleaseEntity = (MyReleaseEntity) getIntent().getSerializableExtra("MyReleaseEntity");

        // Both strips scroll horizontally.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rv_add_pic_detail.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setRoundTransform(5);
        mRecyclerView.setAdapter(adapter);

        adapterDetail = new GridImageAdapter(this, onAddPicDetailClickListener);
        // The detail strip's limit stays at nine; the main strip's limit is set only in the
        // fastSelling branch below and in onActivityResult.
        adapterDetail.setSelectMax(9);
        adapterDetail.setRoundTransform(5);
        rv_add_pic_detail.setAdapter(adapterDetail);

        if (Utils.isNotNullOrEmpty(source)){
            // edit and updatePrice get the same title and button text and both go through
            // setUpdateData.
            if (source.equals("edit")){
                setTitleName(R.string.update_price);
                idle_submit.setText("确认修改");
                setUpdateData();
            }else if (source.equals("updatePrice")){
                setTitleName(R.string.update_price);
                idle_submit.setText("确认修改");
                setUpdateData();
            }else if(source.equals("fastSelling")){
                setTitleName(R.string.fast_selling);
                // Media chosen before this screen opened; the two loops below apply the same mp4
                // rules as onActivityResult.
                getSelectList = getIntent().getParcelableArrayListExtra("selectList");
                //判断动态视频的数目
                for (LocalMedia localMedia : getSelectList) {
                    // An item counts as video when its path contains mp4; the count only drives
                    // the warning toast, and the loop stops at the second video.
                    if (localMedia.getPath().contains("mp4")){
                        videoNum++;
                        if (videoNum>1){
                            ToastUtils.showShort("单次动态视频只可发布一个");
                            break;
                        }
                    }
                }
                //判断是否是视频
                for (int i = 0; i < getSelectList.size(); i++) {
                    // Only the first video is kept: passing [image, video1, video2] gives one
                    // toast and selectList = [video1] with a limit of one.
                    if (getSelectList.get(i).getPath().contains("mp4")){
                        isVideo=true;
                        selectList.add(getSelectList.get(i));
                        break;
                    }
                }
                if (isVideo){
                    adapter.setSelectMax(1);
                }else{
                    adapter.setSelectMax(9);
                    // Without a video every passed item becomes a main image.
                    selectList.addAll(getSelectList);
                }
            }
        }
    }

    private void setUpdateData() {
    }

    /**
     * 添加图片点击
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            //查看是否已获取权限
            RxPermissions permissions = new RxPermissions(AddFastSellingActivity.this);
            // requestEach emits a Permission result for the storage permission; the gallery opens
            // only when it is granted.
            permissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                @Override
                public void accept(Permission permission) {
                    if (permission.granted) {//允许权限
                        showAlbum();

                    } else {// 禁止权限
                        Toast.makeText(AddFastSellingActivity.this, "拒绝", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }
    };

    /**
     * 商品详情图片点击
     */
    private GridImageAdapter.onAddPicClickListener onAddPicDetailClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            //查看是否已获取权限
            RxPermissions permissions = new RxPermissions(AddFastSellingActivity.this);
            // Same permission check, leading to the detail gallery instead.
            permissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                @Override
                public void accept(Permission permission) {
                    if (permission.granted) {//允许权限
                        showDetailAlbum();

                    } else {// 禁止权限
                        Toast.makeText(AddFastSellingActivity.this, "拒绝", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }
    };


    private void initListener() {
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes selectList, which backs this adapter; the cases preview an
                // image together with its neighbours, or play a video or audio file by its path.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    int mediaType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (mediaType) {
                        case 1:
                            // 预览图片 可自定长按保存路径
                            PictureSelector.create(AddFastSellingActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(AddFastSellingActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(AddFastSellingActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }

    private void showAlbum() {
        //判断是否是视频
        if (selectList.size() > 0 && !isVideo) {
            // With images already chosen and no video, the gallery offers images only, so a later
            // pick cannot add a video beside them.
            mimeType = PictureMimeType.ofImage();
        } else {
            mimeType = PictureMimeType.ofAll();
        }
        // The result arrives in onActivityResult with request code 188; maxSelectNum keeps the
        // total at nine, so 4 chosen images allow 5 more.
        PictureSelector.create(AddFastSellingActivity.this)
                .openGallery(mimeType)
                .maxSelectNum(9 - selectList.size())
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .forResult(188);

    }

    private void showDetailAlbum() {
        // Request code 189 separates detail picks from main picks in onActivityResult.
        PictureSelector.create(AddFastSellingActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9 - selectDetailList.size())
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .forResult(189);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves both lists as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                // Reset on every pick, then set by the first video of this pick, as in intView.
                isVideo = false;
                // 图片选择结果回调
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                // Same two checks as intView: warn on more than one mp4, then add only the first
                // video found.
                if (list.size() > 0) {
                    //判断本次选择的视频数目
                    int selectedVideoNum = 0;
                    for (LocalMedia localMedia : list) {
                        if (localMedia.getPath().contains("mp4")) {
                            selectedVideoNum++;
                            if (selectedVideoNum > 1) {
                                ToastUtils.showShort("单次动态视频只可发布一个");
                                break;
                            }
                        }
                    }
                    //判断是否是视频
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getPath().contains("mp4")) {
                            isVideo = true;
                            // The video is appended to whatever selectList already held.
                            selectList.add(list.get(i));
                            break;
                        }
                    }
                }
                // For a video pick, only the video is added. For an image pick, the picked items
                // that are not mp4 are appended to the existing images.
                if (isVideo) {
                    adapter.setSelectMax(1);
                } else {
                    adapter.setSelectMax(9);
                    for (LocalMedia localMedia : list) {
                        if (!localMedia.getPath().contains("mp4")) {
                            selectList.add(localMedia);
                        }
                    }
                }
                // After either branch the adapter is refreshed with the updated selectList.
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
            } else if (requestCode == 189) {
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                // Detail picks are always appended; showDetailAlbum limits each pick so the total
                // stays at nine.
                selectDetailList.addAll(list);
                adapterDetail.setList(selectDetailList);
                adapterDetail.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.rl_commodity_brand, R.id.rl_classification, R.id.idle_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_commodity_brand:
                // The brand and category screens answer through receiveEvent, not through
                // onActivityResult.
                startVerifyActivity(BranchListActivity.class);
                break;
            case R.id.rl_classification:
                startVerifyActivity(ClassifyListActivity.class);
                break;
            case R.id.idle_submit:
                goods_name = et_idle_title.getText().toString();
                describe = et_idle_content.getText().toString();
                price = tv_price.getText().toString();
                // Checks run in form order and stop at the first empty value with its own toast;
                // the brand and both category ids can only come from receiveEvent.
                if (TextUtil.isNull(goods_name)) {
                    ToastUtils.showLong("请填写商品名称");
                    return;
                }
                if (TextUtil.isNull(describe)) {
                    ToastUtils.showLong("请填写商品介绍");
                    return;
                }
                if (TextUtil.isNull(price)) {
                    ToastUtils.showLong("请填写想卖价格");
                    return;
                }
                if (TextUtil.isNull(brand_id)) {
                    ToastUtils.showLong("请选择商品品牌");
                    return;
                }
                if (TextUtil.isNull(first_classify_id)) {
                    ToastUtils.showLong("请选择商品分类");
                    return;
                }
                if (TextUtil.isNull(second_classify_id)) {
                    ToastUtils.showLong("请选择商品分类");
                    return;
                }
                //设置提交参数
                createPost.goods_name=goods_name;
                createPost.describe=describe;
                createPost.first_classify_id=first_classify_id;
                createPost.second_classify_id=second_classify_id;
                createPost.brand_id=brand_id;
                createPost.price=price;
                // These three are sent as the same fixed values on every submit from this screen.
                createPost.apply_cut="0";
                createPost.apply_limit="0";
                createPost.is_fast="1";
                // Cleared so a second submit does not append new URLs to those of the first.
                files = "";
                details_file = "";

                if (isVideo){//上传视频
                    showLoading();
                    // Only the first item is uploaded, which is the video whenever isVideo is
                    // true.
                    uploadVideoPost.video = new File(selectList.get(0).getPath());
                    uploadVideoPost.execute(false);
                }else{
                    // With no main media and no video, nothing is uploaded and the create request
                    // is never sent.
                    if (selectList.size() > 0) {
                        onUploadImgs(0);//先上传出售图片，再上传详情图片
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results so PermissionGen can call the @PermissionSuccess method that
        // matches the request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
    /**
     * Called by PermissionGen once permission request 102 is granted; it opens the dialer with a
     * fixed number instead of placing the call.
     */
    @PermissionSuccess(requestCode = 102)
    public void callPhone() {
        Intent intentPhone = new Intent(Intent.ACTION_DIAL);
        intentPhone.setData(Uri.parse("tel:" + "100000000"));
        startActivity(intentPhone);
    }

    protected void showLoading() {
        // Guarded because onUploadImgs calls this for every image in the chain.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void dismissLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Each call uploads one image; the uploadPicPost callback calls this again with index + 1
     * until the last image is done.
     */
    private void onUploadImgs(int index) {
        showLoading();
        uploadPicPost.file = new File(selectList.get(index).getPath());
        uploadPicPost.execute(false, index);
    }

    /**
     * Opens no loading dialog, since the video or main image upload that always comes first has
     * already shown it.
     */
    private void onUploadDetailImgs(int index) {
        uploadPicDetailPost.file = new File(selectDetailList.get(index).getPath());
        uploadPicDetailPost.execute(false, index);
    }
    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // 选择分类
        if (event.getCode() == 308) {
            // The category event carries a ClassifyRightItem; its first_classify_id becomes the
            // first-level id and its own id the second-level id.
            ClassifyRightItem rightItemList = (ClassifyRightItem) event.getData();
            first_classify_id = rightItemList.first_classify_id;//一级分类id
            // Concatenating with "" turns the numeric id into the String the request takes.
            second_classify_id=rightItemList.id+"";//二级分类id
            // Shows the parent category title and the chosen title separated by a space.
            tv_classification.setText(rightItemList.classifyTitle + " " + rightItemList.title);
        }
        // 选择品牌
        if (event.getCode() == 309) {
            ClassifyBranchListResult.DataBean.ListBean listBean = (ClassifyBranchListResult.DataBean.ListBean) event.getData();
            // Same conversion of the numeric brand id into a String.
            brand_id=listBean.id+"";
            tv_commodity_brand.setText(listBean.brand_name);
        }
    }
}

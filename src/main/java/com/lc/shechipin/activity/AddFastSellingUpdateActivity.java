/*
 * Edits an existing fast-selling listing: it loads the goods detail for the goods_id passed in the
 * intent and fills the form and two picture strips. It then lets the user add media through a
 * gallery that opens only after permissions are granted, uploads anything new and posts the
 * update. Main media live in selectList, which holds either a video or images, and detail images
 * live in selectDetailList. A path containing "https" counts as already on the server, and a path
 * without it must be uploaded. On submit, remote paths are turned into storage keys and joined
 * with commas into files and details_file; a chain of callbacks then uploads local items one at a
 * time, main list first and details second, and finally runs createPost. Classification and brand
 * are picked in other screens, which report back through event codes 308 and 309.
 */
package com.lc.shechipin.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lc.shechipin.BaseApplication;
import com.lc.shechipin.R;
import com.lc.shechipin.adapter.GridImageAdapter;
import com.lc.shechipin.base.BaseActivity;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.conn.GoodsDetailGet;
import com.lc.shechipin.conn.GoodsUpdatePost;
import com.lc.shechipin.conn.UploadPicPost;
import com.lc.shechipin.conn.UploadVideoPost;
import com.lc.shechipin.dialog.LoadingDialog;
import com.lc.shechipin.entity.ClassifyRightItem;
import com.lc.shechipin.entity.GoodsDetailInfo;
import com.lc.shechipin.httpresult.ClassifyBranchListResult;
import com.lc.shechipin.httpresult.GoodsDetailResult;
import com.lc.shechipin.httpresult.UploadResult;
import com.lc.shechipin.utils.TextUtil;
import com.lc.shechipin.utils.eventbus.Event;
import com.lc.shechipin.utils.eventbus.EventBusUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.fenrilio.helper.http.AsyCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 编辑闲置
 */
public class AddFastSellingUpdateActivity extends BaseActivity {
    /**
     * Horizontal strip showing the main media held in selectList.
     */
    @BindView(R.id.rv_add_pic)
    RecyclerView mRecyclerView;
    /**
     * Horizontal strip for the detail images held in selectDetailList.
     */
    @BindView(R.id.rv_add_pic_detail)
    RecyclerView rv_add_pic_detail;
    @BindView(R.id.et_idle_title)
    EditText et_idle_title;
    @BindView(R.id.et_idle_content)
    EditText et_idle_content;
    @BindView(R.id.tv_price)
    EditText tv_price;
    @BindView(R.id.tv_commodity_brand)
    TextView tv_commodity_brand;
    @BindView(R.id.tv_classification)
    TextView tv_classification;
    @BindView(R.id.idle_submit)
    TextView idle_submit;
    /**
     * Main media for the listing; when isVideo is set, the submit path reads item 0 as the video.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Detail images; on submit this list is walked after the main list.
     */
    private List<LocalMedia> selectDetailList = new ArrayList<>();
    /**
     * True when the main list is treated as holding a video; it decides the strip cap (1 or 9),
     * the gallery media type and which submit branch runs.
     */
    private boolean isVideo =  false;
    private GridImageAdapter adapter;
    private GridImageAdapter adapterDetail;

    private LoadingDialog loadingDialog;

    /**
     * Media type handed to the gallery; showAlbum recomputes it before every open.
     */
    private int mimeType = PictureMimeType.ofAll();

    /**
     * 来源
     */
    private String source;
    /**
     * 商品ID
     */
    private String goods_id;
    /**
     * 图片
     */
    private String files = "";
    /**
     * 详情图片
     */
    private String details_file = "";
    /**
     * 视频
     */
    private String video = "";

    /**
     * 商品名称
     */
    private String goods_name;
    /**
     * 商品分类ID
     */
    private String first_classify_id;
    /**
     * 商品详情
     */
    private String describe;
    /**
     * 二级分类ID
     */
    private String second_classify_id;
    /**
     * 品牌ID
     */
    private String brand_id;
    /**
     * 售价
     */
    private String price;
    /**
     * Set when a local main image is found on submit; it sends the flow into the main upload chain
     * instead of posting right away.
     */
    private boolean isPicNew = false;
    /**
     * Index of the first local item in selectList, where the main upload chain starts.
     */
    private int position;
    /**
     * Same role as isPicNew, but for the detail list.
     */
    private boolean isPicDetailNew = false;
    /**
     * Index of the first local detail image, where the detail upload chain starts.
     */
    private int positionDetail;


    /**
     * Startup order matters: views and adapters are wired first, and the detail request is sent
     * last so its callback can fill them.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_fast_selling);
        ButterKnife.bind(this);
        setTitleName(R.string.edit);
        intView();
        initListener();
        // goods_id is only set inside intView, so this assignment must stay after that call.
        goodsDetailGet.goods_id = goods_id;
        goodsDetailGet.execute(true);
    }

    /**
     * Reads the intent extras and wires both strips. The detail strip is capped at nine here,
     * while the main strip's cap is left for setUpdateData to choose once it knows whether the
     * goods has a video.
     */
    private void intView() {
        loadingDialog = new LoadingDialog(this);

        source = getIntent().getStringExtra("source");
        goods_id = getIntent().getStringExtra("goods_id");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rv_add_pic_detail.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setRoundTransform(5);
        mRecyclerView.setAdapter(adapter);

        adapterDetail = new GridImageAdapter(this, onAddPicDetailClickListener);
        adapterDetail.setSelectMax(9);
        adapterDetail.setRoundTransform(5);
        rv_add_pic_detail.setAdapter(adapterDetail);
    }

    /**
     * Detail of the goods being edited, kept after a successful load.
     */
    private GoodsDetailInfo goodsInfo;
    /**
     * Loads the goods detail. Only a code of 0 with non-null data fills the form; any other code
     * is dropped without a message, and a failed request shows its toast.
     */
    private GoodsDetailGet goodsDetailGet = new GoodsDetailGet(new AsyCallBack<GoodsDetailResult>() {
        @Override
        public void onSuccess(String toast, int type, GoodsDetailResult response) throws Exception {
            super.onSuccess(toast, type, response);
            if (response.code == 0) {
                goodsInfo = response.data;
                if (goodsInfo != null) {
                    setUpdateData();
                }
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            ToastUtils.showShort(toast);
        }
    });

    /**
     * Rebuilds both strips from server data. The video, if any, is added first so it sits at index
     * 0, followed by the stored image paths as they come. On submit, the paths containing "https"
     * are treated as already uploaded.
     */
    private void setUpdateData() {
        if (!TextUtil.isNull(goodsInfo.video)) {
            isVideo = true;
            LocalMedia media = new LocalMedia();
            media.setPath(goodsInfo.video);
            selectList.add(media);
        }
        // files and details_file are read with size(), so the response must carry them as non-null
        // lists.
        if (goodsInfo.files.size() > 0) {
            for (String ms : goodsInfo.files) {
                LocalMedia media = new LocalMedia();
                media.setPath(ms);
                selectList.add(media);
            }
        }
        // With a video the strip allows only that one entry; otherwise it allows up to nine
        // images.
        if (isVideo){
            adapter.setSelectMax(1);
        }else{
            adapter.setSelectMax(9);
        }

        adapter.setList(selectList);
        adapter.notifyDataSetChanged();

        if (goodsInfo.details_file.size() > 0) {
            for (String ms : goodsInfo.details_file) {
                LocalMedia media = new LocalMedia();
                media.setPath(ms);
                selectDetailList.add(media);
            }
        }
        adapterDetail.setList(selectDetailList);
        adapterDetail.notifyDataSetChanged();

        // Title and description are set unconditionally; brand, classification and price keep
        // their layout text when the server value is empty.
        et_idle_title.setText(goodsInfo.goods_name);
        et_idle_content.setText(goodsInfo.describe);
        if (!TextUtil.isNull(goodsInfo.brand_name)){
            tv_commodity_brand.setText(goodsInfo.brand_name);
        }
        if (!TextUtil.isNull(goodsInfo.second_classify_name)){
            tv_classification.setText(goodsInfo.second_classify_name);
        }
        if (!TextUtil.isNull(goodsInfo.price)) {
            tv_price.setText(goodsInfo.price);
        }
        // Appending "" turns each id into text, so the emptiness checks in onClick test that text
        // rather than the raw value.
        first_classify_id = goodsInfo.first_classify_id + "";
        second_classify_id = goodsInfo.second_classify_id + "";
        brand_id = goodsInfo.brand_id + "";
    }

    /**
     * The add tile of the main strip asks for storage and camera permissions under code 100; the
     * grant arrives at onShowAlbum through PermissionGen.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = () -> {
        PermissionGen.with(AddFastSellingUpdateActivity.this)
                .addRequestCode(100)
                .permissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                )
                .request();
    };

    /**
     * The add tile of the detail strip uses code 101, so the grant arrives at onShowAlbumDetail
     * instead.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicDetailClickListener = () -> {
        PermissionGen.with(AddFastSellingUpdateActivity.this)
                .addRequestCode(101)
                .permissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                )
                .request();
    };

    /**
     * Only the main strip gets an item tap handler. The tapped index is looked up in selectList,
     * and the item's kind picks the preview; kinds outside the three cases do nothing.
     */
    private void initListener() {
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, View v) {
                // Ignores a tap that arrives while the list is empty.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    int mediaType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(AddFastSellingUpdateActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(AddFastSellingUpdateActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(AddFastSellingUpdateActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //接收权限请求结果
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Runs once code 100 is granted and opens the main gallery.
     */
    @PermissionSuccess(requestCode = 100)
    public void onShowAlbum() {
        BaseApplication.INSTANCE.initAppRoot(AddFastSellingUpdateActivity.this, () -> {

        }, 0);
        showAlbum();
    }

    /**
     * Runs once code 101 is granted and opens the detail gallery.
     */
    @PermissionSuccess(requestCode = 101)
    public void onShowAlbumDetail() {
        BaseApplication.INSTANCE.initAppRoot(AddFastSellingUpdateActivity.this, () -> {

        }, 0);
        showDetailAlbum();
    }

    /**
     * Once images are present and there is no video, the gallery is limited to images so a video
     * cannot be mixed in; an empty list, or one holding a video, allows any media. The pick limit
     * is 9 minus what is already held, so 3 images leave room for 6. Results come back to
     * onActivityResult under 188.
     */
    private void showAlbum() {
        if (selectList.size() > 0 && !isVideo){
            mimeType = PictureMimeType.ofImage();
        }else{
            mimeType = PictureMimeType.ofAll();
        }
        PictureSelector.create(AddFastSellingUpdateActivity.this)
                .openGallery(mimeType)
                .maxSelectNum(9 - selectList.size())
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .forResult(188);
    }

    /**
     * The detail gallery offers only images, up to 9 minus those held (four present leaves room
     * for five), and returns under 189.
     */
    private void showDetailAlbum() {
        PictureSelector.create(AddFastSellingUpdateActivity.this)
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
        // Only RESULT_OK is handled, so a cancelled pick leaves both lists untouched.
        if (RESULT_OK == resultCode) {
            if (requestCode == 188) {
                // isVideo is reset on every main pick, so afterwards it only says whether this
                // pick contained an mp4 path.
                isVideo = false;
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                if (list.size() > 0) {
                    // The mp4 count only raises a warning when more than one was picked; the toast
                    // does not stop the steps below.
                    int n = 0;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getPath().contains("mp4")) {
                            n++;
                            if (n > 1) {
                                ToastUtils.showShort("单次动态视频只可发布一个");
                                break;
                            }
                        }
                    }
                    // The first picked item whose path holds "mp4" is kept alone as the video and
                    // the rest of the pick is dropped; otherwise every picked item that is not
                    // mp4 is appended as an image.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getPath().contains("mp4")) {
                            isVideo = true;
                            selectList.add(list.get(i));
                            break;
                        }
                    }
                }
                // The cap follows the outcome of the video search: 1 when a video was kept, 9
                // otherwise, and only in the second case are the non-mp4 picks appended.
                if (isVideo){
                    adapter.setSelectMax(1);
                }else{
                    adapter.setSelectMax(9);
                    for (LocalMedia media : list) {
                        if (!media.getPath().contains("mp4")) {
                            selectList.add(media);
                        }
                    }
                }
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
            } else if (requestCode == 189) {
                List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                // Detail picks are appended in order; new local paths among them are uploaded on
                // submit.
                selectDetailList.addAll(mediaList);

                adapterDetail.setList(selectDetailList);
                adapterDetail.notifyDataSetChanged();
            }
        }
    }

    /**
     * The two row taps open pickers whose choice comes back through receiveEvent. Submit validates
     * the form, fills createPost and then either starts the upload chain or posts directly.
     */
    @OnClick({R.id.rl_classification, R.id.rl_commodity_brand, R.id.idle_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_classification:
                startVerifyActivity(ClassifyListActivity.class);
                break;
            case R.id.rl_commodity_brand:
                startVerifyActivity(BranchListActivity.class);
                break;
            case R.id.idle_submit:
                goods_name = et_idle_title.getText().toString();
                describe = et_idle_content.getText().toString();
                price = tv_price.getText().toString();
                // Checks run in this order and stop at the first empty field with a toast;
                // second_classify_id is not checked.
                if (TextUtil.isNull(goods_name)) {
                    ToastUtils.showLong("请填写商品名称");
                    return;
                }
                if (TextUtil.isNull(describe)) {
                    ToastUtils.showLong("请填写商品介绍");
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
                if (TextUtil.isNull(price)) {
                    ToastUtils.showLong("请填写售价");
                    return;
                }

                // Text fields are set before any upload starts, because the callbacks that finish
                // the chain only add the media fields before calling execute.
                createPost.goods_id = goods_id;
                createPost.goods_name = goods_name;
                createPost.describe = describe;
                createPost.first_classify_id = first_classify_id;
                createPost.second_classify_id = second_classify_id;
                createPost.brand_id = brand_id;
                createPost.price = price;
                // Fixed flags sent with this edit: apply_cut and apply_limit as "0", is_fast as
                // "1".
                createPost.apply_cut = "0";
                createPost.apply_limit = "0";
                createPost.is_fast = "1";

                // Both comma lists are rebuilt from scratch on each submit, because the upload
                // callbacks append to them.
                files = "";
                details_file = "";
                // Video branch: the video is taken from selectList item 0, and files is sent
                // empty.
                if (isVideo) {
                    files = "";
                    showLoading();
                    // An https path counts as already stored, so the host prefix and the "!zoom"
                    // suffix are stripped to leave the storage key; the prefix followed by
                    // "v/a.mp4!zoom" yields "v/a.mp4".
                    if (selectList.get(0).getPath().contains("https")) {
                        video = selectList.get(0).getPath().replace("https://media-store.example/", "").replace("!zoom", "");
                        // Remote detail paths are added as keys with a trailing comma until the
                        // first local path. That path's index starts the detail upload chain, and
                        // entries after it are not read in this loop.
                        if (selectDetailList.size() > 0) {
                            for (int i = 0; i < selectDetailList.size(); i++) {
                                if (selectDetailList.get(i).getPath().contains("https")) {
                                    details_file += selectDetailList.get(i).getPath().replace("https://media-store.example/", "").replace("!zoom", "") + ",";
                                }
                                if (!selectDetailList.get(i).getPath().contains("https")) {
                                    positionDetail = i;
                                    isPicDetailNew = true;
                                    break;
                                }
                            }
                            if (isPicDetailNew) {
                                onUploadDetailImgs(positionDetail);
                            } else {
                                // Drops the trailing comma, so "a,b," becomes "a,b"; an empty list
                                // stays empty.
                                if (!files.equals("")) {
                                    files = files.substring(0, files.length() - 1);
                                }
                                if (!details_file.equals("")) {
                                    details_file = details_file.substring(0, details_file.length() - 1);
                                }
                                createPost.files = files;
                                createPost.details_file = details_file;
                                createPost.video = video;
                                createPost.execute();//提交
                            }
                        } else {
                            createPost.files = files;
                            createPost.details_file = details_file;
                            createPost.video = video;
                            createPost.execute();//提交
                        }
                    } else {
                        // A local video is uploaded first, and uploadVideoPost's callback then
                        // handles the detail images and the post.
                        uploadVideoPost.video = new File(selectList.get(0).getPath());
                        uploadVideoPost.execute(false);
                    }
                } else {
                    // Image branch: no video is sent, and loading is only shown once an upload
                    // starts in onUploadImgs.
                    video = "";
                    // Main images are walked like the details: remote keys are collected until the
                    // first local path, which starts the main chain. In that case the detail walk
                    // runs from the upload callback instead of here.
                    if (selectList.size() > 0) {
                        for (int i = 0; i < selectList.size(); i++) {
                            if (selectList.get(i).getPath().contains("https")) {
                                files += selectList.get(i).getPath().replace("https://media-store.example/", "").replace("!zoom", "") + ",";
                            }
                            if (!selectList.get(i).getPath().contains("https")) {
                                position = i;
                                isPicNew = true;
                                break;
                            }
                        }
                        if (isPicNew) {
                            onUploadImgs(position);
                        } else {
                            // No local main images were found, so the detail list is walked
                            // directly.
                            if (selectDetailList.size() > 0) {
                                for (int i = 0; i < selectDetailList.size(); i++) {
                                    if (selectDetailList.get(i).getPath().contains("https")) {
                                        details_file += selectDetailList.get(i).getPath().replace("https://media-store.example/", "").replace("!zoom", "") + ",";
                                    }
                                    if (!selectDetailList.get(i).getPath().contains("https")) {
                                        positionDetail = i;
                                        isPicDetailNew = true;
                                        break;
                                    }
                                }
                                if (isPicDetailNew) {
                                    onUploadDetailImgs(positionDetail);
                                } else {
                                    if (!files.equals("")) {
                                        files = files.substring(0, files.length() - 1);
                                    }
                                    if (!details_file.equals("")) {
                                        details_file = details_file.substring(0, details_file.length() - 1);
                                    }
                                    createPost.files = files;
                                    createPost.details_file = details_file;
                                    createPost.video = video;
                                    createPost.execute();//提交
                                }
                            } else {
                                if (!files.equals("")) {
                                    files = files.substring(0, files.length() - 1);
                                }
                                if (!details_file.equals("")) {
                                    details_file = details_file.substring(0, details_file.length() - 1);
                                }
                                createPost.files = files;
                                createPost.details_file = details_file;
                                createPost.video = video;
                                createPost.execute();//提交
                            }
                        }
                    } else {
                        // Without a video, at least one main image is required.
                        ToastUtils.showLong("请上传商品图片");
                    }
                }
                break;
        }
    }

    /**
     * Runs when PermissionGen reports code 102 granted. ACTION_DIAL opens the dialer with the
     * number filled in rather than placing the call.
     */
    @PermissionSuccess(requestCode = 102)
    public void callPhone() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:100000000");
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * The guard keeps repeated calls along the upload chain from showing the dialog twice.
     */
    protected void showLoading() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * The guard lets every end of the chain call this, whether or not loading was shown.
     */
    protected void dismissLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 提交信息
     */
    private GoodsUpdatePost createPost = new GoodsUpdatePost(new AsyCallBack<BaseDataResult>() {
        // A code of 1 counts as saved: event 323 is sent and the screen closes, while any other
        // code only shows the message. The dialog is dismissed in both cases.
        @Override
        public void onSuccess(String toast, int type, BaseDataResult response) throws Exception {
            super.onSuccess(toast, type, response);
            ToastUtils.showShort(response.msg);
            if (response.code == 1) {
                EventBusUtils.sendEvent(new Event<>(323));
                finish();
            }
            dismissLoading();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            ToastUtils.showShort(toast);
            dismissLoading();
        }
    });

    /**
     * 上传图片
     */
    private UploadPicPost uploadPicPost = new UploadPicPost(new AsyCallBack<UploadResult>() {
        // type is read as the index passed to execute. Each success appends the returned url and,
        // unless that index was the last in selectList, uploads the next one. So from the first
        // local item onward every entry is uploaded, one request at a time: with 3 items and the
        // first local one at index 1, uploads run for 1 and then 2, and then the detail walk
        // starts.
        @Override
        public void onSuccess(String toast, int type, UploadResult response) throws Exception {
            if (response.code == 0) {
                // The returned url is appended as given, without the prefix stripping applied to
                // remote paths.
                files += response.data.url + ",";
                //循环上传
                if (type != (selectList.size() - 1)) {
                    //传列表里下一张给后台
                    onUploadImgs(type + 1);
                } else {
                    //都上传完成以后才可以提交
                    if (selectDetailList.size() > 0) {
                        // Same detail walk as in onClick; it runs only after the last main upload.
                        for (int i = 0; i < selectDetailList.size(); i++) {
                            if (selectDetailList.get(i).getPath().contains("https")) {
                                details_file += selectDetailList.get(i).getPath().replace("https://media-store.example/", "").replace("!zoom", "") + ",";
                            }
                            if (!selectDetailList.get(i).getPath().contains("https")) {
                                positionDetail = i;
                                isPicDetailNew = true;
                                break;
                            }
                        }
                        if (isPicDetailNew) {
                            onUploadDetailImgs(positionDetail);
                        } else {
                            if (!files.equals("")) {
                                files = files.substring(0, files.length() - 1);
                            }
                            if (!details_file.equals("")) {
                                details_file = details_file.substring(0, details_file.length() - 1);
                            }
                            createPost.files = files;
                            createPost.details_file = details_file;
                            createPost.video = video;
                            createPost.execute();//提交
                        }
                    } else {
                        if (!files.equals("")) {
                            files = files.substring(0, files.length() - 1);
                        }
                        if (!details_file.equals("")) {
                            details_file = details_file.substring(0, details_file.length() - 1);
                        }
                        createPost.files = files;
                        createPost.details_file = details_file;
                        createPost.video = video;
                        createPost.execute();//提交
                    }
                }
            } else {
                // A non-zero code ends the chain, and nothing is posted.
                ToastUtils.showShort(toast);
                dismissLoading();
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            // A failed upload also ends the chain without posting.
            super.onFail(toast, type);
            ToastUtils.showShort(toast);
            dismissLoading();
        }
    });

    /**
     * 上传详情图片
     */
    private UploadPicPost uploadPicDetailPost = new UploadPicPost(new AsyCallBack<UploadResult>() {
        // Appends each returned url and moves on to the next detail index until the last one, then
        // trims both lists and posts. By this point files already holds the main keys.
        @Override
        public void onSuccess(String toast, int type, UploadResult response) throws Exception {
            if (response.code == 0) {
                details_file += response.data.url + ",";
                //循环上传
                if (type != (selectDetailList.size() - 1)) {
                    //传列表里下一张给后台
                    onUploadDetailImgs(type + 1);
                } else {
                    //都上传完成以后才可以提交
                    if (!files.equals("")) {
                        files = files.substring(0, files.length() - 1);
                    }
                    if (!details_file.equals("")) {
                        details_file = details_file.substring(0, details_file.length() - 1);
                    }
                    createPost.files = files;
                    createPost.details_file = details_file;
                    createPost.video = video;
                    createPost.execute();//提交
                }
            } else {
                // A non-zero code stops the detail chain without posting.
                ToastUtils.showShort(toast);
                dismissLoading();
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            ToastUtils.showShort(toast);
            dismissLoading();
        }
    });

    /**
     * Shows loading, sends the item at position as a file, and passes position to execute so the
     * callback can find the next index.
     */
    private void onUploadImgs(int position) {
        showLoading();
        uploadPicPost.file = new File(selectList.get(position).getPath());
        uploadPicPost.execute(false, position);
    }

    /**
     * Sends the detail image at position the same way, but does not call showLoading itself.
     */
    private void onUploadDetailImgs(int position) {
        uploadPicDetailPost.file = new File(selectDetailList.get(position).getPath());
        uploadPicDetailPost.execute(false, position);
    }

    private UploadVideoPost uploadVideoPost = new UploadVideoPost(new AsyCallBack<UploadResult>() {
        // On success the returned url becomes the video as given; the detail list is then walked
        // and uploaded, or the post is sent, the same way as in the other callbacks.
        @Override
        public void onSuccess(String toast, int type, UploadResult response) throws Exception {
            super.onSuccess(toast, type, response);
            if (response.code == 0) {
                video = response.data.url;
                if (selectDetailList.size() > 0) {
                    for (int i = 0; i < selectDetailList.size(); i++) {
                        if (selectDetailList.get(i).getPath().contains("https")) {
                            details_file += selectDetailList.get(i).getPath().replace("https://media-store.example/", "").replace("!zoom", "") + ",";
                        }
                        if (!selectDetailList.get(i).getPath().contains("https")) {
                            positionDetail = i;
                            isPicDetailNew = true;
                            break;
                        }
                    }
                    if (isPicDetailNew) {
                        onUploadDetailImgs(positionDetail);
                    } else {
                        if (!files.equals("")) {
                            files = files.substring(0, files.length() - 1);
                        }
                        if (!details_file.equals("")) {
                            details_file = details_file.substring(0, details_file.length() - 1);
                        }
                        createPost.files = files;
                        createPost.details_file = details_file;
                        createPost.video = video;
                        createPost.execute();//提交
                    }
                } else {
                    if (!files.equals("")) {
                        files = files.substring(0, files.length() - 1);
                    }
                    if (!details_file.equals("")) {
                        details_file = details_file.substring(0, details_file.length() - 1);
                    }
                    createPost.files = files;
                    createPost.details_file = details_file;
                    createPost.video = video;
                    createPost.execute();//提交
                }
            } else {
                // A non-zero code ends the flow without posting.
                ToastUtils.showShort(toast);
                dismissLoading();
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            ToastUtils.showShort(toast);
            dismissLoading();
        }
    });

    //-------------------------EventBus-------------------------------

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true opts this screen into event delivery, which the classification and brand
        // pickers use to report back through receiveEvent.
        return true;
    }

    /**
     * The picks overwrite the ids loaded by setUpdateData, so a later submit sends the new values.
     */
    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        if (event.getCode() == 308) {
            // The cast assumes code 308 carries a ClassifyRightItem. The label joins the
            // first-level title and the chosen title with a space.
            ClassifyRightItem item = (ClassifyRightItem) event.getData();
            first_classify_id = item.first_classify_id;//一级ID
            second_classify_id = item.id + "";//二级ID
            tv_classification.setText(item.classifyTitle + " " + item.title);
        }
        if (event.getCode() == 309) {
            // Code 309 is read as a brand list item; its id is stored as text for the submit
            // check.
            ClassifyBranchListResult.DataBean.ListBean item = (ClassifyBranchListResult.DataBean.ListBean) event.getData();
            brand_id = item.id + "";
            tv_commodity_brand.setText(item.brand_name);
        }
    }

}

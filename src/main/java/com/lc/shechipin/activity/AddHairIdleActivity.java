/*
 * Lets the user publish a second-hand item. It collects the main media (images, or a single mp4
 * video) and optional detail images. Brand and category are picked on other screens and arrive as
 * events 308 and 309; prices and pickup details come from the form. Submitting validates the form,
 * fills the shared createPost request, then calls the bank-binding endpoint; only a code of 0
 * there starts the uploads. Uploads run one at a time through chained callbacks: the video or each
 * main image in order, then each detail image, gathering URLs into comma-joined strings before
 * createPost is sent. A successful create opens a dialog that can list the goods at once through
 * goodsPutAwayPost.
 */
package com.lc.shechipin.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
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
import com.lc.shechipin.conn.BankIsBindGet;
import com.lc.shechipin.conn.GoodsCreatePost;
import com.lc.shechipin.conn.GoodsPutAwayPost;
import com.lc.shechipin.conn.UploadPicPost;
import com.lc.shechipin.conn.UploadVideoPost;
import com.lc.shechipin.dialog.CommonDialog2;
import com.lc.shechipin.dialog.LoadingDialog;
import com.lc.shechipin.entity.ClassifyRightItem;
import com.lc.shechipin.entity.MyReleaseEntity;
import com.lc.shechipin.httpresult.BankIsBindResult;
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
import com.fenrilio.helper.http.AsyCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 发布闲置
 */
public class AddHairIdleActivity extends BaseActivity {

    @BindView(R.id.rv_add_pic)
    RecyclerView mRecyclerView; //添加图片
    @BindView(R.id.rv_add_pic_detail)
    RecyclerView rv_add_pic_detail; //添加详情图片
    @BindView(R.id.tv_commodity_brand)
    TextView tv_commodity_brand; //商品品牌
    @BindView(R.id.tv_classification)
    TextView tv_classification; //分类选择
    @BindView(R.id.et_idle_title)
    EditText et_idle_title; //闲置标题
    @BindView(R.id.et_idle_content)
    EditText et_idle_content; //闲置详情
    @BindView(R.id.et_buy_price)
    EditText et_buy_price; //入手价
    @BindView(R.id.et_idle_story)
    EditText et_idle_story; //闲置故事
    @BindView(R.id.rg_self_mention)
    RadioGroup rg_self_mention; //是否上门取货
    @BindView(R.id.ll_take)
    LinearLayout ll_take; //上门取货信息
    @BindView(R.id.et_take_name)
    EditText et_take_name; //取货人姓名
    @BindView(R.id.et_take_phone)
    EditText et_take_phone; //取货电话
    @BindView(R.id.et_take_address)
    EditText et_take_address; //取货地址
    /**
     * Despite its prefix this is an EditText; its trimmed text is the sale price sent as price.
     */
    @BindView(R.id.tv_price)
    EditText tv_price;
    @BindView(R.id.et_price_spike)
    EditText et_price_spike; //秒杀价
    @BindView(R.id.et_reserve_price)
    EditText et_reserve_price; //砍价底价
    @BindView(R.id.cb_price_spike)
    CheckBox cb_price_spike; //秒杀
    @BindView(R.id.cb_reserve_price)
    CheckBox cb_reserve_price; //砍价

    @BindView(R.id.idle_submit)
    TextView idle_submit; //提交
    /**
     * Main-media adapter; its add button requests permissions under code 100, and its cap switches
     * between 9 for images and 1 for a video.
     */
    private GridImageAdapter adapter;
    /**
     * Detail-image adapter, capped at 9 and fed only images; its add button requests permissions
     * under code 101.
     */
    private GridImageAdapter adapterDetail;
    /**
     * Shown while uploads run, and dismissed on any failure or once the create request answers.
     */
    private LoadingDialog loadingDialog;
    /**
     * Media handed in through the "selectList" extra when source is "addHairIdle"; read only to
     * seed selectList.
     */
    private List<LocalMedia> getSelectList = new ArrayList<>();
    /**
     * Main media in upload order: either one mp4 item (isVideo true) or images only.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Detail images, appended after each detail pick and uploaded after the main media.
     */
    private List<LocalMedia> selectDetailList = new ArrayList<>();
    /**
     * videoNum only drives the warning toast about several videos in the incoming list.
     * selectMaxNum bounds how many more items either picker may add, e.g. 9 minus 4 already
     * selected leaves 5.
     */
    private int videoNum = 0, selectMaxNum = 9;
    /**
     * True when selectList holds an mp4; at submit it decides between the video upload and the
     * image chain, and it also narrows the main picker.
     */
    private boolean isVideo = false;
    private String source = "";
    private int mimeType = PictureMimeType.ofAll();
    private MyReleaseEntity mMyReleaseEntity;
    /**
     * URL accumulators, reset before each upload run. Each upload appends its url plus a comma,
     * and the trailing comma is cut before sending, e.g. "a," then "b," becomes "a,b".
     */
    private String files = "";
    private String details_file = "";
    private String video = "";
    private String first_classify_id; //商品一级分类
    /**
     * Filled only when the user chooses to list the item now, then passed on to the success
     * screen.
     */
    private String goods_id; //商品id
    private String second_classify_id; //商品二级分类
    private String brand_id; //商品品牌id
    private String goods_name;//商品名称
    private String describe; //商品介绍
    /**
     * Sent as apply_cut and apply_limit; the checkbox clicks set them to "1" when checked and "0"
     * otherwise.
     */
    private String apply_cut = "0";//0 否 1是
    private String apply_limit = "0";//0 否 1是
    private String price;//售价
    private String buy_price;
    private String seckill_price;//秒杀价格
    private String cut_price;//砍价最低购买价
    private String story; //闲置故事
    /**
     * 2 when doorstep pickup is chosen and 0 for self-mailing; at 2 the pickup name, phone and
     * address become required on submit.
     */
    private int is_entrust = 0; //是否上门取件 2取件地址后面才会传

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_hair_idle);
        // Binding must come before intView, which reads the bound RecyclerViews and TextViews.
        ButterKnife.bind(this);
        intView();
        initListener();
    }

    /**
     * Reads the launch extras and sets up both horizontal image strips. Depending on source, it
     * then seeds the main media or switches the screen to price-update mode.
     */
    private void intView() {
        loadingDialog = new LoadingDialog(this);
        source = getIntent().getStringExtra("source");
        mMyReleaseEntity = (MyReleaseEntity) getIntent().getSerializableExtra("MyReleaseEntity");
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
        // source can be null or empty when the extra is absent; the screen then keeps its default
        // title and empty lists.
        if (Utils.isNotNullOrEmpty(source)) {
            if (source.equals("addHairIdle")) {
                setTitleName(R.string.hair_idle);
                getSelectList = getIntent().getParcelableArrayListExtra("selectList");
                for (LocalMedia media : getSelectList) {
                    // This count only drives the warning; extra videos are dropped because the
                    // selection loop below keeps just the first mp4.
                    if (media.getPath().contains("mp4")) {
                        videoNum++;
                        if (videoNum > 1) {
                            ToastUtils.showShort("单次动态视频只可发布一个");
                            break;
                        }
                    }
                }
                // The first item whose path contains "mp4" decides the mode: that single item is
                // added and the rest are ignored; otherwise every item that is not mp4 is added
                // as images.
                for (int i = 0; i < getSelectList.size(); i++) {
                    if (getSelectList.get(i).getPath().contains("mp4")) {
                        isVideo = true;
                        selectList.add(getSelectList.get(i));
                        break;
                    }
                }
                // For example, [a.jpg, b.mp4, c.jpg] keeps only b.mp4 with a cap of 1, while
                // [a.jpg, c.jpg] keeps both with a cap of 9.
                if (isVideo) {
                    adapter.setSelectMax(1);
                } else {
                    adapter.setSelectMax(9);
                    for (LocalMedia media : getSelectList) {
                        if (!media.getPath().contains("mp4")) {
                            selectList.add(media);
                        }
                    }
                }
            } else if (source.equals("updatePrice")) {
                setTitleName(R.string.update_price);
                idle_submit.setText("确认修改");
                setUpdateData();
            }
        }
    }


    private void initListener() {
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guard so that a tap with no media previews nothing.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    // pictureToVideo maps the media type to 1 for image, 2 for video and 3 for
                    // audio. Images open a pager over the whole selectList starting at the tapped
                    // position; the other two types play the single file.
                    switch (PictureMimeType.pictureToVideo(media.getPictureType())) {
                        case 1:
                            PictureSelector.create(AddHairIdleActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            PictureSelector.create(AddHairIdleActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            PictureSelector.create(AddHairIdleActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
        rg_self_mention.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The pickup choice also shows or hides the pickup form, and submit reads
                // is_entrust to decide whether those fields are required.
                switch (checkedId) {
                    //上门取货
                    case R.id.rb_self_mention1:
                        is_entrust = 2;
                        ll_take.setVisibility(View.VISIBLE);
                        break;
                    //自行邮寄
                    case R.id.rb_self_mention2:
                        is_entrust = 0;
                        ll_take.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permission, grantResults);
        // PermissionGen dispatches to the method annotated with the matching request code (100 or
        // 101 below) once the permissions are granted.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permission, grantResults);
    }

    /**
     * Entered after the main-media permission request (code 100) succeeds, and then opens the main
     * gallery.
     */
    @PermissionSuccess(requestCode = 100)
    public void onShowAlbum() {
        BaseApplication.INSTANCE.initAppRoot(this, () -> {
        }, 0);
        showAlbum();
    }

    /**
     * Entered after the detail permission request (code 101) succeeds, and then opens the
     * images-only detail gallery.
     */
    @PermissionSuccess(requestCode = 101)
    public void onShowAlbumDetail() {
        BaseApplication.INSTANCE.initAppRoot(this, () -> {
        }, 0);
        showDetailAlbum();
    }

    /**
     * Add-button handler for the main strip: it requests storage and camera permissions under code
     * 100, which routes success to onShowAlbum.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = () -> PermissionGen.with(AddHairIdleActivity.this)
            .addRequestCode(100)
            .permissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA)
            .request();

    /**
     * Same permissions as the main strip but under code 101, so success reaches onShowAlbumDetail
     * instead.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicDetailClickListener = () -> PermissionGen.with(AddHairIdleActivity.this)
            .addRequestCode(101)
            .permissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA)
            .request();

    private void showAlbum() {
        // Once images exist and no video is present, the gallery is limited to images so a video
        // cannot be mixed in; otherwise any type may be picked. The max is what remains of 9, e.g.
        // 3 images leave 6.
        if (selectList.size() > 0 && !isVideo) {
            mimeType = PictureMimeType.ofImage();
        } else {
            mimeType = PictureMimeType.ofAll();
        }
        PictureSelector.create(AddHairIdleActivity.this)
                .openGallery(mimeType)
                .maxSelectNum(selectMaxNum - selectList.size())
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Images only, at least one per pick. The result comes back under CHOOSE_REQUEST + 1, which
     * keeps it apart from the main picker's result.
     */
    private void showDetailAlbum() {
        PictureSelector.create(AddHairIdleActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(selectMaxNum - selectDetailList.size())
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .forResult(PictureConfig.CHOOSE_REQUEST + 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and leaves both lists untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // The mode is recomputed from each new pick: if it holds an mp4, only the first
                // one is appended and the cap drops to 1; otherwise the picked items that
                // are not mp4 are appended as images.
                isVideo = false;
                // New picks are appended to what is already selected; nothing earlier is removed.
                List<LocalMedia> imgList = PictureSelector.obtainMultipleResult(data);
                if (imgList.size() > 0) {
                    int videoCount = 0;
                    for (LocalMedia media : imgList) {
                        if (media.getPath().contains("mp4")) {
                            videoCount++;
                            if (videoCount > 1) {
                                // This only warns; the loop below still keeps the first mp4 of the
                                // pick.
                                ToastUtils.showShort("单次动态视频只可发布一个");
                                break;
                            }
                        }
                    }
                    for (int i = 0; i < imgList.size(); i++) {
                        if (imgList.get(i).getPath().contains("mp4")) {
                            isVideo = true;
                            selectList.add(imgList.get(i));
                            break;
                        }
                    }
                }
                // If imgList is empty, isVideo stays false and this branch adds nothing.
                if (isVideo) {
                    adapter.setSelectMax(1);
                } else {
                    adapter.setSelectMax(9);
                    for (LocalMedia media : imgList) {
                        if (!media.getPath().contains("mp4")) {
                            selectList.add(media);
                        }
                    }
                }
                // Handing the list back and notifying redraws the strip with the appended items.
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST + 1) {
                List<LocalMedia> imgDetailList = PictureSelector.obtainMultipleResult(data);
                // Detail picks are appended as returned, with no type filtering needed because the
                // picker offered only images.
                selectDetailList.addAll(imgDetailList);
                adapterDetail.setList(selectDetailList);
                adapterDetail.notifyDataSetChanged();
            }
        }
    }

    /**
     * One handler serves submit, the brand and category pickers, and the two promotion checkboxes.
     */
    @OnClick({R.id.idle_submit, R.id.rl_commodity_brand, R.id.rl_classification, R.id.cb_price_spike, R.id.cb_reserve_price})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.idle_submit:
                // Every field is read up front, so validation and the request below use the same
                // trimmed values.
                goods_name = et_idle_title.getText().toString().trim();
                describe = et_idle_content.getText().toString().trim();
                price = tv_price.getText().toString().trim();
                buy_price = et_buy_price.getText().toString().trim();
                seckill_price = et_price_spike.getText().toString().trim();
                cut_price = et_reserve_price.getText().toString().trim();
                story = et_idle_story.getText().toString().trim();
                // Checks stop at the first missing value and show its toast, in the order name,
                // description, brand, category. brand_id and first_classify_id are set only by
                // receiveEvent.
                if (TextUtil.isNull(goods_name)) {
                    ToastUtils.showLong("请填写商品名称");
                    return;
                } else if (TextUtil.isNull(describe)) {
                    ToastUtils.showLong("请填写商品介绍");
                    return;
                } else if (TextUtil.isNull(brand_id)) {
                    ToastUtils.showLong("请选择商品品牌");
                    return;
                } else if (TextUtil.isNull(first_classify_id)) {
                    ToastUtils.showLong("请选择商品分类");
                    return;
                }
                // is_entrust is copied before the pickup checks. The pickup fields are copied only
                // when pickup is chosen and all three are filled; a missing field shows its own
                // hint as the error.
                createPost.is_entrust = is_entrust;
                if (is_entrust == 2) { //上门取货
                    String take_name = et_take_name.getText().toString().trim();
                    String take_phone = et_take_phone.getText().toString().trim();
                    String take_address = et_take_address.getText().toString().trim();
                    if (TextUtil.isNull(take_name)) {
                        ToastUtils.showLong(et_take_name.getHint());
                        return;
                    } else if (TextUtil.isNull(take_phone)) {
                        ToastUtils.showLong(et_take_phone.getHint());
                        return;
                    } else if (TextUtil.isNull(take_address)) {
                        ToastUtils.showLong(et_take_address.getHint());
                        return;
                    }
                    createPost.take_name = take_name;
                    createPost.take_phone = take_phone;
                    createPost.take_address = take_address;
                }
                // Sale and purchase prices are always required; the flash-sale and bargain-floor
                // prices are required only when their checkbox is ticked. The values are sent as
                // typed, with no numeric parsing.
                if (TextUtil.isNull(price)) {
                    ToastUtils.showLong("请填写售价");
                    return;
                } else if (TextUtil.isNull(buy_price)) {
                    ToastUtils.showLong("请填写入手价");
                    return;
                } else if (cb_price_spike.isChecked() && TextUtil.isNull(seckill_price)) {
                    ToastUtils.showLong("请填写秒杀价");
                    return;
                } else if (cb_reserve_price.isChecked() && TextUtil.isNull(cut_price)) {
                    ToastUtils.showLong("请填写砍价活动底价");
                    return;
                }
                createPost.goods_name = goods_name;
                createPost.describe = describe;
                createPost.story = story;
                createPost.first_classify_id = first_classify_id;
                createPost.second_classify_id = second_classify_id;
                createPost.brand_id = brand_id;
                createPost.price = price;
                createPost.buy_price = buy_price;
                createPost.seckill_price = seckill_price;
                createPost.cut_price = cut_price;
                createPost.apply_cut = apply_cut;
                createPost.apply_limit = apply_limit;
                // is_fast is always sent as "0" from this screen.
                createPost.is_fast = "0";
                // The bank-binding check runs before any upload; its callback starts the upload
                // chain that ends in createPost.execute().
                bankIsBindGet.execute(true);
                break;
            case R.id.cb_price_spike: //是否接入秒杀
                // The click arrives after the checkbox has already toggled, so isChecked() gives
                // the new state.
                if (cb_price_spike.isChecked()) {
                    apply_limit = "1";
                } else {
                    apply_limit = "0";
                }
                break;
            case R.id.cb_reserve_price: //是否接入砍价
                if (cb_reserve_price.isChecked()) {
                    apply_cut = "1";
                } else {
                    apply_cut = "0";
                }
                break;
            case R.id.rl_commodity_brand: //选择商品品牌
                // The chosen brand comes back as event 309, handled in receiveEvent.
                startVerifyActivity(BranchListActivity.class);
                break;
            case R.id.rl_classification:
                // The chosen category comes back as event 308, handled in receiveEvent.
                startVerifyActivity(ClassifyListActivity.class);
                break;
        }
    }

    private void setUpdateData() {

    }

    @PermissionSuccess(requestCode = 102)
    public void callPhone() {
        //意图：想启动拨号器
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Uri data = Uri.parse("tel:" + "100000000");
        //设置数据
        intent.setData(data);
        //开启系统拨号器
        startActivity(intent);
    }

    /**
     * 显示加载框
     */
    protected void showLoading() {
        // Checking isShowing keeps repeated calls, one per image upload, from showing the dialog
        // again.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 隐藏加载框
     */
    protected void dismissLoading() {
        // Checking isShowing lets every failure path call this without touching an already closed
        // dialog.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Uploads the main image at position. The position travels as the request type, so the
     * callback knows which item finished and which one comes next.
     */
    private void onUploadImgs(int position) {
        showLoading();
        uploadPicPost.file = new File(selectList.get(position).getPath());
        uploadPicPost.execute(false, position);
    }

    /**
     * A single shared request object whose file field is overwritten before each execute, so its
     * uploads must run one after another, as this callback chain does.
     */
    private UploadPicPost uploadPicPost = new UploadPicPost(new AsyCallBack<UploadResult>() {
        @Override
        public void onSuccess(String toast, int type, UploadResult uploadResult) throws Exception {
            if (uploadResult.code == 0) {
                files += uploadResult.data.url + ",";
                // Moves on to the next image until the last index; e.g. three images upload as 0,
                // 1, 2, and only after type 2 does the chain go further.
                if (type != selectList.size() - 1) {
                    onUploadImgs(type + 1);
                } else {
                    // With detail images, files is trimmed later in the detail callback; without
                    // them it is trimmed here and the create request goes out.
                    if (selectDetailList.size() > 0) {
                        onUploadDetailImgs(0);
                    } else {
                        if (!files.equals("")) {
                            files = files.substring(0, files.length() - 1);
                        }
                        createPost.files = files;
                        createPost.execute();
                    }
                }
            } else {
                // A non-zero code stops the chain, so the create request is never sent.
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

    private void onUploadDetailImgs(int position) {
        // No showLoading here: this is reached only from the main image, video or previous detail
        // upload, which already showed it.
        uploadPicDetailPost.file = new File(selectDetailList.get(position).getPath());
        uploadPicDetailPost.execute(false, position);
    }

    /**
     * A separate request object for detail images, so its file and position do not clash with the
     * main chain.
     */
    private UploadPicPost uploadPicDetailPost = new UploadPicPost(new AsyCallBack<UploadResult>() {
        @Override
        public void onSuccess(String toast, int type, UploadResult uploadResult) throws Exception {
            if (uploadResult.code == 0) {
                details_file += uploadResult.data.url + ",";
                // Continues through detail images by position, the same way the main image chain
                // does.
                if (type != selectDetailList.size() - 1) {
                    onUploadDetailImgs(type + 1);
                } else {
                    // This is the final step for both paths. files is trimmed here when images
                    // came first and stays empty after a video; video is empty on the image path.
                    if (!files.equals("")) {
                        files = files.substring(0, files.length() - 1);
                    }
                    if (!details_file.equals("")) {
                        details_file = details_file.substring(0, details_file.length() - 1);
                    }
                    createPost.files = files;
                    createPost.details_file = details_file;
                    createPost.video = video;
                    createPost.execute();
                }
            } else {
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

    private void onUploadVideo() {
        showLoading();
        // Video mode holds exactly one item, so index 0 is the video.
        uploadVideoPost.video = new File(selectList.get(0).getPath());
        uploadVideoPost.execute(false);
    }

    private UploadVideoPost uploadVideoPost = new UploadVideoPost(new AsyCallBack<UploadResult>() {
        @Override
        public void onSuccess(String toast, int type, UploadResult uploadResult) throws Exception {
            super.onSuccess(toast, type, uploadResult);
            if (uploadResult.code == 0) {
                video = uploadResult.data.url;
                // Without detail images the create goes out with the video URL; createPost.files
                // is not assigned on this path.
                if (selectDetailList.size() > 0) {
                    onUploadDetailImgs(0);
                } else {
                    createPost.video = video;
                    createPost.execute();
                }
            } else {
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
     * 是否绑定银行卡接口
     */
    private BankIsBindGet bankIsBindGet = new BankIsBindGet(new AsyCallBack<BankIsBindResult>() {
        @Override
        public void onSuccess(String toast, int type, BankIsBindResult bean) throws Exception {
            super.onSuccess(toast, type, bean);
            // Only code 0 continues. The URL accumulators are cleared so a repeated submit starts
            // fresh, then video mode uploads the video first and image mode the first image.
            if (bean.code == 0) {
                files = "";
                details_file = "";
                video = "";
                if (isVideo) {
                    onUploadVideo();
                } else if (selectList.size() > 0) {
                    onUploadImgs(0);
                } else {
                    // Publishing needs at least one image or a video. This is checked only here,
                    // after the binding call, and no loading dialog has been shown yet.
                    ToastUtils.showShort("请上传商品图片或视频");
                }
            } else {
                // Any other code shows the server's message, and nothing is uploaded.
                ToastUtils.showShort(toast);
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            ToastUtils.showShort(toast);
        }
    });

    private GoodsPutAwayPost goodsPutAwayPost = new GoodsPutAwayPost(new AsyCallBack<BaseDataResult>() {

        @Override
        public void onSuccess(String toast, int type, BaseDataResult baseDataResult) throws Exception {
            super.onSuccess(toast, type, baseDataResult);
            // The server message is shown in every case, but only code 1 opens the success screen
            // with goods_id and closes this one.
            ToastUtils.showShort(baseDataResult.msg);
            if (baseDataResult.code == 1) {
                ToastUtils.showShort("上架成功");
                startVerifyActivity(SuccessfulLaunchActivity.class,
                        new Intent().putExtra("goods_id", goods_id));
                finish();
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            ToastUtils.showShort(toast);
        }
    });

    //发布接口
    private GoodsCreatePost createPost = new GoodsCreatePost(new AsyCallBack<GoodsCreateResult>() {
        @Override
        public void onSuccess(String toast, int type, GoodsCreateResult createResult) throws Exception {
            super.onSuccess(toast, type, createResult);
            // On code 0 a dialog offers to list the goods now or leave; choosing later closes the
            // screen without listing.
            if (createResult.code == 0) {
                new CommonDialog2(context, "发布成功\n是否立即上架售卖", "立即上架", "暂不上架") {
                    @Override
                    public void onAffirm() {
                        // goods_id is kept so the success screen opened after a successful listing
                        // can receive it.
                        goods_id = "" + createResult.data.goods_id;
                        goodsPutAwayPost.goods_id = "" + createResult.data.goods_id;
                        goodsPutAwayPost.execute(true);
                    }

                    @Override
                    public void onCancel() {
                        finish();
                    }
                }.show();
            } else {
                ToastUtils.showShort(createResult.msg);
            }
            // Runs for both outcomes, ending the loading dialog that covered the whole upload
            // chain.
            dismissLoading();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            ToastUtils.showShort(toast);
            dismissLoading();
        }
    });

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        if (event.getCode() == 308) {//分类选择
            ClassifyRightItem item = (ClassifyRightItem) event.getData();
            first_classify_id = item.first_classify_id;//二级分类所属分类id
            second_classify_id = item.id + "";  //二级id
            // Shown as the parent title and the child title separated by a space.
            tv_classification.setText(item.classifyTitle + " " + item.title);
        }
        if (event.getCode() == 309) {
            ClassifyBranchListResult.DataBean.ListBean listBean = (ClassifyBranchListResult.DataBean.ListBean) event.getData();
            //品牌id
            brand_id = listBean.id + "";
            tv_commodity_brand.setText(listBean.brand_name);

        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }


}

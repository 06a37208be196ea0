/*
 * An edit screen for an existing listing: it loads the listing by the goods_id passed in the
 * intent, fills the form and media lists from it, then lets the user change media, classification,
 * brand, prices, promotion flags and pickup details before sending an update. Classification and
 * brand come back from other screens as event-bus events, and gallery picks arrive through
 * onActivityResult after a PermissionGen grant. On submit, media paths containing "https" count as
 * already hosted and are reduced to stored keys. Local files are uploaded one at a time, each
 * upload callback starting the next and the last one sending createPost. The files, details_file
 * and video strings and the isPicNew and isPicDetailNew flags are shared fields that this chain of
 * callbacks builds up and reads.
 */
package com.lc.shechipin.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
 * 脱手闲置 编辑
 */

public class AddHairIdleUpdateActivity extends BaseActivity {
    @BindView(R.id.idle_submit)
    TextView idle_submit;
    @BindView(R.id.tv_price)
    EditText tv_price;
    @BindView(R.id.rv_add_pic)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_commodity_brand)
    TextView tv_commodity_brand;
    @BindView(R.id.tv_classification)
    TextView tv_classification;
    @BindView(R.id.rv_add_pic_detail)
    RecyclerView rv_add_pic_detail;
    @BindView(R.id.cb_price_spike)
    CheckBox cb_price_spike;
    @BindView(R.id.cb_reserve_price)
    CheckBox cb_reserve_price;

    @BindView(R.id.et_idle_title)
    EditText et_idle_title;
    @BindView(R.id.et_idle_content)
    EditText et_idle_content;
    @BindView(R.id.et_idle_story)
    EditText et_idle_story;
    @BindView(R.id.et_buy_price)
    EditText et_buy_price;
    @BindView(R.id.et_price_spike)
    EditText et_price_spike;
    @BindView(R.id.et_reserve_price)
    EditText et_reserve_price;
    @BindView(R.id.rg_self_mention)
    RadioGroup rg_self_mention;
    @BindView(R.id.rb_self_mention1)
    RadioButton rb_self_mention1;
    @BindView(R.id.rb_self_mention2)
    RadioButton rb_self_mention2;
    @BindView(R.id.et_take_name)
    EditText et_take_name;
    @BindView(R.id.et_take_phone)
    EditText et_take_phone;
    @BindView(R.id.et_take_address)
    EditText et_take_address;

    /**
     * adapter shows the main media row (one video or up to nine images); adapterDetail shows the
     * detail image row, capped at nine.
     */
    private GridImageAdapter adapter, adapterDetail;
    private LoadingDialog loadingDialog;
    /**
     * Main media in display order; when a video is present setUpdateData puts it at index 0, and
     * the submit path reads index 0 as the video.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<LocalMedia> selectDetailList = new ArrayList<>();

    private String first_classify_id, second_classify_id, brand_id;
    /**
     * True when the main list holds a video. It decides the adapter cap, the gallery type and
     * whether submit takes the video path or the image path.
     */
    private boolean isVideo = false;
    /**
     * Gallery filter for the main list, recomputed by showAlbum before each pick.
     */
    private int mimeType = PictureMimeType.ofAll();
    private String goods_name, describe, story, price, buy_price, seckill_price, cut_price;
    /**
     * files and details_file are comma-joined key lists built up during submit; video holds the
     * hosted video key or the uploaded URL; goods_id identifies the listing being edited.
     */
    private String files = "", details_file = "", video = "", source, goods_id;
    /**
     * Flags are sent as the strings "0" or "1"; the checkbox clicks and setUpdateData keep them in
     * step with the checkboxes.
     */
    private String apply_cut = "0";
    private String apply_limit = "0";
    /**
     * Set during submit when a scan stops at a local (non-"https") file, so the upload chain
     * starts at that file instead of sending straight away.
     */
    private boolean isPicNew = false, isPicDetailNew = false;
    /**
     * Index of the first local file found in selectList or selectDetailList, where the upload
     * chain begins.
     */
    private int position;
    private int positionDetail;
    private GoodsDetailInfo goodsInfo;

    /**
     * Binding must happen before intView, which uses the bound RecyclerViews. intView also reads
     * goods_id from the intent, so it has to run before goods_id is copied into the detail
     * request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_hair_idle);
        ButterKnife.bind(this);
        setTitleName(R.string.edit);

        intView();
        initListener();

        goodsDetailGet.goods_id = goods_id;
        goodsDetailGet.execute(true);
    }

    /**
     * Both rows scroll horizontally. The main adapter's cap is left to setUpdateData, because it
     * depends on whether the loaded listing has a video.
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
     * Fills the form only when the response code is 0 and data is present; any other code leaves
     * the form empty without a message, and a failed request shows a toast.
     */
    private GoodsDetailGet goodsDetailGet = new GoodsDetailGet(new AsyCallBack<GoodsDetailResult>() {

        @Override
        public void onSuccess(String toast, int type, GoodsDetailResult result) throws Exception {
            super.onSuccess(toast, type, result);
            if (result.code == 0) {
                goodsInfo = result.data;
                if (goodsInfo != null) {
                    setUpdateData();//设置需要更新的数据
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
     * Builds the main list with the video first, then the image URLs. For example, a video plus
     * two images gives [video, img1, img2] with a cap of 1, while three images and no video give a
     * cap of 9.
     */
    private void setUpdateData() {
        if (!TextUtil.isNull(goodsInfo.video)) {
            isVideo = true;
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(goodsInfo.video);
            selectList.add(localMedia);
        }
        if (goodsInfo.files.size() > 0) {
            for (String file : goodsInfo.files) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(file);
                selectList.add(localMedia);
            }
        }
        if (isVideo) {
            adapter.setSelectMax(1);
        } else {
            adapter.setSelectMax(9);
        }
        adapter.setList(selectList);
        adapter.notifyDataSetChanged();

        if (goodsInfo.details_file.size() > 0) {
            for (String file : goodsInfo.details_file) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(file);
                selectDetailList.add(localMedia);
            }
        }
        adapterDetail.setList(selectDetailList);
        adapterDetail.notifyDataSetChanged();

        et_idle_title.setText(goodsInfo.goods_name);
        et_idle_content.setText(goodsInfo.describe);
        if (!TextUtil.isNull(goodsInfo.story)) et_idle_story.setText(goodsInfo.story);
        if (!TextUtil.isNull(goodsInfo.brand_name))
            tv_commodity_brand.setText(goodsInfo.brand_name);
        if (!TextUtil.isNull(goodsInfo.second_classify_name))
            tv_classification.setText(goodsInfo.second_classify_name);
        if (!TextUtil.isNull(goodsInfo.price)) tv_price.setText(goodsInfo.price);
        if (!TextUtil.isNull(goodsInfo.buy_price))
            et_buy_price.setText(goodsInfo.buy_price);
        if (!TextUtil.isNull(goodsInfo.seckill_price))
            et_price_spike.setText(goodsInfo.seckill_price);
        if (!TextUtil.isNull(goodsInfo.cut_price))
            et_reserve_price.setText(goodsInfo.cut_price);

        //选中限时秒杀
        if (goodsInfo.apply_limit == 1) {
            cb_price_spike.setChecked(true);
            apply_limit = goodsInfo.apply_limit + "";
        }

        //选中砍价活动
        if (goodsInfo.apply_cut == 1) {
            cb_reserve_price.setChecked(true);
            apply_cut = goodsInfo.apply_cut + "";
        }

        // Numeric ids are turned into strings with + "". The classification and brand fields are
        // therefore filled before the user picks anything, and submit validation passes unless
        // events replace them.
        first_classify_id = goodsInfo.first_classify_id + "";
        second_classify_id = goodsInfo.second_classify_id + "";
        brand_id = goodsInfo.brand_id + "";
        // initListener has already attached the group listener, so checking rb_self_mention1 also
        // runs it, which sets is_entrust to 2 and shows ll_take.
        is_entrust = goodsInfo.is_entrust;
        if (is_entrust == 2) {
            rb_self_mention1.setChecked(true);
            et_take_name.setText(goodsInfo.take_name);
            et_take_phone.setText(goodsInfo.take_phone);
            et_take_address.setText(goodsInfo.take_address);
        } else {
            rb_self_mention1.setChecked(false);
        }
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = () ->
            PermissionGen.with(AddHairIdleUpdateActivity.this)
                    .addRequestCode(100)
                    .permissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA)
                    .request();

    /**
     * Request code 101 leads to onShowAlbumDetail in the same way, for the detail row.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicDetailClickListener = () ->
            PermissionGen.with(AddHairIdleUpdateActivity.this)
                    .addRequestCode(101)
                    .permissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA)
                    .request();

    /**
     * Tapping a main item opens a preview chosen by media type. The pickup radio group switches
     * is_entrust and shows or hides the pickup fields.
     */
    private void initListener() {
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // pictureToVideo turns the picture-type string into a code; 1, 2 and 3 pick
                    // the image, video and audio previews, and any other code does nothing.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(AddHairIdleUpdateActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(AddHairIdleUpdateActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(AddHairIdleUpdateActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });

        rg_self_mention.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // is_entrust is 2 for the first option and 0 for the second; submit reads it to
                // decide whether the pickup name, phone and address are required.
                switch (i) {
                    case R.id.rb_self_mention1:
                        is_entrust = 2;
                        ll_take.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_self_mention2:
                        is_entrust = 0;
                        ll_take.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 100)
    public void onShowAlbum() {
        BaseApplication.INSTANCE.initAppRoot(AddHairIdleUpdateActivity.this, () -> {
        }, 0);
        showAlbum();
    }

    @PermissionSuccess(requestCode = 101)
    public void onShowAlbumDetail() {
        BaseApplication.INSTANCE.initAppRoot(AddHairIdleUpdateActivity.this, () -> {
        }, 0);
        showDetailAlbum();
    }

    /**
     * Once images are already present and there is no video, only images can be added. An empty
     * list, or one holding a video, allows any type. The pick limit is 9 minus the current count,
     * so three images allow up to six more.
     */
    private void showAlbum() {
        if (selectList.size() > 0 && !isVideo) {
            mimeType = PictureMimeType.ofImage();
        } else {
            mimeType = PictureMimeType.ofAll();
        }
        // Request code 188 sends the picked items to the main-list branch of onActivityResult.
        PictureSelector.create(AddHairIdleUpdateActivity.this)
                .openGallery(mimeType)
                .maxSelectNum(9 - selectList.size())
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .forResult(188);
    }

    /**
     * The detail row accepts only images. Its results come back under 189, and as many may be
     * picked as fill the row up to nine.
     */
    private void showDetailAlbum() {
        PictureSelector.create(AddHairIdleUpdateActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9 - selectDetailList.size())
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .forResult(189);
    }

    /**
     * Results are ignored unless resultCode is RESULT_OK, so a cancelled gallery leaves both lists
     * as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            if (requestCode == 188) {
                // Reset first, so a pick counts as a video only if it holds a video.
                isVideo = false;
                List<LocalMedia> selectMedia = PictureSelector.obtainMultipleResult(data);
                // A path containing "mp4" counts as a video. Picking [a.jpg, b.mp4, c.mp4] shows
                // the toast, appends only b.mp4, sets isVideo and caps the adapter at 1, and a.jpg
                // is not added.
                if (selectMedia.size() > 0) {
                    //统计选中的视频数量
                    int videoMatch = 0;
                    for (LocalMedia mList : selectMedia) {
                        if (mList.getPath().contains("mp4")) {
                            videoMatch++;
                            if (videoMatch > 1) {
                                ToastUtils.showShort("单次动态视频只可发布一个");
                                break;
                            }
                        }
                    }
                    //有视频时只保留该视频
                    for (int i = 0; i < selectMedia.size(); i++) {
                        if (selectMedia.get(i).getPath().contains("mp4")) {
                            isVideo = true;
                            selectList.add(selectMedia.get(i));
                            break;
                        }
                    }
                }

                if (isVideo) {
                    adapter.setSelectMax(1);
                } else {
                    adapter.setSelectMax(9);
                    // With no video, every picked image is appended after the ones already in the
                    // list.
                    for (LocalMedia m : selectMedia) {
                        if (!m.getPath().contains("mp4")) {
                            selectList.add(m);
                        }
                    }
                }

                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
            } else if (requestCode == 189) {
                // Detail picks are appended with no type check of their own; the image-only
                // gallery filter in showDetailAlbum limits what can arrive.
                selectDetailList.addAll(PictureSelector.obtainMultipleResult(data));
                adapterDetail.setList(selectDetailList);
                adapterDetail.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returning true registers this screen with the event bus, which is needed for receiveEvent to
     * get the classification and brand picks.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // Code 308 carries a ClassifyRightItem from the classification screen. The label shows the
        // parent title and the item title separated by a space.
        if (event.getCode() == 308) {
            ClassifyRightItem item = (ClassifyRightItem) event.getData();
            first_classify_id = item.first_classify_id;
            second_classify_id = item.id + "";
            tv_classification.setText(item.classifyTitle + " " + item.title);

        }
        // Code 309 carries a brand list item; only its id and name are kept.
        if (event.getCode() == 309) {
            ClassifyBranchListResult.DataBean.ListBean item = (ClassifyBranchListResult.DataBean.ListBean) event.getData();
            brand_id = item.id + "";
            tv_commodity_brand.setText(item.brand_name);
        }
    }

    @OnClick({R.id.idle_submit, R.id.rl_classification, R.id.rl_commodity_brand, R.id.cb_price_spike, R.id.cb_reserve_price})
    public void onClick(View view) {
        switch (view.getId()) {
            // 提交内容
            case R.id.idle_submit:
                // Field values are read at submit time, so edits made after loading are what gets
                // sent.
                goods_name = et_idle_title.getText().toString();
                describe = et_idle_content.getText().toString();
                price = tv_price.getText().toString();
                buy_price = et_buy_price.getText().toString();
                seckill_price = et_price_spike.getText().toString();
                cut_price = et_reserve_price.getText().toString();
                story = et_idle_story.getText().toString();

                // Checks run in order and stop at the first one that fails, so only one toast is
                // shown per tap; title comes first, then description, brand and classification.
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

                // is_entrust is always sent. The pickup fields are checked and copied only when it
                // is 2, and trimmed, so input that is only spaces counts as empty.
                createPost.is_entrust = is_entrust;
                if (is_entrust == 2) {
                    String take_name = et_take_name.getText().toString().trim();
                    String take_phone = et_take_phone.getText().toString().trim();
                    String take_address = et_take_address.getText().toString().trim();
                    if (TextUtil.isNull(take_name)) {
                        // The field's own hint text is used as the toast message for a missing
                        // pickup detail.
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

                if (TextUtil.isNull(price)) {
                    ToastUtils.showLong("请填写售价");
                    return;
                }
                if (TextUtil.isNull(buy_price)) {
                    ToastUtils.showLong("请填写入手价");
                    return;
                }
                // The flash-sale price and the bargain floor price are required only while their
                // checkboxes are ticked.
                if ((cb_price_spike.isChecked() && TextUtil.isNull(seckill_price))) {
                    ToastUtils.showLong("请填写秒杀价");
                    return;
                }
                if ((cb_reserve_price.isChecked() && TextUtil.isNull(cut_price))) {
                    ToastUtils.showLong("请填写砍价活动底价");
                    return;
                }
                createPost.goods_id = this.goods_id;
                createPost.goods_name = this.goods_name;
                createPost.describe = this.describe;
                createPost.story = this.story;
                createPost.first_classify_id = this.first_classify_id;
                createPost.second_classify_id = this.second_classify_id;
                createPost.brand_id = this.brand_id;
                createPost.price = this.price;
                createPost.buy_price = this.buy_price;
                createPost.seckill_price = this.seckill_price;
                createPost.cut_price = this.cut_price;
                createPost.apply_cut = this.apply_cut;
                createPost.apply_limit = this.apply_limit;
                createPost.is_fast = "0";
                // 重新提交时清空上次拼接的结果
                files = "";
                details_file = "";
                isPicNew = false;
                isPicDetailNew = false;
                // Video path: the main list is expected to hold just the video at index 0. An
                // already hosted video skips uploading; a local one is uploaded first and its
                // callback carries on.
                if (isVideo) {//发布视频信息
                    files = "";
                    showLoading();
                    if (selectList.get(0).getPath().contains("https")) {
                        // Removing the media host prefix and the "!zoom" suffix turns a displayed
                        // URL into the stored key, e.g. "<host>/a/b.jpg!zoom" becomes "a/b.jpg".
                        video = selectList.get(0).getPath().replace("https://media.shop.example/", "").replace("!zoom", "");
                        if (selectDetailList.size() > 0) {
                            // Collects hosted detail keys in order until the first local file,
                            // records its index and stops; the upload chain then starts from that
                            // index.
                            for (int j = 0; j < selectDetailList.size(); j++) {
                                if (selectDetailList.get(j).getPath().contains("https")) {
                                    details_file += selectDetailList.get(j).getPath().replace("https://media.shop.example/", "").replace("!zoom", "") + ",";
                                }
                                if (!selectDetailList.get(j).getPath().contains("https")) {
                                    positionDetail = j;
                                    isPicDetailNew = true;
                                    break;
                                }
                            }
                            if (isPicDetailNew) {
                                onUploadDetailImgs(positionDetail);
                            } else {
                                // Removes the trailing comma left by the loop, e.g. "k1,k2,"
                                // becomes "k1,k2"; the equals check keeps substring from running
                                // on an empty string.
                                if (!files.equals(""))
                                    files = files.substring(0, files.length() - 1);
                                if (!details_file.equals(""))
                                    details_file = details_file.substring(0, details_file.length() - 1);
                                createPost.files = files;
                                createPost.details_file = details_file;
                                createPost.video = video;
                                createPost.execute();
                            }
                        } else {
                            // With no detail images, files and details_file are still the empty
                            // strings set just above, so only the video key goes with the update.
                            createPost.files = files;
                            createPost.details_file = details_file;
                            createPost.video = video;
                            createPost.execute();
                        }
                    } else {
                        // Upload of a local video; uploadVideoPost's callback handles the detail
                        // images and the final update.
                        uploadVideoPost.video = new File(selectList.get(0).getPath());
                        uploadVideoPost.execute(false);
                    }
                } else {//发布图文信息
                    video = "";
                    // Image path: hosted main images are collected until the first local one. At
                    // least one main image is required, otherwise a toast is shown and nothing is
                    // sent.
                    if (selectList.size() > 0) {
                        for (int i = 0; i < selectList.size(); i++) {
                            if (selectList.get(i).getPath().contains("https")) {
                                files += selectList.get(i).getPath().replace("https://media.shop.example/", "").replace("!zoom", "") + ",";
                            }
                            if (!selectList.get(i).getPath().contains("https")) {
                                position = i;
                                isPicNew = true;
                                break;
                            }
                        }
                        if (isPicNew) {
                            // onUploadImgs shows the loading dialog here. In the branches that
                            // send createPost directly, no dialog is shown first, and
                            // dismissLoading's isShowing check makes the later dismiss harmless.
                            onUploadImgs(position);
                        } else {
                            if (selectDetailList.size() > 0) {
                                for (int j = 0; j < selectDetailList.size(); j++) {
                                    if (selectDetailList.get(j).getPath().contains("https")) {
                                        details_file += selectDetailList.get(j).getPath().replace("https://media.shop.example/", "").replace("!zoom", "") + ",";
                                    }

                                    if (!selectDetailList.get(j).getPath().contains("https")) {
                                        positionDetail = j;
                                        isPicDetailNew = true;
                                        break;
                                    }
                                }
                                if (isPicDetailNew) {
                                    onUploadDetailImgs(positionDetail);
                                } else {
                                    if (!files.equals(""))
                                        files = files.substring(0, files.length() - 1);
                                    if (!details_file.equals(""))
                                        details_file = details_file.substring(0, details_file.length() - 1);

                                    createPost.files = files;
                                    createPost.details_file = details_file;
                                    createPost.video = video;
                                    createPost.execute();
                                }
                            } else {
                                if (!files.equals(""))
                                    files = files.substring(0, files.length() - 1);
                                if (!details_file.equals(""))
                                    details_file = details_file.substring(0, details_file.length() - 1);
                                createPost.files = files;
                                createPost.details_file = details_file;
                                createPost.video = video;
                                createPost.execute();
                            }
                        }
                    } else {
                        ToastUtils.showLong("请上传商品图片");
                    }
                }
                break;

            // 选择分类
            case R.id.rl_classification:
                // The pick screens report back through events 308 and 309, which receiveEvent
                // handles.
                startVerifyActivity(ClassifyListActivity.class);
                break;
            case R.id.rl_commodity_brand:
                startVerifyActivity(BranchListActivity.class);
                break;

            // The click listener runs after the checkbox has toggled, so isChecked already gives
            // the new state that the flag string follows.
            case R.id.cb_price_spike:
                if (cb_price_spike.isChecked()) {
                    apply_limit = "1";
                } else {
                    apply_limit = "0";
                }
                break;
            case R.id.cb_reserve_price:
                if (cb_reserve_price.isChecked()) {
                    apply_cut = "1";
                } else {
                    apply_cut = "0";
                }
                break;
        }
    }

    /**
     * Runs after a grant for request code 102 and opens the dialer with the number filled in;
     * ACTION_DIAL does not place the call itself.
     */
    @PermissionSuccess(requestCode = 102)
    public void callPhone() {
        //用intent启动拨打电话
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + "100000000"));
        startActivity(intent);
    }

    /**
     * 显示进度框
     */
    protected void showLoading() {
        // The isShowing guard lets the chain call showLoading again for each file without stacking
        // dialogs.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }


    /**
     * 取消进度框
     */
    protected void dismissLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The index is passed as the request type, and the callback reads it back as getType to know
     * which file has just finished.
     */
    private void onUploadImgs(int position) {
        showLoading();
        uploadPicPost.file = new File(selectList.get(position).getPath());
        uploadPicPost.execute(false, position);
    }

    /**
     * Same index hand-off for the detail row; the loading dialog shown earlier in the chain stays
     * up.
     */
    private void onUploadDetailImgs(int position) {
        uploadPicDetailPost.file = new File(selectDetailList.get(position).getPath());
        uploadPicDetailPost.execute(false, position);
    }

    /**
     * Each success appends the URL returned by the server as-is and moves to the next index. With
     * three main images, index 2 is the last, and the chain then goes on to the detail images.
     */
    private UploadPicPost uploadPicPost = new UploadPicPost(new AsyCallBack<UploadResult>() {
        @Override
        public void onSuccess(String toast, int getType, UploadResult result) throws Exception {
            if (result.code == 0) {
                files += result.data.url + ",";
                //非最后一张图片还需要继续上传
                if (getType != selectList.size() - 1) {
                    onUploadImgs(getType + 1);
                } else {//最后一张图片，上传完毕
                    // After the last main image, the detail list is scanned the same way as on
                    // submit: hosted keys are gathered until the first local file, which starts
                    // the detail uploads.
                    if (selectDetailList.size() > 0) {
                        for (int i = 0; i < selectDetailList.size(); i++) {
                            if (selectDetailList.get(i).getPath().contains("https")) {
                                details_file += selectDetailList.get(i).getPath().replace("https://media.shop.example/", "").replace("!zoom", "") + ",";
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
                            if (!files.equals(""))
                                files = files.substring(0, files.length() - 1);
                            if (!details_file.equals(""))
                                details_file = details_file.substring(0, details_file.length() - 1);
                            createPost.files = files;
                            createPost.details_file = details_file;
                            createPost.video = video;
                            createPost.execute();
                        }
                    } else {
                        if (!files.equals(""))
                            files = files.substring(0, files.length() - 1);
                        if (!details_file.equals(""))
                            details_file = details_file.substring(0, details_file.length() - 1);
                        createPost.files = files;
                        createPost.details_file = details_file;
                        createPost.video = video;
                        createPost.execute();
                    }
                }
            } else {
                // Any non-zero code stops the chain: a toast is shown, the dialog closes and no
                // update is sent.
                ToastUtils.showShort(toast);
                dismissLoading();
            }
        }

        @Override
        public void onFail(String toast, int getType) throws Exception {
            super.onFail(toast, getType);
            ToastUtils.showShort(toast);
            dismissLoading();
        }
    });

    /**
     * Appends each returned detail URL and moves to the next index. After the last detail image
     * both lists are trimmed of their trailing comma and the update is sent.
     */
    private UploadPicPost uploadPicDetailPost = new UploadPicPost(new AsyCallBack<UploadResult>() {
        @Override
        public void onSuccess(String toast, int getType, UploadResult result) throws Exception {
            if (result.code == 0) {
                details_file += result.data.url + ",";
                //非最后一张图片还需要继续上传
                if (getType != selectDetailList.size() - 1) {
                    onUploadDetailImgs(getType + 1);
                } else {
                    if (!files.equals(""))
                        files = files.substring(0, files.length() - 1);
                    if (!details_file.equals(""))
                        details_file = details_file.substring(0, details_file.length() - 1);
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
        public void onFail(String toast, int getType) throws Exception {
            super.onFail(toast, getType);
            ToastUtils.showShort(toast);
            dismissLoading();
        }
    });


    /**
     * Stores the returned video URL, then handles the detail images exactly as the image path does
     * before sending the update.
     */
    private UploadVideoPost uploadVideoPost = new UploadVideoPost(new AsyCallBack<UploadResult>() {
        @Override
        public void onSuccess(String toast, int getType, UploadResult result) throws Exception {
            super.onSuccess(toast, getType, result);
            if (result.code == 0) {
                video = result.data.url;
                if (selectDetailList.size() > 0) {
                    for (int i = 0; i < selectDetailList.size(); i++) {
                        if (selectDetailList.get(i).getPath().contains("https")) {
                            details_file += selectDetailList.get(i).getPath().replace("https://media.shop.example/", "").replace("!zoom", "") + ",";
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
                        if (!files.equals(""))
                            files = files.substring(0, files.length() - 1);
                        if (!details_file.equals(""))
                            details_file = details_file.substring(0, details_file.length() - 1);
                        createPost.files = files;
                        createPost.details_file = details_file;
                        createPost.video = video;
                        createPost.execute();
                    }
                } else {
                    if (!files.equals(""))
                        files = files.substring(0, files.length() - 1);
                    if (!details_file.equals(""))
                        details_file = details_file.substring(0, details_file.length() - 1);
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
        public void onFail(String toast, int getType) throws Exception {
            super.onFail(toast, getType);
            ToastUtils.showShort(toast);
            dismissLoading();
        }
    });

    // 提交商品修改
    private GoodsUpdatePost createPost = new GoodsUpdatePost(new AsyCallBack<BaseDataResult>() {
        @Override
        public void onSuccess(String toast, int getType, BaseDataResult result) throws Exception {
            super.onSuccess(toast, getType, result);
            ToastUtils.showShort(result.msg);
            if (result.code == 1) {
                EventBusUtils.sendEvent(new Event<>(312));
                finish();
            }
            dismissLoading();
        }

        @Override
        public void onFail(String toast, int getType) throws Exception {
            super.onFail(toast, getType);
            ToastUtils.showShort(toast);
            dismissLoading();
        }

    });


    /**
     * Container for the pickup name, phone and address fields, shown only while the first pickup
     * option is selected.
     */
    @BindView(R.id.ll_take)
    LinearLayout ll_take;
    /**
     * 2 means the first pickup option is selected and the pickup details are required; 0
     * otherwise, which is the value until the listing loads.
     */
    private int is_entrust;

}

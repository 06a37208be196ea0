/*
 * Builds the screen for posting a new share: a title, a body, a strip of picked photos or a single
 * video, and a list of linked goods. intView seeds the media list from the "selectList" intent
 * extra, the add tile goes through a storage and camera permission request to the gallery, and
 * onActivityResult merges each new pick into that same list. Submitting uploads the media first
 * and only then sends the post: images go one at a time, each success starting the next, while a
 * video goes in one request. The resulting URLs are written into createPost, whose success posts a
 * CircleLikeEvent and shows a confirmation dialog. Linked goods arrive through an event with code
 * 300 and can be removed with a per-row delete button.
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
import com.lc.shechipin.adapter.basequick.RelationGoodsAdapter;
import com.lc.shechipin.base.BaseActivity;
import com.lc.shechipin.conn.AddSharePost;
import com.lc.shechipin.conn.UploadPicPost;
import com.lc.shechipin.conn.UploadVideoPost;
import com.lc.shechipin.dialog.LoadingDialog;
import com.lc.shechipin.dialog.ShareOkDialog;
import com.lc.shechipin.entity.MyReleaseEntity;
import com.lc.shechipin.eventbus.CircleLikeEvent;
import com.lc.shechipin.httpresult.AddShareResult;
import com.lc.shechipin.httpresult.UploadResult;
import com.lc.shechipin.utils.TextUtil;
import com.lc.shechipin.utils.UtilsLog;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 文件描述：发布动态
 */
public class AddShareActivity extends BaseActivity {

    @BindView(R.id.rv_add_pic)
    RecyclerView mRecyclerView;
    @BindView(R.id.share_submit)
    TextView share_submit;
    @BindView(R.id.et_share_title)
    EditText et_share_title;
    @BindView(R.id.et_share_content)
    EditText et_share_content;
    @BindView(R.id.rv_relation_goods)
    RecyclerView rv_relation_goods;


    private GridImageAdapter adapter;

    /**
     * Raw selection passed in through the intent; it is only read in intView.
     */
    private List<LocalMedia> getSelectList = new ArrayList<>();
    /**
     * Media shown in the grid and uploaded on submit; it is handed to the adapter in intView and
     * again after each gallery pick.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    private String title,content;
    /**
     * Number of mp4 items in the incoming selection, used only to decide whether to warn about
     * more than one video.
     */
    private int videoNum = 0;
    /**
     * True when the shown list is in video mode; it decides the grid cap, the gallery filter and
     * which upload path submit takes.
     */
    private boolean isVideo = false;
    private int mimeType= PictureMimeType.ofAll();
    /**
     * Comma-joined URLs of uploaded images, grown by uploadPicPost and reset at the start of each
     * image submit.
     */
    private String files = "";
    private String video = "";
    /**
     * Comma-joined ids of the linked goods, rebuilt from the goods list on each submit.
     */
    private String goods_id = "";
    private LoadingDialog loadingDialog;

    private RelationGoodsAdapter relationGoodsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_share);
        ButterKnife.bind(this);
        setTitleName(R.string.add_share);
        intView();
        initListener();

    }

    /**
     * Builds the media grid from the incoming selection. Video mode keeps only the first video and
     * caps the grid at 1; image mode keeps every item that is not mp4 and caps it at 9.
     */
    private void intView() {
        loadingDialog = new LoadingDialog(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
        adapter = new GridImageAdapter(this,onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setRoundTransform(5);
        mRecyclerView.setAdapter(adapter);
        // The caller must supply the "selectList" extra, because both loops below iterate it
        // directly.
        getSelectList = getIntent().getParcelableArrayListExtra("selectList");
        //判断所选数据内是否有视频
        for (LocalMedia a :getSelectList){
            // Any path containing the text "mp4", not only one ending in it, is treated as a
            // video.
            if (a.getPath().contains("mp4")){
                //判断所选视频是否超过1个
                videoNum++;
                if (videoNum>1){
                    ToastUtils.showShort("单次动态视频只可发布一个");
                    break;
                }
            }
        }
        for (int i = 0;i<getSelectList.size();i++){
            // The first mp4 in the selection turns on video mode, and just that one item is kept.
            if (getSelectList.get(i).getPath().contains("mp4")){
                isVideo = true;
                selectList.add(getSelectList.get(i));
                break;
            }
        }
        if (isVideo){
            adapter.setSelectMax(1);
        }else {
            adapter.setSelectMax(9);
            // In image mode every non-mp4 item is kept in its original order, e.g. three photos
            // give three tiles under a cap of 9.
            for (LocalMedia a :getSelectList){
                if (!a.getPath().contains("mp4")){
                    selectList.add(a);
                }
            }
        }

        // Linked goods start empty; receiveEvent fills them and submit reads their ids.
        relationGoodsAdapter=new RelationGoodsAdapter(new ArrayList<>());
        rv_relation_goods.setLayoutManager(new LinearLayoutManager(context));
        rv_relation_goods.setAdapter(relationGoodsAdapter);
    }

    private void initListener() {
        // Removing a row here also removes that goods id from the post, since goods_id is rebuilt
        // from the adapter's data at submit time.
        relationGoodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
             switch (view.getId()){
                 case R.id.iv_delete:
                     relationGoodsAdapter.remove(position);
                     break;
             }
        });

        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, View v) {
                // Preview is skipped when nothing is shown; position is used directly as an index
                // into selectList.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // The returned value picks one of the three preview branches below; any other
                    // value falls through with no preview.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(AddShareActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(AddShareActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(AddShareActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Tapping the add tile only requests permissions; the gallery opens from onShowAlbum
            // once PermissionGen reports request 100 as granted.
            PermissionGen.with(AddShareActivity.this)
                    .addRequestCode(100)
                    .permissions(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA)
                    .request();
        }
    };

    @PermissionSuccess(requestCode = 100)
    public void onShowAlbum() {
        BaseApplication.INSTANCE.initAppRoot(this, () -> {

        }, 0);
        showAlbum();
    }

    /**
     * 打开相册
     */
    private void showAlbum() {
        // With nothing shown, or in video mode, the gallery offers all media; with photos shown it
        // offers images only, so a video cannot be added beside them. The pick is limited to the
        // room left out of 9, e.g. 3 photos shown allow 6 more.
        if (selectList.size() > 0) {
            if (isVideo) {
                mimeType= PictureMimeType.ofAll();
            } else {
                mimeType= PictureMimeType.ofImage();
            }
        } else {
            mimeType= PictureMimeType.ofAll();
        }
        // 进入相册
        PictureSelector.create(this)
                .openGallery(mimeType)// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(9 - selectList.size())// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)//PictureConfig.SINGLE单选，.MULTIPLE多选
                .forResult(188);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picks are handled, so a cancelled gallery leaves the shown list
        // untouched.
        if (resultCode==RESULT_OK){
            switch (requestCode){
                case 188:
                    // The mode is recomputed from this pick alone, so a pick with no mp4 returns
                    // the screen to image mode and its 9-item cap.
                    isVideo = false;
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // The local selectList here is the new pick and hides the field;
                    // this.selectList below is the shown list that the pick is merged into.
                    if (selectList.size()>0){
                        int videoCount = 0;
                        //判断所选数据内是否有视频
                        for (LocalMedia a :selectList){
                            if (a.getPath().contains("mp4")){
                                //判断所选视频是否超过1个
                                videoCount++;
                                if (videoCount>1){
                                    ToastUtils.showShort("单次动态视频只可发布一个");
                                    break;
                                }
                            }
                        }
                        for (int i = 0;i<selectList.size();i++){
                            // If the pick holds an mp4, only the first one is appended to the
                            // shown list.
                            if (selectList.get(i).getPath().contains("mp4")){
                                isVideo = true;
                                this.selectList.add(selectList.get(i));
                                break;
                            }
                        }
                    }
                    if (isVideo){
                        adapter.setSelectMax(1);
                    }else {
                        adapter.setSelectMax(9);
                        // Image mode appends the batch's non-mp4 items after the items already
                        // shown.
                        for (LocalMedia a :selectList){
                            if (!a.getPath().contains("mp4")){
                                this.selectList.add(a);
                            }
                        }
                    }
                    // Handing over the merged list and notifying the adapter redraws the whole
                    // grid.
                    adapter.setList(this.selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @OnClick({R.id.share_submit,R.id.tv_relation_goods})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_submit:
                // Title and body are both required; if TextUtil.isNull flags either one, submit
                // stops with a toast before any upload starts.
                title = et_share_title.getText().toString();
                content = et_share_content.getText().toString();
                if (TextUtil.isNull(title)){
                    ToastUtils.showLong("请填写标题");
                    return;
                }
                if (TextUtil.isNull(content)){
                    ToastUtils.showLong("请填写正文");
                    return;
                }
                createPost.title=title;
                createPost.content=content;
                // goods_id is cleared first so a second tap does not append the ids again; e.g.
                // goods 3 and 7 build "3,7," and the trailing comma is then cut to give "3,7".
                goods_id="";
                for(MyReleaseEntity entity:relationGoodsAdapter.getData()){
                    goods_id+=entity.goods_id+",";
                }
                if (goods_id!=""){
                    goods_id=goods_id.substring(0,goods_id.length()-1);
                }
                UtilsLog.i("goods_id="+goods_id);
                createPost.goods_id=goods_id;
                //判断是否视频
                if (isVideo){
                    // Video mode uploads only selectList.get(0), the single kept video; the post
                    // itself is sent from uploadVideoPost's success callback.
                    showLoading();
                    uploadVideoPost.video=new File(selectList.get(0).getPath());
                    uploadVideoPost.execute(false);
                }else {
                    //上传图片至服务器
                    if (selectList.size()>0){
                        // files is cleared so a retry starts from an empty URL list, and the chain
                        // starts at index 0.
                        files = "";
                        onUploadImgs(0);
                    }
                }
                break;
            case R.id.tv_relation_goods:
               startVerifyActivity(ReleasedProductsActivity.class);
                break;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets PermissionGen call the @PermissionSuccess method that matches
        // the request code, such as onShowAlbum for 100.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 102)
    public void callPhone() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "100000000");
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Drives the image chain: each success appends the returned URL, then either uploads the next
     * index or, after the last, joins the URLs into createPost.files and sends the post. With 3
     * images, indexes 0 and 1 start the next upload and index 2 sends "u0,u1,u2".
     */
    private UploadPicPost uploadPicPost=new UploadPicPost(new AsyCallBack<UploadResult>() {
        @Override
        public void onSuccess(String toast, int type, UploadResult picResult) throws Exception {
            if (picResult.code==0){
                files+=picResult.data.url+",";
                // type is treated as the index that onUploadImgs passed to execute, so comparing
                // it with the last index decides whether the chain continues.
                if (type!=selectList.size()-1){
                    //递归调用上传图片方法
                    onUploadImgs(type+1);
                }else {
                    if (!files.equals("")){
                        files=files.substring(0,files.length()-1);
                    }
                    createPost.files=files;
                    createPost.execute();
                }
            } else {
                // A non-zero code stops the chain and hides the loading dialog; a new submit
                // clears files and starts again from index 0.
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
     * Video path: the single returned URL becomes createPost.video, and the post goes out in this
     * same callback.
     */
    private UploadVideoPost uploadVideoPost=new UploadVideoPost(new AsyCallBack<UploadResult>() {
        @Override
        public void onSuccess(String toast, int type, UploadResult s) throws Exception {
            super.onSuccess(toast, type, s);
            if (s.code==0){
                video=s.data.url;
                createPost.video=video;
                createPost.execute();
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
    }) ;

    /**
     * Final step of both upload paths; the loading dialog shown when the upload began stays up
     * until this callback ends.
     */
    private AddSharePost createPost=new AddSharePost(new AsyCallBack<AddShareResult>() {
        @Override
        public void onSuccess(String toast, int type, AddShareResult verifyCodeEntity) throws Exception {
            super.onSuccess(toast, type, verifyCodeEntity);
            if (verifyCodeEntity.code == 0) {
                //刷新社群动态列表
                EventBus.getDefault().post(new CircleLikeEvent());

                //弹出发布成功弹框
                ShareOkDialog shareOkDialog = new ShareOkDialog(context, "", "") {
                    @Override
                    public void onAffirm() {
                        Intent intent = new Intent();
                        // Confirming opens the new share's detail page by the returned social_id,
                        // tagged with source "AddShare", and then closes this screen; dismissing
                        // the dialog only closes this screen.
                        intent.putExtra("social_id", verifyCodeEntity.data.social_id);
                        intent.putExtra("source","AddShare");
                        AddShareActivity.this.startVerifyActivity(CircleDetailActivity.class, intent);
                        //关闭当前activity
                        AddShareActivity.this.finish();
                    }

                    @Override
                    public void onClose() {
                        AddShareActivity.this.finish();
                    }
                };
                shareOkDialog.show();
            } else {
                ToastUtils.showShort(verifyCodeEntity.msg);
            }
            // Runs on both branches, so the loading dialog is hidden whether the server accepted
            // the post or not.
            dismissLoading();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            ToastUtils.showShort(toast);
            dismissLoading();
        }
    });

    protected void showLoading() {
        // The guard keeps a single dialog up while onUploadImgs calls this once for each image in
        // the chain.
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
     * 上传图片至服务器
     * @param type 要上传的图片下标
     */
    private void onUploadImgs(int type) {
        showLoading();
        // type must be a valid index into selectList; submit starts it at 0 and uploadPicPost
        // advances it one step at a time.
        uploadPicPost.file =new File(selectList.get(type).getPath());
        uploadPicPost.execute(false,type);
    }
    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        switch (event.getCode()){
            case 300:
                // Code 300 carries an ArrayList of MyReleaseEntity, which is appended after the
                // goods already linked; duplicates are not filtered here.
                ArrayList<MyReleaseEntity> list=(ArrayList<MyReleaseEntity>) event.getData();
                relationGoodsAdapter.addData(list);
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}

/*
 * Full-screen pager of videos and images passed in through the launching Intent, with an "n/total"
 * page indicator and a download button. Tapping download takes the image URL of the currently
 * selected page, fetches the full-size bitmap on a new thread, writes it as a JPEG into the public
 * Pictures directory and asks the media scanner to index it. The worker thread reports back
 * through a callback that posts a message to the main-thread handler, which shows a success or
 * failure toast. Video playback is paused, resumed and released with the activity lifecycle
 * through JzvdStd's static methods.
 */
package com.lc.shechipin.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.lc.shechipin.R;
import com.lc.shechipin.adapter.basequick.VideoPhotoAdapter;
import com.lc.shechipin.base.BaseActivity;
import com.lc.shechipin.entity.VideoBannerItem;
import com.lc.shechipin.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;

/**
 * 视频和图片放大
 */
public class MedioPhoneActivity extends BaseActivity {

    @BindView(R.id.video_viewPager)
    ViewPager2 viewPager2;
    @BindView(R.id.tv_page)
    TextView indicatorTv;
    @BindView(R.id.photo_iv_xiazai)
    ImageView downloadImg;

    private VideoPhotoAdapter mPagerAdapter;
    private List<VideoBannerItem> bannerList;
    /**
     * Index of the visible page; kept in step with the pager so the download button saves the
     * image the user is looking at.
     */
    private int position;
    /**
     * Message codes for the handler: 1 means saved, 2 means failed; handleMessage matches on these
     * literal values.
     */
    int MSG_VISIBLE = 1;
    private int MSG_ERROR = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medio_video_pic_layout);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ButterKnife.bind(this);
        setTitleBackground(R.color.transparent);
        setTitleColorWhite();
        setLeftButtonImg(R.mipmap.ic_back_white);
        initView();
    }

    public void initView() {
        position = getIntent().getIntExtra("position", 0);
        bannerList = (List<VideoBannerItem>) getIntent().getSerializableExtra("video_list");
        // Keeps every page alive so video pages are not torn down while swiping. ViewPager2
        // rejects a limit of 0, so the list must be non-null and non-empty.
        viewPager2.setOffscreenPageLimit(bannerList.size());
        mPagerAdapter = new VideoPhotoAdapter(context, bannerList);
        viewPager2.setAdapter(mPagerAdapter);
        // Positions are zero-based while the label is one-based: position 0 of 5 items shows
        // "1/5".
        indicatorTv.setText(position + 1 + "/" + bannerList.size());
        viewPager2.setCurrentItem(position);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Writes to the outer field, since the parameter shadows it.
                MedioPhoneActivity.this.position = position;
                indicatorTv.setText(position + 1 + "/" + bannerList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Called on every scroll state change, so playback resumes after a swipe settles.
                JzvdStd.goOnPlayOnResume();
            }
        });
    }

    @OnClick(R.id.photo_iv_xiazai)
    public void onViewClicked() {
        // Saves img_url of the item at the current position.
        onDownLoad(bannerList.get(position).img_url);
    }

    /**
     * 下载图片
     */
    private void onDownLoad(String url) {
        // The callbacks run on the download thread, so they only post messages; the handler shows
        // the toasts on the main thread.
        DownLoadImageService service = new DownLoadImageService(getApplicationContext(),
                url,
                new ImageDownLoadCallBack() {
                    @Override
                    public void onDownLoadSuccess(Bitmap bitmap) {
                        // 图片保存成功
                        Message message = new Message();
                        message.what = MSG_VISIBLE;
                        handler.sendMessageDelayed(message, 0);
                    }

                    @Override
                    public void onDownLoadFailed() {
                        // 图片保存失败
                        Message message = new Message();
                        message.what = MSG_ERROR;
                        handler.sendMessageDelayed(message, 0);
                    }
                });
        // 开启一个新线程下载图片
        new Thread(service).start();
    }

    /**
     * Created in a field initializer, which runs on the main thread while the activity is
     * constructed, so messages are handled on the UI thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ToastUtils.showShort("成功保存到相册");
                    break;
                case 2:
                    ToastUtils.showShort("保存失败");
                    break;
            }
        }

    };

    public interface ImageDownLoadCallBack {
        void onDownLoadSuccess(Bitmap bitmap);

        void onDownLoadFailed();
    }

    /**
     * Runnable that downloads one URL and saves it; currentFile is set by saveImageToGallery and
     * checked afterwards to decide success.
     */
    class DownLoadImageService implements Runnable {
        private String url;
        private File currentFile;
        private ImageDownLoadCallBack callBack;
        private Context context;

        public DownLoadImageService(Context context, String url, ImageDownLoadCallBack callBack) {
            this.url = url;
            this.callBack = callBack;
            this.context = context;
        }

        @Override
        public void run() {
            Bitmap bitmap = null;
            try {
                // Glide's into(width, height).get() blocks until the image loads, which is why
                // this runs on a separate thread; SIZE_ORIGINAL keeps the full resolution.
                bitmap = Glide.with(context)
                        .asBitmap()
                        .load(url)
                        .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();
                if (bitmap != null) {
                    saveImageToGallery(context, bitmap);
                }
            } catch (Exception e) {
                // Errors are only printed; the finally block then reports failure.
                e.printStackTrace();
            } finally {
                // Success needs both a bitmap and a file that exists on disk, so a failed write is
                // reported as a failure.
                if (bitmap != null && currentFile.exists()) {
                    callBack.onDownLoadSuccess(bitmap);
                } else {
                    callBack.onDownLoadFailed();
                }
            }
        }

        /**
         * 保存图片到图库
         */
        public void saveImageToGallery(Context context, Bitmap bmp) {
            // Images go into a fixed subfolder of the shared Pictures directory, created on first
            // use.
            File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
            File file = new File(appDir, "示例相册");
            if (!file.exists()) {
                file.mkdirs();
            }
            // The name is the current time in milliseconds plus ".jpg", so each save creates a new
            // file.
            String fileName = System.currentTimeMillis() + ".jpg";
            currentFile = new File(file, fileName);
//        保存图片
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(currentFile);
                // JPEG at quality 100, the highest setting.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Tells the media scanner about the new file so it appears in the gallery.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(currentFile.getPath()))));
        }
    }

    /**
     * 跳转Activity
     */
    public static void launchActivity(Context context, List<VideoBannerItem> bannerList, int position) {
        // Only starts the activity when Utils.notFastClick() returns true.
        if (Utils.notFastClick()) {
            // The list must really be Serializable at runtime, or the cast throws
            // ClassCastException.
            context.startActivity(new Intent(context, MedioPhoneActivity.class).putExtra("video_list", (Serializable) bannerList).putExtra("position", position));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        JzvdStd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses any playing video while the screen is hidden; onResume restarts it.
        JzvdStd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all players so playback does not continue after the viewer closes.
        JzvdStd.releaseAllVideos();
    }
}

/*
 * Shows a full-screen, swipeable set of video and picture items passed in by intent, starting at a
 * given index, with a "current/total" page label. It also lets the user save the current item's
 * image to the public pictures folder. launchActivity packs the list and index into the intent,
 * and initView reads them back, builds the adapter and keeps the label in step with page changes.
 * The download button starts a thread running DownLoadImageService, which loads the full-size
 * bitmap with Glide, writes it as a JPEG and asks the media scanner to index it. Its callback
 * posts a message to handler, which shows a toast on the main thread, and JzvdStd playback follows
 * the activity lifecycle.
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
import com.lc.shechipin.BaseApplication;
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

public class MedioVideoPicActivity extends BaseActivity {


    /**
     * Message codes sent from the download callback to handler; handleMessage switches on the
     * literal values 1 and 2, so these fields must stay equal to those cases.
     */
    private int MSG_VISIBLE = 1;
    private int MSG_ERROR = 2;


    @BindView(R.id.tv_page)
    TextView indicatorTv;
    @BindView(R.id.video_viewPager)
    ViewPager2 viewPager2;
    @BindView(R.id.photo_iv_xiazai)
    ImageView downloadImg;
    /**
     * Index of the page to open first, read from the "position" extra, 0 when absent.
     */
    private int position;
    private List<VideoBannerItem> bannerList;
    private VideoPhotoAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_medio_video_pic_layout);
        // Hides the status bar so the pager fills the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Binds the annotated views; initView uses them, so binding must come first.
        ButterKnife.bind(this);
        setTitleBackground(R.color.transparent);
        setTitleColorWhite();
        setLeftButtonImg(R.mipmap.ic_back_white);
        initView();


    }

    public void initView() {
        position = getIntent().getIntExtra("position", 0);
        // The list arrives as a Serializable under "video_list", the key launchActivity writes, so
        // the screen must be opened through launchActivity or an intent with the same extras.
        bannerList = (List<VideoBannerItem>) getIntent().getSerializableExtra("video_list");
        // Keeps every page alive offscreen, so a 5-item list keeps all 5 pages built instead of
        // rebuilding them when swiped back; ViewPager2 rejects a limit of 0, so the list must not
        // be empty.
        viewPager2.setOffscreenPageLimit(bannerList.size());
        mPagerAdapter = new VideoPhotoAdapter(context, bannerList);
        viewPager2.setAdapter(mPagerAdapter);
        // The label is 1-based and the int addition runs before the string concatenation, so index
        // 2 of a 5-item list shows "3/5".
        indicatorTv.setText(position + 1 + "/" + bannerList.size());
        // The label set above covers the start page; the callback registered below updates it for
        // later pages.
        viewPager2.setCurrentItem(position);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int position) {
                // Repeats the same 1-based "current/total" format as the initial label, using the
                // newly selected index.
                super.onPageSelected(position);
                //当前页码
                indicatorTv.setText(position + 1+ "/" + bannerList.size());


            }


            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Each change of scroll state (drag, settle, idle) resumes the JzvdStd player.
                JzvdStd.goOnPlayOnResume();

            }
        });

    }

    @OnClick(R.id.photo_iv_xiazai)
    public void onViewClicked() {
        // The pager index maps straight into bannerList because the adapter was built from that
        // same list.
        String path = bannerList.get(viewPager2.getCurrentItem()).img_url;

        onDownLoad(path);

    }

    private void onDownLoad(String path) {
        // The application context is what Glide and the media-scanner broadcast receive inside the
        // service.
        DownLoadImageService service = new DownLoadImageService(getApplicationContext(),

                path,
                new ImageDownLoadCallBack() {
                    @Override
                    public void onDownLoadSuccess(Bitmap bitmap) {
                        // 图片保存成功
                        Message message = new Message();
                        // The callback runs on the download thread, so the result goes through
                        // handler to show the toast on the main thread.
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
     * Static entry point that opens the viewer with the list and start index; when
     * Utils.notFastClick returns false nothing is started, and the list must be Serializable at
     * runtime for the cast.
     */
    public static void launchActivity(Context context, List<VideoBannerItem> bannerList, int position) {
        if (Utils.notFastClick()) {
            context.startActivity(new Intent(context, MedioVideoPicActivity.class)
                    .putExtra("video_list", (Serializable) bannerList)
                    .putExtra("position", position)
            );
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes video playback whenever the screen comes back to the foreground.
        JzvdStd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses video playback while the screen is in the background.
        JzvdStd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every JzvdStd player when the screen is destroyed.
        JzvdStd.releaseAllVideos();

    }

    /**
     * 下载图片
     */
    class DownLoadImageService implements Runnable {
        private ImageDownLoadCallBack callBack;
        private Context context;
        private String url;
        /**
         * Set by saveImageToGallery and read in run's finally block to decide whether the save
         * succeeded.
         */
        private File currentFile;

        public DownLoadImageService(Context ctx, String url, ImageDownLoadCallBack callBack) {
            this.url = url;
            this.callBack = callBack;
            this.context = ctx;
        }

        /**
         * into(width, height).get() blocks until Glide loads the bitmap, so this must run off the
         * main thread; SIZE_ORIGINAL asks for full resolution.
         */
        @Override
        public void run() {
            Bitmap bitmap = null;
            try {
                //加载完整图片
                bitmap = Glide.with(context).asBitmap()
                        .load(url)
                        .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();
                if (bitmap != null) {
                    saveImageToGallery(context, bitmap);
                }

            } catch (Exception e) {
                // Any load or save exception is printed and swallowed; the finally block still
                // reports an outcome.
                e.printStackTrace();
            } finally {
                // Success needs both a loaded bitmap and an existing saved file; anything else
                // goes to onDownLoadFailed.
                if (bitmap != null && currentFile.exists()) {
                    callBack.onDownLoadSuccess(bitmap);
                } else {
                    callBack.onDownLoadFailed();
                }
            }
        }

        /**
         * 把图片保存至本地相册
         */
        public void saveImageToGallery(Context context, Bitmap bmp) {

            // The target folder is the public Pictures directory plus the folder name from
            // BaseApplication, created with parents if missing.
            File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
            String dirName = BaseApplication.INSTANCE.getImageCacheFodler();
            File dirFile = new File(appDir, dirName);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            // Names the file after the current time in milliseconds, so a time of 1234567890123
            // gives 1234567890123.jpg.
            String fileName = System.currentTimeMillis() + ".jpg";
            currentFile = new File(dirFile, fileName);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(currentFile);
                // Writes the bitmap as JPEG at quality 100.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closes the stream in every case, whether compress succeeded or threw.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // 最后通知图库更新
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(currentFile.getPath()))));

        }
    }

    /**
     * 下载图片的回调函数
     */
    public interface ImageDownLoadCallBack {
        /**
         * 下载图片成功
         */
        void onDownLoadSuccess(Bitmap bitmap);

        /**
         * 下载图片失败
         */
        void onDownLoadFailed();
    }

    //保存图片
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dispatches on the codes posted by the download callback: 1 shows a saved toast, 2 a
            // failure toast, and others are ignored.
            switch (msg.what) {
                case 1:
                    ToastUtils.showShort("成功保存到相册");
                    break;
                case 2:
                    ToastUtils.showShort("保存失败");
                    break;
                default:
                    break;
            }
        }
    };

}

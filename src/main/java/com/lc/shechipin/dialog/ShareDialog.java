/*
 * Shares a titled web link to WeChat friends, WeChat Moments or Sina Weibo through ShareSDK, from
 * a dialog at the bottom of the screen. Constructors store url, imageUrl and title. onCreate
 * builds one ShareParams object. Each button tap adds image or text data to it, then hands it to
 * the chosen platform together with the listener from setPlatformActionListener. Every tap, cancel
 * included, closes the dialog.
 */
package com.lc.shechipin.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.ToastUtils;
import com.lc.shechipin.R;
import com.lc.shechipin.utils.TextUtil;

/**
 * 友情分享
 */
public class ShareDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.tv_share_wx_friend)
    TextView tv_share_wx_friend;
    @BindView(R.id.tv_share_wx_circle)
    TextView tv_share_wx_circle;
    @BindView(R.id.tv_share_xlwb)
    TextView tv_share_xlwb;
    @BindView(R.id.share_cancel)
    TextView cancel;

    private Platform.ShareParams sp;
    private Platform platform;
    private PlatformActionListener platformActionListener;

    /**
     * Empty rather than null by default, so constructors that omit a value still give ShareParams
     * an empty string; whether imageUrl is empty picks the image source for friend shares.
     */
    private String url = "";
    private String imageUrl = "";
    private String title = "";

    private SharediaOnItemClick sharediaOnItemClick;

    public ShareDialog(Context context) {
        super(context);

    }

    public ShareDialog(Context context, SharediaOnItemClick sharediaOnItemClick) {
        super(context);
        this.sharediaOnItemClick = sharediaOnItemClick;

    }

    public ShareDialog(Context context, String url) {
        super(context);
        this.url = url;
    }

    public ShareDialog(Context context, String url, String title) {
        super(context);
        this.url = url;
        this.title = title;
    }

    public ShareDialog(Context context, String url, String imageUrl, String title) {
        super(context);
        this.url = url;
        this.imageUrl = imageUrl;
        this.title = title;
    }

    /**
     * Read at tap time, so set it before the user taps a share button; otherwise the platform
     * receives null.
     */
    public void setPlatformActionListener(PlatformActionListener platformActionListener) {
        this.platformActionListener = platformActionListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.dialog_share);
        ButterKnife.bind(this);
        this.getWindow().setGravity(Gravity.BOTTOM);

        tv_share_wx_friend.setOnClickListener(this);
        tv_share_wx_circle.setOnClickListener(this);
        tv_share_xlwb.setOnClickListener(this);
        cancel.setOnClickListener(this);

        // Created once per onCreate and changed by later taps; the share type ends as
        // SHARE_WEBPAGE, the value set last.
        sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_TEXT);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setUrl(url);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share_wx_friend:
                sp.setTitle(title);
                // Without an image URL, the bundled app logo is decoded and sent as bitmap data;
                // the Moments and Weibo branches pass imageUrl even when it is empty.
                if (TextUtil.isNull(imageUrl)){
                    Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.app_logo);
                    sp.setImageData(bitmap);
                }else {
                    sp.setImageUrl(imageUrl);
                }
                platform = ShareSDK.getPlatform(Wechat.NAME);
                platform.setPlatformActionListener(platformActionListener);
                platform.share(sp);
                dismiss();
                break;
            case R.id.tv_share_wx_circle:
                // Moments also gets the title as body text; sp already carries the title set in
                // onCreate.
                sp.setText(title);
                sp.setImageUrl(imageUrl);
                platform = ShareSDK.getPlatform(WechatMoments.NAME);
                platform.setPlatformActionListener(platformActionListener);
                platform.share(sp);
                dismiss();
                break;
            case R.id.tv_share_xlwb:
                sp.setText(title);
                sp.setImageUrl(imageUrl);
                platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                platform.setPlatformActionListener(platformActionListener);
                // The client check only chooses between a log line and a toast; the share call
                // below runs either way.
                if(platform.isClientValid()){
                    //安装了新浪微博

                    System.out.println("安装了新浪微博");
                }else {
                    //没有安装新浪微博
                    ToastUtils.showShort("没有安装新浪微博");
                }
                platform.share(sp);
                break;
        }
        // Reached after every case, including share_cancel, which has no case of its own.
        dismiss();
    }

    public interface SharediaOnItemClick {

        void onItemClick(int position);
    }
}

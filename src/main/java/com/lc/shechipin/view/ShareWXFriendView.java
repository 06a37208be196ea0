package com.lc.shechipin.view;

import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Shares a poster bitmap as an image through ShareSDK; the result goes to the listener.
 */
public class ShareWXFriendView {

    // ShareSDK share type of an image share.
    private static final int SHARE_IMAGE = 2;

    /** To a WeChat friend. */
    public static void getShareWXFriendView(Bitmap bitmap, PlatformActionListener listener) {
        share(Wechat.NAME, bitmap, listener);
    }

    /** To Sina Weibo. */
    public static void getShareWBView(Bitmap bitmap, PlatformActionListener listener) {
        share(SinaWeibo.NAME, bitmap, listener);
    }

    private static void share(String platformName, Bitmap bitmap, PlatformActionListener listener) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(SHARE_IMAGE);
        params.setImageData(bitmap);
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(listener);
        platform.share(params);
    }
}

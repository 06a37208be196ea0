/*
 * Offers two actions for one product in a screen-wide dialog at the bottom of the screen: sharing
 * its link to WeChat friends through ShareSDK, or opening the poster screen. The constructor
 * stores the link and the GoodsDetailInfo. onCreate prepares ShareParams from the goods name and
 * link. The friend button then adds the cover image and shares with the listener set through
 * setPlatformActionListener. Every tap closes the dialog.
 */
package com.lc.shechipin.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.lc.shechipin.R;
import com.lc.shechipin.activity.LoginActivity;
import com.lc.shechipin.activity.SharePosterActivity;
import com.lc.shechipin.entity.GoodsDetailInfo;

public class ShareGoodsDetailDialog extends BaseDialog implements View.OnClickListener {

    private PlatformActionListener platformActionListener;

    @BindView(R.id.rl_close)
    RelativeLayout rl_close;
    @BindView(R.id.tv_share_wx_friend)
    TextView tv_share_wx_friend;
    @BindView(R.id.tv_share_schb)
    TextView tv_share_schb;

    private Platform.ShareParams sp;
    private Platform platform;

    private String url;
    /**
     * Must be non-null: onCreate reads goods_name, and both actions read it again.
     */
    private GoodsDetailInfo goodsInfo;

    public ShareGoodsDetailDialog(Context context,String url,GoodsDetailInfo goodsInfo) {
        super(context);
        this.url = url;
        this.goodsInfo = goodsInfo;
    }

    public void setPlatformActionListener(PlatformActionListener platformActionListener) {
        this.platformActionListener = platformActionListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.dialog_share_goods_detail);
        ButterKnife.bind(this);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        Display d = window.getWindowManager().getDefaultDisplay();
        // Overrides the MATCH_PARENT width with the display width in pixels so the sheet spans the
        // screen.
        lp.width = d.getWidth();
        window.setAttributes(lp);
        this.getWindow().setGravity(Gravity.BOTTOM);
        rl_close.setOnClickListener(this);
        tv_share_wx_friend.setOnClickListener(this);
        tv_share_schb.setOnClickListener(this);

        // Built on each onCreate; the share type ends as SHARE_WEBPAGE, the value set last.
        sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_TEXT);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(goodsInfo.goods_name);
        sp.setUrl(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_share_schb:
                //生成海报
                LoginActivity.CheckLoginStartActivity(getContext(), new LoginActivity.LoginCallBack() {
                    @Override
                    public void login() {
                        getContext().startActivity(new Intent(getContext(), SharePosterActivity.class).putExtra("goodsInfo",goodsInfo));
                    }
                });

                break;
            case R.id.tv_share_wx_friend:
                // The title is set again here, and the goods cover becomes the link's image.
                sp.setTitle(goodsInfo.goods_name);
                sp.setImageUrl(goodsInfo.cover);
                platform = ShareSDK.getPlatform(Wechat.NAME);
                platform.setPlatformActionListener(platformActionListener);
                platform.share(sp);
                dismiss();
                break;
        }
        // rl_close has no case of its own and is closed only by this call.
        dismiss();
    }
}

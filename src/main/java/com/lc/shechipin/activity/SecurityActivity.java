/*
 * Shows the account security screen with entries for changing the login password, changing the
 * phone number and binding WeChat. The WeChat row's label, icon and enabled state come from the
 * stored bind flag in BaseApplication.basePreferences when the screen is built. Binding first
 * checks that the WeChat app is installed. It then either reuses an existing ShareSDK
 * authorization or starts one through showUser with this activity as listener, and onComplete,
 * onError and onCancel report the outcome. Both paths end in toWechatLogin, which sends the user
 * id and unionid to the server; a code 1 reply saves the bound flag and updates the row.
 */
package com.lc.shechipin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.ToastUtils;
import com.lc.shechipin.BaseApplication;
import com.lc.shechipin.R;
import com.lc.shechipin.base.BaseActivity;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.conn.BindingWechartPost;
import com.lc.shechipin.dialog.AgreementDialog;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.HashMap;

public class SecurityActivity extends BaseActivity implements PlatformActionListener {


    @BindView(R.id.security_login_psw)
    RelativeLayout mSecurityLoginPsw;
    @BindView(R.id.security_phone)
    RelativeLayout mSecurityPhone;
    @BindView(R.id.security_weixin)
    RelativeLayout security_weixin;

    @BindView(R.id.tv_bind_weixin_image)
    TextView tv_bind_weixin_image;
    @BindView(R.id.tv_bind_weixin)
    TextView tv_bind_weixin;
    private AgreementDialog agreementDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);
        initView();
    }

    public void initView() {
        ButterKnife.bind(this);
        setTitleName(R.string.security);
        setLineIsShow(false);

        // A value of 1 means bound, and the row is disabled so it cannot start another bind; any
        // other value leaves it tappable.
        if (BaseApplication.basePreferences.getIsBindWechat() == 1) {
            //绑定微信显示已认证图标和已绑定
            tv_bind_weixin_image.setCompoundDrawablesRelativeWithIntrinsicBounds
                (R.mipmap.security_pwd, 0, 0, 0);
            tv_bind_weixin.setText("已绑定");
            security_weixin.setEnabled(false);
        } else {
            //未绑定就显示普通图标和未绑定
            tv_bind_weixin_image.setCompoundDrawablesRelativeWithIntrinsicBounds
                (R.mipmap.security_phone, 0, 0, 0);
            tv_bind_weixin.setText("未绑定");
            security_weixin.setEnabled(true);
        }
    }

    @OnClick({R.id.security_login_psw, R.id.security_phone, R.id.security_weixin})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.security_login_psw:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.security_phone:
                startVerifyActivity(UpdatePhoneActivity.class);
                break;
            case R.id.security_weixin:
                // Checked here through the app's WXAPI instance and again in toBindWechat through
                // ShareSDK; failing either check shows the same install prompt.
                if (BaseApplication.iwxapi.isWXAppInstalled()) {
                    toBindWechat();
                } else {
                    ToastUtils.showShort("您的设备未安装微信客户端，请先安装微信");
                }
                break;
        }
    }

    public void toBindWechat() {
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        if (plat.isClientValid()) {//判断是否存在微信客户端
            // With a valid saved authorization and a non-null user id, the server bind is sent at
            // once and no authorization screen appears.
            if (plat.isAuthValid()) {
                String userId = plat.getDb().getUserId();
                String userGender = plat.getDb().getUserGender();
                if (null != userId) {
                    Log.e("授权", userId + "=====");
                    Log.e("授权gender", userGender + "=====");
                    String unionid = plat.getDb().get("unionid");
                    String openid = plat.getDb().getUserId();
                    toWechatLogin(plat);
                    return;
                }
            }
            // Otherwise this activity receives the result through the PlatformActionListener
            // callbacks below.
            plat.setPlatformActionListener(this);
            plat.SSOSetting(true);
            //authorize与showUser单独调用一个即可
            ShareSDK.setActivity(this);
            plat.showUser(null);//授权并获取用户信息

        } else {
            ToastUtils.showShort("您的设备未安装微信客户端，请先安装微信");
        }
    }

    /**
     * 成功的回调
     *
     * @param platform(平台名称)
     * @param i(行为)
     * @param hashMap
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        ToastUtils.showShort("授权成功");
        // The success toast is shown for any action, but the bind request is sent only when the
        // action code i equals 8.
        if (i == 8) {
            PlatformDb db = platform.getDb();
            String gender = db.getUserGender();//获取用户性别
            String token = db.getToken();// 获取授权token
            String icon = db.getUserIcon();// 获取用户头像
            String userId = db.getUserId();// 获取用户id
            String nikename = db.getUserName();// 获取用户名字
            String unionid = db.get("unionid");

            Log.e("微信unionid==> ", unionid);
            Log.e("微信userid==> ", db.getUserId());
            Log.e("微信username==> ", db.getUserName());
            toWechatLogin(platform);
        }
    }

    /**
     * Created as a field initializer, so it exists before either path calls toWechatLogin.
     */
    private BindingWechartPost bindingWechartPost = new BindingWechartPost(new AsyCallBack<BaseDataResult>() {
        @Override
        public void onSuccess(String toast, int type, BaseDataResult result) throws Exception {
            ToastUtils.showShort(result.msg);
            // Saving the flag makes the next initView show the bound state; the label and icon are
            // updated right away here.
            if (result.code == 1) {
                BaseApplication.basePreferences.saveIsBindWechat(1);
                tv_bind_weixin.setText("已绑定");
                tv_bind_weixin_image.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.security_pwd, 0, 0, 0);
            }
        }
    });

    private void toWechatLogin(Platform plat) {
        // open_id is the platform's user id and union_id is the value stored under "unionid"; both
        // come from the same PlatformDb that authorization filled.
        bindingWechartPost.open_id = plat.getDb().getUserId();
        bindingWechartPost.union_id = plat.getDb().get("unionid");
        bindingWechartPost.execute(true);
    }

    /**
     * 失败的回调
     *
     * @param platform(平台名称)
     * @param i(行为)
     * @param throwable
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        ToastUtils.showShort("授权失败");
    }

    /**
     * 取消的回调
     *
     * @param platform(平台名称)
     * @param i(行为)
     */
    @Override
    public void onCancel(Platform platform, int i) {
        ToastUtils.showShort("取消授权");
    }
}

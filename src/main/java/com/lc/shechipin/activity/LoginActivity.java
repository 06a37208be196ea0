/*
 * Signs a user in by phone and password, by phone and SMS code, or through WeChat authorization,
 * each path using its own request object. On success every path stores member data in
 * BaseApplication.basePreferences, posts MyLoginEvent(1) on EventBus and finishes the screen,
 * except that a WeChat account with no phone is sent on to ThreeBindActivity. onViewClicked reads
 * whichever form is visible, fills the matching request's fields and executes it, while the code
 * button asks for an SMS code and starts its countdown on success. For WeChat, toBindWechat reuses
 * a stored ShareSDK authorization or starts a new one whose result comes back through onComplete,
 * onError or onCancel. The static CheckLoginStartActivity acts as a gate that either opens this
 * screen or runs the caller's callback at once.
 */
package com.lc.shechipin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.lc.shechipin.conn.LoginAccountPost;
import com.lc.shechipin.conn.LoginSMSPost;
import com.lc.shechipin.conn.MemberGetCodePost;
import com.lc.shechipin.conn.WechatLoginPost;
import com.lc.shechipin.eventbus.MyLoginEvent;
import com.lc.shechipin.httpresult.LoginResult;
import com.lc.shechipin.httpresult.SmsCodeResult;
import com.lc.shechipin.httpresult.WechatLoginResult;
import com.lc.shechipin.utils.TextUtil;
import com.lc.shechipin.utils.Utils;
import com.lc.shechipin.view.MyPassWord;
import com.lc.shechipin.view.VisibleView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.view.AppCheck;
import com.fenrilio.helper.view.AppGetVerification;
import com.fenrilio.helper.view.AppUsername;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 手机登录界面
 */
public class LoginActivity extends BaseActivity implements PlatformActionListener {

    @BindView(R.id.login_phone_et)
    AppUsername mPhoneEt;
    @BindView(R.id.login_password_et)
    MyPassWord mPasswordEt;
    @BindView(R.id.login_visibleView)
    VisibleView loginViesibleView;
    @BindView(R.id.login_code_btn)
    AppGetVerification login_code_btn;
    @BindView(R.id.ll_login_code)
    LinearLayout ll_login_code;

    @BindView(R.id.login_code_et)
    EditText login_code_et;
    @BindView(R.id.ll_password_login)
    LinearLayout ll_password_login;
    @BindView(R.id.tv_login_code)
    TextView tv_login_code;

    public String sms_code;

    @BindView(R.id.tv_password_login)
    TextView tv_password_login;

    /**
     * Static, so it is shared by all instances; CheckLoginStartActivity sets it and onDestroy
     * clears it.
     */
    public static LoginCallBack loginCallBack;

    public interface LoginCallBack {
        void login();
    }

    /**
     * Password-login request; its callback always shows the server message and treats only
     * result.code 0 as success.
     */
    private LoginAccountPost loginPost = new LoginAccountPost(
            new AsyCallBack<LoginResult>() {
                @Override
                public void onSuccess(String toast, int type, LoginResult result)
                        throws Exception {
                    ToastUtils.showShort(result.msg);

                    if (result.code == 0) {
                        // member_id is concatenated with an empty string so it can be stored
                        // through the String-based saveMemberId.
                        BaseApplication.basePreferences.saveMemberId(result.data.member_id + "");
                        BaseApplication.basePreferences.saveNickname(result.data.nickname);
                        BaseApplication.basePreferences.savePhone(result.data.phone);
                        // The event is posted before finish, so any screen subscribed to login
                        // changes can refresh while this one closes.
                        EventBus.getDefault().post(new MyLoginEvent(1));
                        finish();
                    }
            }

                @Override
                public void onFail(String fail, int type) throws Exception {
                    ToastUtils.showShort(fail);
                }

            });

    //短信登录
    private LoginSMSPost loginSMSPost = new LoginSMSPost(new AsyCallBack<LoginResult>() {
        @Override
        public void onSuccess(String toast, int type, LoginResult result) throws Exception {
            ToastUtils.showShort(result.msg);

            if (result.code == 0) {
                BaseApplication.basePreferences.saveMemberId(result.data.member_id + "");
                BaseApplication.basePreferences.saveNickname(result.data.nickname);
                BaseApplication.basePreferences.savePhone(result.data.phone);
                EventBus.getDefault().post(new MyLoginEvent(1));
                finish();
            }
        }

        @Override
        public void onFail(String fail, int type) throws Exception {
            ToastUtils.showShort(fail);
        }

    });

    /**
     * WeChat-login request; with code 0 and an empty phone it opens ThreeBindActivity carrying
     * member_id and isPay false without saving anything, otherwise it saves only the id and phone,
     * not the nickname.
     */
    private WechatLoginPost wechatLoginPost = new WechatLoginPost(new AsyCallBack<WechatLoginResult>() {
        @Override
        public void onSuccess(String toast, int type, WechatLoginResult result) throws Exception {
            if (result.code == 0) {
                if (TextUtil.isNull(result.data.phone)) {
                    startVerifyActivity(ThreeBindActivity.class, new Intent().putExtra("member_id", result.data.member_id).putExtra("isPay", false));
                    finish();
                } else {
                    BaseApplication.basePreferences.saveMemberId(result.data.member_id);
                    BaseApplication.basePreferences.savePhone(result.data.phone);
                    EventBus.getDefault().post(new MyLoginEvent(1));
                    finish();
                }
            } else {
                // On a non-zero code this shows the toast argument of the callback, not result.msg
                // as the other login paths do.
                ToastUtils.showShort(toast);
            }
        }

        @Override
        public void onFail(String fail, int type) throws Exception {
            super.onFail(fail, type);
            ToastUtils.showShort(fail);
        }
    });


    /**
     * SMS-code request; here success is code 1, and the countdown starts only then, so a failed
     * request leaves the button usable for an immediate retry.
     */
    private MemberGetCodePost getCodePost = new MemberGetCodePost(new AsyCallBack<SmsCodeResult>() {
        @Override
        public void onSuccess(String toast, int type, SmsCodeResult t) throws Exception {
            super.onSuccess(toast, type, t);
            if (t.code == 1) {
                login_code_btn.startCountDown();
            } else {
                ToastUtils.showShort(toast);
            }
        }

        @Override
        public void onFail(String fail, int type) throws Exception {
            super.onFail(fail, type);
            ToastUtils.showShort(fail);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_layout);
        // Binding has to follow setContentView so the annotated ids exist in the inflated layout.
        ButterKnife.bind(this);


        setTitleBackground(R.color.transparent);
        setLeftButtonImg(R.mipmap.ic_back_white);
        // The initial title names password login, which matches the form the title changes in
        // onViewClicked assume is shown first.
        setTitleName("密码登录", R.color.white);
        setLineIsShow(false);
        //设置密码的可见与不可见
        loginViesibleView.setOnCheckChangeListener(new AppCheck.OnCheckChangeListener() {
            @Override
            public void onCheckChange(View view, boolean isCheck) {
                // The check state is inverted, so checking the view turns password masking off and
                // shows the text.
                mPasswordEt.isPassword(!isCheck);
            }
        });

    }

    @OnClick({R.id.login_btn, R.id.register_btn, R.id.login_code_btn, R.id.tv_password_login, R.id.tv_login_code,
            R.id.weixin_login, R.id.login_psw_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_btn://登录
                // Login, register and forgot-password are wrapped in notFastClick to ignore rapid
                // repeat taps; the code button and the tab switches are not.
                if (Utils.notFastClick()) {
                    try {
                        // The login mode is chosen from the code form's visibility, which only the
                        // two tab cases below change.
                        if (ll_login_code.getVisibility() == View.VISIBLE) {
                            loginSMSPost.phone = mPhoneEt.getTextString();
                            String code = login_code_et.getText().toString();
                            if (TextUtils.isEmpty(code)) {
                                ToastUtils.showShort("请输入验证码");
                                return;
                            }
                            // Only the length is checked: for example, "12345" has length 5 and is
                            // rejected, while "123456" passes; non-digit input of length 6 is
                            // still sent.
                            if (code.length() != 6) {
                                ToastUtils.showShort("请输入正确的验证码");
                                return;
                            }
                            loginSMSPost.code = code;
                            loginSMSPost.execute();
                        } else {
                            // The password path does no local checks and sends the phone and
                            // password as entered.
                            loginPost.phone = mPhoneEt.getTextString();
                            loginPost.password = mPasswordEt.getTextString(null);
                            loginPost.execute();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.login_code_btn://获取验证码
                // The phone is trimmed here but not in the two login paths; type is sent as the
                // string "5".
                getCodePost.phone = mPhoneEt.getText().toString().trim();
                getCodePost.type = "5";
                getCodePost.execute();
                break;
            case R.id.register_btn://快速注册
                if (Utils.notFastClick()) {
                    startVerifyActivity(RegisterActivity.class);
                }
                break;

                //免密界面
            case R.id.tv_login_code:
                // Each tab case restyles both tabs, swaps which form is visible and retitles the
                // screen, which also decides the branch taken by the login button.
                tv_login_code.setTextColor(getResources().getColor(R.color.Cr_E72526));
                tv_password_login.setTextColor(getResources().getColor(R.color.white));
                tv_login_code.setBackgroundResource(R.drawable.shape_white_solid_corners20);
                tv_password_login.setBackgroundColor(getResources().getColor(R.color.transparent));
                ll_login_code.setVisibility(View.VISIBLE);
                ll_password_login.setVisibility(View.GONE);
                setTitleName("验证码登录");
                break;
                //密码界面
            case R.id.tv_password_login:
                tv_password_login.setTextColor(getResources().getColor(R.color.Cr_E72526));
                tv_login_code.setTextColor(getResources().getColor(R.color.white));
                tv_password_login.setBackgroundResource(R.drawable.shape_white_solid_corners20);
                tv_login_code.setBackgroundColor(getResources().getColor(R.color.transparent));
                ll_login_code.setVisibility(View.GONE);
                ll_password_login.setVisibility(View.VISIBLE);
                setTitleName("密码登录");
                break;
            case R.id.weixin_login: //微信登录
                // WeChat installation is checked here through BaseApplication.iwxapi, and
                // toBindWechat checks ShareSDK's client validity again.
                if (!BaseApplication.iwxapi.isWXAppInstalled()) {
                    ToastUtils.showShort("您的设备未安装微信客户端，请先安装微信");
                } else {
                    toBindWechat();
                }
                break;
            case R.id.login_psw_btn://忘记密码
                if (Utils.notFastClick()) {
                    startVerifyActivity(ForgetPasswordActivity.class);
                }
                break;
        }
    }

    /**
     * If ShareSDK already holds a valid WeChat authorization with a user id, this logs in straight
     * away and returns; otherwise it registers this activity as listener and starts authorization,
     * whose result arrives in onComplete, onError or onCancel.
     */
    public void toBindWechat() {
        Platform wxBind = ShareSDK.getPlatform(Wechat.NAME);
        if (wxBind.isClientValid()) {
            if (wxBind.isAuthValid()) {
                String id = wxBind.getDb().getUserId();
                String gender = wxBind.getDb().getUserGender();

                if (id != null) {
                    Log.e("授权", id + "=====");
                    Log.e("授权gender", gender + "=====");
                    wxBind.getDb().get("unionid");
                    wxBind.getDb().getUserId();
                    toWechatLogin(wxBind);
                    return;
                }
            }
            wxBind.setPlatformActionListener(this);
            wxBind.SSOSetting(true);
            ShareSDK.setActivity(this);
            wxBind.showUser(null);
        } else {
            ToastUtils.showShort("您的设备未安装微信客户端，请先安装微信");
        }
    }

    /**
     * 微信登录
     *
     * @param wxBind
     */

    private void toWechatLogin(Platform wxBind) {
        // The WeChat user id is sent as open_id and the stored "unionid" entry as union_id,
        // together with the name, avatar and dev_type "1".
        wechatLoginPost.open_id = wxBind.getDb().getUserId();
        wechatLoginPost.union_id = wxBind.getDb().get("unionid");
        wechatLoginPost.nickname = wxBind.getDb().getUserName();
        wechatLoginPost.avatarUrl = wxBind.getDb().getUserIcon();
        wechatLoginPost.dev_type = "1";
        wechatLoginPost.execute(true);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
        ToastUtils.showShort("授权成功");
        if (i == 8) {
            PlatformDb db = platform.getDb();
            db.getToken();
            db.getUserGender();
            db.getUserIcon();
            db.getUserId();
            db.getUserName();
            String unionid = db.get("unionid");
            db.getUserId();
            Log.e("微信unionid==> ", String.valueOf(unionid));
            Log.e("微信userid==> ", db.getUserId());
            Log.e("微信username==> ", db.getUserName());
            toWechatLogin(platform);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        ToastUtils.showShort("授权失败");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        ToastUtils.showShort("取消授权");
    }


    /**
     * Stores the callback in the static field in both cases; if the stored member id equals the
     * empty string it opens this screen and returns false, otherwise it calls login() at once and
     * returns true.
     */
    public static boolean CheckLoginStartActivity(Context context, LoginCallBack callBack) {
        loginCallBack = callBack;
        String login = BaseApplication.basePreferences.readMemberId();
        if (login.equals("")) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return false;
        } else {
            loginCallBack.login();
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static callback keeps the object passed to CheckLoginStartActivity from
        // being held after this screen is destroyed.
        loginCallBack = null;
        EventBus.getDefault().unregister(this);
    }

}

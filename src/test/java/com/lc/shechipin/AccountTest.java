/*
 * Drives the account screens under Robolectric against the ShopServer in server. Each test starts
 * an activity directly or reaches it through login and the Main, My and settings path, types into
 * fields and taps buttons, then checks the requests the server recorded, the stored prefs and the
 * latest toast. The first group follows the flows that succeed; the second taps submit with
 * missing or bad input in turn, checks each refusal toast and checks that no request went out.
 * Tests that need a particular member state replace the /my/home answer with myHome before opening
 * the settings.
 */
package com.lc.shechipin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lc.shechipin.activity.ChangePasswordActivity;
import com.lc.shechipin.activity.ForgetPasswordActivity;
import com.lc.shechipin.activity.ForgetPasswordSecondActivity;
import com.lc.shechipin.activity.LoginActivity;
import com.lc.shechipin.activity.RealNameAuthenticationActivity;
import com.lc.shechipin.activity.RealNameAuthenticationSuccessActivity;
import com.lc.shechipin.activity.RegisterActivity;
import com.lc.shechipin.activity.SecurityActivity;
import com.lc.shechipin.activity.SetPhoneActivity;
import com.lc.shechipin.activity.SettingActivity;
import com.lc.shechipin.activity.ThreeBindActivity;
import com.lc.shechipin.activity.UpdatePhoneActivity;
import com.lc.shechipin.activity.WebActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import shopserver.ShopServer;

/** Jobs 6-18: account and login. */
public class AccountTest extends AppTestCase {

    /**
     * Toast both WeChat tests expect, because no WeChat client counts as installed in this
     * environment.
     */
    private static final String NO_WECHAT = "您的设备未安装微信客户端，请先安装微信";

    /** Taps the n-th identity chip once the list has come from the stand-in. */
    private static void pickIdentity(Activity a, int n) {
        RecyclerView list = a.findViewById(R.id.rv_identity);
        // The chips can be tapped only after the identity answer has filled the adapter with three
        // items.
        await(() -> list.getAdapter().getItemCount() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame lays the chips out
        // n is a zero-based child index: 0 leads to identity_id 1 at register and 1 leads to
        // identity_id 2 at linking.
        click(list.getChildAt(n).findViewById(R.id.cb_identity));
    }

    /** Logged in, Main ▸ My ▸ the settings button. */
    private MainNavigationActivity main;

    private SettingActivity openSetting() {
        // Each caller gets a logged-in member before main starts, and main stays set for tests
        // that check it after settings closes.
        login();
        main = start(MainNavigationActivity.class);
        // rb_venue is the tab that leads to the My page; the wait that follows shows the member
        // answer has been stored.
        click(main.findViewById(R.id.rb_venue));
        await(() -> "13800000000".equals(prefs().readUserName()));
        // the My tab loads the member twice as it is first shown; let the second answer land too
        await(() -> server.requests("/api/v1.0/my/home").size() >= 2);
        // Starts a half-second wall-clock wait from the moment the second request was recorded,
        // before the settings button is tapped.
        long received = System.currentTimeMillis();
        await(() -> System.currentTimeMillis() - received > 500);
        click(main.findViewById(R.id.title_right_img));
        // The cast fails the test if main's tap opened any screen other than settings.
        SettingActivity setting = (SettingActivity) startNext(main);
        // The settings header must show the phone from the member answer, which proves the
        // settings screen read the fresh member.
        assertEquals("用户名：13800000000", text(setting, R.id.user_name_tv));
        return setting;
    }

    /**
     * Builds on openSetting, so main is also set for security tests.
     */
    private SecurityActivity openSecurity() {
        SettingActivity setting = openSetting();
        click(setting.findViewById(R.id.account_safe_layout));
        return (SecurityActivity) startNext(setting);
    }

    /**
     * Builds a /my/home answer in which only real-name status, refusal remark and the WeChat-bound
     * flag vary. The tests use status 0 to get the form, 1 for under review and 3 for refused, and
     * is_bind_wechat 1 for a linked account.
     */
    private static String myHome(int realNameStatus, String remark, int bindWechat) {
        return "{\"code\":0,\"msg\":\"成功\",\"data\":{\"nickname\":\"小奢\",\"username\":\"13800000000\","
                + "\"real_name_status\":" + realNameStatus + ",\"remark\":\"" + remark + "\",\"is_bind_wechat\":" + bindWechat
                + ",\"avatar\":\"\",\"store_remark\":\"\",\"scan_qrcode_url\":\"\",\"my_wallet\":{\"saved_money\":\"0.00\"},\"my_deal_num\":{},\"my_service_num\":{},\"my_activity\":{}}}";
    }

    @Test
    public void logInWithPhoneAndPassword() {
        // login() signs in as 13800000000 with 123456; the checks read back what it stored and the
        // first account_login request.
        login();
        assertEquals("1001", prefs().readMemberId());
        assertEquals("13800000000", prefs().getPhone());
        assertEquals("小奢", prefs().readNickname());
        ShopServer.Received r = server.requests("/api/v1.0/login/account_login").get(0);
        assertEquals("13800000000", r.params.get("phone"));
        assertEquals("123456", r.params.get("password"));
        // The client always marks itself with dev_type 1 on this login.
        assertEquals("1", r.params.get("dev_type"));
        assertEquals("登录成功", toast());
    }

    @Test
    public void logInWithAnSmsCode() {
        LoginActivity login = start(LoginActivity.class);
        // Switching to code login also changes the screen title, which the assertion checks.
        click(login.findViewById(R.id.tv_login_code));
        assertEquals("验证码登录", title(login));
        type(login, R.id.login_phone_et, "13800000000");
        View send = login.findViewById(R.id.login_code_btn);
        click(send);
        // The send button turns disabled while its countdown runs, and its label then ends with
        // the seconds-left suffix.
        await(() -> !send.isEnabled());
        assertTrue(text(login, R.id.login_code_btn).endsWith("s后重新获取"));
        // Code type 5 is the login code; the other flows expect 1 for register and linking, 2 for
        // a forgotten password and 6 for the phone change.
        assertEquals("5", last("/api/common/send_sms").params.get("type"));
        assertEquals("13800000000", last("/api/common/send_sms").params.get("phone"));

        type(login, R.id.login_code_et, "246810");
        click(login.findViewById(R.id.login_btn));
        // A successful login closes the screen, so waiting for that orders the checks after the
        // answer has been handled.
        await(login::isFinishing);
        ShopServer.Received r = last("/api/v1.0/login/sms_login");
        assertEquals("13800000000", r.params.get("phone"));
        assertEquals("246810", r.params.get("code"));
        assertEquals("1001", prefs().readMemberId());
        assertEquals("登录成功", toast());
    }

    @Test
    public void logInWithWeChatWithoutTheClient() {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.weixin_login));
        assertEquals(NO_WECHAT, toast());
        assertFalse(login.isFinishing());
        // A failed client check stops the flow before any WeChat login request is sent.
        assertTrue(server.requests("/api/v1.0/login/app_wx_login").isEmpty());
    }

    /** WeChat login hands a member without a phone here (job 8's code-0 branch); no client here reaches it. */
    @Test
    public void linkAPhoneToAWeChatAccount() {
        // Starts the link screen directly with the extras a WeChat login would pass: the member id
        // to link and isPay false.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThreeBindActivity.class)
                .putExtra("member_id", "1002").putExtra("isPay", false);
        ThreeBindActivity bind = start(ThreeBindActivity.class, intent);
        assertEquals("关联手机号", title(bind));
        pickIdentity(bind, 1);
        type(bind, R.id.phone_et, "13700000000");
        click(bind.findViewById(R.id.get_code_btn));
        await(() -> "验证码已发送".equals(toast()));
        // Linking asks for the same code type as registering.
        assertEquals("1", last("/api/common/send_sms").params.get("type"));
        type(bind, R.id.code_et, "135790");
        type(bind, R.id.new_password_et, "abc123");
        type(bind, R.id.new_password_et2, "abc123");
        click(bind.findViewById(R.id.bind_wx_tv));
        await(bind::isFinishing);
        ShopServer.Received r = last("/api/v1.0/login/union_login");
        assertEquals("1002", r.params.get("member_id"));
        assertEquals("13700000000", r.params.get("phone"));
        assertEquals("135790", r.params.get("code"));
        // identity_id is 2 because pickIdentity chose the chip at index 1.
        assertEquals("2", r.params.get("identity_id"));
        assertEquals("abc123", r.params.get("password"));
        assertEquals("abc123", r.params.get("confirm_password"));
        // After linking, the stored member and phone are those of the linked account, 1002 and
        // 13700000000.
        assertEquals("1002", prefs().readMemberId());
        assertEquals("13700000000", prefs().getPhone());
        assertEquals("关联成功", toast());
    }

    @Test
    public void registerFromTheLoginScreen() {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.register_btn));
        RegisterActivity register = (RegisterActivity) startNext(login);
        assertEquals("注册", title(register));
        pickIdentity(register, 0);
        type(register, R.id.regist_phone_et, "13600000000");
        click(register.findViewById(R.id.regist_code_btn));
        // Register asks for code type 1.
        assertEquals("1", last("/api/common/send_sms").params.get("type"));
        type(register, R.id.regist_code_et, "112233");
        type(register, R.id.regist_password_et, "pass1234");
        type(register, R.id.regist_confirm_password_et, "pass1234");
        // The agreement box must be ticked before register_btn is accepted; the order checks in
        // another test show the refusal without it.
        click(register.findViewById(R.id.regist_checkbox));
        click(register.findViewById(R.id.register_btn));
        await(register::isFinishing);
        ShopServer.Received r = last("/api/v1.0/login/register");
        assertEquals("13600000000", r.params.get("phone"));
        assertEquals("112233", r.params.get("code"));
        assertEquals("pass1234", r.params.get("password"));
        assertEquals("pass1234", r.params.get("confirm_password"));
        assertEquals("1", r.params.get("identity_id"));
        // register_type is sent as 1 by this screen.
        assertEquals("1", r.params.get("register_type"));
        assertEquals("注册成功", toast());
        // Registering does not log in: the stored member id stays empty.
        assertEquals("", prefs().readMemberId());
    }

    @Test
    public void resetAForgottenPasswordInTwoSteps() {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.login_psw_btn));
        ForgetPasswordActivity first = (ForgetPasswordActivity) startNext(login);
        assertEquals("忘记密码", title(first));
        type(first, R.id.forget_phone_et, "13800000000");
        click(first.findViewById(R.id.forget_code_btn));
        // The forgotten-password step asks for code type 2.
        assertEquals("2", last("/api/common/send_sms").params.get("type"));
        type(first, R.id.forget_code_et, "765432");
        click(first.findViewById(R.id.forget_nextStep_btn));
        // awaitNext waits for the second step, which opens only after forget_first answers and
        // receives the phone in its own field.
        ForgetPasswordSecondActivity second = (ForgetPasswordSecondActivity) awaitNext(first);
        assertEquals("765432", last("/api/v1.0/my/forget_first").params.get("code"));
        assertEquals("13800000000", text(second, R.id.forget_phone_et));

        type(second, R.id.new_password_et, "newpass1");
        type(second, R.id.new_password_et2, "newpass1");
        click(second.findViewById(R.id.forget_nextStep_btn));
        await(second::isFinishing);
        ShopServer.Received r = last("/api/v1.0/my/forget_second");
        assertEquals("13800000000", r.params.get("phone"));
        assertEquals("newpass1", r.params.get("password"));
        assertEquals("newpass1", r.params.get("confirm_password"));
        // Finishing the second step also closes the first, so the user returns to login.
        assertTrue(first.isFinishing());
        assertEquals("密码重置成功", toast());
    }

    @Test
    public void logOutFromTheSettings() {
        SettingActivity setting = openSetting();
        click(setting.findViewById(R.id.quit_btn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出登录吗？", ((TextView) dialog.findViewById(R.id.affirm_content_tv)).getText().toString());
        // Confirming clears member, phone and nickname, closes settings, leaves main alive with
        // its logged-out view and opens the login screen.
        click(dialog.findViewById(R.id.affirm_affirm_tv));
        assertEquals("", prefs().readMemberId());
        assertEquals("", prefs().getPhone());
        assertEquals("", prefs().readNickname());
        assertTrue(setting.isFinishing());
        assertFalse(main.isFinishing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_no_login).getVisibility());
        assertTrue(startNext(setting) instanceof LoginActivity);
    }

    @Test
    public void cancelTheAccountAfterConfirming() {
        SettingActivity setting = openSetting();
        click(setting.findViewById(R.id.cancel_accoun_tv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要注销账号吗？", ((TextView) dialog.findViewById(R.id.affirm_content_tv)).getText().toString());
        // Cancel in the dialog only closes it; the member stays logged in as 1001.
        click(dialog.findViewById(R.id.affirm_cancel_tv));
        assertFalse(dialog.isShowing());
        assertEquals("1001", prefs().readMemberId());

        click(setting.findViewById(R.id.cancel_accoun_tv));
        // Confirming clears the member and closes settings without opening any other screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.affirm_affirm_tv));
        assertEquals("提交后台审核", toast());
        assertEquals("", prefs().readMemberId());
        assertTrue(setting.isFinishing());
        assertNull(shadowOf(setting).getNextStartedActivity());
    }

    @Test
    public void changeTheLoginPassword() {
        SecurityActivity security = openSecurity();
        click(security.findViewById(R.id.security_login_psw));
        ChangePasswordActivity change = (ChangePasswordActivity) startNext(security);
        assertEquals("修改登录密码", title(change));
        type(change, R.id.old_password_et, "123456");
        type(change, R.id.new_password_et, "654321");
        type(change, R.id.new_password_et2, "654321");
        click(change.findViewById(R.id.change_affirm_btn));
        await(change::isFinishing);
        ShopServer.Received r = last("/api/v1.0/my/change_password");
        assertEquals("123456", r.params.get("old_password"));
        assertEquals("654321", r.params.get("password"));
        assertEquals("654321", r.params.get("confirm_password"));
        // On this request member_id travels as a header, not as a param.
        assertEquals("1001", r.headers.get("member_id"));
        assertEquals("密码修改成功", toast());
    }

    @Test
    public void changeTheBoundPhoneInTwoSteps() {
        SecurityActivity security = openSecurity();
        click(security.findViewById(R.id.security_phone));
        UpdatePhoneActivity update = (UpdatePhoneActivity) startNext(security);
        assertEquals("13800000000", text(update, R.id.update_phone_et));
        // The first step shows the stored phone read-only; its code goes to that number.
        assertFalse(update.findViewById(R.id.update_phone_et).isEnabled());
        click(update.findViewById(R.id.update_code_btn));
        ShopServer.Received sms = last("/api/common/send_sms");
        // Type 6 codes go to the current phone; the new number in the second step gets the same
        // request.
        assertEquals("6", sms.params.get("type"));
        assertEquals("13800000000", sms.params.get("phone"));
        type(update, R.id.update_code_et, "111222");
        click(update.findViewById(R.id.applay_btn));
        SetPhoneActivity set = (SetPhoneActivity) awaitNext(update);
        // The first step closes itself once the second opens.
        assertTrue(update.isFinishing());
        assertEquals("111222", last("/api/v1.0/my/change_phone_first").params.get("code"));
        assertEquals("输入新手机号", title(set));

        type(set, R.id.update_phone_et, "13900000000");
        click(set.findViewById(R.id.update_code_btn));
        // Waits for the second send_sms in total, the one for the new number.
        await(() -> server.requests("/api/common/send_sms").size() == 2);
        assertEquals("13900000000", last("/api/common/send_sms").params.get("phone"));
        type(set, R.id.update_code_et, "333444");
        click(set.findViewById(R.id.applay_btn));
        await(set::isFinishing);
        ShopServer.Received r = last("/api/v1.0/my/change_phone_second");
        assertEquals("13900000000", r.params.get("phone"));
        assertEquals("333444", r.params.get("code"));
        // The new phone is stored locally once the second step succeeds.
        assertEquals("13900000000", prefs().getPhone());
        assertEquals("手机号修改成功", toast());
    }

    @Test
    public void bindWeChatWithoutTheClient() {
        SecurityActivity security = openSecurity();
        // The My answer by default reports WeChat as unbound, so the row stays tappable.
        assertEquals("未绑定", text(security, R.id.tv_bind_weixin));
        click(security.findViewById(R.id.security_weixin));
        assertEquals(NO_WECHAT, toast());
        assertTrue(server.requests("/api/v1.0/my/binding_wechart").isEmpty());
    }

    /** Takes a photo for an ID slot through the gallery and waits for its upload to come back. */
    private void uploadPhoto(RealNameAuthenticationActivity rn, int slot) throws IOException {
        // slot is one-based: 1, 2 and 3 pick the front, back and hand-held image views.
        int[] views = {R.id.idcard_img1, R.id.idcard_img2, R.id.idcard_img3};
        click(rn.findViewById(views[slot - 1]));
        ShadowActivity.IntentForResult pick = shadowOf(rn).getNextStartedActivityForResult();
        // The file name starts with i5-idcard plus the slot, which the upload check in
        // verifyTheRealNameWithThreeIdPhotos relies on.
        File photo = File.createTempFile("i5-idcard" + slot, ".jpg");
        photo.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // Hands the file back as the picker's result, as if chosen in the gallery.
        shadowOf(rn).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Reads the activity's card_img field for the slot by reflection; non-null means the
        // upload answer has been stored.
        await(() -> ReflectionHelpers.getField(rn, "card_img" + slot) != null);
    }

    private RealNameAuthenticationActivity openRealNameForm() {
        // Grants storage and camera permissions up front so a tap on an ID image reaches the
        // picker without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Status 0 makes the settings entry open the form rather than a status page.
        server.answer("/api/v1.0/my/home", myHome(0, "", 0));
        SettingActivity setting = openSetting();
        click(setting.findViewById(R.id.real_name_authentication_tv));
        return (RealNameAuthenticationActivity) awaitNext(setting);
    }

    @Test
    public void verifyTheRealNameWithThreeIdPhotos() throws IOException {
        RealNameAuthenticationActivity rn = openRealNameForm();
        uploadPhoto(rn, 1);
        uploadPhoto(rn, 2);
        uploadPhoto(rn, 3);
        // One upload request per slot.
        assertEquals(3, server.requests("/api/common/upload").size());
        assertTrue(last("/api/common/upload").files.get("file").startsWith("i5-idcard3"));
        type(rn, R.id.real_name_et, "张三");
        type(rn, R.id.id_card_et, "11010519491231002X");
        click(rn.findViewById(R.id.tv_authentication_submit));
        await(rn::isFinishing);
        ShopServer.Received r = last("/api/v1.0/my/real_name_verify");
        assertEquals("张三", r.params.get("name"));
        assertEquals("11010519491231002X", r.params.get("id_number"));
        // Every upload received the same answer here, so all three photo fields carry the same
        // path.
        assertEquals("/uploads/2026/12/a.jpg", r.params.get("id_card_front"));
        assertEquals("/uploads/2026/12/a.jpg", r.params.get("id_card_back"));
        assertEquals("/uploads/2026/12/a.jpg", r.params.get("id_card_hand"));
        assertEquals("提交成功，请等待审核", toast());
    }

    @Test
    public void seeTheRealNameStatusFromTheSettings() {
        // With the default /my/home answer the entry opens the success page, whose button just
        // closes it.
        SettingActivity setting = openSetting();
        click(setting.findViewById(R.id.real_name_authentication_tv));
        Activity status = awaitNext(setting);
        assertTrue(status instanceof RealNameAuthenticationSuccessActivity);
        assertEquals("认证成功！", text(status, R.id.tv_authentication_state));
        assertEquals("完成", text(status, R.id.tv_authentication_submit));
        click(status.findViewById(R.id.tv_authentication_submit));
        assertTrue(status.isFinishing());
    }

    // ---- the rules and input checks the jobs rest on ----

    @Test
    public void loginChecksPhonePasswordAndCodeBeforeSending() {
        LoginActivity login = start(LoginActivity.class);
        // The screen starts in password mode, so the first checks are phone and password.
        assertEquals("密码登录", title(login));
        View go = login.findViewById(R.id.login_btn);
        click(go);
        assertEquals("请输入手机号", toast());
        // Seven digits fail the phone-format check that eleven digits pass.
        type(login, R.id.login_phone_et, "1380000");
        later(1);
        click(go);
        assertEquals("请输入正确的手机号", toast());
        type(login, R.id.login_phone_et, "13800000000");
        later(1);
        click(go);
        assertEquals("密码不能为空", toast());
        // Five characters fail the six-character minimum.
        type(login, R.id.login_password_et, "12345");
        later(1);
        click(go);
        assertEquals("密码不能小于6位", toast());

        EditText password = login.findViewById(R.id.login_password_et);
        // The field starts hidden, and each tap on the eye toggle flips it between hidden and
        // shown.
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login.findViewById(R.id.login_visibleView));
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login.findViewById(R.id.login_visibleView));
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        click(login.findViewById(R.id.tv_login_code));
        later(1);
        click(go);
        assertEquals("请输入验证码", toast());
        // A five-digit code is refused; the flows that succeed use six digits.
        type(login, R.id.login_code_et, "12345");
        later(1);
        click(go);
        assertEquals("请输入正确的验证码", toast());
        assertTrue(server.requests("/api/v1.0/login/account_login").isEmpty());
        assertTrue(server.requests("/api/v1.0/login/sms_login").isEmpty());
    }

    @Test
    public void refusalsFromTheServerKeepTheLoginScreen() {
        // Canned refusals: a code-1 login answer, and a send_sms answer whose message must show
        // while the send button stays enabled with its original label.
        server.answer("/api/v1.0/login/account_login", "{\"code\":1,\"msg\":\"账号或密码错误\"}");
        server.answer("/api/common/send_sms", "{\"code\":0,\"msg\":\"发送过于频繁，请稍后再试\"}");
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.login_phone_et, "13800000000");
        type(login, R.id.login_password_et, "1234567");
        click(login.findViewById(R.id.login_btn));
        await(() -> "账号或密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        // A refused login stores no member.
        assertEquals("", prefs().readMemberId());

        click(login.findViewById(R.id.tv_login_code));
        click(login.findViewById(R.id.login_code_btn));
        await(() -> "发送过于频繁，请稍后再试".equals(toast()));
        assertTrue(login.findViewById(R.id.login_code_btn).isEnabled());
        assertEquals("获取验证码", text(login, R.id.login_code_btn));
    }

    @Test
    public void registerChecksInOrderAndOpensTheAgreements() {
        RegisterActivity register = start(RegisterActivity.class);
        View go = register.findViewById(R.id.register_btn);
        type(register, R.id.regist_phone_et, "13600000000");
        // With the phone filled, the first refusal is the missing identity, then code, code
        // length, matching passwords and the agreement box, in that order.
        click(go);
        assertEquals("请选择身份", toast());
        pickIdentity(register, 2);
        click(go);
        assertEquals("请输入验证码", toast());
        // Four digits fail the code-length check.
        type(register, R.id.regist_code_et, "1122");
        click(go);
        assertEquals("请输入正确的验证码", toast());
        type(register, R.id.regist_code_et, "112233");
        type(register, R.id.regist_password_et, "pass1234");
        type(register, R.id.regist_confirm_password_et, "pass4321");
        click(go);
        assertEquals("两次密码输入不符", toast());
        type(register, R.id.regist_confirm_password_et, "pass1234");
        click(go);
        assertEquals("请您阅读并同意《注册协议》", toast());
        assertTrue(server.requests("/api/v1.0/login/register").isEmpty());

        // Each agreement link opens a WebActivity with its own title.
        click(register.findViewById(R.id.regist_user_agreen_tv));
        assertEquals("注册协议", title((WebActivity) startNext(register)));
        click(register.findViewById(R.id.regist_user_agreen_tv2));
        assertEquals("隐私协议", title((WebActivity) startNext(register)));
    }

    @Test
    public void linkingAPhoneChecksIdentityCodeAndPasswords() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThreeBindActivity.class)
                .putExtra("member_id", "1002").putExtra("isPay", false);
        ThreeBindActivity bind = start(ThreeBindActivity.class, intent);
        View go = bind.findViewById(R.id.bind_wx_tv);
        // As at register, identity is checked before the code, code length and matching passwords.
        click(go);
        assertEquals("请选择身份", toast());
        pickIdentity(bind, 0);
        type(bind, R.id.phone_et, "13700000000");
        click(go);
        assertEquals("请输入验证码", toast());
        type(bind, R.id.code_et, "13579");
        click(go);
        assertEquals("请输入正取的验证码", toast());
        type(bind, R.id.code_et, "135790");
        type(bind, R.id.new_password_et, "abc123");
        type(bind, R.id.new_password_et2, "abc124");
        click(go);
        assertEquals("两次密码输入不符", toast());
        assertTrue(server.requests("/api/v1.0/login/union_login").isEmpty());
    }

    @Test
    public void passwordAndPhoneScreensCheckTheirFields() {
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class);
        // The phone is filled so the first refusal is about the code; five digits then fail its
        // length.
        type(forget, R.id.forget_phone_et, "13800000000");
        click(forget.findViewById(R.id.forget_nextStep_btn));
        assertEquals("请输入验证码", toast());
        type(forget, R.id.forget_code_et, "76543");
        click(forget.findViewById(R.id.forget_nextStep_btn));
        assertEquals("请输入正确的验证码", toast());

        // Started directly, without the settings path, since only its checks are tested.
        ChangePasswordActivity change = start(ChangePasswordActivity.class);
        type(change, R.id.old_password_et, "123456");
        type(change, R.id.new_password_et, "6543");
        click(change.findViewById(R.id.change_affirm_btn));
        // A short new password is refused before the confirm field is compared.
        assertEquals("密码不能小于6位", toast());
        type(change, R.id.new_password_et, "654321");
        type(change, R.id.new_password_et2, "654320");
        click(change.findViewById(R.id.change_affirm_btn));
        assertEquals("两次密码输入不符", toast());
        // Pairs each eye toggle with its field; one tap each must show that password.
        int[][] toggles = {{R.id.old_visibleView, R.id.old_password_et}, {R.id.new_visibleView1, R.id.new_password_et},
                {R.id.new_visibleView2, R.id.new_password_et2}};
        for (int[] t : toggles) {
            click(change.findViewById(t[0]));
            assertFalse(((EditText) change.findViewById(t[1])).getTransformationMethod() instanceof PasswordTransformationMethod);
        }

        // UpdatePhoneActivity shows the stored phone, so one is saved before it starts.
        prefs().savePhone("13800000000");
        UpdatePhoneActivity update = start(UpdatePhoneActivity.class);
        click(update.findViewById(R.id.applay_btn));
        assertEquals("请输入验证码", toast());
        // Three digits fail the code-length check.
        type(update, R.id.update_code_et, "111");
        click(update.findViewById(R.id.applay_btn));
        assertEquals("请输入正确的验证码", toast());

        SetPhoneActivity set = start(SetPhoneActivity.class);
        click(set.findViewById(R.id.applay_btn));
        assertEquals("请输入手机号", toast());
        // Eleven digits that start with 2 fail the format check that 13900000000 passes.
        type(set, R.id.update_phone_et, "23900000000");
        click(set.findViewById(R.id.applay_btn));
        assertEquals("手机号格式错误", toast());
        type(set, R.id.update_phone_et, "13900000000");
        click(set.findViewById(R.id.applay_btn));
        assertEquals("请输入验证码", toast());
        // Seven digits are refused just as too few are.
        type(set, R.id.update_code_et, "3334445");
        click(set.findViewById(R.id.applay_btn));
        assertEquals("请输入正确的验证码", toast());
        assertTrue(server.requests("/api/v1.0/my/forget_first").isEmpty());
        assertTrue(server.requests("/api/v1.0/my/change_password").isEmpty());
        assertTrue(server.requests("/api/v1.0/my/change_phone_first").isEmpty());
        assertTrue(server.requests("/api/v1.0/my/change_phone_second").isEmpty());
    }

    @Test
    public void realNameFormChecksFieldsThenEachPhoto() throws IOException {
        RealNameAuthenticationActivity rn = openRealNameForm();
        View submit = rn.findViewById(R.id.tv_authentication_submit);
        // Text fields are checked first: name, then ID number, then its format.
        click(submit);
        assertEquals("请输入真实姓名", toast());
        type(rn, R.id.real_name_et, "张三");
        click(submit);
        assertEquals("请输入身份证号", toast());
        // Fourteen characters are refused; the accepted number has eighteen.
        type(rn, R.id.id_card_et, "11010519491231");
        click(submit);
        assertEquals("请输入正确的身份证号", toast());
        type(rn, R.id.id_card_et, "11010519491231002X");
        click(submit);
        // Photos are checked front, back, then hand-held, and only once the text fields pass.
        assertEquals("请上传身份证正面照片", toast());
        uploadPhoto(rn, 1);
        click(submit);
        assertEquals("请上传身份证背面照片", toast());
        uploadPhoto(rn, 2);
        click(submit);
        assertEquals("请上传手持身份证正面照片", toast());
        assertTrue(server.requests("/api/v1.0/my/real_name_verify").isEmpty());
    }

    @Test
    public void realNameStatusPagesForRefusedAndUnderReview() {
        // Status 3 with a remark gives the refused page, which shows the remark and whose retry
        // closes it and opens the form.
        server.answer("/api/v1.0/my/home", myHome(3, "身份证照片模糊", 0));
        SettingActivity setting = openSetting();
        click(setting.findViewById(R.id.real_name_authentication_tv));
        Activity refused = awaitNext(setting);
        assertEquals("认证失败！", text(refused, R.id.tv_authentication_state));
        assertEquals("身份证照片模糊", text(refused, R.id.tv_authentication_content));
        assertEquals("重试", text(refused, R.id.tv_authentication_submit));
        click(refused.findViewById(R.id.tv_authentication_submit));
        assertTrue(refused.isFinishing());
        assertTrue(startNext(refused) instanceof RealNameAuthenticationActivity);

        // Changes the answer, then waits for a /my/home request newer than the count taken before
        // the tap, so the page reflects status 1 and not the earlier refusal.
        server.answer("/api/v1.0/my/home", myHome(1, "", 0));
        int asked = server.requests("/api/v1.0/my/home").size();
        click(setting.findViewById(R.id.real_name_authentication_tv));
        await(() -> server.requests("/api/v1.0/my/home").size() > asked);
        Activity review = awaitNext(setting);
        assertEquals("认证审核中！", text(review, R.id.tv_authentication_state));
        // The under-review page hides its action button.
        assertEquals(View.GONE, review.findViewById(R.id.tv_authentication_submit).getVisibility());
    }

    @Test
    public void securityShowsWeChatBoundFromTheMyPage() {
        // is_bind_wechat 1 marks WeChat as bound and disables the WeChat row.
        server.answer("/api/v1.0/my/home", myHome(2, "", 1));
        SecurityActivity security = openSecurity();
        assertEquals("已绑定", text(security, R.id.tv_bind_weixin));
        assertFalse(security.findViewById(R.id.security_weixin).isEnabled());
    }
}

/*
 * Robolectric tests that drive the member area of the app as a user would. Each test clicks real
 * views, then checks three things: the text on screen, the intents captured by activity shadows,
 * and the requests the test server recorded. The open helpers chain navigation: openSetting goes
 * through openMy, and openPersonalInfo and openFeedback go through openSetting. This lets a test
 * start on the screen it needs. openMy stores the main activity in a field that later steps of the
 * same test read again. Results from the gallery, camera and crop apps are fed back with
 * receiveResult, so the activity continues as if a real app had answered.
 */
package com.lc.shechipin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lc.shechipin.activity.AboutUsActivity;
import com.lc.shechipin.activity.ActivityThemeActivity;
import com.lc.shechipin.activity.AddressListActivity;
import com.lc.shechipin.activity.BindClerkInfoActivity;
import com.lc.shechipin.activity.ContactCustomerActivity;
import com.lc.shechipin.activity.CourtesyInvitationActivity;
import com.lc.shechipin.activity.FeedBackActivity;
import com.lc.shechipin.activity.GoodDetailsActivity;
import com.lc.shechipin.activity.HelpCenterActivity;
import com.lc.shechipin.activity.MyInvitePeopleActivity;
import com.lc.shechipin.activity.MyRewardActivity;
import com.lc.shechipin.activity.NicknameActivity;
import com.lc.shechipin.activity.NoticeActivity;
import com.lc.shechipin.activity.OrderDetailActivity;
import com.lc.shechipin.activity.PersonalInfoActivity;
import com.lc.shechipin.activity.ScanningCodeActivity;
import com.lc.shechipin.activity.SecurityActivity;
import com.lc.shechipin.activity.SettingActivity;
import com.lc.shechipin.activity.WebActivity;
import com.lc.shechipin.dialog.LoadingDialog;
import com.lc.shechipin.fragment.MyFragment;

import com.lc.shechipin.bugly.UpgradeActivity;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import shopserver.ShopServer;

/** Jobs 100-111: my page, settings, profile, feedback, help, about, invitations, messages and the rest. */
public class ProfileTest extends AppTestCase {

    /** Screens of earlier tests stay subscribed to EventBus's static default instance; each test gets a fresh one. */
    @Before
    public void freshEventBus() {
        // EventBus.getDefault() builds a new instance when this static field is null. Clearing it
        // here means subscribers left over from an earlier test cannot receive this test's events.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /**
     * Takes the next started intent off the shadow's queue and returns only its target class name,
     * or null when nothing was started. Because the intent is consumed, a second call sees the
     * intent started after it. Tests that need an intent's extras read the shadow directly
     * instead.
     */
    private static String nextStarted(Activity from) {
        // Reading the intent consumes it, so each call advances through the started activities in
        // order.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Set by openMy and still null before it runs. openSetting and later steps of the same test
     * read it, for example to find MyFragment again after the nickname changes.
     */
    private MainNavigationActivity main;

    /** Logged in, Main ▸ My, once the page has its figures from the stand-in. */
    private View openMy() {
        login();
        main = start(MainNavigationActivity.class);
        // rb_venue is the tab button that brings MyFragment onto the screen.
        click(main.findViewById(R.id.rb_venue));
        View my = myFragment(main).requireView();
        // The page fills in from an asynchronous home request. Waiting for the nickname keeps the
        // caller's assertions from racing that reply.
        await(() -> "小奢".equals(text(my, R.id.my_nickname_tv)));
        return my;
    }

    private static MyFragment myFragment(FragmentActivity a) {
        // Running pending main-looper tasks lets fragment transactions commit, so the fragment
        // list is complete before it is scanned.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                return (MyFragment) f;
            }
        }
        // Fails with a named cause instead of returning null, so a missing tab shows up here
        // rather than as a later NullPointerException.
        throw new AssertionError("no MyFragment");
    }

    /** My ▸ the settings button. */
    private SettingActivity openSetting() {
        openMy();
        click(main.findViewById(R.id.title_right_img));
        // The cast holds only while the settings button on the My title bar starts
        // SettingActivity.
        return (SettingActivity) startNext(main);
    }

    // ---- job 100 ----

    @Test
    public void myPageShowsTheMemberAndTurnsRedOnScroll() {
        // Every figure below comes from the server's home reply, which openMy has already waited
        // for.
        View my = openMy();
        assertEquals("管家", text(my, R.id.base_title_name_tv));
        assertEquals(View.GONE, my.findViewById(R.id.my_no_login).getVisibility());
        assertEquals(View.VISIBLE, my.findViewById(R.id.ll_login).getVisibility());
        assertEquals("￥1280.00", text(my, R.id.tv_saved_money));
        assertEquals("2", text(my, R.id.tv_gift_card_num));
        assertEquals("1", text(my, R.id.tv_bank_num));
        assertEquals("3", text(my, R.id.tv_my_buy_num));
        // The fast-sell count is checked as hidden, not as a number.
        assertEquals(View.GONE, my.findViewById(R.id.tv_my_fast_sell_num).getVisibility());
        assertEquals("2", text(my, R.id.tv_maintain_record_num));
        assertEquals("门店申请", text(my, R.id.tv_store_apply));
        // The home reply is also written to preferences: avatar path, user name and real-name
        // status 2.
        assertEquals("/uploads/avatar/1001.jpg", prefs().readAvatar());
        assertEquals("13800000000", prefs().readUserName());
        assertEquals(2, prefs().readRealNameStatus());

        View title = my.findViewById(R.id.base_title_layout);
        // At scroll 0 the title background colour is 0, which is fully transparent.
        assertEquals(0, ((ColorDrawable) title.getBackground()).getColor());
        my.findViewById(R.id.nestedScrollView).scrollTo(0, 600);
        // After scrolling 600 px the title shows opaque red 0xFFE72526. Scrolling back to 0
        // restores transparency, so the colour follows the scroll position in both directions.
        assertEquals(0xFFE72526, ((ColorDrawable) title.getBackground()).getColor());
        my.findViewById(R.id.nestedScrollView).scrollTo(0, 0);
        assertEquals(0, ((ColorDrawable) title.getBackground()).getColor());
    }

    @Test
    public void myPageFallsBackToLogInWhenTheServerRefuses() {
        // The answer is replaced before login and before the page opens. The home request then
        // gets code -1, and the page must fall back to its logged-out layout.
        server.answer("/api/v1.0/my/home", "{\"code\":-1,\"msg\":\"登录已过期\"}");
        login();
        MainNavigationActivity main = start(MainNavigationActivity.class);
        click(main.findViewById(R.id.rb_venue));
        View my = myFragment(main).requireView();
        // The wait is on the login prompt text, because the refusal arrives asynchronously.
        await(() -> "登录/注册".equals(text(my, R.id.my_no_login)));
        assertEquals(View.VISIBLE, my.findViewById(R.id.my_no_login).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.ll_login).getVisibility());
    }

    // ---- job 101 ----

    @Test
    public void settingsShowTheMemberAndOpenEachRow() {
        SettingActivity setting = openSetting();
        assertEquals("设置", text(setting, R.id.base_title_name_tv));
        assertEquals("小奢", text(setting, R.id.nick_name_tv));
        assertEquals("用户名：13800000000", text(setting, R.id.user_name_tv));
        // rows and screens are parallel arrays: row i must open screens[i]. Adding a row means
        // adding its screen at the same index.
        int[] rows = {R.id.user_info_layout, R.id.address_layout, R.id.account_safe_layout, R.id.feedback_layout,
                R.id.help_center_tv, R.id.ll_service};
        Class<?>[] screens = {PersonalInfoActivity.class, AddressListActivity.class, SecurityActivity.class,
                FeedBackActivity.class, HelpCenterActivity.class, ContactCustomerActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(setting.findViewById(rows[i]));
            // nextStarted consumes each intent, so every iteration checks only the screen its own
            // click opened.
            assertEquals(screens[i].getName(), nextStarted(setting));
        }
        click(setting.findViewById(R.id.tv_user_privacy1));
        Intent user = shadowOf(setting).getNextStartedActivity();
        assertEquals("用户协议", user.getStringExtra("title"));
        // Both agreement links carry a title and a url extra. The trailing id tells them apart: 10
        // for the user agreement, 11 for the privacy one.
        assertTrue(user.getStringExtra("url").endsWith("html&id=10"));
        click(setting.findViewById(R.id.tv_user_privacy2));
        assertTrue(shadowOf(setting).getNextStartedActivity().getStringExtra("url").endsWith("html&id=11"));
    }

    // ---- job 102 ----

    private PersonalInfoActivity openPersonalInfo() {
        SettingActivity setting = openSetting();
        click(setting.findViewById(R.id.user_info_layout));
        PersonalInfoActivity info = (PersonalInfoActivity) startNext(setting);
        // Waits for the profile fetch, so the name and sex fields hold server values before tests
        // read them.
        await(() -> "小奢".equals(text(info, R.id.personal_name_tv)));
        return info;
    }

    private static void grantPhotoPermissions() {
        // Granting these up front stops a permission request from getting in the way, so the
        // avatar dialog's buttons go straight to the camera or album intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    @Test
    public void changeTheAvatarWithAnAlbumPhotoCroppedSquare() throws Exception {
        grantPhotoPermissions();
        PersonalInfoActivity info = openPersonalInfo();
        assertEquals("13800000000", text(info, R.id.member_name_tv));
        assertEquals("男", text(info, R.id.sex_tv));

        click(info.findViewById(R.id.personal_avatar_layout));
        // Tapping the avatar row shows a chooser dialog, and the latest shown dialog is that
        // chooser.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_header_album));
        ShadowActivity.IntentForResult album = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        // Plays the gallery's part: returns RESULT_OK with a content Uri, which makes the activity
        // start a crop intent next.
        shadowOf(info).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop asks for 480 px wide output and a 1:1 aspect, so the avatar comes out square.
        assertEquals(480, crop.intent.getIntExtra("outputX", 0));
        assertEquals(1, crop.intent.getIntExtra("aspectY", 0));
        // The crop writes into the Uri the activity supplied, so the test writes a file there
        // itself.
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Four bytes are enough for the upload to find a file. The upload log later reports "(4
        // bytes)".
        Files.write(new File(out.getPath()).toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, null);

        // The avatar sent to update_my_info is the path that the upload request answered with, not
        // the local file.
        assertEquals("/uploads/2026/12/a.jpg", last("/api/v1.0/my/update_my_info").params.get("avatar"));
        assertTrue(server.requests("/api/common/upload").get(0).files.get("file").contains("(4 bytes)"));
        // Preferences take the new avatar only after the update reply, so this waits instead of
        // asserting at once.
        await(() -> "/uploads/2026/12/a.jpg".equals(prefs().readAvatar()));
    }

    @Test
    public void changeTheNicknameAndTheSex() {
        PersonalInfoActivity info = openPersonalInfo();
        click(info.findViewById(R.id.edit_nickname_layout));
        NicknameActivity nickname = (NicknameActivity) startNext(info);
        assertEquals("小奢", text(nickname, R.id.edit_nickname_et));
        type(nickname, R.id.edit_nickname_et, "奢品达人");
        click(nickname.findViewById(R.id.btn_save));
        // Saving sends the edited nickname before the screen finishes.
        assertEquals("奢品达人", last("/api/v1.0/my/update_my_info").params.get("nickname"));
        await(nickname::isFinishing);
        assertEquals("奢品达人", prefs().readNickname());
        assertEquals("奢品达人", text(info, R.id.personal_name_tv));
        // The new name reaches three places: preferences, the profile page, and the My page still
        // held in main.
        assertEquals("奢品达人", text(myFragment(main).requireView(), R.id.my_nickname_tv));

        click(info.findViewById(R.id.ll_sex_layout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sex_woman));
        // sex_tv changes straight after the choice, before the server request completes.
        assertEquals("女", text(info, R.id.sex_tv));
        // The first update_my_info request was the nickname, so a count of two means the sex
        // change was sent.
        await(() -> server.requests("/api/v1.0/my/update_my_info").size() == 2);
        // Choosing 女 sends sex "0".
        assertEquals("0", last("/api/v1.0/my/update_my_info").params.get("sex"));
        await(() -> "女".equals(prefs().readSex()));
    }

    @Test
    public void profileChecksTheSdCardThePickedPhotoAndTheNickname() {
        grantPhotoPermissions();
        // With storage mounted, the camera option starts a capture intent carrying an output Uri.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PersonalInfoActivity info = openPersonalInfo();
        click(info.findViewById(R.id.personal_avatar_layout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_header_camera));
        ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertNotNull(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        // Once storage is reported removed, the same choice shows a toast instead of starting the
        // camera.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        click(info.findViewById(R.id.personal_avatar_layout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_header_camera));
        assertEquals("设备没有SD卡", ShadowToast.getTextOfLatestToast()); // a plain text toast, no view of its own

        click(info.findViewById(R.id.personal_avatar_layout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_header_album));
        // An OK album result with no data Uri gives the photo-error toast rather than a crop
        // intent.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals("照片内容可能出现错误", toast());

        click(info.findViewById(R.id.edit_nickname_layout));
        NicknameActivity nickname = (NicknameActivity) startNext(info);
        // icon_cancel clears the nickname field, so saving meets the empty-name check. The
        // assertion after it confirms no update request was sent.
        click(nickname.findViewById(R.id.icon_cancel));
        click(nickname.findViewById(R.id.btn_save));
        assertEquals("请输入昵称", toast());
        assertTrue(server.requests("/api/v1.0/my/update_my_info").isEmpty());
    }

    // ---- job 103 ----

    private FeedBackActivity openFeedback() {
        SettingActivity setting = openSetting();
        click(setting.findViewById(R.id.feedback_layout));
        return (FeedBackActivity) startNext(setting);
    }

    @Test
    public void sendFeedbackOfTheChosenTypeWithAPhoto() throws Exception {
        // The photo picker needs storage and camera access. Granting them first lets the click
        // start the gallery directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        FeedBackActivity feedback = openFeedback();
        RecyclerView tabs = feedback.findViewById(R.id.tab_recyclerView);
        // Row 1 of the type tabs is 想咨询. Choosing it moves the tick off row 0, the default. The
        // request later sends type "2" for this row, while the next test, which picks nothing,
        // sends "1".
        assertEquals("想咨询", text(row(tabs, 1), R.id.item_tab_tv));
        click(row(tabs, 1).findViewById(R.id.item_feedback_layout));
        assertEquals(View.VISIBLE, row(tabs, 1).findViewById(R.id.item_tick_img).getVisibility());
        assertEquals(View.GONE, row(tabs, 0).findViewById(R.id.item_tick_img).getVisibility());

        // Tapping the first cell of the image list starts the gallery for a result.
        click(row(feedback.findViewById(R.id.feedback_recyclerView), 0));
        Intent gallery = shadowOf(feedback).getNextStartedActivityForResult().intent;
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "i12_feedback.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(feedback).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // After one photo comes back, the image list reports two items.
        assertEquals(2, ((RecyclerView) feedback.findViewById(R.id.feedback_recyclerView)).getAdapter().getItemCount());

        type(feedback, R.id.feedback_et, "鉴定报告什么时候能出？");
        type(feedback, R.id.et_contact, "13800000000");
        click(feedback.findViewById(R.id.submit_tv));
        ShopServer.Received sent = last("/api/v1.0/my/feedback");
        assertEquals("鉴定报告什么时候能出？", sent.params.get("content"));
        assertEquals("13800000000", sent.params.get("contact"));
        assertEquals("2", sent.params.get("type"));
        assertEquals("/uploads/2026/12/a.jpg", sent.params.get("img"));
        // One photo gives one upload, and the img field holds the path that upload returned.
        assertEquals(1, server.requests("/api/common/upload").size());
        await(feedback::isFinishing);
        // The success toast is checked only after the screen has finished.
        assertEquals("提交成功，感谢您的反馈", toast());
    }

    @Test
    public void feedbackNeedsDetailsAndAContact() {
        FeedBackActivity feedback = openFeedback();
        // Checks run in order: details first, then contact. Each missing field stops submission
        // with its own toast.
        click(feedback.findViewById(R.id.submit_tv));
        assertEquals("请输入您的反馈详情", toast());
        type(feedback, R.id.feedback_et, "希望增加更多腕表");
        click(feedback.findViewById(R.id.submit_tv));
        assertEquals("请输入联系方式", toast());
        // Neither failed check sent a request. The first request appears only once both fields are
        // filled.
        assertTrue(server.requests("/api/v1.0/my/feedback").isEmpty());
        type(feedback, R.id.et_contact, "wx: scp");
        click(feedback.findViewById(R.id.submit_tv));
        ShopServer.Received sent = last("/api/v1.0/my/feedback");
        assertEquals("1", sent.params.get("type"));
        // With no photo attached the request carries no img field at all.
        assertNull(sent.params.get("img"));
    }

    // ---- job 104 ----

    @Test
    public void helpCenterListsItsSectionsAndOpensAnArticle() {
        SettingActivity setting = openSetting();
        click(setting.findViewById(R.id.help_center_tv));
        HelpCenterActivity help = (HelpCenterActivity) startNext(setting);
        assertEquals("帮助中心", text(help, R.id.base_title_name_tv));
        RecyclerView sections = help.findViewById(R.id.base_recyclerView);
        // The sections arrive asynchronously, so the test waits for all three before reading rows.
        await(() -> sections.getAdapter().getItemCount() == 3);
        assertEquals("购物指南", text(row(sections, 0), R.id.tv_title));
        assertEquals("配送方式", text(row(sections, 1), R.id.tv_title));
        View pay = row(sections, 2);
        assertEquals("支付方式", text(pay, R.id.tv_title));
        // Each section row holds its own nested list, and the first article in the payment section
        // is 微信支付.
        View wechat = row(pay.findViewById(R.id.rv_help_center), 0);
        assertEquals("微信支付", text(wechat, R.id.tv_title));
        click(wechat);
        Intent web = shadowOf(help).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("微信支付", web.getStringExtra("title"));
        // Articles open WebActivity with their title and a url ending in the article id, here 41.
        assertTrue(web.getStringExtra("url").endsWith("html&id=41"));
    }

    // ---- job 105 (nothing starts it) ----

    @Test
    public void aboutUsShowsTheVersionAndTheAgreements() {
        AboutUsActivity about = start(AboutUsActivity.class);
        assertEquals("关于我们", text(about, R.id.base_title_name_tv));
        // The version is shown as "v" followed only by digits.
        assertTrue(text(about, R.id.app_version_tv).matches("v\\d+"));
        click(about.findViewById(R.id.user_agreement_tv));
        assertTrue(shadowOf(about).getNextStartedActivity().getStringExtra("url").endsWith("html&id=10"));
        click(about.findViewById(R.id.private_agreement_tv));
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals("隐私协议", privacy.getStringExtra("title"));
        assertTrue(privacy.getStringExtra("url").endsWith("html&id=11"));
    }

    // ---- job 106 ----

    private CourtesyInvitationActivity openInvitation() {
        login();
        MainNavigationActivity main = start(MainNavigationActivity.class);
        // rb_activity switches to the activities tab, which holds the invite-now button.
        click(main.findViewById(R.id.rb_activity));
        click(main.findViewById(R.id.tv_activity_invite_now));
        CourtesyInvitationActivity invite = (CourtesyInvitationActivity) startNext(main);
        // Waiting for the success count of 5 means the invitation figures have loaded.
        await(() -> "5".equals(text(invite, R.id.tv_success_invite)));
        return invite;
    }

    @Test
    public void inviteFriendsBySharingTheLink() {
        CourtesyInvitationActivity invite = openInvitation();
        assertEquals("有礼邀请", text(invite, R.id.base_title_name_tv));
        assertEquals("3", text(invite, R.id.tv_card));
        assertTrue(text(invite, R.id.tv_explain).startsWith("每成功邀请一位好友注册"));

        click(invite.findViewById(R.id.tv_now_invitation));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // The share dialog keeps the link and title in private fields, so they are read
        // reflectively. The link carries the member's invite code and a dev_type.
        assertEquals("https://app.invite-service.example/api/v1.0/invite/register&invite_code=SCP1001&dev_type=1",
                ReflectionHelpers.getField(share, "url"));
        assertEquals("送你一份奢侈品新人礼包", ReflectionHelpers.getField(share, "title"));
        click(share.findViewById(R.id.tv_share_wx_friend));
        // Picking a share target closes the dialog first and then reports the failure by toast.
        assertFalse(share.isShowing());
        assertEquals("分享失败", toast());

        click(invite.findViewById(R.id.tv_now_invitation));
        // Resetting the toast log here makes the count below cover only the Weibo share click.
        ShadowToast.reset();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_xlwb));
        // This one click produces two toasts, and the last of them is the failure message.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("分享失败", toast());
    }

    @Test
    public void inviteFaceToFaceAndSeeWhoWasInvited() {
        CourtesyInvitationActivity invite = openInvitation();
        click(invite.findViewById(R.id.tv_courtesy_invitation));
        ScanningCodeActivity scan = (ScanningCodeActivity) startNext(invite);
        await(() -> "面对面扫码，好友立即注册".equals(text(scan, R.id.tv_title)));
        // Opening the scan screen requests the face-to-face code exactly once.
        assertEquals(1, server.requests("/api/v1.0/invite/face_to_face").size());

        click(invite.findViewById(R.id.ll_card));
        Intent reward = shadowOf(invite).getNextStartedActivity();
        assertEquals(MyRewardActivity.class.getName(), reward.getComponent().getClassName());
        // The card row opens MyRewardActivity tagged with source "reward". The invitee list's
        // title button below sends the same tag.
        assertEquals("reward", reward.getStringExtra("source"));

        click(invite.findViewById(R.id.ll_success_invite));
        MyInvitePeopleActivity people = (MyInvitePeopleActivity) startNext(invite);
        assertEquals("我邀请的人", text(people, R.id.base_title_name_tv));
        RecyclerView list = people.findViewById(R.id.rv_notice);
        await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("小雅", text(row(list, 1), R.id.tv_name));
        assertEquals("139****2222", text(row(list, 1), R.id.tv_phone));
        // The invitee list starts from page 1.
        assertEquals("1", last("/api/v1.0/invite/invite_people").params.get("page"));
        click(people.findViewById(R.id.base_title_right_iv));
        assertEquals("reward", shadowOf(people).getNextStartedActivity().getStringExtra("source"));
    }

    @Test
    public void myPageOpensThePeopleIInvited() {
        View my = openMy();
        click(my.findViewById(R.id.my_invite));
        assertEquals(MyInvitePeopleActivity.class.getName(), nextStarted(main));
    }

    // ---- job 107 (nothing starts it) ----

    @Test
    public void signUpForAnActivityThemeWithAPhoneNumber() {
        ActivityThemeActivity theme = start(ActivityThemeActivity.class);
        assertEquals("活动主题", text(theme, R.id.base_title_name_tv));
        click(theme.findViewById(R.id.tv_activity_sign));
        // Signing up with an empty phone field shows this toast and sends nothing.
        assertEquals("请输入手机号", toast());
        // The sign-up posts to this path. Its reply message is what the toast shows once the
        // screen finishes.
        server.answer("/api/v2.0/bank_card/list", "{\"code\":1,\"msg\":\"报名成功\"}");
        type(theme, R.id.et_activity_phone, "13900001111");
        click(theme.findViewById(R.id.tv_activity_sign));
        // The typed number is sent as tel_no.
        assertEquals("13900001111", last("/api/v2.0/bank_card/list").params.get("tel_no"));
        await(theme::isFinishing);
        assertEquals("报名成功", toast());
    }

    // ---- job 108 ----

    @Test
    public void readMessagesAndJumpToTheirSubject() {
        View my = openMy();
        click(my.findViewById(R.id.iv_notice));
        NoticeActivity notice = (NoticeActivity) startNext(main);
        assertEquals("公告", text(notice, R.id.base_title_name_tv));
        RecyclerView list = notice.findViewById(R.id.rv_notice);
        // Five messages load, and each row kind opens a different screen. The indexes below depend
        // on the server's row order.
        await(() -> list.getAdapter().getItemCount() == 5);
        View order = row(list, 0);
        assertEquals("订单已发货", text(order, R.id.tv_notice_title));
        assertEquals("2026-12-15", text(order, R.id.tv_notice_time));
        assertEquals("您购买的香奈儿手袋已发货，请注意查收", text(order, R.id.tv_notice_content));

        click(order);
        Intent next = shadowOf(notice).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // An order message passes its order id as a string extra.
        assertEquals("3001", next.getStringExtra("order_id"));
        click(row(list, 1));
        next = shadowOf(notice).getNextStartedActivity();
        assertEquals("双十二限时优惠", next.getStringExtra("title"));
        assertTrue(next.getStringExtra("url").endsWith("html&id=51"));
        click(row(list, 2));
        // A reward message opens MyRewardActivity with no extras checked.
        assertEquals(MyRewardActivity.class.getName(), nextStarted(notice));
        click(row(list, 3));
        next = shadowOf(notice).getNextStartedActivity();
        assertEquals(GoodDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("goods_id"));
        click(row(list, 4));
        next = shadowOf(notice).getNextStartedActivity();
        assertEquals(BindClerkInfoActivity.class.getName(), next.getComponent().getClassName());
        // A clerk message opens the binding screen with the invite id.
        assertEquals("7", next.getStringExtra("invite_id"));
    }

    // ---- job 109 ----

    /**
     * Bugly decides on upgrades on its own server (the app id is a placeholder here), so it never calls
     * the listener by itself and Beta.getUpgradeInfo() stays null: this calls the listener as Bugly would.
     */
    @Test
    public void buglysUpgradeListenerOpensTheUpgradeScreenForAStrategy() throws Exception {
        prefs().saveIsAgreement(true);
        MainNavigationActivity main = start(MainNavigationActivity.class);
        // With no strategy the listener starts nothing, and peek confirms the queue is empty
        // without consuming it.
        Beta.upgradeListener.onUpgrade(0, null, false, false);
        assertNull(shadowOf(main).peekNextStartedActivity());

        // Unsafe.allocateInstance creates an UpgradeInfo without running any constructor, so all
        // its fields hold default values. The listener only needs a non-null strategy to act.
        Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        UpgradeInfo strategy = (UpgradeInfo) ReflectionHelpers.callInstanceMethod(unsafe.get(null), "allocateInstance",
                ReflectionHelpers.ClassParameter.from(Class.class, UpgradeInfo.class));
        Beta.upgradeListener.onUpgrade(0, strategy, false, false);
        Intent upgrade = shadowOf(main).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        // The upgrade screen is started with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((upgrade.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Passing a strategy to the listener does not make Beta.getUpgradeInfo() return it.
        assertNull(Beta.getUpgradeInfo());
    }

    // ---- job 110 ----

    @Test
    public void offlineBannerFollowsTheNetworkAndOpensSettings() {
        SettingActivity setting = openSetting();
        click(setting.findViewById(R.id.address_layout));
        AddressListActivity address = (AddressListActivity) startNext(setting);
        View banner = address.findViewById(R.id.title_networkalert_layout);
        // While the network is up, the banner stays hidden.
        assertEquals(View.GONE, banner.getVisibility());

        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network plus the connectivity broadcast is the signal for the screen to
        // treat itself as offline. Idling the main looper delivers that broadcast before the
        // visibility check.
        shadowOf(cm).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        click(banner);
        // Tapping the banner opens the system settings screen.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(address).getNextStartedActivity().getAction());
    }

    // ---- job 111 ----

    @Test
    public void aLoadingDialogShowsWhileARequestRuns() {
        SettingActivity setting = openSetting();
        click(setting.findViewById(R.id.help_center_tv));
        HelpCenterActivity help = (HelpCenterActivity) startNext(setting);
        Dialog loading = null;
        // Dialogs shown by earlier screens stay in the shown list. Only a LoadingDialog whose
        // context wraps the help activity counts, and the loop keeps the last such match.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof LoadingDialog && ((ContextWrapper) d.getContext()).getBaseContext() == help) {
                loading = d;
            }
        }
        assertNotNull(loading);
        RecyclerView sections = help.findViewById(R.id.base_recyclerView);
        await(() -> sections.getAdapter().getItemCount() == 3);
        // Once the sections have loaded, the loading dialog is no longer showing.
        assertFalse(loading.isShowing());
    }
}

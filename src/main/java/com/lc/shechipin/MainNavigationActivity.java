/*
 * Hosts the app's bottom-tab home screen. A fragment navigation manager switches between the home,
 * activity and profile fragments, while the mall tab launches ShoppingMallActivity instead. Taps
 * on the tabs and the add button, plus EventBus tab and login events, all lead into
 * showFragmentByPosition. The add dialog starts a publish flow: sharing goes straight to the media
 * picker, while idle and fast-selling posts first fetch the profile through myHomeGet, check the
 * stored real-name status, and only then open the picker. The chosen selectPosition lasts until
 * onActivityResult, which routes the picked media to the matching publish screen.
 */
package com.lc.shechipin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.lc.shechipin.activity.AddFastSellingActivity;
import com.lc.shechipin.activity.AddHairIdleActivity;
import com.lc.shechipin.activity.AddServiceActivity;
import com.lc.shechipin.activity.AddShareActivity;
import com.lc.shechipin.activity.LoginActivity;
import com.lc.shechipin.activity.RealNameAuthenticationActivity;
import com.lc.shechipin.activity.RepairMaintainActivity;
import com.lc.shechipin.base.BaseActivity;
import com.lc.shechipin.bugly.BuglyManager;
import com.lc.shechipin.conn.MyHomeGet;
import com.lc.shechipin.dialog.CommonDialog;
import com.lc.shechipin.dialog.MainAddDialog;
import com.lc.shechipin.dialog.ShareOkDialog;
import com.lc.shechipin.eventbus.MainTabChangeEvent;
import com.lc.shechipin.eventbus.MyLoginEvent;
import com.lc.shechipin.fragment.ActivityFragment;
import com.lc.shechipin.fragment.HomeFragment;
import com.lc.shechipin.fragment.MyFragment;
import com.lc.shechipin.httpresult.MyHomeResult;
import com.lc.shechipin.utils.ClipBoardIntentUtil;
import com.lc.shechipin.utils.TextUtil;
import com.lc.shechipin.utils.UtilsLog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mob.MobSDK;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.fenrilio.helper.fragment.navigation.NavigationManager;
import com.fenrilio.helper.fragment.navigation.NavigationManagerFactory;
import com.fenrilio.helper.http.AsyCallBack;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainNavigationActivity extends BaseActivity {

    @BindView(R.id.rb_all)
    RadioButton rb_all;
    @BindView(R.id.rb_activity)
    RadioButton rb_activity;
    @BindView(R.id.rb_shop)
    RadioButton rb_shop;
    @BindView(R.id.rb_venue)
    RadioButton rb_venue;
    @BindView(R.id.ll_tab_bottom)
    LinearLayout ll_tab_bottom;
    /**
     * Last tab index received through MainTabChangeEvent; it is passed straight to
     * showFragmentByPosition, so it follows that method's 0 to 3 mapping.
     */
    private int currentTab = 0;

    public NavigationManager navigationManager;
    /**
     * True for two seconds after the first back press; a second press inside that window lets the
     * activity close.
     */
    private boolean isExit;

    private static final int REQUEST_PHONE_STATE = 700;
    /**
     * Reused buffer for the media returned by the picker; it is cleared before each result so one
     * publish never carries items from the previous pick.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Which publish screen the next picker result goes to: 0 share, 1 idle item, 2 fast selling.
     * It is set just before the picker opens and read in onActivityResult.
     */
    private int selectPosition = 0;
    private String remark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Registered here and unregistered in onDestroy, so tab and login events reach this screen
        // for its whole lifetime.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // Runs before initView so the SDKs are set up before any fragment is shown; it does
        // nothing until the agreement flag has been stored.
        getAgreement();
        initView();
    }

    /**
     * bugly检测升级
     */
    public void buglyInit() {
        BuglyManager.init(this, "BUGLY_APP_ID", true);
        //设置只在指定Activity中检测是否需要升级
        Beta.canShowUpgradeActs.add(MainNavigationActivity.class);
        //设置自动检测升级
        Beta.autoInit = true;

        String packageName = context.getPackageName();
        String processName = getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Uploads are enabled when the process name equals the package name or cannot be read
        // (null), so a secondary process such as com.lc.shechipin:remote gets false.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
    }

    /**
     * 初始化所有的sdk插件
     *
     * @param context
     */
    public static void initSDK(final Context context) {
        MobSDK.init(context);
        // Records that policy consent was granted; within this class initSDK is reached only
        // through getAgreement, after the agreement flag is set.
        MobSDK.submitPolicyGrantResult(true, null);
        ZXingLibrary.initDisplayOpinion(context);
        // Uses the application instance rather than the passed context, so the utility library
        // holds an application-scoped context.
        Utils.init(BaseApplication.sInstance);
    }

    /**
     * A share link copied elsewhere ({jump_type, jump_id}) opens its goods, the blind box or the
     * friend's bargain when the home screen comes to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ClipBoardIntentUtil.ClipBoardIntent(true, this);
    }

    private void initView() {
        // Every fragment lives in R.id.container_fl; addFragment registers the classes up front
        // and show swaps which one is visible.
        navigationManager = NavigationManagerFactory.createV4(this, R.id.container_fl);
        navigationManager.addFragment(HomeFragment.class, ActivityFragment.class, ShoppingMallActivity.class, MyFragment.class);
        navigationManager.show(HomeFragment.class);
    }

    @OnClick({R.id.rb_venue, R.id.rb_activity, R.id.rb_shop, R.id.rb_all, R.id.iv_add})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rb_all:
                showFragmentByPosition(0);
                break;
            case R.id.rb_activity:
                showFragmentByPosition(1);
                break;
            case R.id.rb_shop:
                showFragmentByPosition(2);
                break;
            // The profile tab needs a signed-in user: the switch happens inside the callback given
            // to the login check, and then only if notFastClick lets the tap through.
            case R.id.rb_venue:
                LoginActivity.CheckLoginStartActivity(mContext, new LoginActivity.LoginCallBack() {
                    @Override
                    public void login() {
                        if (com.lc.shechipin.utils.Utils.notFastClick()) {
                            showFragmentByPosition(3);
                        }
                    }
                });
                break;
            case R.id.iv_add:
                // Same login gate as the profile tab; the dialog's five actions start the publish
                // and service flows below.
                LoginActivity.CheckLoginStartActivity(mContext, new LoginActivity.LoginCallBack() {
                    @Override
                    public void login() {
                        if (com.lc.shechipin.utils.Utils.notFastClick()) {
                            new MainAddDialog(context) {

                                @Override
                                protected void onShare() {
                                    // Sharing skips the real-name check and opens the picker
                                    // directly.
                                    getShare();
                                }

                                @Override
                                protected void onHairIdle() {
                                    // Idle and fast-selling posts first reload the profile through
                                    // myHomeGet, so the real-name check uses a fresh status; the
                                    // arguments 0 and 1 are the only thing that tells the two
                                    // flows apart.
                                    myHomeGet.execute(0);
                                }

                                @Override
                                protected void onFastSelling() {
                                    myHomeGet.execute(1);
                                }

                                @Override
                                protected void onRepairMaintain() {
                                    startVerifyActivity(RepairMaintainActivity.class);
                                }

                                @Override
                                protected void onAppraisal() {
                                    // Opens AddServiceActivity with the title extra 发鉴定 (post an
                                    // appraisal); repair instead opens RepairMaintainActivity with
                                    // no extras.
                                    startVerifyActivity(AddServiceActivity.class, new Intent().putExtra("title", "发鉴定"));
                                }
                            }.show();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Tabs 0, 1 and 3 check their own button, clear the other three and show the matching
     * fragment. Tab 2 only launches ShoppingMallActivity and leaves the buttons and the visible
     * fragment unchanged. Any other value does nothing. Example: position 3 checks rb_venue and
     * shows MyFragment.
     */
    private void showFragmentByPosition(int position) {
        switch (position) {
            case 0://全部
                rb_all.setChecked(true);
                rb_activity.setChecked(false);
                rb_shop.setChecked(false);
                rb_venue.setChecked(false);
                navigationManager.show(HomeFragment.class);
                break;
            case 1://活动
                rb_activity.setChecked(true);
                rb_all.setChecked(false);
                rb_shop.setChecked(false);
                rb_venue.setChecked(false);
                navigationManager.show(ActivityFragment.class);
                break;
            case 2://商城
                startVerifyActivity(ShoppingMallActivity.class);
                break;
            case 3:
                rb_venue.setChecked(true);
                rb_activity.setChecked(false);
                rb_all.setChecked(false);
                rb_shop.setChecked(false);
                navigationManager.show(MyFragment.class);
                break;
        }
    }

    /**
     * Branches on the real-name status just saved by myHomeGet. Status 0 asks the user to start
     * verification, 1 reports the review is pending, 2 continues to the picker for the given type
     * (0 idle, anything else fast selling), and 3 reports a failed review and offers to verify
     * again. Any other value shows nothing.
     */
    private void getRealNameStatus(final int type) {
        if (BaseApplication.basePreferences.readRealNameStatus() == 0) {
            new CommonDialog(context, "发布商品前需要进行实名认证", "去认证", "取消") {
                @Override
                public void onAffirm() {
                    startVerifyActivity(RealNameAuthenticationActivity.class);
                }
            }.show();
        } else if (BaseApplication.basePreferences.readRealNameStatus() == 1) {
            // Both callbacks are empty, so this dialog only informs and nothing follows it.
            new ShareOkDialog(context, "实名认证审核中!", "确定") {
                @Override
                public void onAffirm() {

                }

                @Override
                public void onClose() {

                }
            }.show();
        } else if (BaseApplication.basePreferences.readRealNameStatus() == 2) {
            if (type == 0) {
                getHairIdle();
            } else {
                getFastSelling();
            }
        } else if (BaseApplication.basePreferences.readRealNameStatus() == 3) {
            new CommonDialog(context, "实名认证审核失败\n请重新认证", "重新认证", "取消") {
                @Override
                public void onAffirm() {
                    startVerifyActivity(RealNameAuthenticationActivity.class);
                }
            }.show();
        }
    }


    /**
     * Each of these three setters records the target publish screen in selectPosition before
     * opening the picker, so the result handler knows where to send the media.
     */
    private void getShare() {
        selectPosition = 0;
        showAlbum();
    }

    private void getHairIdle() {
        selectPosition = 1;
        showAlbum();
    }

    private void getFastSelling() {
        selectPosition = 2;
        showAlbum();
    }

    /**
     * 打开相册
     */
    private void showAlbum() {
        // Each pick starts a new publish, so the cap is always 9 items regardless of the last
        // pick.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())
                .maxSelectNum(9)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Shared by the idle and fast-selling actions. A result with code 0 saves the fresh real-name
     * status and continues the flow; any other code, or a failed request, only shows a toast.
     */
    private MyHomeGet myHomeGet = new MyHomeGet(new AsyCallBack<MyHomeResult>() {
        @Override
        public void onSuccess(String toast, int what, MyHomeResult myHomeResult) throws Exception {
            super.onSuccess(toast, what, myHomeResult);

            if (myHomeResult.code == 0) {
                remark = myHomeResult.data.remark;
                // Must come before getRealNameStatus, because that method reads the status back
                // from preferences rather than from this result.
                BaseApplication.basePreferences.saveRealNameStatus(myHomeResult.data.real_name_status);
                getRealNameStatus(what);
            } else {
                ToastUtils.showShort(myHomeResult.msg);
            }
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            super.onFail(toast, what);
            ToastUtils.showShort(toast);
        }
    });

    /**
     * 相册选择结果，跳转到对应的发布页
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick does nothing, and selectPosition keeps its value until the
        // next add action sets it again.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    selectList.clear();
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    selectList.addAll(images);
                    Intent intent = new Intent();
                    // selectList is an ArrayList, so the cast holds; every publish screen receives
                    // the media under the key selectList.
                    intent.putParcelableArrayListExtra("selectList", (ArrayList<? extends Parcelable>) selectList);
                    // Share gets only the media, while idle and fast selling also get a source
                    // extra naming the flow. Example: after getFastSelling, selectPosition is 2,
                    // so AddFastSellingActivity opens with source fastSelling.
                    switch (selectPosition) {
                        case 0://分享
                            startVerifyActivity(AddShareActivity.class, intent);
                            break;
                        case 1://闲置
                            intent.putExtra("source", "addHairIdle");
                            startVerifyActivity(AddHairIdleActivity.class, intent);
                            break;
                        case 2://一口价
                            intent.putExtra("source", "fastSelling");
                            startVerifyActivity(AddFastSellingActivity.class, intent);
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * 底部点击跳转事件
     *
     * @param event
     */
    @Subscribe
    public void onTabChangeEvent(MainTabChangeEvent event) {
        currentTab = event.tab_pos;
        Log.e("tab——pos", event.tab_pos + "-------");
        // Because this goes through showFragmentByPosition, a tab_pos of 2 launches the mall
        // activity rather than switching fragments.
        showFragmentByPosition(currentTab);
    }


    @Subscribe
    public void onRefreshData(MyLoginEvent event) {

        // A status of 1 jumps to the profile tab; any other status leaves the current tab as it
        // is.
        if (event.status == 1) {
            showFragmentByPosition(3);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                if (isExit) {
                    // Second press within the window: the default handling runs and the activity
                    // can close.
                    return super.onKeyDown(keyCode, event);
                } else {
                    ToastUtils.showShort("再按一下退出" + getResources().getString(R.string.app_name));
                    isExit = true;
                    // Resets the flag after 2000 ms on a background thread, so presses more than
                    // two seconds apart each just show the toast again.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(2000);
                                isExit = false;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    // Returning without calling super on the first press keeps the activity open.
                    return false;
                }
            }
            default:
                return super.onKeyDown(keyCode, event);

        }


    }

    public void getAgreement() {
        if (BaseApplication.basePreferences.readIsAgreement()) {
            buglyInit();
            UtilsLog.e("isAgreement");
            initSDK(context);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results so PermissionGen can dispatch them for the requests it made.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline, whose first argument is the process name on
     * Android. trim also strips its NUL padding, because String.trim removes characters at or
     * below U+0020. Any error is printed and yields null, and the reader is closed in every case.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtil.isNull(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

}

/*
 * Gives every screen a shared base. On create it makes the status bar transparent and, if the
 * subclass opts in, registers for EventBus. When a layout is set, it looks up the shared title-bar
 * views by id and wires them, so subclass setters can later change the title, left, right and
 * search elements. It records the most recently resumed screen in a static field and shows a
 * tap-to-open-settings banner while the application reports no network. It hides the soft keyboard
 * on back and on touches outside the focused EditText. On destroy it releases the loading dialog,
 * the EventBus registration and the ButterKnife bindings.
 */
package com.lc.shechipin.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.lc.shechipin.BaseApplication;
import com.lc.shechipin.R;
import com.lc.shechipin.eventbus.NetWorkEvent;
import com.lc.shechipin.utils.ConverUtils;
import com.lc.shechipin.utils.PropertyUtils;
import com.lc.shechipin.utils.eventbus.Event;
import com.lc.shechipin.utils.eventbus.EventBusUtils;
import com.fenrilio.helper.activity.AppActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppActivity {

    /**
     * Set to the last screen that reached onResume. onDestroy clears it only when it still points
     * at the dying screen, so a newer screen stays recorded.
     */
    private static BaseActivity topActivity;
    /**
     * Returns null before any screen has resumed and after the recorded screen is destroyed.
     */
    public static BaseActivity getTopActivity() {
        return topActivity;
    }


    protected Context mContext;
    //--title layout
    protected LinearLayout vg;
    protected FrameLayout titleLayout;
    protected TextView lineShadowView;
    protected ImageView leftView;
    protected TextView centerView;
    protected TextView rightView;
    protected ImageView rightImageView;
    //右侧衍生元素：文字
    protected TextView rightView2;
    // 右侧衍生元素：带图标的文字
    protected TextView rightTextPicView;
    //上方状态栏占位
    protected FrameLayout notifibarLayout;
    protected EditText searchEt;
    protected LinearLayout searchLayout;
    protected CommonTabLayout tabLayout;
    //ButterKnife 绑定
    public Unbinder unbinder;
    //--alert layout
    protected LinearLayout alertView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setStatusBar runs right after super, before content is set, so the window flags are in
        // place before the first layout. The isRegistered guard keeps a screen that is already
        // registered from registering again, which EventBus rejects with an exception.
        super.onCreate(savedInstanceState);
        //设置沉浸式状态栏
        setStatusBar();
        mContext = this;
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBusUtils.register(this);
        }
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

    }

    //默认不注册EventBus
    protected boolean isRegisterEventBus() {
        // Subclasses return true to be registered in onCreate and unregistered in onDestroy.
        // Otherwise the @Subscribe methods below receive nothing.
        return false;
    }

    /**
     * 设置状态栏字体颜色
     * ps：默认是黑色
     *
     * @return true：白色 false：黑色
     */
    protected boolean isStatusBarWhite() {
        // Read only once, by setStatusBar during onCreate, so its answer is fixed for the life of
        // the screen.
        return false;
    }

    /**
     * 设置沉浸式顶部标题栏
     */
    private void setStatusBar() {
        // Applied only on API 21 and later, where setStatusBarColor exists. LAYOUT_FULLSCREEN lets
        // content draw under the status bar, which is why onNotifibarHight sizes a spacer.
        // LIGHT_STATUS_BAR in the default case asks for dark icons and takes effect from API 23.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (isStatusBarWhite()){
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

            // DRAWS_SYSTEM_BAR_BACKGROUNDS is required for the window to paint the transparent
            // status-bar colour set next.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        }
    }

    /**
     * 接收EventBus事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        // Null events are dropped here, so receiveEvent overrides never see null.
        if (event != null) {
            receiveEvent(event);
        }
    }

    /**
     * 接收EventBus消息
     * <p>
     * eventbus @Subscribe 有一个 sticky 参数，表示事件是否为黏性事件。默认为 false，即不开启。
     * 如果为 true，则该方法中的事件会在注册接收者后分发最后一次发出的同类型事件。
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(Event event) {
        // Sticky events are delivered on registration as well as when posted. Null is dropped
        // before reaching receiveStickyEvent.
        if (event != null) {
            receiveStickyEvent(event);
        }
    }

    /**
     * 接收到分发到事件
     *
     * @param event 事件
     */
    protected void receiveEvent(Event event) {

    }


    /**
     * 接收到分发的粘性事件
     *
     * @param event 粘性事件
     */
    protected void receiveStickyEvent(Event event) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        topActivity = this;
    }


    /**
     * 设置该界面展示的内容界面
     *
     * @param view
     * */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);

        // Only this overload binds ButterKnife fields on the activity. The Unbinder kept here is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this);
        init(getIntent());
    }

    /**
     * 设置该界面展示的内容界面
     *
     * @param layoutResId
     * */
    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);

        // init runs after the layout is attached so findViewById can reach the shared title views.
        init(getIntent());

    }

    /**
     * Wires the shared title bar in a fixed order: status-bar spacer, left button and shadow line,
     * centre title and its alternatives, right button, then the network banner. Setters such as
     * setTitleColor rely on fields set here, for example lineShadowView from onCreateLeftView.
     * When base_layout is absent nothing is looked up, and setters without null checks must not be
     * called.
     */
    private void init(Intent dataIntent) {
        vg = findViewById(R.id.base_layout);
        //界面没有头部标题栏时不做处理
        if (vg == null) {
            return;
        }
        // 添加状态栏占位
        onNotifibarHight();
        onCreateLeftView();
        onCreateCenterView();
        onCreateRightView();
        onCreateNetworkAlertLayout();
    }

    /**
     * 设置标题栏背景颜色
     *
     * @param resId
     */
    public void setTitleColor(int resId) {
        // resId must be a colour resource. A positive id also hides the shadow line, which
        // requires init to have found it.
        vg.setBackgroundColor(getResources().getColor(resId));
        if (resId > 0) lineShadowView.setVisibility(View.GONE);
    }

    /**
     * 设置标题栏背景资源
     *
     * @param resId
     */
    public void setTitleBackground(int resId) {
        // Resource 0 removes the background and keeps the shadow line. Any positive id hides the
        // line.
        vg.setBackgroundResource(resId);
        if (resId > 0) lineShadowView.setVisibility(View.GONE);
    }

    /**
     * 通知栏高度
     */
    public void onNotifibarHight() {
        // Sizes the spacer to the status-bar height from PropertyUtils, so title content starts
        // below the transparent bar. Any failure, such as the view not being a FrameLayout, is
        // swallowed and leaves the spacer as laid out.
        try {
            notifibarLayout = (FrameLayout) findViewById(R.id.base_notification_layout);
            // 动态设置高度
            if (notifibarLayout != null) {
                ConverUtils.setStatusBarHeight(notifibarLayout, PropertyUtils.getNoticeHeight(this));
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * 通知栏高度
     */
    public void onNotifibarHightNull() {
        // Collapses the same spacer to zero height, so the title content starts at the very top
        // edge. Failures are swallowed as above.
        try {
            notifibarLayout = (FrameLayout) findViewById(R.id.base_notification_layout);
            // 动态设置高度
            if (notifibarLayout != null) {
                ConverUtils.setStatusBarHeight(notifibarLayout, 0);
            }
        } catch (Exception ignored) {

        }
    }

    public View onCreateLeftView() {
        // A failed cast is swallowed and leaves the fields unchanged. When the left image exists,
        // its default click runs onBackEvent through mBackListener.
        try {
            leftView = (ImageView) findViewById(R.id.base_title_left_img);
            lineShadowView = (TextView) findViewById(R.id.base_line_shadow_view);
        } catch (Exception ignored) {
        }
        // 返回导航栏左侧按钮对象
        if (leftView != null) {
            leftView.setOnClickListener(mBackListener);
            return leftView;
        }
        return null;
    }

    public View onCreateCenterView() {
        // Looks up the centre title plus the alternative centre contents (tab layout and search
        // box) and the extra right-side views, so the setters below can switch between them.
        centerView = (TextView) findViewById(R.id.base_title_name_tv);

        titleLayout = (FrameLayout) findViewById(R.id.base_name_layout);
        tabLayout = (CommonTabLayout) findViewById(R.id.title_tablayout);
        searchLayout = (LinearLayout) findViewById(R.id.title_serach_layout);
        searchEt = (EditText) findViewById(R.id.title_search_et);

        // 右侧第2个文字
        rightView2 = (TextView) findViewById(R.id.base_title_right2_tv);
        // 右侧按钮图标
        rightImageView = (ImageView) findViewById(R.id.base_title_right_iv);
        // 右侧带图标文字
        rightTextPicView = (TextView) findViewById(R.id.base_right_tv_pic);
        // 设置文本走马灯
        if (centerView != null) {
            // A marquee TextView only scrolls while selected, so selecting it makes a long
            // single-line title scroll.
            centerView.setSelected(true);
            return centerView;
        }
        return null;
    }

    public View onCreateRightView() {
        // 右侧按钮文字
        rightView = (TextView) findViewById(R.id.base_title_right_tv);
        // 返回导航栏左侧按钮对象
        if (leftView != null) {
            return leftView;
        }
        return null;
    }

    // 设置是否显示 下方阴影分界线
    public void setLineIsShow(boolean show) {
        if (lineShadowView != null) lineShadowView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    // 设置顶部标题布局是否显示
    public void setTitleLayoutIsShow(boolean show) {
        if (titleLayout != null) {
            titleLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    // 设置整个顶部是否显示
    public void setBaseLayoutIsShow(boolean show) {
        if (vg != null) {
            vg.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置导航栏名称
     *
     * @param strName
     */
    public void setTitleName(String strName) {
        if (centerView != null && centerView instanceof TextView) {
            centerView.setText(strName);
        }
    }

    /**
     * 设置搜索框显示
     */
    public void setSearchShow() {
        // searchLayout is not null-checked, so this requires a title layout that contains
        // title_serach_layout.
        if (centerView != null && centerView instanceof TextView) {
            centerView.setVisibility(View.GONE);
        }
        searchLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 设置导航栏名称
     *
     * @param str
     */
    public void setTitleName(CharSequence str, int color) {
        if (centerView != null && centerView instanceof TextView) {
            centerView.setText(str);
            centerView.setTextColor(context.getResources().getColor(color));
        }
    }

    /**
     * 设置导航栏名称 颜色
     *
     * @param color
     */
    public void setTitleNameColor(int color) {
        if (centerView != null && centerView instanceof TextView) {
            centerView.setTextColor(context.getResources().getColor(color));
        }
    }

    /**
     * 设置导航栏名称
     *
     * @param resName
     */
    public void setTitleName(int resName) {
        if (centerView != null && centerView instanceof TextView) {
            // Also makes the title visible again, undoing the hiding done by setSearchShow or
            // setTabLayoutShow.
            centerView.setVisibility(View.VISIBLE);
            centerView.setText(getString(resName));
        }
    }


    /**
     * 设置title 文字 白色
     */
    public void setTitleColorWhite() {
        if (centerView != null && centerView instanceof TextView) {
            centerView.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * 设置导航栏名称
     *
     * @param resName
     */
    public void setTitleName(int resName, int tripImageId) {
        if (centerView != null && centerView instanceof TextView) {
            centerView.setText(getString(resName));
            // Puts the drawable after the text with a padding of 30 pixels (raw px, not dp).
            centerView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(tripImageId), null);
            centerView.setCompoundDrawablePadding(30);
        }
    }


    /**
     * 设置导航栏分类显示
     */
    public void setTabLayoutShow() {
        // INVISIBLE, unlike GONE, keeps the title's space reserved in the layout. Both views must
        // exist.
        centerView.setVisibility(View.INVISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
    }


    /**
     * 设置导航栏左侧按钮属性
     *
     * @param resId 按钮背景图片资源ID
     * @param click 按钮点击时执行的事件
     */
    public void setLeftButton(int resId, View.OnClickListener click) {
        // Does nothing without a left button. A resId of 0 keeps the current background. A null
        // listener restores the default back action instead of clearing the click.
        if (leftView == null) {
            return;
        }
        if (resId > 0) {
            leftView.setBackgroundDrawable(getResources().getDrawable(resId));
        }
        if (click == null) {
            leftView.setOnClickListener(mBackListener);
        } else {
            leftView.setOnClickListener(click);
        }
    }

    public void setLeftButtonImg(int resBg) {
        // Sets the image content, not the background as setLeftButton does. Requires leftView to
        // exist.
        if (resBg > 0) {
            leftView.setImageResource(resBg);
        }
    }

    /**
     * 设置导航栏左侧按钮事件名称
     *
     * @param click 按钮点击时执行的事件
     */
    public void setLeftButton(View.OnClickListener click) {

        // A null listener restores the default back action. leftView must exist.
        if (click == null) {
            leftView.setOnClickListener(mBackListener);
        } else {
            leftView.setOnClickListener(click);
        }

    }

    /**
     * 设置顶部中间位置标题点击事件
     *
     * @param click 按钮点击时执行的事件
     */
    public void setTitleClick(View.OnClickListener click) {
        // A null listener is ignored, so an existing title click cannot be cleared through this
        // method.
        if (click != null) {
            centerView.setOnClickListener(click);
        }
    }

    /**
     * 设置左侧按钮是否显示
     *
     * @param isShow
     */
    public void setLeftButtonIsShow(boolean isShow) {
        leftView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置图标按钮属性
     *
     * @param resId
     */
    public void setRightButtonImg(int resId) {
        // Non-positive ids are ignored and leave the icon's visibility as it was. The drawable is
        // applied as the background, not the image source.
        if (resId > 0) {
            rightImageView.setVisibility(View.VISIBLE);
            // 使用背景
            rightImageView.setBackgroundDrawable(getResources().getDrawable(resId));
        }
    }

    /**
     * 设置导航栏右侧按钮属性
     *
     * @param resName 按钮名称资源ID
     * @param click   按钮点击时执行的事件
     */
    public void setRightName(int resName, View.OnClickListener click) {
        // A non-positive name id leaves text and visibility unchanged, so a listener can be
        // attached on its own.
        if (resName > 0) {
            rightView.setVisibility(View.VISIBLE);
            rightView.setText(resName);
        }
        if (click != null) {
            rightView.setOnClickListener(click);
        }
    }

    /**
     * 衍生元素： 第2个
     *
     * @param resName
     * @param click
     */
    public void setRightName2(int resName, View.OnClickListener click) {
        // Same rules as setRightName, applied to the second right-side text view.
        if (resName > 0) {
            rightView2.setVisibility(View.VISIBLE);
            rightView2.setText(resName);
        }
        if (click != null) {
            rightView2.setOnClickListener(click);
        }
    }

    /**
     * 衍生元素：文字 带图片
     *
     * @param name
     * @param click
     */
    public void setRightTextName(String name, View.OnClickListener click) {
        // Shows the view whatever name is passed. A null listener keeps any existing click.
        rightTextPicView.setVisibility(View.VISIBLE);
        rightTextPicView.setText(name);
        if (click != null) {
            rightTextPicView.setOnClickListener(click);
        }
    }

    /**
     * 设置导航栏右侧按钮属性
     *
     * @param resName
     */
    public void setRightName(CharSequence resName) {
        rightView.setVisibility(View.VISIBLE);
        rightView.setText(resName);
    }

    public void setRightName(CharSequence resName, int resColor) {
        rightView.setVisibility(View.VISIBLE);
        rightView.setText(resName);
        // The colour is applied only for a positive resource id; otherwise the current text colour
        // stays.
        if (resColor > 0) {
            rightView.setTextColor(context.getResources().getColor(resColor));
        }
    }

    /**
     * color is a colour resource and resourceid a background resource. The right margin is 15 dp
     * converted to pixels, for example 45 px at density 3, written into the existing layout
     * params.
     */
    public void setRightNameAndBackground(int color, CharSequence resName, int resourceid) {
        rightView.setVisibility(View.VISIBLE);
        rightView.setText(resName);
        rightView.setTextColor(getResources().getColor(color));
        rightView.setBackgroundResource(resourceid);
        ((ViewGroup.MarginLayoutParams) rightView.getLayoutParams()).rightMargin = ConvertUtils.dp2px(15);
    }

    /**
     * 设置导航栏右侧按钮属性
     *
     * @param resName
     */
    public void setRightName(int resName) {
        rightView.setVisibility(View.VISIBLE);
        rightView.setText(resName);
    }

    /**
     * 设置导航栏右侧按钮的可见性
     *
     * @param isShow
     */
    public void setRightButtonIsShow(int isShow) {
        // Takes a View visibility constant (VISIBLE, INVISIBLE or GONE), not a boolean.
        rightView.setVisibility(isShow);
    }

    /**
     * 设置导航栏右侧按钮属性
     *
     * @param click 按钮点击时执行的事件
     */
    public void setRightButton(View.OnClickListener click) {
        if (click != null) {
            rightView.setOnClickListener(click);
        }
    }

    /**
     * 设置导航栏右侧图标按钮
     *
     * @param click
     */
    public void setRightImage(View.OnClickListener click) {
        if (click != null) {
            rightImageView.setOnClickListener(click);
        }
    }

    //--导航栏左侧按钮（返回菜单按钮）点击执行的默认事件（关闭）
    protected View.OnClickListener mBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Routed through onBackEvent, so a subclass that overrides onBackEvent changes what
            // the title back button does.
            BaseActivity.this.onBackEvent();
        }
    };

    //------------------------------alert layout-----------------------
    public void onCreateNetworkAlertLayout() {
        // Looks up the banner and immediately sets its visibility from the current network state.
        alertView = (LinearLayout) findViewById(R.id.title_networkalert_layout);
        refreshNetworkAlertView();
    }

    public void toggleAlertView(boolean isShow) {//切换网络提示显示状态
        // A screen without title_networkalert_layout makes this a no-op. The click listener is
        // reattached on each call and opens the system Settings screen.
        if (alertView == null) {
            return;
        }

        alertView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        alertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                BaseActivity.this.startActivity(intent);
            }
        });
    }

    public void refreshNetworkAlertView() {
        // Requires the Application to be a BaseApplication. The banner shows exactly when
        // isNetworkAvailable returns false.
        BaseApplication application = (BaseApplication) getApplication();
        boolean isShow = !application.isNetworkAvailable();
        toggleAlertView(isShow);
    }

    //--返回事件
    public boolean onBackEvent() { //返回事件
        // Always returns false after delegating to onBackPressed, whether or not the screen
        // closed.
        onBackPressed();//隐藏键盘
        return false;
    }

    @Override
    public void onBackPressed() {
        // 关闭键盘事件
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard first, using the decor view's window token, so it works whichever
        // view has focus.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        // 直接finish当前页面
        try {
            // Exceptions from the platform back handling are swallowed, so the press simply has no
            // effect in that case.
            super.onBackPressed();
        } catch (Exception e) {
        }
    }

    /**
     * 子类覆写
     *
     * @param view
     */
    public void onRightClick(View view) {

    }

    //-------------------------------------
    @Subscribe
    public void onNetworkEvent(NetWorkEvent event) {
        // Delivered only while registered, which means isRegisterEventBus returned true. The
        // banner is recomputed from the application's network state rather than from the event's
        // contents.
        refreshNetworkAlertView();
    }

    /**
     * 取消
     *
     * @param view
     */
    public void onBack(View view) {
        // Has the public View-argument signature that a layout android:onClick attribute needs. It
        // goes straight to onBackPressed, so onBackEvent overrides are not involved.
        onBackPressed();

    }

    @Override
    protected void onDestroy() {
        // After super: clears topActivity only if it still points here, dismisses the
        // application-wide loading dialog if it is showing, unregisters from EventBus under the
        // same opt-in check as onCreate, and unbinds ButterKnife if setContentView(View) created a
        // binding.
        super.onDestroy();
        if (topActivity == this) {
            topActivity = null;
        }
        if (BaseApplication.loadingDialog != null) {
            if (BaseApplication.loadingDialog.isShowing()) {
                BaseApplication.loadingDialog.dismiss();
            }
        }
        if (isRegisterEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBusUtils.unregister(this);
        }
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹球或者实体按键会移动焦点）
        if (ev.getAction() != MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN is examined. Every event, including that down, still goes to super,
            // so normal touch handling continues.
            return super.dispatchTouchEvent(ev);
        }
        View v = getCurrentFocus();

        if (isShouldHideKeyboard(v, ev)) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // v is non-null here, because isShouldHideKeyboard returns true only for a focused
            // EditText.
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.dispatchTouchEvent(ev);
    }

    //获得Editview的位置，点击若不在editview内，则隐藏输入法
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Compares the touch with the EditText's window bounds, using strict inequalities, so a
        // touch exactly on an edge counts as outside. Example: left 40, top 200, width 300, height
        // 80 gives right 340 and bottom 280. A touch at (100, 250) keeps the keyboard; one at
        // (100, 300) hides it. Focus on anything other than an EditText, or no focus, never hides
        // it.
        if ((v != null) && (v instanceof EditText)) {
            //获得当前得到焦点的view
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            //获取到当前editview的location 得到4个顶点的坐标
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            //点击位置在EditText内则不隐藏键盘
            if (event.getX() > left &&
                    event.getX() < right
                    && event.getY() > top &&
                    event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void toHomeActivity() {
    }
}

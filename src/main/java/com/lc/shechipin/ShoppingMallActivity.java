/*
 * Shows the mall screen with its own five-tab bar, whose titles come from R.array.main_tab and
 * icons from DataList. Picking a tab either shows one of four fragments or, for index 2, jumps to
 * customer service. The starting tab comes from the currentTab intent extra. Event code 301 closes
 * the screen and code 200 switches tab using the event's data, and a media-picker result is
 * forwarded to the fast-selling publish screen.
 */
package com.lc.shechipin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lc.shechipin.activity.AddFastSellingActivity;
import com.lc.shechipin.base.BaseActivity;
import com.lc.shechipin.entity.tab.TabEntity;
import com.lc.shechipin.fragment.ActivityFragment;
import com.lc.shechipin.fragment.ClassifyFragment;
import com.lc.shechipin.fragment.MyFragment;
import com.lc.shechipin.fragment.ShopFragment;
import com.lc.shechipin.utils.DataList;
import com.lc.shechipin.utils.Utils;
import com.lc.shechipin.utils.UtilsLog;
import com.lc.shechipin.utils.eventbus.Event;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.fenrilio.helper.fragment.navigation.NavigationManager;
import com.fenrilio.helper.fragment.navigation.NavigationManagerFactory;

import java.util.ArrayList;
import java.util.List;

public class ShoppingMallActivity extends BaseActivity {

    private String mClientId;

    public NavigationManager navigationManager;

    @BindView(R.id.commonTabLayout_shop)
    CommonTabLayout tabLayout;

    private int currentTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_mall);

        ButterKnife.bind(this);
        initView();
    }


    /*
     * 初始化控件
     *
     * */
    private void initView() {
        // If the extra is missing, the screen falls back to tab 0, the shop.
        currentTab = getIntent().getIntExtra("currentTab", 0);

        String[] tabTitle = context.getResources().getStringArray(R.array.main_tab);
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        // The icon arrays are indexed by the same i as the titles, so each must have at least as
        // many entries as main_tab.
        for (int i = 0; i < tabTitle.length; i++) {
            tabEntities.add(new TabEntity(tabTitle[i], DataList.mIconSelectIds[i], DataList.mIconUnselectIds[i]));
        }

        tabLayout.setTabData(tabEntities);

        tabLayout.setCurrentTab(currentTab);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                showFragmentByPosition(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        navigationManager = NavigationManagerFactory.createV4(this, R.id.fl_container_shop);
        navigationManager.addFragment(ShopFragment.class, ActivityFragment.class, ClassifyFragment.class, MyFragment.class);
        // setCurrentTab above selects the same index, so the bar and the content start in step.
        showFragmentByPosition(currentTab);
    }

    /**
     * Five tab positions map onto four fragments. Example: tab 3 shows ClassifyFragment and tab 4
     * shows MyFragment. Tab 2 calls Utils.toJumpKeFu and leaves the current fragment visible, and
     * any other value does nothing.
     */
    private void showFragmentByPosition(int position) {
        switch (position) {
            case 0://商城
                navigationManager.show(ShopFragment.class);
                break;
            case 1://活动
                navigationManager.show(ActivityFragment.class);
                break;
            case 2://客服
                Utils.toJumpKeFu(context);
                break;
            case 3://分类
                navigationManager.show(ClassifyFragment.class);
                break;
            case 4://我的
                navigationManager.show(MyFragment.class);
                break;
        }
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // Code 301 closes this screen without a tab change.
        if (event.getCode() == 301)
            finish();

        if (200 == event.getCode()) {
          // The event data must be an Integer tab index. The bar is updated here too, because this
          // change did not come from a tap.
          currentTab  = (int) event.getData();
            UtilsLog.i("currentTab:"+currentTab);
            tabLayout.setCurrentTab(currentTab);
            showFragmentByPosition(currentTab);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);

                    Intent intent = new Intent();
                    // The cast relies on the picker returning an ArrayList. Unlike the main screen
                    // there is no selectPosition, so every pick goes to fast selling.
                    intent.putParcelableArrayListExtra("selectList", (ArrayList<? extends Parcelable>) images);

                    intent.putExtra("source", "fastSelling");
                    startVerifyActivity(AddFastSellingActivity.class, intent);

                    break;
            }
        }
    }
}

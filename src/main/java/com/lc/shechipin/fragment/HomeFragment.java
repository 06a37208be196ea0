/*
 * Hosts a home screen with three swipeable child fragments in a ViewPager and three text tabs
 * above it. After the base class inflates the layout and the views are bound, onViewCreated builds
 * the page list, attaches the adapter and wires the search icon. Tab taps and page swipes both go
 * through setButtonStatus. It enlarges the selected tab's text to 18 and sets the other two to 15.
 * Tab index and page index must stay aligned: 0 attention, 1 recommend, 2 gongyi.
 */
package com.lc.shechipin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lc.shechipin.R;
import com.lc.shechipin.activity.SearchActivity;
import com.lc.shechipin.base.BasePagerAdapter;
import com.lc.shechipin.utils.ConverUtils;
import com.lc.shechipin.utils.PropertyUtils;
import com.fenrilio.helper.fragment.AppV4Fragment;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends AppV4Fragment {
    @BindView(R.id.v_status_bar)
    View v_status_bar;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.tv_attention)
    TextView tv_attention;
    @BindView(R.id.tv_recommend)
    TextView tv_recommend;
    @BindView(R.id.tv_gongyi)
    TextView tv_gongyi;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private BasePagerAdapter mBasePagerAdapter;
    /**
     * The order sets each page's index, since the adapter reads this list, so positions 0, 1 and 2
     * must match the tab cases in onClick and setButtonStatus.
     */
    private List<AppV4Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int layoutId() {
        return R.layout.fragment_home_layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
    }

    private void initView() {
        // Gives the spacer view the height that PropertyUtils.getNoticeHeight reports for this
        // context.
        ConverUtils.setStatusBarHeight(v_status_bar, PropertyUtils.getNoticeHeight(getContext()));

        // Cleared first so that, if onViewCreated runs again on the same fragment instance, it
        // does not append a second set of three pages.
        fragmentList.clear();
        fragmentList.add(new HomeAttentionFragment());
        fragmentList.add(new HomeRecommendFragment());
        fragmentList.add(new HomeGongYiFragment());

        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // hosting activity.
        mBasePagerAdapter = new BasePagerAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(mBasePagerAdapter);
        // With only three pages, a limit of 3 keeps every page alive while the user swipes.
        viewPager.setOffscreenPageLimit(3);
        // Opens on the recommend page. The listener is added after this call, so this first
        // selection never reaches setButtonStatus, and the starting text sizes come from the
        // layout.
        viewPager.setCurrentItem(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab text sizes in step when the user swipes to a page instead of
                // tapping a tab.
                setButtonStatus(position);
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    private void initListener() {
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens SearchActivity through the helper inherited from the base fragment.
                startVerifyActivity(SearchActivity.class);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * HomeFragment_ViewBinding routes each tab's click here. Each case highlights its tab and then
     * moves the pager to the matching page.
     */
    @OnClick({R.id.tv_attention, R.id.tv_recommend,R.id.tv_gongyi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_attention:
                setButtonStatus(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_recommend:
                setButtonStatus(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_gongyi:
                setButtonStatus(2);
                viewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * For example, position 2 sets gongyi to 18 and recommend and attention to 15. Positions
     * outside 0 to 2 match no case and leave all sizes unchanged. Sizes use the TextView default
     * unit, scaled pixels.
     */
    private void setButtonStatus(int position) {
        switch (position) {
            case 0:
                tv_attention.setTextSize(18);
                tv_recommend.setTextSize(15);
                tv_gongyi.setTextSize(15);
                break;
            case 1:
                tv_recommend.setTextSize(18);
                tv_attention.setTextSize(15);
                tv_gongyi.setTextSize(15);
                break;
            case 2:
                tv_gongyi.setTextSize(18);
                tv_recommend.setTextSize(15);
                tv_attention.setTextSize(15);
                break;
        }
    }
}

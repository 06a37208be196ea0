package com.lc.shechipin.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 首页品牌入口分页：每页是调用方准备好的一个 View。
 * The list is used as is, so the caller refills it and calls notifyDataSetChanged.
 */
public class CagegoryViewPagerAdapter extends PagerAdapter {

    private List<View> viewList;

    public CagegoryViewPagerAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * The caller rebuilds every page view on refresh, so no shown page is kept; otherwise
     * notifyDataSetChanged would leave the old views on screen.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}

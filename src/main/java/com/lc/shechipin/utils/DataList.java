/*
 * Static tables of drawable ids for a five-tab bar and an eight-entry helper menu, plus a list
 * splitter. The unselected and selected arrays are index-aligned, so tab i uses entry i of each.
 */
package com.lc.shechipin.utils;

import android.content.Context;
import android.util.Log;

import com.lc.shechipin.R;
import com.lc.shechipin.entity.MyHelpItem;

import java.util.ArrayList;
import java.util.List;

public class DataList {

    //未选中icon
    public static int[] mIconUnselectIds = {
            R.drawable.tab3_normal,R.drawable.tab2_normal,
            R.drawable.tab_meaasge_normal, R.drawable.tab5_normal,R.drawable.tab4_normal
            };
    //选中后icon
    public static int[] mIconSelectIds = {
            R.drawable.tab3_pressed, R.drawable.tab2_pressed,
            R.drawable.tab_meaasge_pressed,R.drawable.tab5_pressed,R.drawable.tab4_pressed
    };

    //我的小助手 字 -imagelist
    public static int[] myHelpIconIds = {
            R.mipmap.my_help1,R.mipmap.my_help2,R.mipmap.my_help3,
            R.mipmap.my_help4,R.mipmap.my_help5,R.mipmap.my_help6,
            R.mipmap.my_help7,R.mipmap.my_help8
    };

    /**
     * 集合分割
     *
     * @param list
     * @param pageSize 一个集合分割多个小集合，小集合的元素个数。
     * @return
     */
    public static List<List<?>> splitList(List<?> list, int pageSize) {

        // Returns null rather than an empty list for null or empty input, or for a page size below
        // one.
        if (list == null || list.size() == 0 || pageSize < 1) {
            return null;
        }
        List<List<?>> result = new ArrayList<>();
        int listSize = list.size();
        // Ceiling division: 7 items with pageSize 3 gives 3 pages, covering indexes 0-3, 3-6 and
        // 6-7.
        int page = (listSize + (pageSize - 1)) / pageSize;

        for (int i = 0; i < page; i++) {
            // subList returns views backed by the source list, so changing the source's size
            // afterwards makes these pages unusable.
            List<?> subList = list.subList(i * pageSize, (i + 1) * pageSize > listSize ? listSize : pageSize * (i + 1));
            result.add(subList);
        }
        return result;
    }


    //我的小助手 数据列表方法
    public static List<MyHelpItem> getMyHelpList(Context context) {
        List<MyHelpItem> mList = new ArrayList<>();
        String[] strHelp = context.getResources().getStringArray(R.array.my_help);
        // Iterates over the icon array, so the my_help string array needs at least eight entries
        // or strHelp[i] throws.
        for (int i = 0; i < myHelpIconIds.length; i++) {
            MyHelpItem item = new MyHelpItem(strHelp[i], myHelpIconIds[i]);
            mList.add(item);
        }
        Log.e("小助手", mList.size() + "");
        return mList;
    }
}

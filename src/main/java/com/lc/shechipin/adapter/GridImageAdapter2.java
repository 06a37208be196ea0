/*
 * Uses the same grid logic as GridImageAdapter, with item_grid_image2 as the cell layout.
 */
package com.lc.shechipin.adapter;

import android.content.Context;

import com.lc.shechipin.R;

/**
 * 弹窗中的选择图片网格（PicDialog）：与 GridImageAdapter 相同，但格子铺满网格的列宽。
 */
public class GridImageAdapter2 extends GridImageAdapter {

    public GridImageAdapter2(Context context, onAddPicClickListener mOnAddPicClickListener) {
        // Only the layout differs; setters and listeners behave as in the parent.
        super(context, mOnAddPicClickListener, R.layout.item_grid_image2);
    }
}

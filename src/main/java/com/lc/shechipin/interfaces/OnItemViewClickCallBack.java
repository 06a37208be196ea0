/*
 * Callback that reports a click on an item view with its index, tag and payload object.
 */
package com.lc.shechipin.interfaces;

public interface OnItemViewClickCallBack {
    void onItemViewClickCallBack(int index, String tag, Object obj);
}

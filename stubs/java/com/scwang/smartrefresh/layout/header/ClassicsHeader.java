// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), written from the app's calls.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.text.DateFormat;
import java.util.Date;

/**
 * A one-line text header: a pull hint, "refreshing" while a refresh runs, then the time of the
 * last refresh written with the time format.
 */
public class ClassicsHeader extends TextView implements RefreshHeader {

    private DateFormat timeFormat;

    public ClassicsHeader(Context context) {
        super(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        setText("下拉可以刷新");
    }

    public ClassicsHeader setTimeFormat(DateFormat format) {
        timeFormat = format;
        return this;
    }

    /** Called by SmartRefreshLayout when a refresh starts (true) or ends (false). */
    public void onRefreshing(boolean refreshing) {
        if (refreshing) {
            setText("正在刷新...");
        } else {
            setText(timeFormat != null ? timeFormat.format(new Date()) : "刷新完成");
        }
    }
}

/*
 * Shows up to six order-status tabs and tracks which one is selected; in each tab the first child
 * is read as its label TextView and the second as its underline. The constructor inflates the
 * layout and binds the six bars, then initTab or refreshTab label and reveal the first N bars from
 * a list of strings. Every selection, whether a tap or the one made by initTab, goes through
 * onClick. onClick resets all six bars with setTab, highlights the chosen one, stores its
 * zero-based index in type and calls the matching callback method. A bar whose index already
 * equals type is ignored, so a repeated tap fires no callback.
 */
package com.lc.shechipin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.shechipin.R;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;
import java.util.List;

public class OrderTabBar extends LinearLayout {

    /**
     * The six bars are assigned by ButterKnife.bind in the constructor, and the lookup fails there
     * if any id is missing from the layout.
     */
    @BindView(R.id.order_bar_1)
    LinearLayout mOrderBar1;
    @BindView(R.id.order_bar_2)
    LinearLayout mOrderBar2;
    @BindView(R.id.order_bar_3)
    LinearLayout mOrderBar3;
    @BindView(R.id.order_bar_4)
    LinearLayout mOrderBar4;
    @BindView(R.id.order_bar_5)
    LinearLayout mOrderBar5;
    @BindView(R.id.order_bar_6)
    LinearLayout mOrderBar6;

    /**
     * Filled only by initTab, from bar6 down to bar1, holding just the bars shown. Index 0 is the
     * highest-numbered visible bar: with three labels this is [bar3, bar2, bar1]. It is cleared at
     * the start of every initTab call.
     */
    private List<View> views = new ArrayList<>();

    /**
     * Zero-based index of the selected bar, from 0 for bar1 to 5 for bar6. It starts at -1, so the
     * first onClick on any bar always runs. Outside code can set it back to -1 to let the current
     * bar fire its callback again.
     */
    public int type = -1;

    /**
     * May stay null; onClick still restyles the bars and just skips the callback.
     */
    private OnOrderFunctionCallBack onOrderFunctionCallBack;

    /**
     * Inflation must come before bind, because bind looks the bars up among the children that the
     * inflate call just attached to this view.
     */
    public OrderTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_order_tab_funtion, this);
        ButterKnife.bind(this);
    }

    /**
     * Labels and shows the first strings.size() bars without changing the selection or the views
     * list. String i goes to bar i+1, so three strings show bars 1 to 3 with strings 0 to 2. Bars
     * past the list size keep whatever visibility they already had.
     */
    public void refreshTab(List<String> strings) {
        //刷新订单状态列表
        if (strings.size() >= 6) {
            mOrderBar6.setVisibility(VISIBLE);
            TextView textView = (TextView) mOrderBar6.getChildAt(0);
            textView.setText(strings.get(5));
        }
        if (strings.size() >= 5) {
            mOrderBar5.setVisibility(VISIBLE);
            TextView textView = (TextView) mOrderBar5.getChildAt(0);
            textView.setText(strings.get(4));
        }
        if (strings.size() >= 4) {
            mOrderBar4.setVisibility(VISIBLE);
            TextView textView = (TextView) mOrderBar4.getChildAt(0);
            textView.setText(strings.get(3));
        }
        if (strings.size() >= 3) {
            mOrderBar3.setVisibility(VISIBLE);
            TextView textView = (TextView) mOrderBar3.getChildAt(0);
            textView.setText(strings.get(2));
        }
        if (strings.size() >= 2) {
            mOrderBar2.setVisibility(VISIBLE);
            TextView textView = (TextView) mOrderBar2.getChildAt(0);
            textView.setText(strings.get(1));
        }
        if (strings.size() >= 1) {
            mOrderBar1.setVisibility(VISIBLE);
            TextView textView = (TextView) mOrderBar1.getChildAt(0);
            textView.setText(strings.get(0));
        }
    }

    /**
     * Labels and shows bars like refreshTab, rebuilds views, then selects views.get(postion)
     * through onClick. Because views runs from the highest bar down, with three strings postion 0
     * selects bar3 and postion 2 selects bar1. postion must be below strings.size(), and an empty
     * list has no valid position. If the chosen bar's index already equals type, nothing is
     * restyled and no callback fires.
     */
    public void initTab(List<String> strings, int postion) {
        //初始化订单状态列表
        views.clear();
        if (strings.size() >= 6) {
            mOrderBar6.setVisibility(VISIBLE);
            views.add(mOrderBar6);
            TextView textView = (TextView) mOrderBar6.getChildAt(0);
            textView.setText(strings.get(5));
        }
        if (strings.size() >= 5) {
            mOrderBar5.setVisibility(VISIBLE);
            views.add(mOrderBar5);
            TextView textView = (TextView) mOrderBar5.getChildAt(0);
            textView.setText(strings.get(4));
        }
        if (strings.size() >= 4) {
            mOrderBar4.setVisibility(VISIBLE);
            views.add(mOrderBar4);
            TextView textView = (TextView) mOrderBar4.getChildAt(0);
            textView.setText(strings.get(3));
        }
        if (strings.size() >= 3) {
            mOrderBar3.setVisibility(VISIBLE);
            views.add(mOrderBar3);
            TextView textView = (TextView) mOrderBar3.getChildAt(0);
            textView.setText(strings.get(2));
        }
        if (strings.size() >= 2) {
            mOrderBar2.setVisibility(VISIBLE);
            views.add(mOrderBar2);
            TextView textView = (TextView) mOrderBar2.getChildAt(0);
            textView.setText(strings.get(1));
        }
        if (strings.size() >= 1) {
            mOrderBar1.setVisibility(VISIBLE);
            views.add(mOrderBar1);
            TextView textView = (TextView) mOrderBar1.getChildAt(0);
            textView.setText(strings.get(0));
        }
        //设置选中状态
        onClick(views.get(postion));
    }

    /**
     * Styles one bar as selected or not. The underline is resized to the label's text width and a
     * scaled height of 8, and both views are recoloured. Any exception inside, for example a child
     * that is not a TextView, is caught and ignored, and the bar keeps its current look.
     */
    private void setTab(ViewGroup viewGroup, boolean tab) {
        //设置选中效果
        try {
            TextView textView = (TextView) viewGroup.getChildAt(0);
            View view = viewGroup.getChildAt(1);
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            textView.measure(w, h);
            // The underline width is the pixel width of the label's current text, rounded. For
            // example, text measuring 55.6 px gives a 56 px underline, so it has to be recomputed
            // after a label changes.
            int width = Math.round(textView.getPaint().measureText(textView.getText().toString()));
            // The nested LayoutParams here are LinearLayout.LayoutParams, because the bar itself
            // is a LinearLayout.
            LayoutParams layoutParams = new LayoutParams(width, ScaleScreenHelperFactory.getInstance().getWidthHeight(8));
            view.setLayoutParams(layoutParams);
            // A selected bar gets Cr_E72526 on both the text and the underline. An unselected bar
            // gets black text and a transparent underline that still takes up its space.
            if (tab) {
                textView.setTextColor(getResources().getColor(R.color.Cr_E72526));
                view.setBackgroundColor(getResources().getColor(R.color.Cr_E72526));
            } else {
                textView.setTextColor(getResources().getColor(R.color.black));
                view.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks but not the restyling.
     */
    public void setOnOrderFunctionCallBack(OnOrderFunctionCallBack onOrderFunctionCallBack) {
        this.onOrderFunctionCallBack = onOrderFunctionCallBack;
    }

    /**
     * Receives taps on all six bars and also the direct call from initTab. Each case follows the
     * same steps: clear all six bars, set type, highlight the one bar, notify the listener.
     */
    @OnClick({R.id.order_bar_1, R.id.order_bar_2, R.id.order_bar_3, R.id.order_bar_4, R.id.order_bar_5, R.id.order_bar_6})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_bar_1:
                // Tapping the bar that is already selected stops here, with no restyle and no
                // callback.
                if (type != 0) {
                    // All six bars are reset first, so exactly one bar is highlighted afterwards
                    // whatever the previous state was.
                    setTab(this.mOrderBar1, false);
                    setTab(this.mOrderBar2, false);
                    setTab(this.mOrderBar3, false);
                    setTab(this.mOrderBar4, false);
                    setTab(this.mOrderBar5, false);
                    setTab(this.mOrderBar6, false);
                    // type is updated before the callback runs, so a listener that reads type sees
                    // the new index (0 here).
                    type = 0;
                    setTab(this.mOrderBar1, true);
                    if (onOrderFunctionCallBack != null) {
                        onOrderFunctionCallBack.onClick1();
                    }
                }
                break;
            case R.id.order_bar_2:
                if (type != 1) {
                    setTab(this.mOrderBar1, false);
                    setTab(this.mOrderBar2, false);
                    setTab(this.mOrderBar3, false);
                    setTab(this.mOrderBar4, false);
                    setTab(this.mOrderBar5, false);
                    setTab(this.mOrderBar6, false);
                    type = 1;
                    setTab(this.mOrderBar2, true);
                    if (onOrderFunctionCallBack != null) {
                        onOrderFunctionCallBack.onClick2();
                    }
                }
                break;
            case R.id.order_bar_3:
                if (type != 2) {
                    setTab(this.mOrderBar1, false);
                    setTab(this.mOrderBar2, false);
                    setTab(this.mOrderBar3, false);
                    setTab(this.mOrderBar4, false);
                    setTab(this.mOrderBar5, false);
                    setTab(this.mOrderBar6, false);
                    type = 2;
                    setTab(this.mOrderBar3, true);
                    if (onOrderFunctionCallBack != null) {
                        onOrderFunctionCallBack.onClick3();
                    }
                }
                break;
            case R.id.order_bar_4:
                if (type != 3) {
                    setTab(this.mOrderBar1, false);
                    setTab(this.mOrderBar2, false);
                    setTab(this.mOrderBar3, false);
                    setTab(this.mOrderBar4, false);
                    setTab(this.mOrderBar5, false);
                    setTab(this.mOrderBar6, false);
                    type = 3;
                    setTab(this.mOrderBar4, true);
                    if (onOrderFunctionCallBack != null) {
                        onOrderFunctionCallBack.onClick4();
                    }
                }
                break;
            case R.id.order_bar_5:
                if (type != 4) {
                    setTab(this.mOrderBar1, false);
                    setTab(this.mOrderBar2, false);
                    setTab(this.mOrderBar3, false);
                    setTab(this.mOrderBar4, false);
                    setTab(this.mOrderBar5, false);
                    setTab(this.mOrderBar6, false);
                    type = 4;
                    setTab(this.mOrderBar5, true);
                    if (onOrderFunctionCallBack != null) {
                        onOrderFunctionCallBack.onClick5();
                    }
                }
                break;
            case R.id.order_bar_6:
                if (type != 5) {
                    setTab(this.mOrderBar1, false);
                    setTab(this.mOrderBar2, false);
                    setTab(this.mOrderBar3, false);
                    setTab(this.mOrderBar4, false);
                    setTab(this.mOrderBar5, false);
                    setTab(this.mOrderBar6, false);
                    type = 5;
                    setTab(this.mOrderBar6, true);
                    if (onOrderFunctionCallBack != null) {
                        onOrderFunctionCallBack.onClick6();
                    }
                }
                break;
            // Views with any other id are ignored.
            default:
                break;
        }
    }

    /**
     * One method per bar: onClick1 for bar1 (type 0) through onClick6 for bar6 (type 5). Each is
     * called only when that bar becomes newly selected.
     */
    public interface OnOrderFunctionCallBack {
        void onClick1();

        void onClick2();

        void onClick3();

        void onClick4();

        void onClick5();

        void onClick6();


    }
}

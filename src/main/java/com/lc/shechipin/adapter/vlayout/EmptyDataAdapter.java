/*
 * Supplies a single-row placeholder section for a vlayout DelegateAdapter list, meant for when
 * there is no data. The row is inflated from empty_data_layout, and its views are filled through
 * ButterKnife in the holder. Binding only sets the message text and leaves the image the layout
 * already shows.
 */
package com.lc.shechipin.adapter.vlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.lc.shechipin.R;

/**
 * 无数据
 *
 */
public class EmptyDataAdapter extends DelegateAdapter.Adapter<EmptyDataAdapter.HomeBannerViewHolder> {

    private final LinearLayoutHelper linearLayoutHelper;
    private final Context mContext;
    private int resId;

    private String emptyStr;

    public EmptyDataAdapter(Context context, int resId, String emptyStr) {
        this.mContext = context;
        this.resId = resId;
        this.emptyStr = emptyStr;
        linearLayoutHelper = new LinearLayoutHelper();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return linearLayoutHelper;
    }

    @Override
    public HomeBannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself while the parent still
        // supplies its layout params.
        return new HomeBannerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.empty_data_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(HomeBannerViewHolder holder, int position) {
        holder.emptyTv.setText(emptyStr);
    }


    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * getItemCount is 1, so position is always 0 and the row's view type is 0.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class HomeBannerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.empty_data_message_img)
        ImageView emptyImg;
        @BindView(R.id.empty_data_message_tv)
        TextView emptyTv;

        /**
         * ButterKnife.bind fills emptyImg and emptyTv through the generated binding class and
         * throws if either id is missing from the layout.
         */
        public HomeBannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Supplies a single-row "no data" placeholder section for a vlayout DelegateAdapter list, inflated
 * from empty_data_layout2 and laid out by a LinearLayoutHelper. The holder's views are filled by
 * ButterKnife. Each bind sets the message text and chooses the image: either the caller's drawable
 * id or a default.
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
 * 暂无数据
 *
 */

public class EmptyDataAdapter2 extends DelegateAdapter.Adapter<EmptyDataAdapter2.HomeBannerViewHolder> {

    private final LinearLayoutHelper linearLayoutHelper;
    private final Context mContext;
    private int resId;

    private String emptyStr;

    public EmptyDataAdapter2(Context context, int resId, String emptyStr) {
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
        return new HomeBannerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.empty_data_layout2, parent, false));
    }

    @Override
    public void onBindViewHolder(HomeBannerViewHolder holder, int position) {
        holder.emptyTv.setText(emptyStr);
        // Any positive id is used as given. Zero or a negative value falls back to the default
        // image, so new EmptyDataAdapter2(ctx, 0, msg) shows R.mipmap.no_data.
        if (resId > 0) {
            holder.emptyImg.setImageResource(resId);
        } else {
            holder.emptyImg.setImageResource(R.mipmap.no_data);
        }
    }


    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The same constant is returned for the only row, so every holder this adapter creates
        // shares one view type.
        return 66;
    }

    class HomeBannerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.empty_data_message_img2)
        ImageView emptyImg;
        @BindView(R.id.empty_data_message_tv2)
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

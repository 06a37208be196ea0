/*
 * Shows one page of brand entries taken from a shared list; the page covers indices starting at
 * pageIndex*pageSize, up to pageSize of them. Each cell shows a logo and a name, and a click opens
 * GoodsListActivity for that brand.
 */
package com.lc.shechipin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lc.shechipin.R;
import com.lc.shechipin.activity.GoodsListActivity;
import com.lc.shechipin.entity.ModelHomeEntrance;
import com.fenrilio.helper.glide.GlideLoader;

import java.util.List;

/**
 * 首页品牌入口的一页：显示 list 中第 pageIndex 页（每页 pageSize 个）的品牌 logo 和名称，
 * 点击进入该品牌的商品列表。
 */
public class EntranceAdapter extends RecyclerView.Adapter<EntranceAdapter.ViewHolder> {

    private Context context;
    private List<ModelHomeEntrance> list;
    private int pageIndex;
    private int pageSize;

    public EntranceAdapter(Context context, List<ModelHomeEntrance> list, int pageIndex, int pageSize) {
        this.context = context;
        this.list = list;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public int getItemCount() {
        // The last page holds what is left.
        return Math.max(0, Math.min(pageSize, list.size() - pageIndex * pageSize));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_entrance, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Maps the page-local position to the list index; with pageSize 8, page 1 position 1 is
        // index 9.
        final ModelHomeEntrance item = list.get(pageIndex * pageSize + position);
        GlideLoader.getInstance().load(context, item.brand_logo, holder.logo);
        holder.name.setText(item.brand_name);
        // The listener is reset on every bind so a recycled cell opens its current brand; brand_id
        // is sent as a String.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same extras as the brand entries of the category screen.
                context.startActivity(new Intent(context, GoodsListActivity.class)
                        .putExtra("title", item.brand_name)
                        .putExtra("brand_id", item.id + ""));
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView logo;
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.iv_entrance_logo);
            name = itemView.findViewById(R.id.tv_entrance_name);
        }
    }
}

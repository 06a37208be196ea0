/*
 * Renders search keyword chips. When an entry's isDelete is set, the chip shows a close icon on
 * its right; otherwise it shows no icon. Taps on the text view are registered as child clicks, so
 * they go to the adapter's item-child click listener.
 */
package com.lc.shechipin.adapter.basequick;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.shechipin.R;
import com.lc.shechipin.entity.SearchHotEntity;

import java.util.List;

/**
 * 搜索默认标签适配器
 */
public class SearchHistoryAdapter extends BaseQuickAdapter<SearchHotEntity, BaseViewHolder> {
    public SearchHistoryAdapter(List<SearchHotEntity> data) {
        super(R.layout.item_search_history_view, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SearchHotEntity searchHotEntity) {
        TextView tv = baseViewHolder.getView(R.id.item_history_search_tv);
        baseViewHolder.setText(R.id.item_history_search_tv,  searchHotEntity.keyword);
        if (searchHotEntity.isDelete) {
            // The icon goes in the right-hand compound slot. setCompoundDrawablePadding takes
            // pixels, so the gap is 10 px, not 10 dp.
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.search_close), null);//画在右边
            tv.setCompoundDrawablePadding(10);
        } else {
            // The icon and padding are cleared explicitly because a recycled chip may still carry
            // them from an earlier binding.
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tv.setCompoundDrawablePadding(0);
        }

        // This runs on every bind, so each reused text view reports its taps to the adapter's
        // child click listener.
        baseViewHolder.addOnClickListener(R.id.item_history_search_tv);
    }
}

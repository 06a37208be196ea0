/*
 * Shows the pick-up points passed in and lets the user mark one. On confirm it passes the marked
 * point to onChooseItem and closes. Unlike the other order dialogs, this one sets and binds its
 * layout in onCreate, so the views exist only after the dialog is first shown. The chosen point
 * starts as the first entry already marked selected and then follows each tap.
 */
package com.lc.shechipin.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lc.shechipin.R;
import com.lc.shechipin.adapter.basequick.OrderTakeStoreListAdapter;
import com.lc.shechipin.entity.TakeFreightItem;

import java.util.List;

public abstract class OrderTakeStoreDialog extends BaseDialog {

    @BindView(R.id.take_store_recyclerView)
    RecyclerView recyclerView;
    public Context context;
    private OrderTakeStoreListAdapter listAdapter;
    public List<TakeFreightItem> list;
    /**
     * The point handed to onChooseItem. It stays null until a selected entry is found or a row is
     * tapped.
     */
    private TakeFreightItem item;

    public OrderTakeStoreDialog(Context context, List<TakeFreightItem> list) {
        super(context);
        this.context = context;
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_take_store_list_layout);
        getWindow().setGravity(Gravity.BOTTOM);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        listAdapter = new OrderTakeStoreListAdapter(context, list);
        recyclerView.setAdapter(listAdapter);
        //取第一个已选中的自提点
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected) {
                this.item = list.get(i);
                break;
            }
        }
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                item = listAdapter.getItem(position);
                // Marks the tapped row selected and every other row unselected, so exactly one
                // point is selected afterwards.
                for (int i = 0; i < listAdapter.getData().size(); i++) {
                    if (i != position) {
                        listAdapter.getItem(i).isSelected = false;
                    } else {
                        listAdapter.getItem(position).isSelected = true;
                    }
                }
                listAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 选择自提点
     *
     * @param item
     */
    protected abstract void onChooseItem(TakeFreightItem item);

    @OnClick({R.id.take_store_affirm_tv})
    public void onViewClicked() {
        // The choice is reported before the dialog closes.
        onChooseItem(item);
        dismiss();
    }
}

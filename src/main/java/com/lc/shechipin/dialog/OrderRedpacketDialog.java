/*
 * Lists the red packets passed in and lets the user toggle at most one of them. Each tap is
 * reported to the subclass through onChooseRedpacket. The constructor sets the content, binds the
 * views and prepares the list, and shows an empty-state message when there are no items. The
 * confirm button only closes the dialog.
 */
package com.lc.shechipin.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lc.shechipin.R;
import com.lc.shechipin.adapter.basequick.OrderRedpacketAdapter;
import com.lc.shechipin.entity.RedPacketItem;

import java.util.List;

public abstract class OrderRedpacketDialog extends BaseDialog {
    @BindView(R.id.order_redpacket_recyclerView)
    RecyclerView recyclerView;
    private Context context;
    private OrderRedpacketAdapter listAdapter;
    private List<RedPacketItem> list;
    private TextView emptyTv;
    private View emptyView;

    public OrderRedpacketDialog(Context context, List<RedPacketItem> list) {
        super(context);
        setContentView(R.layout.dialog_order_redpacket_layout);
        this.context = context;
        this.list = list;
        ButterKnife.bind(this);
        // Inflated without a parent because the adapter attaches it later as its empty view.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null);
        emptyTv = emptyView.findViewById(R.id.empty_data_message_tv);
        emptyTv.setText("红包空空如也~");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        listAdapter = new OrderRedpacketAdapter(context, list);
        recyclerView.setAdapter(listAdapter);
        // With no items, the data is reset and the empty view with its message is shown in place
        // of a blank list.
        if (listAdapter.getItemCount() == 0) {
            listAdapter.setNewData(null);
            listAdapter.setEmptyView(emptyView);
        }
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // One pass over every row flips the tapped row and clears all the others. For
                // example, tapping a row that is already selected deselects it and leaves nothing
                // selected, and the callback still fires with that now-unselected item.
                for (int i = 0; i < listAdapter.getItemCount(); i++) {
                    if (i == position) {
                        //切换点击项的选中状态并回调
                        listAdapter.getItem(position).isSelected = !listAdapter.getItem(position).isSelected;
                        // Called once per tap, after the flip, so a subclass reads isSelected to
                        // learn whether the packet was chosen or released.
                        onChooseRedpacket(listAdapter.getItem(position));
                    } else {
                        listAdapter.getItem(i).isSelected = false;
                    }
                }
                listAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * 选择红包
     *
     * @param item
     */
    protected abstract void onChooseRedpacket(RedPacketItem item);

    /**
     * Only closes the dialog. Each choice has already been reported when it was tapped.
     */
    @OnClick(R.id.order_redpacket_affirm_tv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_redpacket_affirm_tv:
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}

/*
 * Bottom dialog listing a goods item's parameters, with a confirm button that closes it. The
 * constructor sets the layout, binds the views and builds the list adapter from the given items.
 * When there are no items, an empty view with a fixed message takes the list's place.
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

import com.lc.shechipin.R;
import com.lc.shechipin.adapter.basequick.ParameterListAdapter;
import com.lc.shechipin.entity.ParameterItem;

import java.util.ArrayList;
import java.util.List;

public class GoodsParematerDialog extends BaseDialog {
    @BindView(R.id.pamameter_recyclerView)
    RecyclerView recyclerView;

    private ParameterListAdapter listAdapter;
    /**
     * Overwritten in the constructor by the caller's list.
     */
    private List<ParameterItem> list = new ArrayList<>();
    @BindView(R.id.pamameter_affirm_tv)
    TextView affirmTv;


    private TextView emptyTv;
    private View emptyView;
    public GoodsParematerDialog(Context context, List<ParameterItem> parameterItems) {
        super(context);
        setContentView(R.layout.dialog_parameter_layout);
        this.list=parameterItems;
        // Binding must follow setContentView so that the layout's views exist to be found.
        ButterKnife.bind(this);

        // Inflated with no parent; it is only attached if the list turns out to be empty.
        emptyView= LayoutInflater.from(context).inflate(R.layout.empty_data_layout,null);
        emptyTv=emptyView.findViewById(R.id.empty_data_message_tv);
        emptyTv.setText("暂无商品参数哦~");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        listAdapter=new ParameterListAdapter(parameterItems);
        recyclerView.setAdapter(listAdapter);
        // With zero items, the adapter's data is reset and the inflated empty view is shown in
        // place of the rows.
        if(listAdapter.getItemCount()==0){
            listAdapter.setNewData(null);
            listAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Anchors the window at the bottom of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @OnClick({R.id.pamameter_affirm_tv})
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}

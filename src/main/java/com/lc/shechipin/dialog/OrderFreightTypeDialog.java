/*
 * Lets the user pick a delivery method for one store's order and, for pick-up, a pick-up point.
 * The choice is written into the CarOrderStoreItem passed in. The constructor builds the option
 * list from the store's freight flags and shows the first pick-up point as the default. Tapping an
 * option sets distribution_type on that item and leaves only that row selected. Tapping the
 * pick-up row opens an OrderTakeStoreDialog whose choice updates the same item, and confirming
 * hands the item to the subclass through onChooseFreight before closing.
 */
package com.lc.shechipin.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lc.shechipin.R;
import com.lc.shechipin.adapter.basequick.OrderFreightTypeAdapter;
import com.lc.shechipin.entity.CarOrderStoreItem;
import com.lc.shechipin.entity.OrderFreightTypeItem;
import com.lc.shechipin.entity.TakeFreightItem;

import java.util.ArrayList;
import java.util.List;

public abstract class OrderFreightTypeDialog extends BaseDialog {

    @BindView(R.id.freight_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.take_store_name_tv)
    TextView storeNameTv;
    @BindView(R.id.take_store_address_tv)
    TextView storeAddressTv;
    @BindView(R.id.take_store_layout)
    LinearLayout storeLayout;
    /**
     * Options shown in the list, always in this order: same-city, express, merchant delivery,
     * pick-up. Each is added only when it is enabled.
     */
    private List<OrderFreightTypeItem> list;
    //自提点集合
    private List<TakeFreightItem> takeList;
    /**
     * Changed in place by both the option clicks and the pick-up dialog. The same object is passed
     * to onChooseFreight.
     */
    private CarOrderStoreItem storeItem;
    private OrderFreightTypeAdapter listAdapter;
    private Context context;
    /**
     * A new instance is created each time the pick-up row is tapped.
     */
    private OrderTakeStoreDialog takeStoreDialog;

    public OrderFreightTypeDialog(Context context, CarOrderStoreItem storeItem) {
        super(context);
        // The content is set and bound in the constructor because the views below are filled here,
        // before the dialog is shown.
        setContentView(R.layout.dialog_order_freight_layout);
        ButterKnife.bind(this);
        this.context = context;
        this.storeItem = storeItem;
        // storeItem.freight must be non-null. takeList holds the same list reference as the
        // store's freight, not a separate list.
        this.takeList = storeItem.freight.take_freight_list;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        list = new ArrayList<>();
        OrderFreightTypeItem item1 = new OrderFreightTypeItem("shunfeng_freight_sup", "同城速递");
        OrderFreightTypeItem item2 = new OrderFreightTypeItem("express_freight_sup", "快递邮寄");
        OrderFreightTypeItem item3 = new OrderFreightTypeItem("city_freight_sup", "商家配送");
        OrderFreightTypeItem item4 = new OrderFreightTypeItem("take_freight_sup", "预约自提");
        // A flag equal to exactly 1 enables an option. Any other value leaves the option out.
        if (storeItem.freight.shunfeng_freight_sup == 1) {
            list.add(item1);
        }
        if (storeItem.freight.express_freight_sup == 1) {
            list.add(item2);
        }
        if (storeItem.freight.city_freight_sup == 1) {
            list.add(item3);
        }
        // Pick-up is also listed whenever the pick-up list has entries, even if its flag is not 1.
        // The first pick-up point, if there is one, is shown as the default.
        if (storeItem.freight.take_freight_sup == 1 || storeItem.freight.take_freight_list.size() > 0) {
            list.add(item4);
            storeLayout.setVisibility(View.VISIBLE);
            if (storeItem.freight.take_freight_list.size() > 0) {
                TakeFreightItem item = storeItem.freight.take_freight_list.get(0);
                storeNameTv.setText("自提点：" + item.take_name);
                storeAddressTv.setText(item.province + item.city + item.area + item.address);
            }
        }
        listAdapter = new OrderFreightTypeAdapter(list);
        recyclerView.setAdapter(listAdapter);


        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderFreightTypeItem item = (OrderFreightTypeItem) listAdapter.getItem(position);
                Log.e("NAME=",item.name);
                item.isSelected = true;
                // The option is matched by its display text, so these strings must equal the
                // labels given to the items above. The codes are same-city 5, express 3, merchant
                // 1 and pick-up 2.
                if (item.name.equals("同城速递")) {
                    OrderFreightTypeDialog.this.storeItem.distribution_type = 5;
                }else if(item.name.equals("快递邮寄")){
                    storeItem.distribution_type = 3;
                }else if(item.name.equals("商家配送")){
                    storeItem.distribution_type = 1;
                }else if(item.name.equals("预约自提")){
                    storeItem.distribution_type = 2;
                    // Choosing pick-up in the list resets take_id to the first point, replacing
                    // any point picked earlier in the pick-up dialog, if there is one.
                    if (!takeList.isEmpty()) storeItem.take_id = takeList.get(0).take_id;
                }
                Log.e("IS_SELECT",listAdapter.getItem(position).isSelected+"");
                // Clears every other row so only the tapped one stays selected. For example,
                // tapping row 2 of 4 leaves rows 0, 1 and 3 unselected.
                for(int i = 0; i < listAdapter.getItemCount();i++){
                    if(i != position){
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
     * 选择运费方式回调
     *
     * @param item
     */
    protected abstract void onChooseFreight(CarOrderStoreItem item);

    @OnClick({R.id.order_freight_affirm_tv, R.id.take_store_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_freight_affirm_tv:
                // Passes the item as it stands. If no option was tapped, distribution_type keeps
                // the value it had when the dialog opened.
                onChooseFreight(storeItem);
                dismiss();
                break;
            case R.id.take_store_layout:
                //选择自提点
                takeStoreDialog = new OrderTakeStoreDialog(context, takeList) {
                    @Override
                    protected void onChooseItem(TakeFreightItem item) {
                        storeNameTv.setText("自提点：" + item.take_name);
                        storeAddressTv.setText(item.province + item.city + item.area + item.address);
                        // Picking a point also switches delivery to pick-up (type 2). It stores
                        // the point's id and name, and its address joined from province, city,
                        // area and street.
                        storeItem.take_id = item.take_id;
                        storeItem.take_name = item.take_name;
                        storeItem.distribution_type = 2;
                        storeItem.take_address = item.province + item.city + item.area + item.address;
                    }
                };
                takeStoreDialog.show();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}

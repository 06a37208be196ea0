/*
 * Builds one order-confirmation card per store: freight method and price, a coupon line, an
 * invoice row, the store's goods in a nested list, and a message box. When freight options exist,
 * the freight row opens an OrderFreightTypeDialog. Picking a method rewrites the item's
 * distribution_type and freight_price, updates the card's text and reports the item through
 * OnSelectListener.changeFreight, so the owner can recompute totals. The message box writes typed
 * text back into item.message. Each bind removes the previous watcher, kept in the view's tag,
 * before attaching a new one. With isCar set, coupon values are copied from the nested coupon
 * before they are shown.
 */
package com.lc.shechipin.adapter.basequick;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.shechipin.R;
import com.lc.shechipin.dialog.OrderFreightTypeDialog;
import com.lc.shechipin.entity.CarOrderStoreItem;
import com.lc.shechipin.entity.StoreOrderInfo;
import com.lc.shechipin.utils.MoneyUtils;
import com.lc.shechipin.utils.TextUtil;
import com.fenrilio.helper.util.UtilFormat;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderAdapter extends BaseQuickAdapter<CarOrderStoreItem, BaseViewHolder> {

    private Context context;
    /**
     * When true, every bind copies coupon.actual_price and coupon.member_coupon_id into the item,
     * so item.coupon must be non-null for those items.
     */
    private boolean isCar;
    private OrderFreightTypeDialog freightTypeDialog;
    /**
     * The constructor sets this and the freight dialog callback calls it.
     */
    public OnSelectListener listener;


    public ConfirmOrderAdapter(Context context, boolean isCar, List<CarOrderStoreItem> data, OnSelectListener listener) {
        super(R.layout.item_confirm_order_view, data);
        this.context = context;
        this.listener = listener;
        this.isCar = isCar;
    }

    @Override
    protected void convert(BaseViewHolder holder, CarOrderStoreItem item) {
        LinearLayout invoiceLayout = holder.getView(R.id.item_freight_price_layout);
        LinearLayout freightTypeLayout = holder.getView(R.id.item_freight_type_layout);
        TextView freightTypeTv = holder.getView(R.id.item_freight_type_tv);
        TextView freightPriceTv = holder.getView(R.id.item_freight_price_tv);
        TextView invoiceStatusTv = holder.getView(R.id.item_invoice_status_tv);
        TextView couponTv = holder.getView(R.id.item_coupon_tv);

        // The price goes through UtilFormat.formatPrice and then MoneyUtils.getYMoney2. The dialog
        // callback repeats the same chain after a freight choice.
        freightPriceTv.setText(MoneyUtils.getYMoney2(UtilFormat.getInstance().formatPrice(Double.valueOf(item.freight_price))));
        // On the first bind of a view, the layout's original freight label is saved in the tag.
        // The default case restores it, so a recycled card whose item has an unlisted
        // distribution_type does not keep the previous store's method name.
        if (freightTypeTv.getTag() == null) {
            freightTypeTv.setTag(freightTypeTv.getText());
        }
        // distribution_type is matched as text. For example, 5 becomes "5" and shows the same-city
        // label. Values such as 4 fall to the default.
        switch (String.valueOf(item.distribution_type)) {
            case "1":
                freightTypeTv.setText("商家配送");
                break;
            case "2":
                freightTypeTv.setText("预约自提");
                break;
            case "3":
                freightTypeTv.setText("快递邮寄");
                break;
            case "5":
                freightTypeTv.setText("同城速递");
                break;
            default:
                freightTypeTv.setText((CharSequence) freightTypeTv.getTag());
                break;
        }

        // This copy happens on every bind, so a coupon_price set elsewhere is overwritten by
        // coupon.actual_price when isCar is true.
        if (isCar) {
            item.coupon_price = item.coupon.actual_price;
            item.member_coupon_id = item.coupon.member_coupon_id;
        }

        // Only order_type "1" can show a discount. A coupon_price that TextUtil treats as null, or
        // that is not above zero, shows the choose prompt. A value of "5" shows a minus sign
        // followed by getYMoney's formatting of 5. Any other order type shows the no-coupon text.
        if (item.order_type.equals("1")) {
            if (TextUtil.isNull(item.coupon_price)) {
                couponTv.setText("请选择优惠券");
            } else {
                if (Double.valueOf(item.coupon_price) > 0) {
                    couponTv.setText("-" + MoneyUtils.getYMoney(item.coupon_price));
                } else {
                    couponTv.setText("请选择优惠券");
                }
            }

        } else {
            couponTv.setText("暂无可用优惠券");
        }

        // With freight options present, a tap opens the chooser. Otherwise the listener is
        // cleared, so a recycled card cannot open a dialog for a previous store.
        if (item.freight != null) {
            Log.e("item-freight", item.freight.toString());
            freightTypeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new dialog is built on each tap from the current item; onChooseFreight
                    // runs when the user picks a method.
                    OrderFreightTypeDialog orderFreightTypeDialog = new OrderFreightTypeDialog(context, item) {
                        @Override
                        protected void onChooseFreight(CarOrderStoreItem order_freight) {
                            Log.e("distribution_type=", order_freight.distribution_type + "===");
                            // The type is stored before the switch, so it changes even for values
                            // the switch ignores; for those values the price stays as it was. For
                            // example, choosing 2 sets freight_price to 0.00, and choosing 3
                            // copies freight.express_freight_price.
                            item.distribution_type = order_freight.distribution_type;
                            switch (order_freight.distribution_type) {
                                case 1:
                                    freightTypeTv.setText("商家配送");
                                    item.freight_price = item.freight.city_freight_price;
                                    break;
                                case 2:
                                    freightTypeTv.setText("预约自提");
                                    item.freight_price = 0.00;
                                    Log.e("预约自提", item.take_name + "----");
                                    break;
                                case 3:
                                    freightTypeTv.setText("快递邮寄");
                                    item.freight_price = item.freight.express_freight_price;
                                    break;
                                case 5:
                                    freightTypeTv.setText("同城速递");
                                    item.freight_price = item.freight.shunfeng_freight_price;
                                    break;
                                default:
                                    break;
                            }

                            Log.e("freight_price", item.freight_price + "===");
                            // The price view is updated directly because the card is not rebound
                            // here. changeFreight then receives the already-updated item.
                            freightPriceTv.setText(MoneyUtils.getYMoney2(UtilFormat.getInstance().formatPrice(Double.valueOf(item.freight_price))));
                            listener.changeFreight(item);
                        }
                    };
                    orderFreightTypeDialog.show();
                }
            });

        } else {
            freightTypeLayout.setOnClickListener(null);
        }

        holder.setText(R.id.item_confirm_order_store_name_tv, item.store_name);
        // A new goods adapter and LinearLayoutManager are created on every bind of the card.
        // setNewData receives the same list the constructor was given.
        ConfirmOrderGoodsAdapter goodsAdapter = new ConfirmOrderGoodsAdapter(context, item.list);
        EditText editText = holder.getView(R.id.item_store_message_et);
        RecyclerView goodsRecyclerView = holder.getView(R.id.item_confirm_order_recyclerView);
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        goodsAdapter.setNewData(item.list);
        goodsRecyclerView.setAdapter(goodsAdapter);
        // The previous bind's watcher must be removed before setText. Otherwise setText would fire
        // it and write this item's message into the earlier item, and watchers would pile up on
        // the view.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        editText.setText(item.message);
        TextWatcher messageWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is ignored, so clearing the box leaves the last non-empty text in
                // item.message.
                if (!s.toString().equals("")) {
                    item.message = s.toString();
                }
            }
        };
        editText.addTextChangedListener(messageWatcher);
        // Kept in the tag so the next bind of this view can find and remove it.
        editText.setTag(messageWatcher);
        holder.getView(R.id.item_invoice_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        holder.getView(R.id.item_coupon_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For order_type "1", a one-element StoreOrderInfo list is built with this store's
                // id and total price. Other types only show a short toast.
                if (item.order_type.equals("1")) {
                    List<StoreOrderInfo> list = new ArrayList<>();
                    StoreOrderInfo info = new StoreOrderInfo();
                    info.store_id = item.store_id;
                    info.price = item.total_price;
                    list.add(info);
                } else {
                    ToastUtils.showShort("暂无可用优惠券");
                }
            }
        });
    }
    /**
     * Implemented by the screen that owns the adapter. It is called after each freight choice,
     * with distribution_type and freight_price already updated.
     */
    public interface OnSelectListener {

        void changeFreight(CarOrderStoreItem item);

    }
}

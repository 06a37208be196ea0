/*
 * Shows a won prize's image and name and collects the delivery address to submit for that lottery
 * order. The constructor fills the views and a LotterySetAddressPost request with the order id
 * and, when one is given, a starting address. An address picked later arrives on the EventBus as
 * event code 305 and overwrites the same request fields and labels. The confirm button sends the
 * request, and its callback closes the dialog only when the server answers with code 1. The dialog
 * stays registered on the default EventBus from construction until it stops.
 */
package com.lc.shechipin.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lc.shechipin.R;
import com.lc.shechipin.activity.AddressListActivity;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.conn.LotterySetAddressPost;
import com.lc.shechipin.entity.AddressDataItem;
import com.lc.shechipin.utils.eventbus.Event;
import com.lc.shechipin.utils.eventbus.EventBusUtils;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.http.AsyCallBack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LetteryGoodDialog extends BaseDialog {
    @BindView(R.id.lettery_good_iv)
    ImageView mLetteryGoodIv;
    @BindView(R.id.lettery_good_goodname)
    TextView mLetteryGoodGoodname;
    @BindView(R.id.lettery_good_szdz)
    TextView mLetteryGoodSzdz;
    @BindView(R.id.lettery_good_noaddress)
    LinearLayout mLetteryGoodNoaddress;
    @BindView(R.id.lettery_good_hasaddress)
    LinearLayout mLetteryGoodHasaddress;
    @BindView(R.id.lettery_good_namephone)
    TextView mLetteryGoodNamephone;
    @BindView(R.id.lettery_good_address)
    TextView mLetteryGoodAddress;
    @BindView(R.id.lettery_good_dismiss)
    ImageView mLetteryGoodDismiss;

    private Context         mContext;
    /**
     * When true, a successful submission also posts event code 321 for other subscribers. It is
     * set only through the constructor.
     */
    private boolean         isLotteryOrderListActivity=false;
    /**
     * Holds the fields that confirm sends. Both the constructor and the 305 handler write into it,
     * so a request carries the last address displayed. The server message is toasted on every
     * success callback, but the dialog closes only when code is 1.
     */
    private LotterySetAddressPost lotterySetAddressPost  = new LotterySetAddressPost(new AsyCallBack<BaseDataResult>() {
        @Override
        public void onSuccess(String toast, int type, BaseDataResult result) throws Exception {
            ToastUtils.showShort(result.msg);
            if (result.code == 1) {
                if (isLotteryOrderListActivity){
                    EventBusUtils.sendEvent(new Event<Object>(321));
                }
                dismiss();
            }
        }
    });

    /**
     * url and name fill the image and title. addressDataItem may be null; then only the no-address
     * panel is shown, and the request carries just the order id until a 305 event arrives.
     */
    public LetteryGoodDialog(
            Context context,
            String url, String name, String lottery_order_id,
            AddressDataItem addressDataItem,
            boolean isLotteryOrderListActivity) {
        super(context);
        setContentView(R.layout.dialog_lettery_good);
        mContext = context;
        this.isLotteryOrderListActivity=isLotteryOrderListActivity;
        // Binding must follow setContentView, because the bound views are looked up in the layout
        // just set. Every view access below depends on it.
        ButterKnife.bind(this);
        // Registering here, not only in onStart, lets the dialog receive address events even
        // before it is first shown.
        EventBus.getDefault().register(this);
        GlideLoader.getInstance().load(context, url, mLetteryGoodIv);
        mLetteryGoodGoodname.setText(name);
        lotterySetAddressPost.lottery_order_id = lottery_order_id;
        if (addressDataItem != null) {
            mLetteryGoodHasaddress.setVisibility(View.VISIBLE);
            // Concatenating with an empty string turns the id into text, e.g. 42 becomes "42".
            lotterySetAddressPost.member_address_id = "" + addressDataItem.address_id;
            lotterySetAddressPost.name = addressDataItem.name;
            lotterySetAddressPost.phone = addressDataItem.phone;
            lotterySetAddressPost.province = addressDataItem.province;
            lotterySetAddressPost.city = addressDataItem.city;
            lotterySetAddressPost.area = addressDataItem.area;
            lotterySetAddressPost.address = addressDataItem.address;
            // Two spaces separate name and phone, e.g. "A" and "123" give "A  123". The four
            // address parts are joined with no separator.
            mLetteryGoodNamephone.setText(addressDataItem.name + "  " + addressDataItem.phone);
            mLetteryGoodAddress.setText(addressDataItem.province + addressDataItem.city + addressDataItem.area + addressDataItem.address);
        } else {
            mLetteryGoodNoaddress.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The guard skips registering again, since the constructor has usually done it already.
        // EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dialog.onStop runs when the dialog is dismissed, so from then on address events no
        // longer reach it. Showing it again re-registers through onStart.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Both the set-address label and the update button open the address list with isOrder set to
     * true. The dialog itself changes only when a 305 event is received.
     */
    @OnClick({R.id.lettery_good_szdz, R.id.lettery_good_update, R.id.lettery_good_confirm, R.id.lettery_good_dismiss})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lettery_good_szdz:
            case R.id.lettery_good_update:
                mContext.startActivity(new Intent(mContext, AddressListActivity.class).putExtra("isOrder", true));
                break;
            case R.id.lettery_good_confirm:
                // Sends whatever fields are set at this moment. If no address was ever supplied,
                // only lottery_order_id has been filled.
                lotterySetAddressPost.execute();
                break;
            case R.id.lettery_good_dismiss:
                dismiss();
                break;
        }
    }

    /**
     * Runs on the main thread because it changes views. Only code 305 is handled, and its data
     * must be an AddressDataItem because it is cast without a check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        if (event != null)
            switch (event.getCode()) {
                case 305:
                    AddressDataItem addressDataItem = (AddressDataItem) event.getData();

                    // Swaps the empty-state panel for the filled one, in whichever state the
                    // constructor left them.
                    mLetteryGoodNoaddress.setVisibility(View.GONE);
                    mLetteryGoodHasaddress.setVisibility(View.VISIBLE);
                    lotterySetAddressPost.member_address_id = "" + addressDataItem.address_id;
                    lotterySetAddressPost.name = addressDataItem.name;
                    lotterySetAddressPost.phone = addressDataItem.phone;
                    lotterySetAddressPost.province = addressDataItem.province;
                    lotterySetAddressPost.city = addressDataItem.city;
                    lotterySetAddressPost.area = addressDataItem.area;
                    lotterySetAddressPost.address = addressDataItem.address;
                    mLetteryGoodNamephone.setText(addressDataItem.name + "  " + addressDataItem.phone);
                    mLetteryGoodAddress.setText(addressDataItem.province + addressDataItem.city + addressDataItem.area + addressDataItem.address);
                    break;
            }

    }
}

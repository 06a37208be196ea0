/*
 * Shows a prize-pool win's image and name and collects the delivery address to send with a
 * MysterySetAddressPost request for that jackpot order. The constructor seeds the views and the
 * request with the order id and an optional starting address. Event code 305 on the EventBus
 * replaces the address in both the request and the labels. Confirm submits the request, and the
 * dialog closes only when the server returns code 1. The dialog is registered on the default
 * EventBus from construction until it stops.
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
import com.lc.shechipin.conn.MysterySetAddressPost;
import com.lc.shechipin.entity.AddressDataItem;
import com.lc.shechipin.utils.eventbus.Event;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.http.AsyCallBack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LetteryGoodPrizePoolDialog extends BaseDialog {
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
     * Request holding the fields that confirm sends; the constructor and the 305 handler both
     * write to it. The callback toasts the server message every time and closes the dialog only
     * when code is 1. Unlike the lottery variant, it posts no event.
     */
    private MysterySetAddressPost mysterySetAddressPost = new MysterySetAddressPost(new AsyCallBack<BaseDataResult>() {
        @Override
        public void onSuccess(String toast, int type, BaseDataResult result) throws Exception {
            ToastUtils.showShort(result.msg);
            if (result.code == 1) {
                dismiss();
            }
        }
    });

    /**
     * jackpot_order_id is stored on the request at once. A null addressDataItem leaves the
     * no-address panel visible and the address fields of the request unset.
     */
    public LetteryGoodPrizePoolDialog(
            Context context,
            String url, String name,
            String jackpot_order_id,
            AddressDataItem addressDataItem) {
        super(context);
        setContentView(R.layout.dialog_lettery_good);
        mContext = context;
        // Must come after setContentView, because ButterKnife finds the views in the layout just
        // installed.
        ButterKnife.bind(this);
        // Registering during construction lets a 305 event update the dialog even before show() is
        // called.
        EventBus.getDefault().register(this);
        GlideLoader.getInstance().load(context, url, mLetteryGoodIv);
        mLetteryGoodGoodname.setText(name);
        mysterySetAddressPost.jackpot_order_id = jackpot_order_id;
        if (addressDataItem != null) {
            mLetteryGoodHasaddress.setVisibility(View.VISIBLE);
            // The id is turned into a string by concatenation, e.g. 7 becomes "7".
            mysterySetAddressPost.member_address_id = "" + addressDataItem.address_id;
            mysterySetAddressPost.name = addressDataItem.name;
            mysterySetAddressPost.phone = addressDataItem.phone;
            mysterySetAddressPost.province = addressDataItem.province;
            mysterySetAddressPost.city = addressDataItem.city;
            mysterySetAddressPost.area = addressDataItem.area;
            mysterySetAddressPost.address = addressDataItem.address;
            // Name and phone are joined by two spaces, and province, city, area and address are
            // joined with no gap, e.g. "P", "C", "D", "X" give "PCDX".
            mLetteryGoodNamephone.setText(addressDataItem.name + "  " + addressDataItem.phone);
            mLetteryGoodAddress.setText(addressDataItem.province + addressDataItem.city + addressDataItem.area + addressDataItem.address);
        } else {
            mLetteryGoodNoaddress.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers again only when onStop has removed the subscriber; a duplicate registration
        // would make EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop follows a dismiss, so unregistering here stops events from reaching a closed
        // dialog.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The set-address label and the update button both open the address list with isOrder set to
     * true.
     */
    @OnClick({R.id.lettery_good_szdz, R.id.lettery_good_update, R.id.lettery_good_confirm, R.id.lettery_good_dismiss})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lettery_good_szdz:
            case R.id.lettery_good_update:
                mContext.startActivity(new Intent(mContext, AddressListActivity.class).putExtra("isOrder", true));
                break;
            case R.id.lettery_good_confirm:
                // Uses the fields as they stand now. Without any address, only jackpot_order_id is
                // set.
                mysterySetAddressPost.execute();
                break;
            case R.id.lettery_good_dismiss:
                dismiss();
                break;
        }
    }

    /**
     * Delivered on the main thread so the views can be changed. Only code 305 is handled, and its
     * data is cast straight to AddressDataItem.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        if (event != null)
            switch (event.getCode()) {
                case 305:
                    AddressDataItem addressDataItem = (AddressDataItem) event.getData();

                    // Switches from the empty-address panel to the filled one.
                    mLetteryGoodNoaddress.setVisibility(View.GONE);
                    mLetteryGoodHasaddress.setVisibility(View.VISIBLE);
                    mysterySetAddressPost.member_address_id = "" + addressDataItem.address_id;
                    mysterySetAddressPost.name = addressDataItem.name;
                    mysterySetAddressPost.phone = addressDataItem.phone;
                    mysterySetAddressPost.province = addressDataItem.province;
                    mysterySetAddressPost.city = addressDataItem.city;
                    mysterySetAddressPost.area = addressDataItem.area;
                    mysterySetAddressPost.address = addressDataItem.address;
                    mLetteryGoodNamephone.setText(addressDataItem.name + "  " + addressDataItem.phone);
                    mLetteryGoodAddress.setText(addressDataItem.province + addressDataItem.city + addressDataItem.area + addressDataItem.address);
                    break;
            }
    }
}

/*
 * Bottom dialog that fetches the gift cards for a given type and price, shows them as a
 * single-choice list and hands the tapped card to the subclass's onAffirm. The request starts in
 * the constructor, while the views and the adapter are set up in onCreate. The request callback
 * pre-flags the card matching goldCardID and fills the adapter, and onEnd swaps in the no-data
 * view when the adapter is still empty. goldCardEntity holds the user's tap, and the OK button
 * checks it.
 */
package com.lc.shechipin.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lc.shechipin.R;
import com.lc.shechipin.adapter.basequick.GoldCardAdapter;
import com.lc.shechipin.conn.OrderGiftCardGet;
import com.lc.shechipin.entity.GoldCardEntity;
import com.lc.shechipin.httpresult.OrderGiftCardResult;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.ArrayList;

public abstract class GoldCardDialog extends BaseDialog implements View.OnClickListener {

    /**
     * 代金卡集合
     */
    @BindView(R.id.rv_gold_card)
    RecyclerView rv_gold_card;

    @BindView(R.id.tv_ok)
    TextView tv_ok;

    @BindView(R.id.rl_close)
    RelativeLayout rl_close;

    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    private GoldCardAdapter goldCardAdapter;

    private GoldCardEntity goldCardEntity;
    Context mContext;
    /**
     * Id of a card chosen earlier. A value of 0 means none, so nothing gets pre-flagged.
     */
    private int goldCardID;

    public GoldCardDialog(Context context, String type, String price, int goldCardID) {
        super(context);
        this.mContext = context;
        this.goldCardID = goldCardID;
        // The type and price are filled in before execute(true) starts the request.
        cardGet.type = type;
        cardGet.price = price;
        cardGet.execute(true);
    }

    private OrderGiftCardGet cardGet = new OrderGiftCardGet(new AsyCallBack<OrderGiftCardResult>() {

        @Override
        public void onSuccess(String content, int flag, OrderGiftCardResult mOrderGiftCard) throws Exception {
            super.onSuccess(content, flag, mOrderGiftCard);
            // Only a zero code with a non-empty list changes the adapter. Any other result leaves
            // the adapter as it was, and onEnd then decides whether to show the no-data view.
            if (mOrderGiftCard.code == 0) {
                if (mOrderGiftCard.data.size() > 0) {
                    // Flags at most the first card whose id equals goldCardID, then stops. This
                    // only sets the display flag: goldCardEntity stays null until a row is tapped,
                    // so OK still needs a tap.
                    if (goldCardID != 0) {
                        for (int i = 0; i < mOrderGiftCard.data.size(); i++) {
                            if (goldCardID == mOrderGiftCard.data.get(i).id) {
                                mOrderGiftCard.data.get(i).isSelect = true;
                                break;
                            }
                        }
                    }

                    goldCardAdapter.setNewData(mOrderGiftCard.data);
                }
            }
        }

        @Override
        public void onEnd(String content, int flag) throws Exception {
            super.onEnd(content, flag);
            // Checks the adapter rather than the response, so any outcome that left the adapter
            // with zero items hides the list and shows tv_no_data.
            if (goldCardAdapter.getData().size() == 0) {
                rv_gold_card.setVisibility(View.GONE);
                tv_no_data.setVisibility(View.VISIBLE);
            }
        }
    });


    public abstract void onAffirm(GoldCardEntity entity);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gold_card);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The display's pixel width replaces MATCH_PARENT, so the dialog spans the full screen
        // width, wraps its height and sits at the bottom.
        int width = window.getWindowManager().getDefaultDisplay().getWidth();
        layoutParams.width = width;
        window.setAttributes(layoutParams);


        getWindow().setGravity(Gravity.BOTTOM);

        // Binding has to come before the listener calls below, because it is what assigns tv_ok,
        // rl_close, rv_gold_card and tv_no_data.
        ButterKnife.bind(this);
        tv_ok.setOnClickListener(this);
        rl_close.setOnClickListener(this);

        // Starts empty; the request callback fills it through setNewData.
        goldCardAdapter = new GoldCardAdapter(new ArrayList<>());
        goldCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                goldCardEntity = goldCardAdapter.getItem(position);
                // Unflags every other row and flags the tapped one, so only one card is ever
                // selected. For example, tapping position 2 of 4 clears rows 0, 1 and 3.
                for (int i = 0; i < goldCardAdapter.getItemCount(); i++) {
                    if (i != position) {
                        goldCardAdapter.getItem(i).isSelect = false;
                    }
                }
                goldCardEntity.isSelect = true;
                goldCardAdapter.notifyDataSetChanged();
            }
        });
        rv_gold_card.setLayoutManager(new LinearLayoutManager(mContext));
        rv_gold_card.setAdapter(goldCardAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_close:
                dismiss();
                break;

            case R.id.tv_ok:
                // OK needs a tapped card. Without one it shows a prompt and the dialog stays open.
                if (goldCardEntity != null) {
                    onAffirm(goldCardEntity);
                    dismiss();
                } else {
                    ToastUtils.showShort("您还没有选择代金卡！");
                }
                break;

            default:

        }
    }
}

/*
 * Centered result dialog for a bargaining step, with views injected by ButterKnife. Each optional
 * text argument overrides or reveals its view only when it is non-empty. Touching outside does not
 * cancel it. The close icon and the action button each call their callback and then dismiss.
 */
package com.lc.shechipin.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lc.shechipin.R;
import com.lc.shechipin.utils.Utils;

public abstract class BargainingDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_go_bargain)
    TextView tv_go_bargain;
    @BindView(R.id.iv_close)
    ImageView iv_close;

    public BargainingDialog(Context context,String title, String content, String price,String goBargain) {
        super(context);
        setContentView(R.layout.dialog_bargaining_success);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // Binding must come after setContentView, because the generated binding looks the views up
        // in the window's decor view.
        ButterKnife.bind(this);
        this.setCanceledOnTouchOutside(false);
        if (Utils.isNotNullOrEmpty(title)){
            tv_title.setText(title);
        }
        // The price row and the content are set visible only when a value is given; otherwise they
        // keep the visibility the layout declares.
        if (Utils.isNotNullOrEmpty(price)){
            ll_price.setVisibility(View.VISIBLE);
            tv_price.setText(price);
        }
        if (Utils.isNotNullOrEmpty(content)){
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(content);
        }
        if (Utils.isNotNullOrEmpty(goBargain)){
            tv_go_bargain.setText(goBargain);
        }
        tv_go_bargain.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two views registered below use this listener, so these two cases cover every
        // click, and dismiss follows either callback.
        switch (v.getId()) {
            case R.id.iv_close:
                onClose();
                break;
            case R.id.tv_go_bargain:
                onAffirm();
                break;
        }
        dismiss();
    }

    public abstract void onClose();

    public abstract void onAffirm();
}

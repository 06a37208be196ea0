/*
 * Confirm/cancel dialog whose constructor inflates the layout, shows the message and sends both
 * buttons to one listener. Subclasses supply onAffirm and onCancle. The setters change the title,
 * visibility and button labels after construction. Every click that reaches onClick closes the
 * dialog after its callback.
 */
package com.lc.shechipin.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.shechipin.R;

public abstract class AffirmDialog extends BaseDialog implements View.OnClickListener {

    private TextView title;
    private TextView affirm;
    private TextView cancle;
    private TextView content;

    /**
     * Views are looked up only after setContentView, because findViewById searches the inflated
     * layout.
     */
    public AffirmDialog(Context context, String message) {
        super(context);
        setContentView(R.layout.dialog_affirm_layout);
        title = (TextView) findViewById(R.id.affirm_title_tv);
        content = (TextView) findViewById(R.id.affirm_content_tv);
        affirm = (TextView) findViewById(R.id.affirm_affirm_tv);
        cancle = (TextView) findViewById(R.id.affirm_cancel_tv);
        content.setText(message);
        affirm.setOnClickListener(this);
        cancle.setOnClickListener(this);
    }

    /**
     * Setting a title also makes it visible, so a title hidden by setTitleShow(false) appears
     * again.
     */
    public void setTitle(String titleName) {
        title.setText(titleName);
        title.setVisibility(View.VISIBLE);
    }


    public void setTitleShow(boolean isShow) {
        title.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setContentShow(boolean isShow) {
        content.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setAffirmName(String name) {
        affirm.setText(name);
    }

    public void setCancleName(String name) {
        cancle.setText(name);
    }

    public void setMessageGravity(int gravity) {
    }

    @Override
    public void onClick(View v) {
        // The subclass callback runs before dismiss, so it can still read dialog state. An
        // unmatched id only dismisses.
        switch (v.getId()) {
            case R.id.affirm_affirm_tv:
                onAffirm();
                break;
            case R.id.affirm_cancel_tv:
                onCancle();
                break;
            default:
                break;
        }
        dismiss();
    }

    public abstract void onCancle();

    public abstract void onAffirm();
}

/*
 * Agreement dialog with four actions: accept, decline, and links to the user agreement and to
 * privacy. Each action goes through one click listener to an abstract method that the subclass
 * implements. The header greets the user with the app name from resources. The scrollable body
 * text is set by resource id through setContentMessage. onClick never dismisses, so closing is
 * left to the subclass callbacks.
 */
package com.lc.shechipin.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.lc.shechipin.R;

public abstract class AgreementDialog extends BaseDialog implements View.OnClickListener {

    private TextView affirmTv;
    private TextView cancleTv;
    private TextView contentTv;
    private TextView appNameTv, ageenmentTv1, ageenmentTv2;

    public AgreementDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_agreement_layout);
        appNameTv = (TextView) findViewById(R.id.app_name_tv);
        contentTv = (TextView) findViewById(R.id.agreement_content_tv);
        // ScrollingMovementMethod lets the content TextView scroll on its own when the text is
        // taller than the view.
        contentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        ageenmentTv1 = (TextView) findViewById(R.id.agreement_tv1);
        ageenmentTv1 = (TextView) findViewById(R.id.agreement_tv1);
        ageenmentTv2 = (TextView) findViewById(R.id.agreement_tv2);
        cancleTv = (TextView) findViewById(R.id.agreement_cancel);
        affirmTv = (TextView) findViewById(R.id.agreement_agreement);
        appNameTv.setText( "欢迎来到" + context.getResources().getString(R.string.app_name) + "!");
        affirmTv.setOnClickListener(this);
        cancleTv.setOnClickListener(this);
        ageenmentTv1.setOnClickListener(this);
        ageenmentTv2.setOnClickListener(this);
    }

    /**
     * Takes a string resource id rather than text, so the int overload of setText loads the string
     * from resources.
     */
    public void setContentMessage(int message) {
        contentTv.setText(message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agreement_agreement:
                onAffirm();
                break;
            case R.id.agreement_cancel:
                onCancle();
                break;
            case R.id.agreement_tv1:
                onUserAgreement();
                break;
            case R.id.agreement_tv2:
                onPrivacy();
                break;
            default:
                break;
        }
    }

    public abstract void onCancle();

    public abstract void onAffirm();

    public abstract void onUserAgreement();

    public abstract void onPrivacy();
}

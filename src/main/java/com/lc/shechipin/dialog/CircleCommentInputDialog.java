/*
 * Shows a comment box anchored to the bottom of the screen for a circle post, holding an input
 * field plus either a collect button or a submit button. While the field is empty, the collect
 * button shows the state passed to the constructor; once text is typed, the submit button takes
 * its place. Taps go out through SendBackListener and CollectBackListener, which the caller sets,
 * and the dialog itself does not close on those taps. The soft keyboard is raised shortly after
 * the dialog is built and lowered shortly after it is dismissed.
 */
package com.lc.shechipin.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.blankj.utilcode.util.ToastUtils;
import com.lc.shechipin.R;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

/**
 * 圈子底部输入对话框
 */

public class CircleCommentInputDialog extends AppCompatDialogFragment {
    /**
     * Used to build the dialog, inflate its layout and reach the input method service;
     * hideSoftKeyboard casts it to Activity, so it has to be one.
     */
    private Context mContext;

    private EditText mInputEt;
    private LinearLayout ll_submit;
    private LinearLayout ll_collect;
    private ImageView iv_collect;
    private TextView tv_collect;

    private String mHintText;
    private Handler mHandler;

    private SendBackListener mSendBackListener;
    private CollectBackListener mCollectBackListener;

    private Dialog mInputDialog;
    /**
     * Only set in the constructor and never toggled here, so the collect label and the value
     * passed to collectBack stay as given.
     */
    private boolean isCollect=false;

    public CircleCommentInputDialog(Context context, String hintText,boolean isCollect) {
        this.mContext = context;
        this.mHintText = hintText;
        this.isCollect=isCollect;
        this.mHandler = new Handler();
    }

    /**
     * The system builds the dialog this way when it restores a recreated screen, without the
     * context, hint and listeners that the screen hands in, so that copy closes at once.
     */
    public CircleCommentInputDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mContext == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mInputDialog = new Dialog(mContext, R.style.BugDialog);
        mInputDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_circle_comment_input, null));
        mInputDialog.setContentView(view);
        mInputDialog.setCanceledOnTouchOutside(true);

        // Anchors the window at the bottom, stretches it to the full screen width and dims what is
        // behind it by half.
        Window window = mInputDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;// 显示在底部
            params.alpha = 1.0f;
            params.dimAmount = 0.5f;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        ll_submit = view.findViewById(R.id.ll_submit);
        mInputEt = view.findViewById(R.id.et_public_comment_input);
        ll_collect = view.findViewById(R.id.ll_collect);
        tv_collect = view.findViewById(R.id.tv_collect);
        iv_collect = view.findViewById(R.id.iv_collect);

        // A null or empty hint leaves the layout's own hint in place; a given hint is trimmed
        // first.
        if (!TextUtils.isEmpty(mHintText)) {
            mInputEt.setHint(mHintText.trim());
        }
        // Picks the collect button's label and icon once, from the constructor's flag.
        if (isCollect){
            tv_collect.setText("已收藏");
            iv_collect.setImageResource(R.mipmap.ic_collect_c);
        }else {
            tv_collect.setText("收藏");
            iv_collect.setImageResource(R.mipmap.ic_collect_n);
        }

        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the non-empty case changes visibility, so deleting all the text keeps the
                // submit button showing and the collect button hidden.
                if (s.length() > 0) {
                    ll_collect.setVisibility(View.GONE);
                    ll_submit.setVisibility(View.VISIBLE);
                    // Everything past 100 characters is cut in one delete, with one toast. s.delete
                    // fires afterTextChanged again, which then finds nothing to trim. The characters
                    // are cut from the end, even if the text was inserted in the middle.
                    if (s.length() > 100) {
                        s.delete(100, s.length());
                        ToastUtils.showShort("评论内容最多100字");
                    }
                }
            }
        });

        ll_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the constructor's flag and leaves the button's look unchanged; the
                // listener decides what to do.
                if (mCollectBackListener != null){
                    mCollectBackListener.collectBack(isCollect);
                }
            }
        });

        ll_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text can be empty, for example when only spaces were typed, and is
                // still sent; the dialog stays open.
                String commentContent = mInputEt.getText().toString().trim();
                if (mSendBackListener != null) {
                    mSendBackListener.sendBack(commentContent);
                }
            }
        });


        // Focus is requested right away, but the keyboard is asked for 200 ms later, after the new
        // dialog has had time to be shown.
        mInputEt.setFocusable(true);
        mInputEt.setFocusableInTouchMode(true);
        mInputEt.requestFocus();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftKeyboard();
            }
        }, 200);

        return mInputDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Hides the keyboard 100 ms after dismissal, using the activity's window rather than the
        // closing dialog's.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideSoftKeyboard();
            }
        }, 100);
    }

    /**
     * 显示软键盘
     */
    private void showSoftKeyboard() {
        System.out.println("打开键盘");
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the service is null, the keyboard is left as it is.
        if (null != imm) {
            imm.showSoftInput(mInputEt, 0);
        }
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftKeyboard() {
        System.out.println("收起键盘");
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Skips the call when isActive reports no active input.
        if (null != imm && imm.isActive()) {
            imm.hideSoftInputFromWindow(((Activity) mContext).getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Receives the trimmed comment when the submit button is tapped.
     */
    public interface SendBackListener {
        void sendBack(String commentContent);
    }

    public void setSendBackListener(SendBackListener listener) {
        this.mSendBackListener = listener;
    }

    /**
     * Receives the constructor's collect flag when the collect button is tapped.
     */
    public interface CollectBackListener {
        void collectBack(boolean isCollect);
    }

    public void setCollectBackListener(CollectBackListener listener) {
        this.mCollectBackListener = listener;
    }
}

/*
 * Bottom payment dialog that shows an amount, six password boxes and a 12-cell numeric grid. Grid
 * taps fill the boxes left to right through currentIndex. Filling the sixth box joins all six into
 * strPassword; if a listener is set, the password goes to inputFinish, unless pay_pass is 0, in
 * which case a prompt shows and the boxes clear. The links under the boxes open the set, change or
 * reset screens depending on pay_pass. Cancel and dismiss events go to the same
 * OnPasswordInputFinish, which must be set before the dialog is shown.
 */
package com.lc.shechipin.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.lc.shechipin.R;
import com.lc.shechipin.activity.ChangePayPasswordActivity;
import com.lc.shechipin.activity.ForgetPayPsdActivity;
import com.lc.shechipin.activity.SetPayPsdActivity;
import com.lc.shechipin.utils.MoneyUtils;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class KeyboardDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

    /**
     * Key labels stored under "name", one map per grid cell, built by setView.
     */
    private ArrayList<Map<String, String>> valueList;
    /**
     * Letter captions stored under "word", built alongside valueList; getView reads them offset by
     * one.
     */
    private ArrayList<Map<String, String>> valueList1;
    private GridView gridView;
    public OnPasswordInputFinish onPasswordInputFinish;
    private TextView tvContext;
    /**
     * The six password boxes in left-to-right order.
     */
    private TextView[] tvList;
    /**
     * Index of the last filled box: -1 means none are filled and 5 means all six are.
     */
    private int currentIndex = -1;
    public String type;
    private String strPassword;
    /**
     * A value of 0 takes the not-set branches throughout the dialog; any other value takes the set
     * branches.
     */
    private int pay_pass;
    public String price;


    /**
     * Serves the 12 maps in valueList, so setView must fill them before the grid can show
     * anything.
     */
    BaseAdapter adapter = new BaseAdapter() {

        @Override
        public int getCount() {
            return valueList.size();
        }

        @Override
        public Object getItem(int arg0) {
            return valueList.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.item_gride, null);
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) convertView);
                holder = new ViewHolder();
                holder.btnKey = (TextView) convertView.findViewById(R.id.btn_keys);
                holder.btnWord = (TextView) convertView.findViewById(R.id.btn_words);
                holder.rlBg = (RelativeLayout) convertView.findViewById(R.id.rl_bg);
                holder.rlIv = (RelativeLayout) convertView.findViewById(R.id.rl_iv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.btnKey.setText(valueList.get(position).get("name"));

            // position is never negative, so this always runs. Each caption comes from the
            // previous map in valueList1, which puts ABC on key 2 and WXYZ on key 9. For position
            // 0, get(-1) throws and the exception is swallowed, leaving key 1 without letters;
            // cells whose map has no "word" get null, which shows as blank.
            if (position >= 0) {
                try {
                    holder.rlIv.setVisibility(View.GONE);
                    holder.btnWord.setText(valueList1.get(position - 1).get("word"));
                } catch (Exception e) {
                }
            }
            // Cell 9 is the empty cell left of 0. It gets its own background and a disabled key,
            // and the click handler ignores it as well.
            if (position == 9) {
                holder.rlIv.setVisibility(View.GONE);
                holder.btnKey.setBackgroundResource(R.drawable.selector_key_del);//背景
                holder.btnKey.setEnabled(false);//失能
                holder.rlBg.setBackgroundColor(getContext().getResources().getColor(R.color.rl_bg));//背景颜色
            }

            if (position == 10) {
                holder.rlIv.setVisibility(View.GONE);
                holder.btnKey.setGravity(Gravity.CENTER);
            }
            // Cell 11 is backspace: its label is empty and its image container is shown instead.
            if (position == 11) {
                holder.rlIv.setVisibility(View.VISIBLE);
            }
            return convertView;
        }
    };

    public final class ViewHolder {
        public TextView btnKey;
        public TextView btnWord;
        public RelativeLayout rlBg;
        public RelativeLayout rlIv;
    }

    public KeyboardDialog(Context context, int pay_pass, String price) {
        super(context);
        this.pay_pass = pay_pass;
        this.price = price;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_keyboard);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The display's pixel width overrides MATCH_PARENT; the height wraps and the window sits
        // at the bottom.
        int width = window.getWindowManager().getDefaultDisplay().getWidth();
        layoutParams.width = width;
        window.setAttributes(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);

        findViewById(R.id.keyboard_cancel).setOnClickListener(this);
        TextView mTvPrice = (TextView) findViewById(R.id.tv_price);
        mTvPrice.setText(MoneyUtils.getYMoney2(price));
        tvContext = (TextView) findViewById(R.id.keyword_changepsw);
        tvContext.setOnClickListener(this);
        // The label is picked only here. Later setPat_passType calls change what the click does
        // but not this text.
        if (pay_pass == 0) {
            tvContext.setText("设置密码");
        } else {
            tvContext.setText("修改密码");
        }
        findViewById(R.id.keyword_forgetpsw).setOnClickListener(this);


        valueList = new ArrayList<>();
        valueList1 = new ArrayList<>();
        // The boxes must be found before setView, because the grid's click handler writes into
        // them.
        tvList = new TextView[6];
        tvList[0] = (TextView) findViewById(R.id.tv_pass1);
        tvList[1] = (TextView) findViewById(R.id.tv_pass2);
        tvList[2] = (TextView) findViewById(R.id.tv_pass3);
        tvList[3] = (TextView) findViewById(R.id.tv_pass4);
        tvList[4] = (TextView) findViewById(R.id.tv_pass5);
        tvList[5] = (TextView) findViewById(R.id.tv_pass6);
        gridView = (GridView) findViewById(R.id.gv_keybord);
        setView();

        tvList[5].addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires when the sixth box gets its one digit. Clearing the box to "" does not
                // match, so backspace and clearPassWord never trigger it.
                if (s.toString().length() == 1) {
                    // Rebuilt from all six boxes each time; for example, boxes 1 to 6 give
                    // "123456".
                    strPassword = "";
                    for (int i = 0; i < 6; i++) {
                        strPassword += tvList[i].getText().toString().trim();
                    }
                    // With no listener, the password is only kept in strPassword for
                    // getStrPassword.
                    if (onPasswordInputFinish != null) {
                        if (pay_pass == 0) {
                            ToastUtils.showShort("您还没有设置支付密码,请先设置支付密码");
                            clearPassWord();
                        } else {
                            onPasswordInputFinish.inputFinish(strPassword);
                        }
                    }

                }
            }
        });
        setOnDismissListener(this);
        setOnCancelListener(this);
    }

    public void setPat_passType(int pay_pass) {
        this.pay_pass = pay_pass;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.keyboard_cancel:
                // The listener gets cancel() here, and the dismiss that follows also reaches its
                // dismiss() through onDismiss.
                onPasswordInputFinish.cancel();
                dismiss();
                break;


            case R.id.keyword_changepsw:

                if (pay_pass == 0) {//跳转到设置密码
                    // The not-set case opens the set screen with status 0 and an empty pwd extra.
                    getContext().startActivity(new Intent(getContext(), SetPayPsdActivity.class).putExtra("status", 0).putExtra("pwd", ""));
                } else {
                    getContext().startActivity(new Intent(getContext(), ChangePayPasswordActivity.class));
                }
                dismiss();
                break;
            case R.id.keyword_forgetpsw:
                if (pay_pass == 0) {
                    ToastUtils.showShort("您还没有设置支付密码,请先设置支付密码");
                } else {
                    getContext().startActivity(new Intent(getContext(), ForgetPayPsdActivity.class));
                }

                dismiss();

                break;

        }
        // Every click ends with the dialog dismissed, including clicks handled by the cases above.
        dismiss();
    }

    private void setView() {// 键盘内容
        // Builds 12 cells in grid order: i from 1 to 12 maps to positions 0 to 11. These are
        // digits 1 to 9, a blank cell, 0, and a backspace with an empty label.
        for (int i = 1; i < 13; i++) {
            Map<String, String> map = new HashMap<String, String>();
            Map<String, String> map1 = new HashMap<String, String>();
            if (i < 10) {
                if (i == 1) {
                    map1.put("word", "ABC");
                } else if (i == 2) {
                    map1.put("word", "DEF");
                } else if (i == 3) {
                    map1.put("word", "GHI");
                } else if (i == 4) {
                    map1.put("word", "JKL");
                } else if (i == 5) {
                    map1.put("word", "MNO");
                } else if (i == 6) {
                    map1.put("word", "PQRS");
                } else if (i == 7) {
                    map1.put("word", "TUV");
                } else if (i == 8) {
                    map1.put("word", "WXYZ");
                }
                map.put("name", String.valueOf(i));
            } else if (i == 10) {
                map.put("name", "");
            } else if (i == 12) {
                map.put("name", "");
            } else if (i == 11) {
                map.put("name", String.valueOf(0));
            }
            valueList.add(map);
            valueList1.add(map1);
        }

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long arg3) {

                // Positions 0 to 8 and 10 are digit keys; position 9 does nothing.
                if (position < 11 && position != 9) { // 点击0~9按钮
                    // Appends only while fewer than six boxes are filled. At currentIndex 4 it
                    // writes box 5, and after that no more digits are taken.
                    if (currentIndex >= -1 && currentIndex < 5) {
                        tvList[++currentIndex].setText(valueList.get(position).get("name"));
                    }
                } else {
                    if (position == 11) {// 点击退格键
                        // Clears the last filled box, then steps back; for example, currentIndex 2
                        // clears box 2 and becomes 1. At -1 the guard fails and nothing happens.
                        if (currentIndex - 1 >= -1) {
                            tvList[currentIndex--].setText("");
                        }
                    }
                }
            }

        });

    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public KeyboardDialog setOnFinishInput(OnPasswordInputFinish pass) {
        this.onPasswordInputFinish = pass;
        return this;
    }


    public String getStrPassword() {
        return strPassword;
    }

    /**
     * A platform cancel, such as pressing back, is followed by a dismiss, so the listener gets
     * cancel() and then dismiss().
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        onPasswordInputFinish.cancel();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        onPasswordInputFinish.dismiss();
    }

    public interface OnPasswordInputFinish {

        public void inputFinish(String password);//输入完成时调用，参数为密码字符串

        public void cancel();

        public void dismiss();
    }

    /**
     * Resetting currentIndex to -1 makes the next digit land in the first box.
     */
    public void clearPassWord() {
        for (int i = 0; i < tvList.length; i++) {
            tvList[i].setText("");
        }
        currentIndex = -1;
    }
}

/*
 * Shows a full-width, bottom-anchored dialog that lists the caller's DialogStoreUserEntity
 * objects. Tapping a row marks it as the only selected one, hands it to the abstract onAffirm and
 * closes the dialog in the same step. The close view only dismisses. The list is given to the
 * adapter only in onCreate, so it must be set through the constructor before the dialog is shown.
 */
package com.lc.shechipin.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lc.shechipin.R;
import com.lc.shechipin.adapter.basequick.DialogStoreUserAdapter;
import com.lc.shechipin.entity.DialogStoreUserEntity;

import java.util.ArrayList;

public abstract class StoreUserDialog extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.rv_store_user)
    RecyclerView rv_store_user;

    @BindView(R.id.rl_close)
    RelativeLayout rl_close;

    Context mContext;
    private DialogStoreUserAdapter userAdapter;

    /**
     * Handed unchanged to the adapter in onCreate. Row selection flags are written through the
     * adapter's getItem.
     */
    private ArrayList<DialogStoreUserEntity> list;

    public StoreUserDialog(Context context, ArrayList<DialogStoreUserEntity> list) {
        super(context);
        this.mContext = context;
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_store_user);
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Replaces the MATCH_PARENT width with the display's pixel width.
        lp.width = win.getWindowManager().getDefaultDisplay().getWidth();
        win.setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
        ButterKnife.bind(this);
        rl_close.setOnClickListener(this);

        userAdapter = new DialogStoreUserAdapter(list);
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DialogStoreUserEntity item = userAdapter.getItem(position);
                // Unselects all other rows so the tapped one is the single selection before it is
                // reported.
                for (int i = 0; i < userAdapter.getItemCount(); i++) {
                    if (i != position) {
                        userAdapter.getItem(i).isSelect = false;
                    }
                }
                item.isSelect = true;
                userAdapter.notifyDataSetChanged();
                // Called before dismiss, so the subclass receives the tapped entity with isSelect
                // already true.
                onAffirm(item);
                dismiss();
            }
        });
        rv_store_user.setLayoutManager(new LinearLayoutManager(mContext));
        rv_store_user.setAdapter(userAdapter);
    }

    @Override
    public void onClick(View v) {
        // The rl_close case does nothing. Every click falls through to dismiss.
        switch (v.getId()) {
            case R.id.rl_close:
                break;
        }
        dismiss();
    }

    public abstract void onAffirm(DialogStoreUserEntity entity);
}

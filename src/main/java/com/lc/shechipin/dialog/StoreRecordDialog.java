/*
 * Shows a full-width dialog pinned to the bottom of the screen with a single-choice list of three
 * record filters, whose ids are 0, 1 and -1. The constructor's type picks which row starts
 * selected. Each row tap moves the selection and overwrites the title and type fields. Tapping the
 * OK view passes the current title and type to the abstract onAffirm, which a subclass must
 * supply, and then closes the dialog. The views exist only after onCreate has bound them, so every
 * click path depends on onCreate having run first.
 */
package com.lc.shechipin.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lc.shechipin.R;
import com.lc.shechipin.adapter.basequick.DialogStoreRecordAdapter;
import com.lc.shechipin.entity.DialogStoreRecordEntity;

import java.util.ArrayList;

public abstract class StoreRecordDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.rv_store_record)
    RecyclerView rv_store_record;

    @BindView(R.id.tv_ok)
    TextView tv_ok;

    Context mContext;
    private DialogStoreRecordAdapter recordAdapter;

    /**
     * Set only when the constructor type matches one of the three ids, or when a row is tapped. If
     * the type is, for example, 5 and no row is tapped, onAffirm receives a null title.
     */
    private String title;
    /**
     * Starts as the constructor argument and is replaced by the id of the tapped row. It therefore
     * tracks the selected row only while the starting value is 0, 1 or -1.
     */
    private int type;

    public StoreRecordDialog(Context context, int type) {
        super(context);
        this.mContext = context;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_store_record);
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Overrides the MATCH_PARENT set two lines earlier with the display's pixel width. The
        // dialog spans the screen even if the window's parent is narrower.
        lp.width = win.getWindowManager().getDefaultDisplay().getWidth();
        win.setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
        // Must come after setContentView, because the views are looked up in the inflated layout.
        // It must also come before tv_ok and rv_store_record are used below, which would otherwise
        // be null.
        ButterKnife.bind(this);

        tv_ok.setOnClickListener(this);

        recordAdapter = new DialogStoreRecordAdapter(new ArrayList<>());
        recordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DialogStoreRecordEntity item = recordAdapter.getItem(position);
                // Clears every other row so that exactly one stays selected. notifyDataSetChanged
                // then redraws all rows so that the old highlight disappears.
                for (int i = 0; i < recordAdapter.getItemCount(); i++) {
                    if (i != position) {
                        recordAdapter.getItem(i).isSelect = false;
                    }
                }
                title = item.title;
                type = item.id;
                item.isSelect = true;
                recordAdapter.notifyDataSetChanged();
            }
        });
        rv_store_record.setLayoutManager(new LinearLayoutManager(mContext));
        rv_store_record.setAdapter(recordAdapter);

        DialogStoreRecordEntity entity = new DialogStoreRecordEntity();
        entity.id = 0;
        entity.title = "全部";
        // Preselection: the entry whose id equals the constructor type gets isSelect and supplies
        // the title. For example, type -1 leaves the first two rows unselected and marks the "支出"
        // row.
        if (type == 0) {
            title = "全部";
            entity.isSelect = true;
        }
        recordAdapter.addData(entity);

        entity = new DialogStoreRecordEntity();
        entity.id = 1;
        entity.title = "收入";
        if (type == 1) {
            title = "收入";
            entity.isSelect = true;
        }
        recordAdapter.addData(entity);

        entity = new DialogStoreRecordEntity();
        entity.id = -1;
        entity.title = "支出";
        if (type == -1) {
            title = "支出";
            entity.isSelect = true;
        }
        recordAdapter.addData(entity);

    }

    @Override
    public void onClick(View v) {
        // Only tv_ok is given this listener, so the check passes for every click that reaches
        // here. dismiss below runs whatever view was clicked.
        if (v.getId() == R.id.tv_ok) {
            onAffirm(title, type);
        }
        dismiss();
    }

    /**
     * Receives the last tapped row's title and id, or the preselected ones if no row was tapped.
     */
    public abstract void onAffirm(String title, int type);
}

/*
 * Lets the user pick one of four store-record status filters and returns the choice to a subclass,
 * from a screen-wide dialog at the bottom of the screen. The constructor's type preselects the row
 * with that id. onCreate fills the adapter with rows 0 全部, 1 通过, 2 待审核 and 3 未通过. A row tap moves
 * the single selection and updates the title and type fields. Pressing tv_ok hands that title and
 * type to onAffirm; any click dismisses.
 */
package com.lc.shechipin.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class StoreOrderStatusDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.rv_store_record)
    RecyclerView rv_store_record;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    Context mContext;
    private DialogStoreRecordAdapter recordAdapter;
    /**
     * Holds the chosen row id, starting with the constructor value; title holds the matching
     * label.
     */
    private int type;
    /**
     * Stays null if type matches no row id from 0 to 3 until the user taps a row, so onAffirm may
     * then receive null.
     */
    private String title;

    public StoreOrderStatusDialog(Context context,int type) {
        super(context);
        mContext = context;
        this.type = type;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_store_record);

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        Display d = window.getWindowManager().getDefaultDisplay();
        lp.width = d.getWidth();
        window.setAttributes(lp);
        this.getWindow().setGravity(Gravity.BOTTOM);
        // Binding comes after setContentView so the binder finds both views in the decor view.
        ButterKnife.bind(this);

        tv_ok.setOnClickListener(this);

        recordAdapter = new DialogStoreRecordAdapter(new ArrayList<>());
        recordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DialogStoreRecordEntity item = (DialogStoreRecordEntity) recordAdapter.getItem(position);
                // Clears the flag on every other row before setting the tapped one, so exactly one
                // row stays marked; notifyDataSetChanged then redraws all rows.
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
        // Each row's id is also the type value reported on confirm; a constructor type of 2, for
        // example, marks only 待审核 and sets title to it.
        DialogStoreRecordEntity entity = new DialogStoreRecordEntity();
        entity.id = 0;
        entity.title = "全部";
        if (type==0){
            title = "全部";
            entity.isSelect = true;
        }
        recordAdapter.addData(entity);

        entity = new DialogStoreRecordEntity();
        entity.id = 1;
        entity.title = "通过";
        if (type==1){
            title = "通过";
            entity.isSelect = true;
        }
        recordAdapter.addData(entity);

        entity = new DialogStoreRecordEntity();
        entity.id = 2;
        entity.title = "待审核";
        if (type==2){
            title = "待审核";
            entity.isSelect = true;
        }
        recordAdapter.addData(entity);

        entity = new DialogStoreRecordEntity();
        entity.id = 3;
        entity.title = "未通过";
        if (type==3){
            title = "未通过";
            entity.isSelect = true;
        }
        recordAdapter.addData(entity);

    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // Reports the last tapped row, or the preselected one when nothing was tapped.
                onAffirm(title,type);
                break;
        }
        dismiss();

    }


    public abstract void onAffirm(String title, int type);


}

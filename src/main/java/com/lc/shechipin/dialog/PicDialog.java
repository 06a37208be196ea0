/*
 * Shows picked images in a three-column grid inside a screen-wide dialog at the bottom of the
 * screen, and lets the user add more from the gallery. The grid adapter gets the same list object
 * as selectList. The adapter's callback opens PictureSelector, which sends its result to the host
 * Activity under request code 188. setListDate is how a new list reaches the grid. Confirming with
 * an empty list only shows a toast; otherwise the subclass's onSubmit runs before the dialog
 * closes.
 */
package com.lc.shechipin.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.lc.shechipin.R;
import com.lc.shechipin.adapter.GridImageAdapter2;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public abstract class PicDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.rv_pic)
    RecyclerView mRecyclerView;

    private GridImageAdapter2 adapter;

    /**
     * Starts empty, so the first gallery pick may take up to nine images; setListDate later swaps
     * in the caller's list, which the adapter then shares.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    private Context mContext;

    public PicDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_pic);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The MATCH_PARENT width set above is replaced by the display width in pixels, so the
        // window spans the screen edge to edge.
        Display d = window.getWindowManager().getDefaultDisplay();
        lp.width = d.getWidth();
        window.setAttributes(lp);
        this.getWindow().setGravity(Gravity.BOTTOM);
        // Binding must come after setContentView, because the binder looks views up in the
        // window's decor view.
        ButterKnife.bind(this);

        findViewById(R.id.tv_ok).setOnClickListener(this);
        findViewById(R.id.iv_cancel).setOnClickListener(this);
        adapter = new GridImageAdapter2(mContext, () -> {
            showAlbum();
        });
        adapter.setList(selectList);

        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Must be called after onCreate, since adapter is created there; the list is stored as given,
     * so later gallery caps count its current size.
     */
    public void setListDate(List<LocalMedia> selectList){
        this.selectList = selectList;
        adapter.setList(selectList);
        adapter.notifyDataSetChanged();
    }

    private void showAlbum() {
        // mContext must be an Activity or this cast throws. The cap keeps the total at nine: with
        // 4 images already chosen, the gallery allows 5 more.
        PictureSelector.create((Activity) mContext)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9 - selectList.size())
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .forResult(188);
    }

    @Override
    public void onClick(View v) {
        // An empty selection keeps the dialog open; any other click, including iv_cancel, ends in
        // dismiss.
        if (v.getId()==R.id.tv_ok){
            if (selectList.size()==0){
                ToastUtils.showShort("请添加图片");
                return;
            }
            onSubmit();

        }
        dismiss();

    }

    protected abstract void onSubmit();
}

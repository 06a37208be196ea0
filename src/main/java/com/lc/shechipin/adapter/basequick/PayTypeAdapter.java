/*
 * Shows payment methods as a single-choice list. Each row has an icon, a name and a CheckView tied
 * to isChoose. Tapping a row clears isChoose on all data entries, sets it on the tapped item and
 * redraws the list. It then passes the item to the OnType listener if one was registered through
 * setOnType.
 */
package com.lc.shechipin.adapter.basequick;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.shechipin.R;
import com.lc.shechipin.entity.PayTypeItem;
import com.lc.shechipin.view.CheckView;
import com.fenrilio.helper.glide.GlideLoader;

import java.util.List;

/**
 * description 充值类型
 */

public class PayTypeAdapter extends BaseQuickAdapter<PayTypeItem,BaseViewHolder> {
    /**
     * This listener may be null; the click handler checks for that before calling it.
     */
    public OnType onType;

    public PayTypeAdapter(List<PayTypeItem> data) {
        super(R.layout.recharge_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PayTypeItem item) {
        Log.i(TAG, "convert: "+helper.getLayoutPosition());
        GlideLoader.getInstance().load(mContext,item.file, (ImageView) helper.getView(R.id.pay_type_img));
        helper.setText(R.id.pay_type_name,item.name);
        LinearLayout itemTypeLayout =helper. getView(R.id.item_type_layout);
        CheckView checkView = (CheckView) helper.getView(R.id.pay_type_choose);
        checkView.setCheck(item.isChoose);
        itemTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every entry first leaves exactly one item chosen once the tapped one is
                // set.
                for(int i=0;i< getData().size();i++){
                    getData().get(i).isChoose=false;
                }
                item.isChoose=true;
                // notifyDataSetChanged rebinds all rows so each CheckView picks up the new flags.
                // The listener is called only after this.
                notifyDataSetChanged();
                if (onType!=null){
                    onType.type(item);
                }
            }
        });
    }


    public void setOnType(PayTypeAdapter.OnType onType) {
        this.onType = onType;
    }

    /**
     * Callback that receives the item the user has just chosen.
     */
    public interface OnType{
        void type(PayTypeItem item);
    }


}

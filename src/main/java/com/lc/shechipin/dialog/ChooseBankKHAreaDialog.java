/*
 * Lets the user pick a province and then a city from lists fetched from the server, and hands both
 * picked rows to a GetAreaInfoCallback before closing. One RecyclerView and one adapter serve both
 * steps. The type field says which step is active. parent_id carries the picked province's id into
 * the next ProvinceCityBankPost request, whose response fills proviceList or cityList and swaps it
 * into the adapter. The constructor starts the first request itself, and the province and city
 * tabs at the top let the user step back to a list already loaded.
 */
package com.lc.shechipin.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lc.shechipin.R;
import com.lc.shechipin.adapter.basequick.AreaBankListAdapter;
import com.lc.shechipin.conn.ProvinceCityBankPost;
import com.lc.shechipin.entity.AreaBankDataItem;
import com.lc.shechipin.httpresult.AreaBankListResult;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

public class ChooseBankKHAreaDialog extends BaseDialog {


    @BindView(R.id.choose_area_title_tv)
    TextView titleTv;
    @BindView(R.id.choose_province_tv)
    TextView provinceTv;
    @BindView(R.id.choose_city_tv)
    TextView cityTv;
    @BindView(R.id.area_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.choose_close_img)
    ImageView chooseCloseImg;
    @BindView(R.id.choose_province_line)
    TextView provinceLine;
    @BindView(R.id.choose_city_line)
    TextView cityLine;

    /**
     * Shared by both steps; setNewData replaces its data with proviceList or cityList whenever the
     * step changes.
     */
    private AreaBankListAdapter listAdapter;

    private Context mContext;
    private GetAreaInfoCallback callback;
    /**
     * Rows from the latest province and city responses; each list is cleared and refilled in
     * place, and the isChoose flags mark the picked row.
     */
    private List<AreaBankDataItem> proviceList=new ArrayList<>();
    private List<AreaBankDataItem> cityList=new ArrayList<>();

    /**
     * Besides steering the item click handler, this value is passed with each request in
     * getArealistData.
     */
    public int type = 1; //1是省，2是市，3是已选完
    /**
     * Indexes of the picked rows, used to scroll back to them and to look up the items handed to
     * the callback.
     */
    private int pos_province, pos_city;
    /**
     * Sent as pid with the next request: "0" for the first province load, then the id of the
     * tapped row.
     */
    public String parent_id = "0";
    public  AreaBankDataItem provinceItem,cityItem;


    public interface GetAreaInfoCallback {
        void getAddress(AreaBankDataItem provinceItem,AreaBankDataItem cityItem);
    }


    /**
     * Only successful responses (code 0) change anything. The onSuccess type parameter shadows the
     * field of the same name, so the branch follows the value delivered with this response rather
     * than the dialog's current step. Values other than 1 and 2 are ignored.
     */
    private ProvinceCityBankPost listPost = new ProvinceCityBankPost(new AsyCallBack<AreaBankListResult>() {

        @Override
        public void onSuccess(String toast, int type, AreaBankListResult result) {
            if (result.code == 0) {
                if (type == 1) {
                    proviceList.clear();
                    proviceList.addAll(result.data);

                    listAdapter.setNewData(proviceList);
                    recyclerView.scrollToPosition(0);
                    Log.e("省", listAdapter.getData().size() + "________");
                }
                 else if (type == 2) {
                    cityList.clear();
                    cityList.addAll(result.data);
                    listAdapter.setNewData(cityList);
                    recyclerView.scrollToPosition(0);
                }

            }
        }
    });

    /**
     * setContentView must come before ButterKnife.bind, which looks the annotated views up in that
     * layout. The adapter and click listener are set before the closing getArealistData call,
     * which runs with type 1 and parent_id "0" to load the provinces.
     */
    public ChooseBankKHAreaDialog(Context context, GetAreaInfoCallback callback) {
        super(context);
        setContentView(R.layout.dialog_choose_area_bank_layout);
        this.callback=callback;
        mContext = context;
        ButterKnife.bind(this);

         recyclerView.setLayoutManager(new LinearLayoutManager(context));


        listAdapter = new AreaBankListAdapter(new ArrayList<>());
        recyclerView.setAdapter(listAdapter);


        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // The tapped row becomes the only chosen one, both in the adapter and in the current
            // step's list, and its id becomes the parent for the next request.
            AreaBankDataItem item = listAdapter.getData().get(position);
            item.isChoose = true;
            parent_id = item.id;

            for (int j = 0; j < listAdapter.getData().size(); j++) {
                if (position != j) {
                    listAdapter.getData().get(j).isChoose = false;
                    if (type == 1) proviceList.get(j).isChoose = false;
                    else if (type == 2) cityList.get(j).isChoose = false;
                }
            }
            listAdapter.notifyDataSetChanged();
            // Example: tapping row 2 of the provinces stores pos_province = 2 and shows that name
            // on the province tab. It resets the city tab to the prompt, moves to step 2 and
            // fetches the cities whose pid is that row's id.
            if (type == 1) {
                pos_province = position;
                proviceList.get(position).isChoose = true;
                provinceTv.setText(item.name);
                cityTv.setVisibility(View.VISIBLE);
                provinceTv.setTextColor(context.getResources().getColor(R.color.text_black));
                cityTv.setTextColor(context.getResources().getColor(R.color.main_color));
                cityTv.setText("请选择");
                provinceLine.setVisibility(View.INVISIBLE);
                cityLine.setVisibility(View.VISIBLE);

                type = 2;

                getArealistData(true);
            }  else if (type == 2) {
                    // Continuing the example, tapping row 5 of the cities stores pos_city = 5 and
                    // marks step 3. It then passes proviceList.get(2) and cityList.get(5) to the
                    // callback and closes the dialog.
                    pos_city = position;
                    cityList.get(position).isChoose = true;
                    cityTv.setText(item.name);
                    cityTv.setVisibility(View.VISIBLE);
                    cityLine.setVisibility(View.INVISIBLE);
                    cityTv.setTextColor(context.getResources().getColor(R.color.text_black));

                    type = 3;

                    callback.getAddress(proviceList.get(pos_province),cityList.get(pos_city));
                    dismiss();
                }
            }
        });
        getArealistData(true);
    }

    public void setDialogTitle(String title) {
        titleTv.setText(title);
    }


    /**
     * pid has to be set before execute, because the same request object serves every load.
     */
    private void getArealistData(boolean isShowDialog) {
        listPost.pid = parent_id;
        listPost.execute(isShowDialog, type);
    }

    /**
     * Pins the dialog window to the bottom of the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick({R.id.choose_city_tv, R.id.choose_close_img, R.id.choose_province_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choose_city_tv:
                // Switches to city mode only with the city list, which is swapped in when the
                // city tab shows a picked name and cityList has rows.
                if (!cityTv.getText().toString().equals("请选择")) {
                    setNameShow(1);
                    if (cityList.size() > 0) {
                        type = 2;
                        listAdapter.setNewData(cityList);
                        recyclerView.scrollToPosition(pos_city);
                    }
                }
                break;
            case R.id.choose_close_img:
                dismiss();
                break;
            // Returns to step 1. When provinces are loaded, it shows them again, scrolled to the
            // last pick, and drops the city rows and index. With no provinces loaded, only the tab
            // labels change.
            case R.id.choose_province_tv:
                type = 1;
                parent_id = "";
                setNameShow(0);

                if (proviceList.size() > 0) {
                    listAdapter.setNewData(proviceList);
                    recyclerView.scrollToPosition(pos_province);
                    pos_city=0;
                    cityList.clear();

                }



                break;
        }
    }

    /**
     * The parameter shadows the type field and only picks the tab styling: 0 highlights the city
     * tab with its prompt as the next choice, and 1 shows the city tab as chosen.
     */
    private void setNameShow(int type) {
        if (type == 0) {
            cityTv.setText("请选择");
            cityTv.setVisibility(View.VISIBLE);

            cityLine.setVisibility(View.VISIBLE);
            cityTv.setTextColor(mContext.getResources().getColor(R.color.main_color));
            provinceTv.setTextColor(mContext.getResources().getColor(R.color.text_black));
            provinceLine.setVisibility(View.INVISIBLE);
        } else if (type == 1) {
            cityTv.setTextColor(mContext.getResources().getColor(R.color.text_black));
            cityLine.setVisibility(View.INVISIBLE);
        }

    }



}

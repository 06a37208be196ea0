/*
 * Drives a three-level area choice inside one dialog, with one list view whose data is swapped
 * between the province, city and district lists as the user moves between levels. The field type
 * marks the current level. Tapping a row records the item, clears what hangs below it and loads
 * the next level through the one shared request. Replies fill the list for the level they were
 * requested for, so a level the user has left can still fill in the background. Tapping a tab goes
 * back to a level already loaded, and a district tap ends the dialog.
 */
package com.lc.shechipin.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lc.shechipin.R;
import com.lc.shechipin.adapter.basequick.AreaListAdapter;
import com.lc.shechipin.conn.ProvineCityPost;
import com.lc.shechipin.entity.AreaDataItem;
import com.lc.shechipin.httpresult.AreaListResult;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom-sheet picker for an address area in three steps: province, city, then district. Each
 * level is loaded from /api/common/linkage with the chosen parent id (provinces with pid "0").
 * The picked three go to GetAreaInfoCallback and the dialog closes.
 */
public class ChooseAreaDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Tab labels and their underlines, one per level; showTab keeps them in step with the chosen
     * items and with type.
     */
    private TextView provinceTv, cityTv, areaTv;
    private View provinceLine, cityLine, areaLine;
    private RecyclerView recyclerView;
    private AreaListAdapter listAdapter;

    private Context mContext;
    private GetAreaInfoCallback callback;
    /**
     * Each level keeps its own list object, and the adapter is always handed one of these, so a
     * reply that refills a list also refills the rows on screen when that level is showing.
     */
    private List<AreaDataItem> provinceList = new ArrayList<>();
    private List<AreaDataItem> cityList = new ArrayList<>();
    private List<AreaDataItem> areaList = new ArrayList<>();
    /**
     * The chosen item per level; null means not chosen yet, which also hides the tabs below it.
     */
    private AreaDataItem provinceItem, cityItem, areaItem;

    // 当前列表的级别：1 省，2 市，3 区
    private int type = 1;

    /**
     * Gets the three chosen items once a district is tapped; none of them is null at that point.
     */
    public interface GetAreaInfoCallback {
        void getAddress(AreaDataItem provinceItem, AreaDataItem cityItem, AreaDataItem areaItem);
    }

    /**
     * The request's type is the level it loads, so a reply fills that level's list; it is shown
     * only if the user is still on that level.
     */
    private ProvineCityPost listPost = new ProvineCityPost(new AsyCallBack<AreaListResult>() {
        @Override
        public void onSuccess(String toast, int type, AreaListResult result) throws Exception {
            super.onSuccess(toast, type, result);
            // A failed or empty reply leaves the level's list as it was, so the rows that were
            // showing stay.
            if (result != null && result.code == 0 && result.data != null) {
                List<AreaDataItem> list = getList(type);
                list.clear();
                list.addAll(result.data);
                // A reply for a level the user has left only refills its list; onClick shows it
                // when that tab is tapped again.
                if (type == ChooseAreaDialog.this.type) {
                    listAdapter.setNewData(list);
                    recyclerView.scrollToPosition(0);
                }
            }
        }
    });

    public ChooseAreaDialog(Context context, GetAreaInfoCallback callback) {
        super(context);
        // The layout is set here rather than in onCreate because the views below are looked up
        // right away.
        setContentView(R.layout.dialog_choose_area_layout);
        this.callback = callback;
        mContext = context;

        provinceTv = findViewById(R.id.choose_province_tv);
        cityTv = findViewById(R.id.choose_city_tv);
        areaTv = findViewById(R.id.choose_area_tv);
        provinceLine = findViewById(R.id.choose_province_line);
        cityLine = findViewById(R.id.choose_city_line);
        areaLine = findViewById(R.id.choose_area_line);
        recyclerView = findViewById(R.id.area_recyclerView);
        provinceTv.setOnClickListener(this);
        cityTv.setOnClickListener(this);
        areaTv.setOnClickListener(this);
        findViewById(R.id.choose_close_img).setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Starts on an empty list; the province reply then puts provinceList in its place.
        listAdapter = new AreaListAdapter(new ArrayList<>());
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onAreaClick(position);
            }
        });

        // Loads the provinces at once, with "0" as the parent id.
        showTab();
        getAreaListData(1, "0");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    private void onAreaClick(int position) {
        List<AreaDataItem> list = getList(type);
        // position indexes the current level's list, since the adapter is always given
        // getList(type).
        AreaDataItem item = list.get(position);
        // Only the tapped row of this level is marked.
        for (AreaDataItem other : list) {
            // The isChoose flags stay on the items, so a level revisited through its tab still
            // shows its marked row.
            other.isChoose = other == item;
        }
        listAdapter.notifyDataSetChanged();

        if (type == 1) {
            // A new province drops the city and district chosen under the old one.
            provinceItem = item;
            cityItem = null;
            areaItem = null;
            // Lists are cleared before being handed to the adapter, so the old province's cities
            // never show while the new ones load.
            cityList.clear();
            areaList.clear();
            type = 2;
            showTab();
            listAdapter.setNewData(cityList);
            getAreaListData(2, item.id);
        } else if (type == 2) {
            cityItem = item;
            areaItem = null;
            areaList.clear();
            type = 3;
            showTab();
            listAdapter.setNewData(areaList);
            getAreaListData(3, item.id);
        } else {
            areaItem = item;
            showTab();
            // The listener runs before dismiss, with all three levels filled.
            callback.getAddress(provinceItem, cityItem, areaItem);
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_close_img:
                dismiss();
                return;
            case R.id.choose_province_tv:
                // Going back to the provinces keeps the city and district; they are only dropped
                // when another province is tapped.
                type = 1;
                break;
            case R.id.choose_city_tv:
                // A level can be revisited only once its parent has been chosen.
                if (provinceItem == null) return;
                type = 2;
                break;
            case R.id.choose_area_tv:
                if (cityItem == null) return;
                type = 3;
                break;
            default:
                return;
        }
        showTab();
        // Shows whatever the level's list holds now, which may still be empty if its reply has not
        // come back.
        listAdapter.setNewData(getList(type));
        recyclerView.scrollToPosition(0);
    }

    /**
     * Any value other than 1 or 2 gives the district list.
     */
    private List<AreaDataItem> getList(int type) {
        if (type == 1) return provinceList;
        if (type == 2) return cityList;
        return areaList;
    }

    /**
     * Each tab shows its chosen name or "请选择"; the city and district tabs appear once their
     * parent is chosen. The current level is highlighted and underlined.
     */
    private void showTab() {
        provinceTv.setText(provinceItem == null ? "请选择" : provinceItem.ext_name);
        cityTv.setText(cityItem == null ? "请选择" : cityItem.ext_name);
        areaTv.setText(areaItem == null ? "请选择" : areaItem.ext_name);
        cityTv.setVisibility(provinceItem != null ? View.VISIBLE : View.GONE);
        areaTv.setVisibility(cityItem != null ? View.VISIBLE : View.GONE);

        provinceTv.setTextColor(mContext.getResources().getColor(type == 1 ? R.color.main_color : R.color.text_black));
        cityTv.setTextColor(mContext.getResources().getColor(type == 2 ? R.color.main_color : R.color.text_black));
        areaTv.setTextColor(mContext.getResources().getColor(type == 3 ? R.color.main_color : R.color.text_black));
        provinceLine.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
        cityLine.setVisibility(type == 2 ? View.VISIBLE : View.INVISIBLE);
        areaLine.setVisibility(type == 3 ? View.VISIBLE : View.INVISIBLE);
    }

    private void getAreaListData(int type, String pid) {
        // pid is set on the one shared request object right before it runs, so each load uses the
        // parent id of the latest tap.
        listPost.pid = pid;
        listPost.execute(true, type);
    }
}

/*
 * Shows a search screen with a text box, a flow list of the user's past searches and a two-column
 * grid of hot searches, both filled from one SearchHotListPost request. Pressing the IME search
 * key, tapping the search text, or tapping a history or hot item opens GoodsListActivity with the
 * chosen text as the "keyword" extra. A delete mode, held in isShowDelete and copied into each
 * history entity's isDelete flag, turns taps on history items into single deletions, and a confirm
 * dialog deletes all records. Each successful delete and each event with code 311 re-runs the list
 * request with 1 so only history is refreshed, and onEnd then switches between the list and the
 * empty-history text.
 */
package com.lc.shechipin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lc.shechipin.R;
import com.lc.shechipin.adapter.basequick.SearchHistoryAdapter;
import com.lc.shechipin.adapter.basequick.SearchHotAdapter;
import com.lc.shechipin.base.BaseActivity;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.conn.SearchDeletePost;
import com.lc.shechipin.conn.SearchHotListPost;
import com.lc.shechipin.dialog.CommonDialog;
import com.lc.shechipin.entity.SearchHotEntity;
import com.lc.shechipin.httpresult.SearchHotResult;
import com.lc.shechipin.utils.TextUtil;
import com.lc.shechipin.utils.eventbus.Event;
import com.lc.shechipin.view.FlowRecyclerView;
import com.library.flowlayout.FlowLayoutManager;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.ArrayList;

/**
 * 搜索页
 */
public class SearchActivity extends BaseActivity {

    /**
     * The views below are filled by ButterKnife.bind in initView and stay null until then, so
     * nothing may touch them earlier in onCreate.
     */
    @BindView(R.id.search_edit_view)
    EditText searchEditView;
    @BindView(R.id.search_cancle_img)
    ImageView searchCancleImg;
    @BindView(R.id.tv_search)
    TextView rightTv;
    @BindView(R.id.tv_history_no_data)
    TextView tv_history_no_data;
    @BindView(R.id.item_search_flowRecyclerView)
    FlowRecyclerView flowRecyclerView;

    @BindView(R.id.rv_search_hot)
    RecyclerView rv_search_hot;
    @BindView(R.id.item_search_delete_img)
    ImageView item_search_delete_img;//删除键
    @BindView(R.id.ll_search_delete)
    LinearLayout ll_search_delete;//全部删除和完成
    private SearchHistoryAdapter historyAdapter;//历史adapter
    private SearchHotAdapter searchHotAdapter;//热搜adapter
    /**
     * Set true on entering delete mode and false on finishing it; the history click handler and
     * the list callback both read it, so taps delete instead of search and freshly loaded history
     * keeps its delete marks.
     */
    private boolean isShowDelete;//是否显示删除
    private String delID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_layout);

        // initView must run before initListener, because the listeners are attached to
        // historyAdapter and searchHotAdapter, which initView creates.
        initView();
        initListener();
        // The 0 marks the first load, whose callback also fills the hot-search grid; every later
        // call passes 1.
        getListData(true,0);//获取热搜列表
    }

    private void initView() {
        ButterKnife.bind(this);

        setSearchShow();//显示输入框
        rightTv.setVisibility(View.VISIBLE);

        // Both adapters start empty; listPost's callback replaces their data through setNewData.
        historyAdapter = new SearchHistoryAdapter(new ArrayList<SearchHotEntity>());
        flowRecyclerView.setLayoutManager(new FlowLayoutManager());
        flowRecyclerView.setAdapter(historyAdapter);

        searchHotAdapter = new SearchHotAdapter(new ArrayList<SearchHotEntity>());
        rv_search_hot.setLayoutManager(new GridLayoutManager(context, 2));
        rv_search_hot.setAdapter(searchHotAdapter);
    }

    private void initListener() {
        searchEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the clear button only while the box holds text; INVISIBLE rather than GONE
                // keeps its space, so the row does not shift as the button appears.
                if (!TextUtil.isNull(editable.toString())) {
                    searchCancleImg.setVisibility(View.VISIBLE);
                } else {
                    searchCancleImg.setVisibility(View.INVISIBLE);
                }
            }
        });

        searchEditView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; returning false for any other action
                // leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is sent as is, even when it is empty.
                    String search = searchEditView.getText().toString();
                    startVerifyActivity(GoodsListActivity.class, new Intent()
                            .putExtra("keyword", search));
                    return true;

                } else {
                    return false;
                }
            }
        });

        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_history_search_tv:
                        // In delete mode a tap removes just that record by sending its id with
                        // is_full "0"; otherwise the record's keyword is searched.
                        if (isShowDelete) {
                            //删除搜索记录
                            searchDeletePost.id = historyAdapter.getItem(position).id + "";
                            searchDeletePost.is_full = "0";
                            searchDeletePost.execute(true);
                        } else {
                            startVerifyActivity(GoodsListActivity.class, new Intent()
                                    .putExtra("keyword", historyAdapter.getItem(position).keyword));
                        }
                       break;
                }
            }
        });

        searchHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startVerifyActivity(GoodsListActivity.class, new Intent()
                        .putExtra("keyword", searchHotAdapter.getItem(position).keyword));
            }
        });
    }

    /**
     * 请求搜索热门和历史
     *
     * @param showProgress
     */
    private void getListData(boolean showProgress ,int isHistoryRefresh) {
        // The progress flag and the 0/1 refresh marker go straight to listPost.execute; the
        // callback below branches on its type argument.
        listPost.execute(showProgress,isHistoryRefresh);
    }

    @OnClick({R.id.search_cancle_img, R.id.tv_search ,R.id.item_search_delete_img,R.id.tv_search_finish,R.id.tv_search_all_delete})
    public void onViewClicked(View v) {
        // Starts empty so that a null Editable still leaves a usable string for the length check.
        String searChtr = "";
        if (searchEditView.getText() != null) {
            searChtr = searchEditView.getText().toString();
        }
        switch (v.getId()) {
            case R.id.search_cancle_img: //取消输入的内容
                if(searChtr.length() > 0) {
                    searchEditView.setText("");
                }
                break;
            case R.id.tv_search: //点击搜索按钮
                startVerifyActivity(GoodsListActivity.class, new Intent()
                        .putExtra("keyword", searchEditView.getText().toString()));
                break;
            case R.id.item_search_delete_img://点击删除搜索：：显示取消
                // Delete mode is entered only when at least one history record is loaded; with
                // none, the tap does nothing.
                if(historyAdapter.getData().size()>0) {
                    isShowDelete=true;
                    item_search_delete_img.setVisibility(View.GONE);
                    ll_search_delete.setVisibility(View.VISIBLE);
                    // Marks every loaded entity so the adapter can draw its delete state;
                    // notifyDataSetChanged then redraws all rows at once.
                    for (int i = 0; i < historyAdapter.getData().size(); i++) {
                        historyAdapter.getItem(i).isDelete = true;
                    }
                    historyAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_search_finish:
                // Leaves delete mode by reversing each step above: flag, button visibility and
                // every entity's isDelete mark.
                isShowDelete=false;
                ll_search_delete.setVisibility(View.GONE);
                item_search_delete_img.setVisibility(View.VISIBLE);
                for (int i = 0; i < historyAdapter.getData().size(); i++) {
                    historyAdapter.getItem(i).isDelete = false;
                }
                historyAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_search_all_delete:
                // The wipe runs only from onAffirm; cancelling the dialog leaves history
                // untouched. is_full "1" asks the server to remove all records.
                new CommonDialog(context, "确定要全部删除么？", "确定", "取消") {
                    @Override
                    public void onAffirm() {
                        searchDeletePost.is_full = "1";
                        searchDeletePost.execute(true);
                    }
                }.show();
                break;
        }
    }

    /**
     * Created as a field initializer, so it exists before onCreate calls getListData.
     */
    private SearchHotListPost listPost = new SearchHotListPost(new AsyCallBack<SearchHotResult>() {
        @Override
        public void onSuccess(String toast, int type, SearchHotResult t) throws Exception {
            // Data is applied only when the reply code is 0.
            if (t.code == 0) {
               // Type 0 refreshes the hot grid. Other types leave the grid as is and, in delete
               // mode, pre-mark the new history entries so the mode survives the reload; for
               // example, after deleting one of 3 records, the 2 returned entries arrive with
               // isDelete true.
               if(type == 0){
                   searchHotAdapter.setNewData(t.data.hot_search);
               }else{
                   if(isShowDelete){
                       for(int i=0;i < t.data.my_search.size();i++) {
                           t.data.my_search.get(i).isDelete = true;
                       }
                   }
               }
                //历史无论type是1还是0都刷新
                historyAdapter.setNewData(t.data.my_search);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            super.onEnd(toast, type);
            // Reads the adapter's current data: with 0 records the flow list is hidden and the
            // empty-history text is shown, otherwise the reverse.
            if(historyAdapter.getData().size()==0){
                flowRecyclerView.setVisibility(View.GONE);
                tv_history_no_data.setVisibility(View.VISIBLE);
            }else{
                flowRecyclerView.setVisibility(View.VISIBLE);
                tv_history_no_data.setVisibility(View.GONE);
            }
        }
    });

    //搜索记录删除
    private SearchDeletePost searchDeletePost = new SearchDeletePost(new AsyCallBack<BaseDataResult>() {
        @Override
        public void onSuccess(String toast, int type, BaseDataResult t) throws Exception {
            // Shows the server message in every case, then reloads history without a progress
            // dialog only when the code is 1.
            super.onSuccess(toast, type, t);
            ToastUtils.showShort(t.msg);
            if (t.code == 1) {
                getListData(false,1);//删除记录刷新历史
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            // On failure the toast text is shown and the list is not reloaded.
            ToastUtils.showShort(toast);
        }
    });

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(com.lc.shechipin.utils.eventbus.Event event) {
        super.receiveEvent(event);
        // Code 311 reloads history only, without a progress dialog, the same way as after a
        // delete.
        if (event.getCode() == 311) {
            getListData(false,1);
        }
    }

}

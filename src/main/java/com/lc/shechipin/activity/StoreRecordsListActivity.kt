/*
 * Shows a paged list of store income and expense records, filtered by a record type and by a
 * member picked from dialogs. onCreate builds the views, wires pull-to-refresh and load-more, asks
 * for page 1 and separately fetches the member list that feeds the user dialog. Every request goes
 * through getListData, which copies the current filters into listPost. Type 0 (refresh or filter
 * change) replaces the adapter rows and type 1 (load-more) appends them. The callback also tracks
 * loadedPage, switches load-more on or off, and shows the empty view when no rows remain.
 */
package com.lc.shechipin.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.adapter.basequick.StoreRecordsAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.conn.StoreRecordsGet
import com.lc.shechipin.conn.TotalMemberListGet
import com.lc.shechipin.dialog.StoreRecordDialog
import com.lc.shechipin.dialog.StoreUserDialog
import com.lc.shechipin.entity.DialogStoreUserEntity
import com.lc.shechipin.httpresult.StoreRecordsResult
import com.lc.shechipin.httpresult.TotalMemberListResult
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.fenrilio.helper.http.AsyCallBack

class StoreRecordsListActivity : BaseActivity() {

    /**
     * Created in initViews, which onCreate runs before the first request, so the callbacks never
     * touch it uninitialised.
     */
    private lateinit var mListAdapter: StoreRecordsAdapter

    /**
     * Inflated once in initViews and attached to the adapter only from onEnd.
     */
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null

    private lateinit var tvRecords: TextView
    private lateinit var tvUser: TextView

    /**
     * Record type filter sent as listPost.type; also given to StoreRecordDialog as the current
     * choice.
     */
    private var mType: Int = 0

    /**
     * Members offered by StoreUserDialog; filled once by memberGet and empty until that request
     * succeeds.
     */
    private var list = ArrayList<DialogStoreUserEntity>()
    /**
     * Member filter; stays empty until a member is confirmed in StoreUserDialog.
     */
    private var member_id: String = ""
    /**
     * The last page that a list request returned, so a failed load-more asks for the same page again.
     */
    private var loadedPage = 1

    /**
     * The type passed to execute comes back in onSuccess and onEnd, which is how a reply knows
     * whether to replace or append.
     */
    private val listPost = StoreRecordsGet(object : AsyCallBack<StoreRecordsResult>() {
        override fun onSuccess(toast: String?, type: Int, result: StoreRecordsResult) {
            super.onSuccess(toast, type, result)
            if (result.code == 0) {
                loadedPage = result.data.current_page
                // Allow loading more only while further pages remain
                if (result.data.current_page * result.data.per_page < result.data.total) {
                    findViewById<SmartRefreshLayout>(R.id.srl_store_records).setEnableLoadMore(true)
                } else {
                    findViewById<SmartRefreshLayout>(R.id.srl_store_records).setEnableLoadMore(false)
                }
                if (type == 0) {
                    mListAdapter.setNewData(result.data.data)
                } else {
                    mListAdapter.addData(result.data.data)
                }
            } else {
                // On a non-zero code the rows and loadedPage stay as they were.
                ToastUtils.showShort(toast)
            }
        }

        override fun onEnd(toast: String?, type: Int) {
            super.onEnd(toast, type)
            // Both indicators are stopped, because the same callback serves refresh and load-more.
            findViewById<SmartRefreshLayout>(R.id.srl_store_records).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.srl_store_records).finishLoadMore()
            // Clears the data and sets emptyView so the placeholder replaces an empty list.
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.emptyView = emptyView
            }
        }
    })

    private val memberGet = TotalMemberListGet(object : AsyCallBack<TotalMemberListResult>() {
        override fun onSuccess(toast: String, type: Int, result: TotalMemberListResult) {
            super.onSuccess(toast, type, result)
            if (result.code == 0) {
                list.addAll(result.data)
            }
        }
    })

    /**
     * Type 0 restarts from page 1. Any other type asks for the page after the last one loaded.
     */
    private fun getListData(is_show: Boolean, type: Int) {
        // Example: with loadedPage 3, load-more asks for page 4. mType and member_id are copied on
        // every call, so each page uses the same filters.
        if (type == 0) {
            listPost.page = 1
        } else {
            listPost.page = loadedPage + 1
        }
        listPost.type = mType
        listPost.member_id = member_id
        // is_show is true only for the first load in onCreate.
        listPost.execute(is_show, type)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_records_list)
        initViews()
        initListener()
        getListData(true, 0)
        // Runs alongside the first list request; the user dialog sees whatever has arrived when it
        // opens.
        memberGet.execute(false)
    }

    private fun initViews() {
        setTitleName("收支记录")
        setLineIsShow(false)
        tvRecords = findViewById(R.id.tv_records)
        tvUser = findViewById(R.id.tv_user)
        mListAdapter = StoreRecordsAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.rv_store_records).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_store_records).adapter = mListAdapter
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_data_message_tv)
        emptyImg = emptyView?.findViewById(R.id.empty_data_message_img)
        emptyTv?.text = "暂无相关记录"
        emptyImg?.setImageResource(R.mipmap.goods_default)
    }

    private fun initListener() {
        // Off until a successful reply shows that more pages exist.
        findViewById<SmartRefreshLayout>(R.id.srl_store_records).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.srl_store_records).setOnRefreshListener {
            getListData(false, 0)
        }
        findViewById<SmartRefreshLayout>(R.id.srl_store_records).setOnLoadMoreListener {
            getListData(false, 1)
        }
    }

    /**
     * Each confirmed dialog choice stores the filter, updates the label and reloads from page 1.
     */
    fun onclick(view: View) {
        when (view.id) {
            R.id.tv_records -> {
                object:StoreRecordDialog(context, mType){
                    override fun onAffirm(title: String?, type: Int) {
                        mType = type
                        tvRecords.text = title
                        getListData(false,0)
                    }
                }.show()
            }
            R.id.tv_user -> {
                object:StoreUserDialog(context, list){
                    override fun onAffirm(userEntity: DialogStoreUserEntity) {
                        member_id = userEntity.member_id
                        tvUser.text = userEntity.member.name
                        getListData(false, 0)
                    }
                }.show()
            }
        }
    }

}

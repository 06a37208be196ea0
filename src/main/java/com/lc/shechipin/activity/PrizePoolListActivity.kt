/*
 * Shows a list of prize jackpots, and lets the user draw on an item, open the winning records,
 * share an invite link or leave the screen, with pull-down refresh. The jackpot request stores the
 * response data in info and gives its jackpot list to the adapter. Its end callback stops the
 * refresh indicators and shows the empty view when no rows were loaded. The draw request, on a
 * zero code, reloads the list and opens a winning or a no-prize dialog; the winning dialog uses
 * info's default address. Share results come back through the platform listener methods at the
 * end.
 */
package com.lc.shechipin.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lc.shechipin.R
import com.lc.shechipin.adapter.basequick.PrizePoolAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.conn.MysteryDrawPost
import com.lc.shechipin.conn.MysteryJackpotGet
import com.lc.shechipin.dialog.LetterGoodNoDialog
import com.lc.shechipin.dialog.LetteryGoodPrizePoolDialog
import com.lc.shechipin.dialog.ShareDialog
import com.lc.shechipin.entity.PrizePoolEntity
import com.lc.shechipin.httpresult.MysteryDrawResult
import com.lc.shechipin.httpresult.MysteryJackpotResult
import com.lc.shechipin.utils.PropertyUtils
import com.lc.shechipin.utils.Utils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.fenrilio.helper.http.AsyCallBack

class PrizePoolListActivity : BaseActivity(), PlatformActionListener {
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null
    private lateinit var mListAdapter: PrizePoolAdapter
    private var url: String = ""
    private var title: String = ""
    var shareDialog: ShareDialog? = null
    /**
     * Set only by a successful jackpot response. The share dialog title and the winning dialog's
     * address both read from it, so those paths need a list load to have succeeded first.
     */
    private lateinit var info: MysteryJackpotResult.DataBean

    /**
     * Loads the jackpot list. A nonzero code only shows the server's toast and leaves the current
     * rows and info unchanged.
     */
    private val listPost: MysteryJackpotGet = MysteryJackpotGet(object : AsyCallBack<MysteryJackpotResult>() {
        override fun onSuccess(toast: String?, type: Int, result: MysteryJackpotResult) {
            if (result.code == 0) {
                info = result.data
                mListAdapter.setNewData(result.data.jackpot_data)
            } else {
                ToastUtils.showShort(toast)
            }

        }

        // Runs whatever the outcome, so both the refresh and load-more indicators are stopped
        // here.
        override fun onEnd(toast: String?, type: Int) {
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
            // When the adapter holds no rows, its data is cleared and the inflated placeholder is
            // attached, so a failed or empty first load shows the empty view instead of a blank
            // list.
            if (mListAdapter.getData().size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }
        }
    })

    override fun onCreate(mbundle: Bundle?) {
        super.onCreate(mbundle)
        setContentView(R.layout.activity_prize_pool)
        setTitleBackground(R.color.transparent)
        setLeftButtonImg(R.mipmap.ic_back_white)
        setTitleName("奖品池", R.color.white)
        setLineIsShow(false)
        // The order matters: initView creates mListAdapter, which initListener and the request
        // callbacks use, so the first load starts only after both have run.
        initView()
        initListener()
        // The first load and a pull refresh pass true; the reloads after a draw pass false.
        listPost.execute(true)
    }


    private fun initView() {
        val rlBj: RelativeLayout = findViewById(R.id.rl_prize_pool_bj)
        var layoutParams = rlBj.layoutParams
        // The header height is the notice height from PropertyUtils plus 280 dp in pixels. For
        // example, a 24 px notice height at density 3 gives 24 + 840 = 864 px.
        layoutParams.height = PropertyUtils.getNoticeHeight(context) + Utils.dp2px(context, 280)
        findViewById<RelativeLayout>(R.id.rl_prize_pool_bj).layoutParams = layoutParams
        // Inflated with no parent so the adapter can attach it later as its empty view.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_data_message_tv)
        emptyImg = emptyView?.findViewById(R.id.empty_data_message_img)
        emptyTv?.text = "暂无相关数据"
        emptyImg?.setImageResource(R.mipmap.other_default)
        mListAdapter =
            PrizePoolAdapter(ArrayList<PrizePoolEntity>())
        findViewById<RecyclerView>(R.id.rv_prize_pool).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_prize_pool).adapter = mListAdapter

    }

    private fun initListener() {
        mListAdapter.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            val entity: PrizePoolEntity = mListAdapter.getItem(position)!!
            when (view.getId()) {
                R.id.tv_click_lottery -> {
                    // The draw request carries the clicked row's jackpot_id as a string. The draw
                    // and a list reload both start here, and the draw's success handler reloads
                    // the list again.
                    mysteryDrawPost.jackpot_id = entity.jackpot_id.toString()
                    mysteryDrawPost.execute()
                    listPost.execute(false)
                }
                R.id.tv_look_winning_records -> startVerifyActivity(MysteryJackpotOrderListActivity::class.java)
                R.id.tv_invite_now -> {
                    // The dialog and its URL are rebuilt whenever the clicked jackpot_id differs
                    // from the last one shared.
                    val itemUrl = "https://app.example/download/index.html?jump_type=pool&jump_id=${entity.jackpot_id}"
                    if (shareDialog == null || url != itemUrl) {
                        url = itemUrl
                        shareDialog = ShareDialog(
                            context, url,
                            info.share_title
                        )
                    }
                    // The listener is set before every show, whether the dialog is new or reused,
                    // so share results reach this activity's callbacks.
                    shareDialog!!.setPlatformActionListener(this)
                    shareDialog!!.show()
                }
                R.id.tv_go_buy -> finish()
            }

        })
        // Only pull-to-refresh is enabled, and each refresh reruns the jackpot request with true.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                listPost.execute(true)
            }

        })
        findViewById<TextView>(R.id.tv_prize_pool_rule).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                WebActivity.launchActivity(mContext,"活动规则","https://app.example/api/common/html&id=9")
            }

        })
    }

    /**
     * Handles a draw result. A nonzero code leads to no dialog and no reload in this handler.
     */
    private val mysteryDrawPost = MysteryDrawPost(object : AsyCallBack<MysteryDrawResult>() {
        override fun onSuccess(toast: String?, type: Int, result: MysteryDrawResult) {
            super.onSuccess(toast, type, result)
            if (result.code == 0) {
                listPost.execute(false)
                // An is_winning value of 1 opens the winning dialog with the prize file, message,
                // order id and info's default address; any other value opens the no-prize dialog.
                if (result.data.is_winning == 1) {
                    LetteryGoodPrizePoolDialog(
                        context, result.data.file, result.data.prompt_msg,
                        result.data.jackpot_order_id.toString(),
                        info.default_address
                    )
                        .show()
                } else {
                    LetterGoodNoDialog(context).show()
                }
            }
        }

    })


    /**
     * A completed share gives no feedback; only cancel and error show a toast.
     */
    override fun onComplete(platform: Platform?, action: Int, data: HashMap<String, Any>?) {

    }

    override fun onCancel(platform: Platform?, action: Int) {
        ToastUtils.showShort("分享取消")
    }

    override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
        ToastUtils.showShort("分享失败")
    }
}

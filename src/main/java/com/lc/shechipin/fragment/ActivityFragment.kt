/*
 * Shows the activities tab: a horizontal strip of time slots, a three-column grid of the chosen
 * slot's goods, three banner images, and buttons that open other screens. A single request object,
 * limitIntervalGet, serves every load. On success with code 0 its handler rebuilds the slots and
 * banners only when the callback type is 0, and in every case replaces the goods list. Choosing a
 * slot, by tap or by the first status-1 slot of a full load, sets the shared status field and the
 * goods adapter's status, then reloads goods by interval_id. That status is later passed to the
 * goods details screen.
 */
package com.lc.shechipin.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lc.shechipin.R
import com.lc.shechipin.activity.BargainingListActivity
import com.lc.shechipin.activity.BlindBoxActivity
import com.lc.shechipin.activity.CourtesyInvitationActivity
import com.lc.shechipin.activity.GoodDetailsActivity
import com.lc.shechipin.activity.LoginActivity
import com.lc.shechipin.activity.LotteryActivity
import com.lc.shechipin.activity.TimeLimitedSecondKillActivity
import com.lc.shechipin.adapter.basequick.ActivityKillGoodsAdapter
import com.lc.shechipin.adapter.basequick.ActivityKillTimeAdapter
import com.lc.shechipin.conn.ActivityIndexGet
import com.lc.shechipin.entity.LimitIndexEntity
import com.lc.shechipin.entity.SecondKillEntity
import com.lc.shechipin.eventbus.OrderDataEvent
import com.lc.shechipin.httpresult.ActivityIndexResult
import com.lc.shechipin.utils.ConverUtils
import com.lc.shechipin.utils.PropertyUtils
import com.lc.shechipin.utils.Utils
import com.fenrilio.helper.fragment.AppV4Fragment
import com.fenrilio.helper.glide.GlideLoader
import com.fenrilio.helper.http.AsyCallBack

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ActivityFragment : AppV4Fragment() , View.OnClickListener{

    private lateinit var killTimeAdapter: ActivityKillTimeAdapter
    private lateinit var mListAdapter: ActivityKillGoodsAdapter
    /**
     * Status of the selected slot, copied from SecondKillEntity.status. It is sent as the "status"
     * extra when a goods item is opened.
     */
    private var status = 0
    private lateinit var layoutManager: LinearLayoutManager
    private var emptyView : View? = null
    private var emptyTv: TextView? = null
    override fun layoutId(): Int { return R.layout.fragment_activity_layout }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        EventBus.getDefault().register(this)
        initViews()
        initListener()
    }

    private fun initViews(){
        ConverUtils.setStatusBarHeight(requireView().findViewById<FrameLayout>(R.id.fragment_bar_high_layout), PropertyUtils.getNoticeHeight(activity))
        requireView().findViewById<TextView>(R.id.fragment_right_tv).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.fragment_title_tv).text = "活动"

        val inflater = LayoutInflater.from(context)
        // Inflated with no parent, so the root's layout params are dropped. It is attached only
        // when a failed load leaves the goods list empty.
        emptyView = inflater.inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_data_message_tv)
        emptyTv?.text = "暂无相关商品"

        killTimeAdapter = ActivityKillTimeAdapter(ArrayList())
        // The cast requires Utils.horizontalLayoutManager to return a LinearLayoutManager, or a
        // ClassCastException is thrown here.
        layoutManager = Utils.horizontalLayoutManager(context) as LinearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_second_kill).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_second_kill).adapter = killTimeAdapter
        killTimeAdapter.setOnItemChildClickListener { _, view, i ->
            val entity = killTimeAdapter.getItem(i) as SecondKillEntity
            when(view.id){
                R.id.ll_second_kill -> {
                    status = entity.status
                    // Marks the tapped slot and clears every other one, so exactly one slot stays
                    // selected. For example, tapping index 2 of 4 leaves 0, 1 and 3 false.
                    entity.isSelect = true
                    for (index in 0 until killTimeAdapter.itemCount){
                        if(index != i){
                            (killTimeAdapter.getItem(index)!! as SecondKillEntity).isSelect = false
                        }
                    }
                    // The goods adapter gets the new status before the reload so the items it
                    // binds next use it.
                    mListAdapter.status = entity.status
                    killTimeAdapter.notifyDataSetChanged()
                    limitIntervalGet.interval_id = entity.interval_id.toString()
                    // limitIntervalGet is a property initialised at construction, so it already
                    // exists when this listener runs. It reloads with 1, not the 0 that the
                    // success handler tests for its full-refresh branch.
                    limitIntervalGet.execute(true ,1)
                }
            }
        }
        mListAdapter = ActivityKillGoodsAdapter(ArrayList())
        // Together with the grid manager below, which refuses both scroll directions, the goods
        // grid never scrolls by itself.
        requireView().findViewById<RecyclerView>(R.id.rv_kills_shop).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.rv_kills_shop).adapter = mListAdapter
    }

    private fun initListener(){
        requireView().findViewById<TextView>(R.id.tv_activity_invite_now).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_more_second_kill).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_lottery).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_blind_box).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_bargaining).setOnClickListener(this)

        requireView().findViewById<RecyclerView>(R.id.rv_kills_shop).layoutManager = object : GridLayoutManager(context, 3) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }

            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mListAdapter.setOnItemChildClickListener { _, view, i ->
            val entity: LimitIndexEntity = mListAdapter.getItem(i) as LimitIndexEntity
            when(view.id){
                R.id.rl_item,R.id.tv_now_go ->{
                    // The goods id is sent as a string along with the fragment-level status and
                    // the fixed source "ms".
                    startVerifyActivity(GoodDetailsActivity::class.java, Intent().putExtra("goods_id", entity.goods_id.toString())
                        .putExtra("status", status).putExtra("source", "ms"))
                }
            }
        }
    }

    private val limitIntervalGet = ActivityIndexGet(object : AsyCallBack<ActivityIndexResult>() {
        override fun onSuccess(toast: String?, type: Int, result: ActivityIndexResult) {
            super.onSuccess(toast, type, result)
            if (result.code == 0) {
                if(type == 0){
                    for (i in 0 until result.data.limit.time.size){
                        // Picks the first slot whose status is 1 and stops there. If none has
                        // status 1, no slot is selected and status keeps its previous value.
                        if (result.data.limit.time[i].status == 1) {
                            status = 1
                            mListAdapter.status = 1
                            result.data.limit.time[i].isSelect = true
                            loadInterval(result.data.limit.time[i].interval_id.toString())
                            break
                        }
                    }
                    killTimeAdapter.setNewData(result.data.limit.time)
                    // view is null-checked because the reply can arrive after the fragment's view
                    // is gone.
                    view?.findViewById<ImageView>(R.id.iv_lottery)?.let { GlideLoader.getInstance().load(context, result.data.lottery_img, it) }
                    view?.findViewById<ImageView>(R.id.iv_bargaining)?.let { GlideLoader.getInstance().load(context, result.data.bargain_img, it) }
                    view?.findViewById<ImageView>(R.id.iv_blind_box)?.let { GlideLoader.getInstance().load(context, result.data.mystery_img, it) }
                }
                // After loadInterval has fired, this still shows the list that came with this
                // reply; the reply for the new slot replaces it later.
                mListAdapter.setNewData(result.data.limit.list)
            }
        }
        override fun onFail(toast: String?, type: Int) {
            super.onFail(toast, type)
            // A failure keeps any goods already shown; the empty view appears only when the list
            // has no items.
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }
        }
    })

    /**
     * Loads the goods of the preselected slot when the list came for another slot picked before.
     */
    private fun loadInterval(intervalId: String) {
        // Nothing is reloaded if interval_id was never set or already equals the chosen slot. For
        // example, "3" set by an earlier tap and a preselected "5" set it to "5" and send a
        // request; a preselected "3" sends none.
        if (limitIntervalGet.interval_id != null && limitIntervalGet.interval_id != intervalId) {
            limitIntervalGet.interval_id = intervalId
            limitIntervalGet.execute(false, 1)
        }
    }
    override fun onClick(v: View?){
        // Every click is ignored unless Utils.notFastClick() returns true.
        if(Utils.notFastClick()){
            when(v?.id){
                R.id.iv_lottery ->{  //幸运夺宝
                    // The lottery and invite screens go through
                    // LoginActivity.CheckLoginStartActivity first; blind box and bargaining open
                    // directly.
                    LoginActivity.CheckLoginStartActivity(context, object: LoginActivity.LoginCallBack{
                        override fun login() {
                            activity?.startActivity(Intent(activity, LotteryActivity::class.java))
                        } }) }
                R.id.iv_blind_box ->{ activity?.startActivity(Intent(activity, BlindBoxActivity::class.java)) } //盲盒
                R.id.iv_bargaining ->{ activity?.startActivity(Intent(activity, BargainingListActivity::class.java)) } //砍价
                R.id.tv_activity_invite_now ->{ //去邀请
                    LoginActivity.CheckLoginStartActivity(context, object: LoginActivity.LoginCallBack{
                        override fun login() {
                            activity?.startActivity(Intent(activity, CourtesyInvitationActivity::class.java))
                        } }) }
                R.id.tv_more_second_kill->{ activity?.startActivity(Intent(activity, TimeLimitedSecondKillActivity::class.java))}
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            // Passes 0, so the reply rebuilds slots and banners each time the fragment is shown
            // again.
            limitIntervalGet.execute(true ,0)
        }
    }

    @Subscribe
    fun onOrderData(event: OrderDataEvent) {
        // Runs a full refresh, type 0, whenever an OrderDataEvent is posted.
        limitIntervalGet.execute(false,0)
    }

   override fun onDestroy() {
        super.onDestroy()
        // Balances the register call in onActivityCreated so the bus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this)
   }

}

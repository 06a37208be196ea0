/*
 * Shows the blind box screen. On creation it builds four lists, loads the index data, and fills
 * the lists, a flow text and a chance flag from the result. Tapping a box first passes a login
 * check, then posts a buy request for that box. On success it opens ShouYinActivity with the
 * stored price and the returned order id. The prize pool and my-boxes buttons also pass the login
 * check first, and event 313 reloads the index data.
 */
package com.lc.shechipin.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.adapter.basequick.BlindBoxExplainAdapter
import com.lc.shechipin.adapter.basequick.BlindBoxOpenAdapter
import com.lc.shechipin.adapter.basequick.BlindBoxPrizeAdapter
import com.lc.shechipin.adapter.basequick.BlindBoxRosterAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.conn.MysteryBuyBoxPost
import com.lc.shechipin.conn.MysteryIndexGet
import com.lc.shechipin.dialog.CommonSingleDialog
import com.lc.shechipin.entity.BlindBoxEntity
import com.lc.shechipin.httpresult.MysteryBuyBoxResult
import com.lc.shechipin.httpresult.MysteryIndexResult
import com.lc.shechipin.utils.eventbus.Event
import com.lc.shechipin.view.AutoPollRecyclerView
import com.fenrilio.helper.http.AsyCallBack

import java.util.ArrayList

class BlindBoxActivity : BaseActivity(), View.OnClickListener {

    /**
     * Index request. Its callbacks touch the lateinit adapters, so it may only run after initView
     * has created them, and onCreate keeps that order.
     */
    private val mysteryIndexGet: MysteryIndexGet = MysteryIndexGet(object : AsyCallBack<MysteryIndexResult>() {
        override fun onSuccess(toast: String, type: Int, result: MysteryIndexResult) {
            super.onSuccess(toast, type, result)
            // Only code 0 replaces the lists. Any other code leaves whatever was shown before,
            // which on the first load is the empty lists from initView.
            if (result.code == 0) {
                blindBoxRosterAdapter.setNewData(result.data.record)
                blindBoxPrizeAdapter.setNewData(result.data.prize)
                blindBoxOpenAdapter.setNewData(result.data.box)
                blindBoxExplainAdapter.setNewData(result.data.explain)
                findViewById<TextView>(R.id.tv_flow).text = result.data.flow
                is_chance = result.data.is_chance
            }
        }

        // Decides the empty states from the adapters' current counts, not from the result, so a
        // failed reload keeps showing data from an earlier load. For example, a roster with 0
        // items hides the roster list and shows tv_roster_no, while 5 items reverse that. Only the
        // roster and prize lists get this toggle; the box and explain lists just stay empty.
        override fun onEnd(toast: String, type: Int) {
            super.onEnd(toast, type)
            if (blindBoxRosterAdapter.itemCount == 0) {
                findViewById<AutoPollRecyclerView>(R.id.rv_blind_box_roster).visibility = View.GONE
                findViewById<TextView>(R.id.tv_roster_no).visibility = View.VISIBLE
            } else {
                findViewById<AutoPollRecyclerView>(R.id.rv_blind_box_roster).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_roster_no).visibility = View.GONE
            }
            if (blindBoxPrizeAdapter.itemCount == 0) {
                findViewById<RecyclerView>(R.id.rv_blind_box_prize).visibility = View.GONE
                findViewById<TextView>(R.id.tv_box_prize_no).visibility = View.VISIBLE
            } else {
                findViewById<RecyclerView>(R.id.rv_blind_box_prize).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_box_prize_no).visibility = View.GONE
            }
        }
    })
    /**
     * Chance flag from the last successful index load. It stays 0 until then, so the prize pool
     * button shows the no-chance dialog before any data arrives.
     */
    var is_chance = 0

    private lateinit var blindBoxRosterAdapter: BlindBoxRosterAdapter
    lateinit var blindBoxOpenAdapter: BlindBoxOpenAdapter
    private lateinit var blindBoxPrizeAdapter: BlindBoxPrizeAdapter
    private lateinit var blindBoxExplainAdapter: BlindBoxExplainAdapter
    /**
     * Order matters: initView creates the adapters that initListener and the request callbacks
     * use, so both must follow it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blind_box)
        setTitleName("盲盒")
        initView()
        initListener()
        mysteryIndexGet.execute(true)
    }

    private fun initView() {
        blindBoxRosterAdapter = BlindBoxRosterAdapter(ArrayList())
        blindBoxOpenAdapter = BlindBoxOpenAdapter(ArrayList())
        blindBoxPrizeAdapter = BlindBoxPrizeAdapter(ArrayList())
        blindBoxExplainAdapter = BlindBoxExplainAdapter(ArrayList())

        // The roster is wired and started before any data arrives; onEnd hides it if it stays
        // empty.
        findViewById<AutoPollRecyclerView>(R.id.rv_blind_box_roster).layoutManager = LinearLayoutManager(context)
        findViewById<AutoPollRecyclerView>(R.id.rv_blind_box_roster).adapter = blindBoxRosterAdapter
        findViewById<AutoPollRecyclerView>(R.id.rv_blind_box_roster).start()

        // Three columns, so for example 7 boxes fill rows of 3, 3 and 1.
        findViewById<RecyclerView>(R.id.rv_open_box_open).layoutManager = GridLayoutManager(context, 3)
        findViewById<RecyclerView>(R.id.rv_open_box_open).adapter = blindBoxOpenAdapter

        findViewById<RecyclerView>(R.id.rv_blind_box_prize).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_blind_box_prize).adapter = blindBoxPrizeAdapter

        findViewById<RecyclerView>(R.id.rv_explain).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_explain).adapter = blindBoxExplainAdapter
    }

    /**
     * Price of the last tapped box, kept here so the buy callback can pass it to ShouYinActivity.
     * Each tap overwrites it.
     */
    var price: String? = null

    private fun initListener() {
        findViewById<TextView>(R.id.tv_prize_pool).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_my_blind_box).setOnClickListener(this)
        // The box is looked up by position inside login(), so it is the adapter's item at that
        // position when login() runs.
        blindBoxOpenAdapter.setOnItemClickListener { adapter, view, position ->
            LoginActivity.CheckLoginStartActivity(context, object : LoginActivity.LoginCallBack {
                override fun login() {
                    price = (blindBoxOpenAdapter.getItem(position) as BlindBoxEntity).price
                    // box_id is sent as a string, and the shared post object carries it into
                    // execute.
                    orderCancelPost.box_id = (blindBoxOpenAdapter.getItem(position) as BlindBoxEntity).box_id.toString()
                    orderCancelPost.execute(true)
                }
            })
        }
    }

    /**
     * Buy request for a box, set up by the item click. On code 0 it opens ShouYinActivity with the
     * price, the order id and source BlindBox; otherwise it toasts the server message.
     */
    val orderCancelPost = MysteryBuyBoxPost(object : AsyCallBack<MysteryBuyBoxResult>() {
        override fun onSuccess(toast: String, type: Int, result: MysteryBuyBoxResult) {
            super.onSuccess(toast, type, result)
            if (result.code == 0) {
                startVerifyActivity(ShouYinActivity::class.java, Intent()
                        .putExtra("price", price)
                        .putExtra("box_order_id", result.data.box_order_id.toString())
                        .putExtra("source", "BlindBox"))
            } else {
                ToastUtils.showShort(result.msg)
            }
        }

        // Request failures show only as a toast of the failure text.
        override fun onFail(toast: String, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
        }
    })


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_my_blind_box -> {
                LoginActivity.CheckLoginStartActivity(context, object : LoginActivity.LoginCallBack {
                    override fun login() {
                        startVerifyActivity(MyBlindBoxActivity::class.java)
                    }
                })
            }
            R.id.tv_prize_pool -> {
                LoginActivity.CheckLoginStartActivity(context, object : LoginActivity.LoginCallBack {
                    override fun login() {
                        // Only is_chance 1 opens the prize pool list; 0 and any other value show
                        // the dialog.
                        if (is_chance == 1) {
                            startVerifyActivity(PrizePoolListActivity::class.java)
                        } else {
                            object : CommonSingleDialog(context, "抱歉，您还没有抽奖机会，\n购买盲盒可获得抽奖机会", "去购买") {
                                override fun onAffirm() {
                                }
                            }.show()
                        }
                    }
                })
            }
            else -> {
            }
        }
    }

    /**
     * Opts into the event bus so that receiveEvent gets called.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        when (event.code) {
            // Event code 313 reloads the index data, refreshing all four lists, the flow text and
            // is_chance.
            313 -> {
                mysteryIndexGet.execute(false)
            }
            else -> {
            }
        }
    }
}

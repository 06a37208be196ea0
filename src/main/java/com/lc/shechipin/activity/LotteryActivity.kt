/*
 * Drives a prize-draw screen. On creation it requests the lottery index, which fills the prize
 * view, winners roster, draw count and rules. Pressing start sends a draw request while chances
 * remain. The draw result sets where the prize view stops and starts its animation. When the
 * animation ends, a dialog chosen by prize type is shown. A draw needs lottery_id and info from
 * the index response, so the index request must succeed before any draw is made.
 */
package com.lc.shechipin.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.adapter.basequick.LotteryRosterAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.conn.LotteryDrawPost
import com.lc.shechipin.conn.LotteryIndexGet
import com.lc.shechipin.dialog.LetterGoodNoDialog
import com.lc.shechipin.dialog.LetteryGoodDialog
import com.lc.shechipin.dialog.LotteryCouponDialog
import com.lc.shechipin.httpresult.LotteryDrawResult
import com.lc.shechipin.httpresult.LotteryIndexResult
import com.lc.shechipin.utils.TextUtil
import com.lc.shechipin.view.LotteryView
import com.fenrilio.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_lottery.*

import org.greenrobot.eventbus.EventBus

class LotteryActivity:BaseActivity(),View.OnClickListener{
    //奖品图片
    private var imageList: MutableList<String> = mutableListOf()
    //奖品名称
    private var textList: MutableList<String> = mutableListOf()
    /**
     * Assigned only when the index response has code 0; initLottery reads info.default_addrsss for
     * physical prizes, so using it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var info: LotteryIndexResult.DataBean
    private var lottery_id:String? = null
    //滚动出结果
    private var endPosition:Int = 0
    /**
     * Set by a successful draw response before startAnim, so it is ready when the end listener
     * calls initLottery.
     */
    private lateinit var infoLottery: LotteryDrawResult.DataBean
    //抽奖机会
    private var drawNum:Int = 0
    //规则
    private var ruleList = ArrayList<String>()
    private lateinit var lotteryRosterAdapter: LotteryRosterAdapter

    /**
     * Index request: on code 0 it stores the data and the lottery id, then fills the screen
     * through initDate.
     */
    private val balanceListGet = LotteryIndexGet(object : AsyCallBack<LotteryIndexResult>() {
        override fun onSuccess(toast: String?, type: Int, result: LotteryIndexResult) {
            super.onSuccess(toast, type, result)
            if (result.code == 0) {
                info = result.data
                lottery_id = result.data.lottery_data.lottery_id.toString()
                initDate()
            }
        }

        override fun onEnd(toast: String?, type: Int) {
            super.onEnd(toast, type)
            // The adapter is built in initView before execute runs, so it exists here. If no
            // roster records arrived, the list is hidden and the empty notice is shown instead.
            if (lotteryRosterAdapter.itemCount == 0){
                rv_roster.visibility = View.GONE
                tv_roster_no.visibility = View.VISIBLE
            }
        }
    })

    private val lotteryDrawPost = LotteryDrawPost(object : AsyCallBack<LotteryDrawResult>() {
        override fun onSuccess(toast: String?, type: Int, result: LotteryDrawResult) {
            super.onSuccess(toast, type, result)
            if (result.code == 0) {
                infoLottery = result.data
                endPosition = infoLottery.lottery_data.prize_index
                lotteryView.setEndPosition(endPosition)
                lotteryView.startAnim()
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lottery)
        setTitleName("抽奖")
        initView()
        initListener()
        balanceListGet.execute(true)
    }

    private fun initView() {
        lotteryRosterAdapter = LotteryRosterAdapter(arrayListOf())
        rv_roster.layoutManager = LinearLayoutManager(context)
        rv_roster.adapter = lotteryRosterAdapter
        rv_roster.start()
    }

    private fun initLottery() {
        // Picks the dialog by prize type: 1 is a physical prize with the default address, 2 is a
        // coupon and 3 is a no-prize notice. Any other type shows nothing.
        when(infoLottery.lottery_data.prize_info.type){
            //实物
            1->{
                LetteryGoodDialog(context,infoLottery.lottery_data.prize_info.file,infoLottery.prompt_msg,infoLottery.lottery_order_id,info.default_addrsss,false).show()
            }
            //优惠券
            2->{
                LotteryCouponDialog(context,infoLottery).show()
            }
            //谢谢
            3->{
                LetterGoodNoDialog(context).show()
            }
        }
    }

    private fun initListener() {
        lotteryView.setOnStartListener(object : LotteryView.OnStartListener {
            override fun onStart() {
                // The count is lowered locally as soon as the request is sent, without waiting for
                // the reply. With draw_num 2, two presses send two requests and a third shows the
                // toast.
                if (drawNum > 0){
                    lotteryDrawPost.lottery_id = lottery_id
                    lotteryDrawPost.execute(false)
                    drawNum -= 1
                    tv_draw_num.text = drawNum.toString()
                }else{
                    ToastUtils.showShort("抱歉您暂时没有抽奖机会，下单可以获得抽奖次数")
                }
            }
        })
        lotteryView.setOnEndListener(object : LotteryView.OnEndListener {
            override fun onEnd() {
                initLottery()
            }
        })
        tv_lottery_rule.setOnClickListener(this)
        tv_my_lottery.setOnClickListener(this)
    }

    private fun initDate() {
        tv_describe.text = info.lottery_data.describe
        lotteryRosterAdapter.setNewData(info.lottery_record)
        // Each prize adds exactly one entry to both lists, using "0" when the image or title is
        // empty. This keeps list positions aligned with prize positions, which prize_index refers
        // to.
        for (i in 0 until info.lottery_data.lotteryPrize.size){
            if (!TextUtil.isNull(info.lottery_data.lotteryPrize[i].file)){
                imageList.add(info.lottery_data.lotteryPrize[i].file)
            }else{
                imageList.add("0")
            }
            if (!TextUtil.isNull(info.lottery_data.lotteryPrize[i].prize_title)){
                textList.add(info.lottery_data.lotteryPrize[i].prize_title)
            }else{
                textList.add("0")
            }
        }
        lotteryView.setData(imageList, textList)
        drawNum = info.lottery_data.draw_num
        tv_draw_num.text = drawNum.toString()
        // The rules are cleared and refilled so they match the latest response before being passed
        // to the rule screen.
        ruleList.clear()
        ruleList.addAll(info.lottery_data.action_rule)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            //规则说明
            R.id.tv_lottery_rule->{
                // Sends the rule strings to LotteryRuleActivity under the "ruleList" extra key.
                startVerifyActivity(LotteryRuleActivity::class.java,Intent().putExtra("ruleList",ruleList))
            }
            //我的奖品
            R.id.tv_my_lottery->{
                startVerifyActivity(LotteryOrderListActivity::class.java)
            }
        }
    }
}

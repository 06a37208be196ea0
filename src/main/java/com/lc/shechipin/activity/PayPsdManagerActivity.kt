/*
 * Lets the user set, change or recover a payment password, and switches the screen's controls on
 * whether one exists. pay_state is shared by three paths: onResume loads it from preferences, the
 * network callback overwrites it and saves it back, and click reads it. Because onResume follows
 * onCreate, the screen first shows the cached state and then redraws if the request started in
 * onCreate returns.
 */
package com.lc.shechipin.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.BaseApplication
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.conn.MyRankCardPost
import com.lc.shechipin.httpresult.RankCardResult
import com.fenrilio.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_pay_psd_manager.*

class PayPsdManagerActivity :BaseActivity(){
    // 0 means no password is set, and any other value means one is.
    var pay_state = 0

    // The handler dispatches on the view id, and a null view matches no branch.
    fun click(v : View?){
        when(v?.id){
            R.id.change_pay_psd ->{
                startVerifyActivity(ChangePayPasswordActivity::class.java)
            }
            R.id.forget_pay_psd ->{
                // With no password set, this entry opens the set-password screen directly with
                // post_type 0 and an empty pwd, and skips startVerifyActivity.
                if (pay_state == 0)
                    startActivity(Intent(context, SetPayPsdActivity::class.java).putExtra("post_type", 0).putExtra("pwd", ""))
                       else
                    startVerifyActivity(ForgetPayPsdActivity::class.java)
            }
        }

    }
    private val rankCardPost = MyRankCardPost(object : AsyCallBack<RankCardResult>(){
        override fun onSuccess(toast: String, type: Int, result: RankCardResult) {
            // This request counts code 1 as success; any other code only shows result.msg and
            // leaves pay_state unchanged.
            if(result.code==1){
                pay_state= result.result.pay_state
                // Saving the state here means the next onResume reads the server's value rather
                // than an older cached one.
                BaseApplication.basePreferences.saveSetPassword(pay_state)
                setView()
            } else{
                ToastUtils.showShort(result.msg)
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_psd_manager)
        setTitleName(R.string.pay_psd_manager)
       rankCardPost.execute()
    }

    override fun onResume() {
        super.onResume()
        pay_state= BaseApplication.basePreferences.readSetPassword()
        setView()
    }

    fun setView(){
        if(pay_state==0){//未设置时显示设置支付密码
            set_password_tv.text = "设置支付密码"
            change_pay_psd.visibility = View.GONE
        }else{
            set_password_tv.text = "忘记支付密码"
            change_pay_psd.visibility = View.VISIBLE
        }
    }
}

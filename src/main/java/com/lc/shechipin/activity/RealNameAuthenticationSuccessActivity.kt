/*
 * Shows the result of real-name authentication, picked by the "source" extra. The value "success"
 * shows success, "fault" shows failure with the server's remark as the reason, and any other
 * value, including a missing extra, shows the under-review state. Each state sets the icon and the
 * texts. The submit button is hidden while under review, and in the fault state it reopens the
 * authentication form before this page closes.
 */
package com.lc.shechipin.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity

/*
认证状态页
 */
class RealNameAuthenticationSuccessActivity : BaseActivity() {
    /**
     * Read from the intent in onCreate. It is null when the extra is absent, and it then matches
     * neither string, so the under-review branch runs.
     */
    private var source: String? = ""
    private var remark: String? = null
    override fun onCreate(mbundle: Bundle?) {
        super.onCreate(mbundle)
        setContentView(R.layout.activity_real_name_authentication_success)
        setTitleName(R.string.real_name_authentication)
        source = intent.getStringExtra("source")
        remark = intent.getStringExtra("remark")
        if (source == "success") {
            findViewById<ImageView>(R.id.iv_authentication)
                .setImageResource(R.mipmap.authentication_success)
            findViewById<TextView>(R.id.tv_authentication_state).text = "认证成功！"
            findViewById<TextView>(R.id.tv_authentication_content).text = "恭喜您，您已完成实名认证"
            findViewById<TextView>(R.id.tv_authentication_submit).text = "完成"
        } else if (source == "fault") {
            findViewById<ImageView>(R.id.iv_authentication)
                .setImageResource(R.mipmap.authentication_fault)
            findViewById<TextView>(R.id.tv_authentication_state).text = "认证失败！"
            // The remark extra is shown as the failure reason; if the extra is absent, the content
            // text is left empty.
            findViewById<TextView>(R.id.tv_authentication_content).text = remark
            findViewById<TextView>(R.id.tv_authentication_submit).text = "重试"
        } else {
            findViewById<ImageView>(R.id.iv_authentication)
                .setImageResource(R.mipmap.authentication_under_review)
            findViewById<TextView>(R.id.tv_authentication_state).text = "认证审核中！"
            findViewById<TextView>(R.id.tv_authentication_content).text = "平台管理员将在1-3个工作日内审核，请耐心等待"
            findViewById<TextView>(R.id.tv_authentication_submit).visibility = View.GONE
        }


        // In the success state this only closes the page. In the fault state it starts the
        // authentication activity and then finishes, so going back does not return here.
        findViewById<TextView>(R.id.tv_authentication_submit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (source == "fault") {
                    startVerifyActivity(RealNameAuthenticationActivity::class.java)
                }
                finish()
            }

        })
    }
}

/*
 * Shows a full-screen image from the "imageUrl" intent extra for four seconds with a visible
 * countdown, then moves on to the next screen. A single CountDownTimer drives both the countdown
 * text and the move. The skip control and onDestroy both cancel the timer, so its onFinish cannot
 * start another screen after this one has gone.
 */
package com.lc.shechipin.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lc.shechipin.BaseApplication
import com.lc.shechipin.MainNavigationActivity
import com.lc.shechipin.R
import com.lc.shechipin.ShoppingMallActivity
import com.lc.shechipin.base.BaseActivity
import com.fenrilio.helper.glide.GlideLoader

class AdvertisementActivity : BaseActivity() {

    var count: CountDownTimer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_advertisemen)

        GlideLoader.getInstance().load(mContext, intent.getStringExtra("imageUrl"), findViewById<ImageView>(R.id.imageView), R.color.white)

        findViewById<LinearLayout>(R.id.ll_go)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    count?.cancel()
                    startActivity(Intent(context, MainNavigationActivity::class.java))
                    finish()
                }
            })
        toApp()
    }

    private fun toApp() {
        // Runs for 4000 ms and ticks every 1000 ms. onTick shows whole seconds left by integer
        // division, so 3999 ms left shows 3.
        count = object : CountDownTimer(4 * 1000.toLong(), 1000) {
            override fun onFinish() {
                // A stored preference picks the destination when the timer runs out. The skip
                // control, by contrast, always opens MainNavigationActivity.
                if (BaseApplication.basePreferences.readIsInHome()) {
                    startActivity(Intent(context, MainNavigationActivity::class.java))
                } else {
                    startActivity(Intent(context, ShoppingMallActivity::class.java))
                }
                finish()
            }

            override fun onTick(millisUntilFinished: Long) {
                val i = (millisUntilFinished / 1000).toInt()
                findViewById<TextView>(R.id.tv_time).text = i.toString()
            }
        }
        count?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        count?.cancel()
    }
}

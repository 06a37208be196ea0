/*
 * Takes a phone number for signing up to an activity theme and sends it through one
 * ActivityThemeSignPost. A blank number stops with the field's hint shown as a toast. The server
 * message is always toasted, and only a result code of 1 sends event 325 and closes the screen.
 */
package com.lc.shechipin.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText

import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.ActivityThemeSignPost
import com.lc.shechipin.utils.TextUtil
import com.lc.shechipin.utils.eventbus.Event
import com.lc.shechipin.utils.eventbus.EventBusUtils
import com.fenrilio.helper.http.AsyCallBack

class ActivityThemeActivity :BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_theme)
        setTitleName("活动主题")
    }
    fun onclick(v: View?) {
        when (v?.id) {
            R.id.tv_activity_sign -> {
                var number=findViewById<EditText>(R.id.et_activity_phone).text.toString()
                // A blank entry sends no request, and the field's own hint becomes the warning
                // text.
                if (TextUtil.isNull(number)) {
                    ToastUtils.showShort(findViewById<EditText>(R.id.et_activity_phone).hint)
                    return
                }
                signPost.tel_no = number
                signPost.execute()
            }
        }
    }
    /**
     * One request object is kept for the screen's lifetime, so tel_no must be set before each
     * execute.
     */
    private val signPost= ActivityThemeSignPost(object:AsyCallBack<BaseDataResult>(){
        override fun onSuccess(toast: String?, type: Int, t: BaseDataResult) {
            super.onSuccess(toast, type, t)
            ToastUtils.showShort(t.msg)
            // A code other than 1 leaves the screen open for another try, with the server message
            // already shown.
            if (t.code==1){
                EventBusUtils.sendEvent(Event(325))
                finish()
            }
        }
    })
}

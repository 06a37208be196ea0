/*
 * Edits the user's nickname: onCreate fills the field from the stored nickname, and click either
 * clears the field or sends its text with ChangeInfoPost. A reply with code 1 saves the field's
 * text, posts MyLoginEvent(3) and closes the screen.
 */
package com.lc.shechipin.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.BaseApplication
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.ChangeInfoPost
import com.lc.shechipin.eventbus.MyLoginEvent
import com.fenrilio.helper.http.AsyCallBack
import org.greenrobot.eventbus.EventBus

// 修改昵称
class NicknameActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nickname)
        setTitleName(R.string.edit_nike)
        findViewById<EditText>(R.id.edit_nickname_et).setText(BaseApplication.basePreferences.readNickname())
    }

    fun click(v: View?) {
        when (v?.id) {
            R.id.icon_cancel -> {
                //清空昵称数据
                findViewById<EditText>(R.id.edit_nickname_et).setText("")
            }
            R.id.btn_save -> {
                val nickName = findViewById<EditText>(R.id.edit_nickname_et).text.toString()
                // An empty nickname is not sent; the field's hint is shown as the toast instead.
                if (TextUtils.isEmpty(nickName)) {
                    ToastUtils.showLong(findViewById<EditText>(R.id.edit_nickname_et).hint)
                } else {
                    changeAvatarPost.nickname = nickName
                    changeAvatarPost.execute()
                }
            }
        }
    }

    private val changeAvatarPost = ChangeInfoPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String?, type: Int, result: BaseDataResult?) {
            // A null result or any other code leaves the screen open with no message. The saved
            // text is read from the field when the reply arrives, not taken from the value that
            // was sent.
            if (result != null && result.code == 1) {
                BaseApplication.basePreferences.saveNickname(findViewById<EditText>(R.id.edit_nickname_et).text.toString());
                EventBus.getDefault().post(MyLoginEvent(3))
                finish()
            }
        }
    })
}

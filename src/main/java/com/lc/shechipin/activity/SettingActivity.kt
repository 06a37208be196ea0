/*
 * Settings screen that shows the stored avatar, nickname and user name, and routes each tapped row
 * to another screen. Profile data is read from BaseApplication.basePreferences once in onCreate.
 * The real-name row sends a network request whose callback hands the status to Utils. The logout
 * and account-cancel rows each open a confirmation dialog whose onAffirm empties the stored
 * session and posts EventBus events.
 */
package com.lc.shechipin.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.BaseApplication
import com.lc.shechipin.MainNavigationActivity
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.conn.MyHomeGet
import com.lc.shechipin.dialog.AffirmDialog
import com.lc.shechipin.eventbus.MainTabChangeEvent
import com.lc.shechipin.eventbus.MyLoginEvent
import com.lc.shechipin.httpresult.MyHomeResult
import com.lc.shechipin.utils.Utils
import com.makeramen.roundedimageview.RoundedImageView
import com.fenrilio.helper.glide.GlideLoader
import com.fenrilio.helper.http.AsyCallBack
import org.greenrobot.eventbus.EventBus

class SettingActivity : BaseActivity() {

    /**
     * Holds the most recently built confirmation dialog; each tap on a dialog row creates a new
     * one and overwrites this reference.
     */
    private var affirmDialog: AffirmDialog? = null
    private val myHomeGet = MyHomeGet(object : AsyCallBack<MyHomeResult>() {
        override fun onSuccess(toast: String, type: Int, result: MyHomeResult) {
            super.onSuccess(toast, type, result)
            // Code 0 counts as success; the status and remark go to Utils.getRealNameStatus2,
            // which decides what to show.
            if (result.code == 0) {
                Utils.getRealNameStatus2(
                    context,
                    result.data.real_name_status,
                    result.data.remark
                )
            } else {
                ToastUtils.showShort(result.msg)
            }
        }

        override fun onFail(toast: String, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
        }
    })

    /**
     * Dispatches on the clicked view's id; a null view or an id not listed here falls through and
     * does nothing.
     */
    fun onclick(v: View?) {
        when (v?.id) {
            R.id.user_info_layout -> startVerifyActivity(PersonalInfoActivity::class.java)
            // Opens the address list with isOrder false, through plain startActivity rather than
            // startVerifyActivity.
            R.id.address_layout -> startActivity(
                Intent(
                    context,
                    AddressListActivity::class.java
                ).putExtra("isOrder", false)
            )
            R.id.account_safe_layout -> startVerifyActivity(SecurityActivity::class.java)
            R.id.feedback_layout -> startVerifyActivity(FeedBackActivity::class.java)
            R.id.real_name_authentication_tv -> myHomeGet.execute()
            R.id.help_center_tv -> startVerifyActivity(HelpCenterActivity::class.java)
            R.id.ll_service -> startVerifyActivity(ContactCustomerActivity::class.java)
            R.id.tv_user_privacy1 -> WebActivity.launchActivity(context,"用户协议","https://app.sample-shop.example/api/common/html&id=10")
            R.id.tv_user_privacy2 -> WebActivity.launchActivity(context,"隐私协议","https://app.sample-shop.example/api/common/html&id=11")
            R.id.cancel_accoun_tv -> {
                // On confirm, this clears the same stored fields and posts the same tab event as
                // clearData, but it posts no MyLoginEvent and opens no login screen.
                affirmDialog = object : AffirmDialog(context, "确定要注销账号吗？") {
                    override fun onAffirm() {
                        ToastUtils.showShort("提交后台审核")
                        BaseApplication.basePreferences.saveMemberId("")
                        BaseApplication.basePreferences.savePhone("")
                        BaseApplication.basePreferences.saveNickname("")
                        BaseApplication.basePreferences.saveAvatar("")
                        BaseApplication.basePreferences.saveToken("")
                        BaseApplication.basePreferences.saveRealNameStatus(0)
                        EventBus.getDefault().post(MainTabChangeEvent(0))
                        BaseApplication.INSTANCE.retainActivity(MainNavigationActivity::class.java)

                        try {
                            // Pauses the thread running onAffirm for 500 ms after the cleanup
                            // calls return.
                            Thread.sleep(500)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }

                    }

                    override fun onCancle() {}
                }
                (affirmDialog as AffirmDialog).show()
            }
            R.id.quit_btn ->
            //退出
            {
                affirmDialog = object : AffirmDialog(context, "确定要退出登录吗？") {
                    override fun onAffirm() {
                        // Logout delegates all cleanup to clearData, then pauses for 500 ms in the
                        // same way.
                        clearData()
                        try {
                            Thread.sleep(500)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }

                    }

                    override fun onCancle() {}
                }
                (affirmDialog as AffirmDialog).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        setTitleName(R.string.setting)
        // The same default avatar drawable is passed as both fallback images for the stored avatar
        // URL.
        GlideLoader.getInstance().load(
            context, BaseApplication.basePreferences.readAvatar(),
            findViewById<RoundedImageView>(R.id.avatar_img),
            R.mipmap.my_default_avatar, R.mipmap.my_default_avatar
        )
        findViewById<TextView>(R.id.nick_name_tv).text = BaseApplication.basePreferences.readNickname()
        findViewById<TextView>(R.id.user_name_tv).text = "用户名：${BaseApplication.basePreferences.readUserName()}"
    }

    /*
    * 清除数据
    * */
    fun clearData() {
        // Credentials and profile fields are emptied before any event is posted, so subscribers
        // that read basePreferences see the logged-out state.
        BaseApplication.basePreferences.saveMemberId("")
        BaseApplication.basePreferences.savePhone("")
        BaseApplication.basePreferences.saveNickname("")
        BaseApplication.basePreferences.saveAvatar("")
        BaseApplication.basePreferences.saveToken("")
        BaseApplication.basePreferences.saveRealNameStatus(0)
        EventBus.getDefault().post(MainTabChangeEvent(0))
        BaseApplication.INSTANCE.retainActivity(MainNavigationActivity::class.java)
        // MyLoginEvent(0) is posted after the main activity is retained, and the login screen is
        // started last.
        EventBus.getDefault().post(MyLoginEvent(0))
        startVerifyActivity(LoginActivity::class.java)
    }
}

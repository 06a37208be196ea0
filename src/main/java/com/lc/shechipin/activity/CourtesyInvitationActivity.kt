/*
 * Loads the user's invitation-gift data once when the screen opens, fills three text views from
 * it, and routes taps either to other screens or to a share dialog. The network callback stores
 * the response and the share fields (invite code, title, image) in fields and then calls initDate.
 * The share button later reads those fields to build its link, so a share carries real values only
 * after the load has succeeded. The activity also acts as the share listener and shows a toast
 * when a share is cancelled or fails.
 */
package com.lc.shechipin.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.conn.InviteGiftGet
import com.lc.shechipin.dialog.ShareDialog
import com.lc.shechipin.httpresult.InviteGiftResult
import com.fenrilio.helper.http.AsyCallBack

//赠邀
class CourtesyInvitationActivity : BaseActivity(), View.OnClickListener, PlatformActionListener {

    /**
     * Set only by a successful load, and initDate reads it, so initDate must run after this
     * assignment and never before.
     */
    private lateinit var info: InviteGiftResult.DataBean
    var shareDialog: ShareDialog? = null
    private var imageUrl = ""
    private var title = ""
    private var invite_code = ""
    private val dateGet: InviteGiftGet = InviteGiftGet(object : AsyCallBack<InviteGiftResult>() {
        override fun onSuccess(toast: String, type: Int, result: InviteGiftResult) {
            super.onSuccess(toast, type, result)
            // A non-zero code means the server refused the request; its message is shown and the
            // views stay unfilled.
            if (result.code == 0) {
                info = result.data
                invite_code = result.data.invite_code
                title = result.data.invite_share_title

                imageUrl = result.data.invite_share_file
                initDate()

            } else {
                ToastUtils.showShort(result.msg)
            }
        }

        override fun onFail(toast: String, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
        }

    })
    private var url = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_courtesy_invitation)
        setTitleName(R.string.courtesy_invitation)
        initView()
        initListener()
        // Runs after the listeners are attached and the layout is set, so the response fills views
        // that already exist.
        dateGet.execute(true)

    }

    private fun initListener() {
        findViewById<TextView>(R.id.tv_courtesy_invitation).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_now_invitation).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_success_invite).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_card).setOnClickListener(this)
    }

    private fun initDate() {
        findViewById<TextView>(R.id.tv_explain).text = info.explain
        findViewById<TextView>(R.id.tv_success_invite).text = info.success_invite.toString()
        findViewById<TextView>(R.id.tv_card).text = info.card.toString()

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_success_invite ->
                startVerifyActivity(MyInvitePeopleActivity::class.java)
            // The reward screen receives a source extra with the value reward.
            R.id.ll_card ->
                startVerifyActivity(MyRewardActivity::class.java, Intent().putExtra("source", "reward"))
            R.id.tv_courtesy_invitation ->
                startVerifyActivity(ScanningCodeActivity::class.java)

            R.id.tv_now_invitation -> {
                // The dialog and the link inside it are built on the first tap only; later taps
                // reuse it with whatever invite code, image and title were held at that moment.
                if (shareDialog == null){
                    url = "https://app.invite-service.example/api/v1.0/invite/register&invite_code=" + invite_code + "&dev_type=1"
                    shareDialog = ShareDialog(context, url,imageUrl,title)

                }
                // Set on every tap so that this activity receives the share outcome callbacks
                // below.
                shareDialog?.setPlatformActionListener(this)
                shareDialog?.show()
            }

        }
    }

    private fun initView() {

    }

    override fun onComplete(platform: Platform?, action: Int, data: HashMap<String, Any>?) {

    }

    override fun onCancel(p0: Platform?, p1: Int) {
        ToastUtils.showShort("分享取消")
    }

    override fun onError(p0: Platform?, p1: Int, p2: Throwable?) {
        ToastUtils.showShort("分享失败")
    }
}

/*
 * Shows a share poster for one product and sends a bitmap of it to one of two share targets.
 * initView reads the product from the launching Intent, fills the avatar, nickname, cover, QR
 * code, title and prices, then wires the two share buttons. onClick hides the title bar and share
 * row, captures ll_share_poster as a bitmap at its measured size and hands it to
 * ShareWXFriendView. onResume shows the hidden views again.
 */
package com.lc.shechipin.activity

import android.os.Bundle
import android.view.View

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.BaseApplication
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.entity.GoodsDetailInfo
import com.lc.shechipin.utils.MoneyUtils
import com.lc.shechipin.view.SaveViewToBitmapTool
import com.lc.shechipin.view.ShareWXFriendView
import com.fenrilio.helper.glide.GlideLoader
import kotlinx.android.synthetic.main.activity_share_poster.*

import java.util.HashMap

class SharePosterActivity : BaseActivity(), View.OnClickListener {
    /**
     * Set once in initView from the Intent extra and not reassigned.
     */
    private lateinit var goodsInfo: GoodsDetailInfo
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_poster)
        setTitleName("分享海报")
        initView()
    }

    private fun initView() {
        // The launching Intent must carry a GoodsDetailInfo under "goodsInfo"; a missing or
        // other-typed extra makes this cast throw.
        goodsInfo = intent.getSerializableExtra("goodsInfo") as GoodsDetailInfo
        GlideLoader.getInstance().load(mContext, BaseApplication.basePreferences.readAvatar(), riv_avatar_img, R.mipmap.my_default_avatar, R.mipmap.my_default_avatar)
        GlideLoader.getInstance().load(mContext, goodsInfo.cover, iv_goods)
        GlideLoader.getInstance().load(mContext, goodsInfo.qrcode, iv_qrcode)

        tv_name.text = BaseApplication.basePreferences.readNickname()
        tv_title.text = goodsInfo.goods_name
        // is_limit is tested before is_cut, so a product with both flags at 1 shows seckill_price.
        // Only the third branch leaves tv_limit alone.
        if (goodsInfo.is_limit == 1) {
            tv_limit.visibility = View.VISIBLE
            tv_price.text = MoneyUtils.getYMoney2(goodsInfo.seckill_price)
            tv_price_old.text = MoneyUtils.getYMoney(goodsInfo.price)
        } else if (goodsInfo.is_cut == 1) {
            tv_limit.visibility = View.VISIBLE
            tv_price.text = MoneyUtils.getYMoney2(goodsInfo.cut_price)
            tv_price_old.text = MoneyUtils.getYMoney(goodsInfo.price)
        }else{
            // With neither flag set, the current price comes from price and the old price from
            // buy_price, not price.
            tv_price.text = MoneyUtils.getYMoney2(goodsInfo.price)
            tv_price_old.text = MoneyUtils.getYMoney2(goodsInfo.buy_price)
        }

        MoneyUtils.setLine(tv_price_old)
        tv_wx.setOnClickListener(this)
        tv_wb.setOnClickListener(this)
    }

    /**
     * Runs again when the user comes back from the share target, so the title bar and share row
     * hidden in onClick reappear.
     */
    override fun onResume() {
        super.onResume()
        base_title_layout.visibility = View.VISIBLE
        ll_share.visibility = View.VISIBLE
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.tv_wx) {
            // Both views are hidden before the capture below and are shown again only in onResume.
            base_title_layout.visibility = View.INVISIBLE
            ll_share.visibility = View.INVISIBLE
            // The bitmap uses the poster layout's measured width and height, so the layout must
            // already have been measured.
            ShareWXFriendView.getShareWXFriendView(SaveViewToBitmapTool.getInstans().getViewBitmap(ll_share_poster, ll_share_poster.measuredWidth, ll_share_poster.measuredHeight),object : PlatformActionListener {
                override fun onComplete(plate: Platform?, p1: Int, p2: HashMap<String, Any>?) {

                }

                // Cancel and error each show a short toast; completion shows nothing.
                override fun onCancel(plate: Platform?, p1: Int) {
                    ToastUtils.showShort("分享取消")
                }

                override fun onError(plat: Platform?, action: Int, error: Throwable?) {
                    ToastUtils.showShort("分享失败")
                }
            })
        } else if (v?.id == R.id.tv_wb) {
            base_title_layout.visibility = View.INVISIBLE
            ll_share.visibility = View.INVISIBLE
            // Same hide, capture and listener steps as the tv_wx branch, sent through
            // getShareWBView instead.
            ShareWXFriendView.getShareWBView(SaveViewToBitmapTool.getInstans().getViewBitmap(ll_share_poster, ll_share_poster.measuredWidth, ll_share_poster.measuredHeight),object : PlatformActionListener {
                override fun onComplete(plate: Platform?, p1: Int, p2: HashMap<String, Any>?) {

                }

                override fun onCancel(plate: Platform?, p1: Int) {
                    ToastUtils.showShort("分享取消")
                }

                override fun onError(plat: Platform?, action: Int, error: Throwable?) {
                    ToastUtils.showShort("分享失败")
                }
            })
        }
    }
}

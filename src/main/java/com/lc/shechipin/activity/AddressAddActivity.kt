/*
 * Collects a new shipping address from a form and submits it through AddressAddPost. Tapping the
 * area row opens a ChooseAreaDialog, and its callback fills the province, city and area fields and
 * rewrites the area label. The checkbox keeps is_default at 1 or 0. Saving checks the name, phone,
 * area label and detail address in that order, copies each value onto the one shared post object,
 * then calls execute(). When the result code is 1 the screen posts event 307 and closes; otherwise
 * it shows the server's toast text.
 */
package com.lc.shechipin.activity

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.AddressAddPost
import com.lc.shechipin.dialog.AffirmDialog
import com.lc.shechipin.dialog.ChooseAreaDialog
import com.lc.shechipin.entity.AreaDataItem
import com.lc.shechipin.utils.TextUtil
import com.lc.shechipin.utils.eventbus.Event
import com.lc.shechipin.utils.eventbus.EventBusUtils
import com.fenrilio.helper.http.AsyCallBack
import com.fenrilio.helper.view.AppUsername

/**
 * 添加收货地址
 */
class AddressAddActivity : BaseActivity(), View.OnClickListener {

    private var affirmDialog: AffirmDialog? = null
    private var areaDialog: ChooseAreaDialog? = null
    /**
     * Only the area dialog callback sets area, province and city, so they stay empty until a
     * region is picked.
     */
    private var area = ""
    private var province = ""
    private var city = ""
    /**
     * Sent as the default flag, 1 while the checkbox is ticked and 0 otherwise.
     */
    private var is_default: Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address_add_layout)
        initView()
    }

    private fun initView() {

        setTitleName("新增收货地址")
        view<TextView>(R.id.save_address_tv).setOnClickListener(this)

        view<RelativeLayout>(R.id.area_layout).setOnClickListener(this)

        view<CheckBox>(R.id.set_checkbox).setOnCheckedChangeListener { buttonView, isChecked ->
            is_default = if (isChecked) 1 else 0
        }

    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.save_address_tv -> {
                val name = view<EditText>(R.id.address_name_et).editableText.toString()
                val address = view<EditText>(R.id.address_et).editableText.toString()
                if (TextUtil.isNull(name)) {
                    ToastUtils.showShort("请输入" + view<EditText>(R.id.address_name_et).hint)
                    return
                }
                // The phone goes onto the post object straight away. If reading it throws, the
                // save stops here with no toast and no request.
                try {
                    addressAddPost.phone = view<AppUsername>(R.id.address_phone_et).textString
                } catch (e: Exception) {
                    return
                }

                // The label shows the prompt text, or is empty, until the dialog callback rewrites
                // it, so either value means no region was chosen.
                if (view<TextView>(R.id.area_tv).text.toString() == "请选择地区" || TextUtil.isNull(view<TextView>(R.id.area_tv).text.toString())) {
                    ToastUtils.showShort("请选择地区")
                    return
                }
                if (TextUtil.isNull(address)) {
                    ToastUtils.showShort("请输入详情地址 " + view<EditText>(R.id.address_et).hint)
                    return
                }
                addressAddPost.name = name
                addressAddPost.province = province
                addressAddPost.city = city
                addressAddPost.area = area
                addressAddPost.address = address
                addressAddPost.is_default = is_default!!
                // The outcome comes back through the AsyCallBack that was given to addressAddPost.
                addressAddPost.execute()

            }
            R.id.area_layout -> {
                // The dialog is built on the first tap and reused on later taps.
                if (areaDialog == null) {
                    areaDialog = ChooseAreaDialog(context, object : ChooseAreaDialog.GetAreaInfoCallback {
                        override fun getAddress(provinceItem: AreaDataItem, cityItem: AreaDataItem, areaItem: AreaDataItem) {
                            province = provinceItem.ext_name
                            city = cityItem.ext_name
                            area = areaItem.ext_name
                            // Shows the three names separated by single spaces, for example "P C
                            // A".
                            view<TextView>(R.id.area_tv).text = "$province $city $area"
                        }
                    })
                }
                areaDialog?.show()
            }
        }
    }

    /**
     * This is a property initializer, so it runs when the activity is constructed, before
     * onCreate, and is ready for any click. The same instance is refilled on every save.
     */
    private val addressAddPost = AddressAddPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            // Only code 1 counts as success. Any other code keeps the screen open so the user can
            // retry.
            if (result.code == 1) {
                // tell other screens the address list changed
                EventBusUtils.sendEvent(Event<Any>(307))
                finish()
            } else {
                ToastUtils.showShort(toast)
            }
        }

        override fun onEnd(toast: String, type: Int) {

        }

    })
}

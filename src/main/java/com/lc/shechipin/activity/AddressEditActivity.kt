/*
 * Edits or deletes an existing shipping address that arrives in the intent as a serializable
 * "addressItem". initView copies the item's region parts and default flag into fields and fills
 * the form in the add layout. It then wires the save, area and delete controls. Saving runs the
 * same checks as adding and sends AddressUpdatePost with the item's address_id. Delete sends
 * AddressDeletePost with that id. Both callbacks post event 307 and close the screen when the
 * result code is 1.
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
import com.lc.shechipin.conn.AddressDeletePost
import com.lc.shechipin.conn.AddressUpdatePost
import com.lc.shechipin.dialog.AffirmDialog
import com.lc.shechipin.dialog.ChooseAreaDialog
import com.lc.shechipin.entity.AddressDataItem
import com.lc.shechipin.entity.AreaDataItem
import com.lc.shechipin.utils.TextUtil
import com.lc.shechipin.utils.eventbus.Event
import com.lc.shechipin.utils.eventbus.EventBusUtils
import com.fenrilio.helper.http.AsyCallBack
import com.fenrilio.helper.view.AppUsername

/**
 * 编辑收货地址
 */
class AddressEditActivity : BaseActivity(), View.OnClickListener {

    /**
     * Holds the record passed in. Its address_id identifies the target of both the update and the
     * delete requests.
     */
    private var addressItem: AddressDataItem? = null
    private var affirmDialog: AffirmDialog? = null
    private var areaDialog: ChooseAreaDialog? = null
    /**
     * Start as the loaded record's values. They change only when the area dialog returns a new
     * choice.
     */
    private var area = ""
    private var province = ""
    private var city = ""
    private var address = ""
    private var is_default: Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address_add_layout)
        initView()
    }

    private fun initView() {

        setTitleName("编辑收货地址")

        // The cast throws if the extra is missing or is not an AddressDataItem, so the caller must
        // put one under this key.
        addressItem = intent.getSerializableExtra("addressItem") as AddressDataItem
        addressItem?.run {
            this@AddressEditActivity.province = this.province
            this@AddressEditActivity.city = this.city
            this@AddressEditActivity.area = this.area
            this@AddressEditActivity.address = this.address
            this@AddressEditActivity.is_default = this.is_default
            view<EditText>(R.id.address_name_et).setText(this.name)
            view<AppUsername>(R.id.address_phone_et).setText(this.phone)
            // Built in the same "province city area" form as the dialog callback, so a loaded
            // record passes the area check without reopening the dialog.
            view<TextView>(R.id.area_tv).text = "${this.province} ${this.city} ${this.area}"
            view<EditText>(R.id.address_et).setText(this.address)
        }
        // The box is ticked before its listener is attached, so restoring the state does not run
        // the handler. is_default already holds the loaded flag.
        view<CheckBox>(R.id.set_checkbox).isChecked = is_default == 1

        view<TextView>(R.id.save_address_tv).setOnClickListener(this)
        view<RelativeLayout>(R.id.area_layout).setOnClickListener(this)
        view<TextView>(R.id.delete_address_tv).setOnClickListener(this)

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
                    // Unlike the add screen, this toast shows only the field's hint.
                    ToastUtils.showShort(view<EditText>(R.id.address_name_et).hint)
                    return
                }
                try {
                    // If reading the phone throws, the save ends silently and nothing is sent.
                    updataAddressPost.phone = view<AppUsername>(R.id.address_phone_et).textString
                } catch (e: Exception) {
                    return
                }
                // The label holds the loaded region from the start, so this check fails only if
                // the label is blank or shows the prompt.
                if (view<TextView>(R.id.area_tv).text.toString() == "请选择地区" || TextUtil.isNull(view<TextView>(R.id.area_tv).text.toString())) {
                    ToastUtils.showShort("请选择地区")
                    return
                }
                if (TextUtil.isNull(address)) {
                    ToastUtils.showShort("请输入详情地址 ${view<EditText>(R.id.address_et).hint}")
                    return
                }
                // addressItem was set in initView, so the update targets the record that opened
                // this screen.
                updataAddressPost.address_id = addressItem!!.address_id.toString()
                updataAddressPost.name = name
                // These are unchanged loaded values unless the user picked a new region in the
                // dialog.
                updataAddressPost.province = province
                updataAddressPost.city = city
                updataAddressPost.area = area
                updataAddressPost.address = address
                updataAddressPost.is_default = is_default!!
                updataAddressPost.execute()
            }
            R.id.area_layout -> {
                // The dialog is built on the first tap and reused afterwards, just as on the add
                // screen.
                if (areaDialog == null) {
                    areaDialog = ChooseAreaDialog(context, object : ChooseAreaDialog.GetAreaInfoCallback {
                        override fun getAddress(provinceItem: AreaDataItem, cityItem: AreaDataItem, areaItem: AreaDataItem) {
                            province = provinceItem.ext_name
                            city = cityItem.ext_name
                            area = areaItem.ext_name
                            view<TextView>(R.id.area_tv).text = "$province $city $area"
                        }
                    })
                }
                areaDialog?.show()
            }
            R.id.delete_address_tv -> {
                // Delete runs as soon as the control is tapped and sends only the id.
                deleteAddressPost.address_id = addressItem!!.address_id.toString()
                deleteAddressPost.execute()
            }
        }
    }

    /**
     * Created at construction like the add screen's post. Any other result code leaves the form
     * open and shows the toast text.
     */
    private val updataAddressPost = AddressUpdatePost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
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
    /**
     * Every success callback shows the server message first, then posts event 307 and closes only
     * when the code is 1. Only onSuccess is overridden here, not onEnd.
     */
    private val deleteAddressPost = AddressDeletePost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            ToastUtils.showShort(result.msg)
            if (result.code == 1) {
                EventBusUtils.sendEvent(Event<Any>(307))
                finish()
            }
        }
    })
}

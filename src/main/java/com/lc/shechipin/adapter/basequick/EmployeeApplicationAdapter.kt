/*
 * Rows of employee applications only register the agree and refuse buttons for child clicks. The
 * caller's child click listener receives those taps with the row position, and no item data is
 * drawn into the row here.
 */
package com.lc.shechipin.adapter.basequick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.EmployeeApplicationItem

class EmployeeApplicationAdapter(data: MutableList<EmployeeApplicationItem>) : BaseQuickAdapter<EmployeeApplicationItem, BaseViewHolder>(R.layout.item_employee_application, data) {
    override fun convert(helper: BaseViewHolder?, item: EmployeeApplicationItem?) {
        if (item != null) {
            helper?.addOnClickListener(R.id.tv_agree)?.addOnClickListener(R.id.tv_refuse)
        }
    }
}

/*
 * Binds each string in the list to the single text view of a letter row. A null item is passed to
 * setText as it is.
 */
package com.lc.shechipin.adapter.basequick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R

class ClassifyLetterAdapter(data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_classify_letter, data) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.run {
            setText(R.id.tv_text, item)
        }
    }

}

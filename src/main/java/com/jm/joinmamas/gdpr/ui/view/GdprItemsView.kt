/*
 * Fills the view with one GdprCheckboxItem per model above a next button, and forwards item
 * toggles and next clicks to a single Listener. Each setData call rebuilds the list from scratch.
 * The view holds no checked state, so the caller decides when to enable the next button.
 */
package com.jm.joinmamas.gdpr.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.jm.joinmamas.R

class GdprItemsView : RelativeLayout {

    var listener: Listener? = null

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        inflate(context, R.layout.view_gdpr_compulsory_items, this)
        setBackgroundResource(R.color.black_disabled)
        // A clickable view consumes taps, so they do not reach views beneath this overlay.
        isClickable = true
        findViewById<Button>(R.id.btn_next).setOnClickListener { listener?.onNextClicked() }
    }

    fun setData(items: List<GdprCheckboxItem.Model>) {
        // Clearing first means repeated calls replace the items instead of appending to them.
        findViewById<LinearLayout>(R.id.items_container).removeAllViews()
        items.forEach {
            val item = GdprCheckboxItem(context).apply {
                listener = object : GdprCheckboxItem.Listener {
                    override fun onItemChecked(id: String, isChecked: Boolean, payload: Any?) {
                        // The outer listener is read at toggle time, so it can be assigned after
                        // setData.
                        this@GdprItemsView.listener?.onItemChecked(id, isChecked, payload)
                    }
                }
            }
            item.bind(it)
            findViewById<LinearLayout>(R.id.items_container).addView(item)
        }
    }

    fun setNextButtonEnabled(enabled: Boolean) {
        findViewById<Button>(R.id.btn_next).isEnabled = enabled
    }

    /**
     * Extending the item listener lets one object receive both toggles and next clicks.
     */
    interface Listener : GdprCheckboxItem.Listener {
        fun onNextClicked()
    }
}

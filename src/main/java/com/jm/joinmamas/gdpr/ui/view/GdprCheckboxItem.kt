/*
 * Shows a vertical row with a description, an optional HTML link line and a checkbox, and reports
 * checkbox toggles to a Listener along with the bound model's id and payload. Text can come from
 * XML attributes when the view is inflated, and bind then replaces it from a Model. Toggles are
 * reported only after bind has stored a model, because the shared change listener needs the
 * model's id. bind detaches that listener while it sets the checked state, so only user changes
 * reach the Listener.
 */
package com.jm.joinmamas.gdpr.ui.view

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import com.jm.joinmamas.R
import java.io.Serializable

class GdprCheckboxItem : LinearLayout {

    private var model: Model? = null
    var listener: Listener? = null

    /**
     * The payload is read from the current model at toggle time, and model.isChecked is not
     * updated here, so the caller's Listener holds the live state.
     */
    private val checkChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        model?.id?.let {
            listener?.onItemChecked(it, isChecked, model?.payload)
        }
    }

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
        inflate(context, R.layout.view_gdpr_checkbox_item, this)
        orientation = LinearLayout.VERTICAL
        val urlText = findViewById<TextView>(R.id.url)
        // LinkMovementMethod makes the anchors produced by Html.fromHtml respond to taps.
        urlText.movementMethod = LinkMovementMethod.getInstance()
        applyAttributes(context, attrs)
        findViewById<CheckBox>(R.id.checkbox).setOnCheckedChangeListener(checkChangeListener)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            // The indices 0, 1 and 2 below are positions in the R.styleable.GdprCheckboxItem
            // array. getResourceId returns the default 0 when an attribute is absent, so the > 0
            // checks skip missing attributes.
            val typedArray = this.context.obtainStyledAttributes(attrs, R.styleable.GdprCheckboxItem)
            try {
                val descriptionTextId = typedArray.getResourceId(1, 0)
                if (descriptionTextId > 0) {
                    findViewById<TextView>(R.id.description).setText(descriptionTextId)
                }
                val urlId = typedArray.getResourceId(2, 0)
                if (urlId > 0) {
                    findViewById<TextView>(R.id.url).text = Html.fromHtml(context.getString(urlId))
                }
                val buttonTextId = typedArray.getResourceId(0, 0)
                if (buttonTextId > 0) {
                    findViewById<CheckBox>(R.id.checkbox).text = context.getString(buttonTextId)
                }
            } finally {
                // Recycling in finally returns the TypedArray even if a setText call throws.
                typedArray.recycle()
            }
        }
    }

    fun bind(model: Model) {
        this.model = model
        findViewById<TextView>(R.id.description).text = model.description
        if (model.urlParts != null) {
            findViewById<TextView>(R.id.url).visibility = View.VISIBLE
            findViewById<TextView>(R.id.url).movementMethod = LinkMovementMethod.getInstance()
            // urlParts.first is a format string and the string from urlParts.second fills its
            // first placeholder. For example, "See %1$s" with "terms" becomes "See terms", which
            // is then parsed as HTML.
            findViewById<TextView>(R.id.url).text = Html.fromHtml(context.getString(model.urlParts.first, context.getString(model.urlParts.second)))
        } else {
            findViewById<TextView>(R.id.url).visibility = View.GONE
        }

        findViewById<CheckBox>(R.id.checkbox).text = model.buttonText

        // Detach the listener so setting the state does not report a change
        findViewById<CheckBox>(R.id.checkbox).setOnCheckedChangeListener(null)
        findViewById<CheckBox>(R.id.checkbox).isChecked = model.isChecked
        findViewById<CheckBox>(R.id.checkbox).setOnCheckedChangeListener(checkChangeListener)

    }

    data class Model @JvmOverloads constructor(val id: String,
                     val description: String,
                     val urlParts: Pair<Int, Int>? = null, // first string is url with placeholders and second is text for url (so the two will be put together)
                     val buttonText : String,
                     var isChecked: Boolean,
                     val payload: Any? = null) : Serializable

    interface Listener {
        /**
         * Called on every checked change made after bind, including user toggles.
         */
        fun onItemChecked(id: String, isChecked: Boolean, payload: Any?)
    }
}

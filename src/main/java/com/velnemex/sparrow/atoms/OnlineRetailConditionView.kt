/*
 * A vertical panel with its own background that shows a title above a styled list of online retail
 * conditions. Both shorter constructors delegate to the three-argument one. That constructor
 * inflates the layout, sets the orientation and applies the background, so configure can then fill
 * both text views.
 */
package com.velnemex.sparrow.atoms

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.velnemex.sparrow.R

class OnlineRetailConditionView: LinearLayout {

    constructor(context: Context) : this (context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this (context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.view_online_retail_condition, this)
        orientation = VERTICAL
        setBackgroundResource(R.drawable.background_online_retail_condition_view)
    }

    /**
     * Passing the SpannableStringBuilder keeps any spans it carries when it is set on the list
     * TextView.
     */
    fun configure(title:String, conditions: SpannableStringBuilder) {
        findViewById<TextView>(R.id.onlineRetailConditionsTitleTextView).text = title
        findViewById<TextView>(R.id.onlineRetailConditionsListTextView).text = conditions
    }
}

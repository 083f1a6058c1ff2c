/*
 * A screen shown when there is no connection, with a title, description and button on a white
 * background. Text setters return the view itself so calls can be chained, and each resource
 * variant resolves its string, then delegates to the plain setter. The click listener setter
 * returns nothing, so it has to come last in a chain.
 */
package com.velnemex.features.noConnection

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.R
import com.velnemex.sparrow.atoms.SparrowButton

class NoConnectionView @JvmOverloads constructor(
	context: Context, attributeSet: AttributeSet? = null
) : ConstraintLayout(
	context, attributeSet
) {

	init {
		// Inflating into this view makes the layout's children its own, which is what lets the
		// setters below find them by id.
		inflate(context, R.layout.view_no_connection, this)
		setBackgroundResource(R.color.nisxp_white_binary)
	}

	fun setButtonText(text: String): NoConnectionView {
		findViewById<SparrowButton>(R.id.noConnectionViewButton).text = text
		return this
	}

	fun setButtonTextRes(@StringRes textResId: Int): NoConnectionView {
		val text = resources.getString(textResId)
		return setButtonText(text)
	}

	fun setTitleText(text: String): NoConnectionView {
		findViewById<TextView>(R.id.noConnectionViewTitle).text = text
		return this
	}

	fun setTitleTextRes(@StringRes textResId: Int): NoConnectionView {
		val text = resources.getString(textResId)
		return setTitleText(text)
	}

	fun setDescriptionText(text: String): NoConnectionView {
		findViewById<TextView>(R.id.noConnectionViewDescription)
				.text = text
		return this
	}

	fun setDescriptionTextRes(@StringRes textResId: Int): NoConnectionView {
		val text = resources.getString(textResId)
		return setDescriptionText(text)
	}

	fun setButtonOnClickListener(listener: OnClickListener) {
		findViewById<SparrowButton>(R.id.noConnectionViewButton).setOnClickListener(listener)
	}
}

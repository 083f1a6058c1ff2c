/*
 * A horizontal-bordered vertical list of web store entries; configure fills it with one tappable
 * row per name and callback pair.
 */
package com.velnemex.features.node.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.velnemex.R

class WebStoreView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

	init {
		inflate(getContext(), R.layout.view_web_store, this)
		setBackgroundResource(R.drawable.background_default_border_bottom)
		orientation = VERTICAL
	}

	fun configure(webStores: List<Pair<String, () -> Unit>>) {
		// Clearing first means each configure call replaces the previous rows instead of
		// appending, and an empty list leaves the container empty.
		findViewById<LinearLayout>(R.id.webStoreViewContainer).removeAllViews()
		webStores.forEach { (name, onClick) ->
			val view = inflate(getContext(), R.layout.item_web_store, null)
			view.findViewById<TextView>(R.id.webStoreItemNameTextView).text = name
			view.setOnClickListener { onClick() }
			findViewById<LinearLayout>(R.id.webStoreViewContainer).addView(view)
		}
	}
}

/*
 * Shows the selected market as a flag and country name, and opens a market picker when tapped. The
 * attribute-set constructors first read whether the framed flag is wanted. init then inflates
 * market_input_view, lays the view out vertically at full width and registers it as its own click
 * listener. configure paints the flag and name. onClick filters the public markets, shows them in
 * an AlertDialog and reports the chosen item to resultListener.
 */
package com.velnemex.features.commons.views.inputViews

import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.velnemex.R
import com.velnemex.data.model.api.MarketItem
import com.velnemex.features.start.adapters.MarketAdapter
import com.velnemex.features.start.listeners.MarketSelectorListener
import com.velnemex.helpers.DataPersistenceHelper

class MarketInputView : LinearLayout, View.OnClickListener {

    /**
     * Taps do nothing while this is null, so it must be set before the picker can open.
     */
    var resultListener: MarketSelectorListener? = null

    /**
     * Chooses flagFramed over flag in configure, and is set only from XML attributes.
     */
    private var isFramedFlag = false

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        // initAttributes runs before init, so isFramedFlag is set before any configure call.
        initAttributes(context, attributeSet)
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(context, attributeSet, defStyle) {
        initAttributes(context, attributeSet)
        init()
    }

    /**
     * A null item leaves the flag and name from the previous call unchanged.
     */
    fun configure(marketItem: MarketItem?) {
        if (marketItem != null) {
            findViewById<ImageView>(R.id.marketInputViewFlagImageView).setImageResource(if (isFramedFlag) marketItem.flagFramed else marketItem.flag)
            findViewById<TextView>(R.id.marketInputViewNameTextView).text = marketItem.countryName
        }
    }

    private fun initAttributes(context: Context, attributeSet: AttributeSet) {
        // The TypedArray is recycled in finally, so it is released even if reading fails.
        val array = context.theme.obtainStyledAttributes(attributeSet, R.styleable.MarketInputView, 0, 0)
        try {
            // Index 0 is the first attribute of the MarketInputView styleable, and the default
            // false gives the plain flag when it is absent.
            isFramedFlag = array.getBoolean(0, false)
        } finally {
            array.recycle()
        }
    }

    private fun init() {
        inflate(context, R.layout.market_input_view, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        setOnClickListener(this)
    }

    override fun onClick(v: View) {
        resultListener?.let { listener ->
            val productionUnlocked = DataPersistenceHelper.readBoolean("unlock_hidden_markets")
            // Example: a production-ready item is always kept. An item that is not
            // production-ready is dropped when the stored flag is null or false, and kept only
            // when the flag is true.
            val filteredValues = MarketItem.publicValues().filter {
                !(!it.isProductionReady && (productionUnlocked == null || productionUnlocked == false))
            }
            // position indexes filteredValues, the same list the adapter displays, so it maps to
            // the market the user tapped.
            AlertDialog.Builder(context)
                .setAdapter(MarketAdapter(context, filteredValues)) { _, position ->
                    listener.onMarketSelected(filteredValues[position])
                }
                .create()
                .show()
        }
    }
}

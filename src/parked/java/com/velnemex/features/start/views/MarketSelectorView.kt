/*
 * A clickable horizontal row that shows a market's flag and country name and, when tapped, opens
 * an AlertDialog listing the markets. The chosen market is reported to marketSelectorListener. The
 * constructors that take attributes call initAttributes before init, because init applies the text
 * color, caps setting, arrow icon and icon color to the inflated children. The Context-only
 * constructor skips that step and keeps the field defaults. The row starts on the logged-in user's
 * market and changes only when configure is called, not when a dialog choice is made.
 */
package com.velnemex.features.start.views

import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.velnemex.R
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.data.model.api.MarketItem
import com.velnemex.features.commons.views.VelnemexTextView
import com.velnemex.features.start.adapters.MarketAdapter
import com.velnemex.features.start.listeners.MarketSelectorListener
import com.velnemex.helpers.DataPersistenceHelper

class MarketSelectorView : LinearLayout, View.OnClickListener {

    /**
     * Assigned in init, so it is set once construction finishes; the dialog uses whatever list is
     * current when it is tapped.
     */
    lateinit var marketItems: List<MarketItem>
    /**
     * While this is null, taps open no dialog.
     */
    var marketSelectorListener: MarketSelectorListener? = null
    @ColorRes
    private var iconColor: Int = R.color.second_dark
    @DrawableRes
    private var arrowIcon: Int = 0
    @ColorInt
    private var textColor: Int = 0
    private var textAllCaps: Boolean = false
    private var isFramedFlag: Boolean = false
    var dialogTitle: String? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(context, attrs)
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs)
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initAttributes(context, attrs)
        init()
    }

    /**
     * Uses flagFramed instead of flag when the isFramedFlag attribute was true.
     */
    fun configure(marketItem: MarketItem) {
        findViewById<VelnemexTextView>(R.id.marketSelectorNameTextView).setText(marketItem.countryName)
        findViewById<ImageView>(R.id.marketSelectorFlagImageView).setImageResource(if (this.isFramedFlag) marketItem.flagFramed else marketItem.flag)
    }

    private fun init() {
        View.inflate(context, R.layout.view_market_selector, this)

        val height = context.resources.getDimensionPixelOffset(R.dimen.market_selector_height)
        // Replaces any layout params with WRAP_CONTENT width and the fixed height from
        // market_selector_height.
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, height)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        // The view handles its own clicks in onClick.
        setOnClickListener(this)

        findViewById<VelnemexTextView>(R.id.marketSelectorNameTextView).setTextColor(textColor)
        findViewById<VelnemexTextView>(R.id.marketSelectorNameTextView).isAllCaps = textAllCaps
        findViewById<ImageView>(R.id.marketSelectorArrowImageView).setImageResource(arrowIcon)
        findViewById<ImageView>(R.id.marketSelectorArrowImageView).setColorFilter(ContextCompat.getColor(context, iconColor))

        // Markets that are not production ready are only listed once hidden markets are unlocked
        val unlockExtraCountries = DataPersistenceHelper.readBoolean("unlock_hidden_markets") ?: false
        // A missing stored value (null) counts as false; the filter runs once per view, so
        // changing the stored flag later does not change an existing selector's list.
        marketItems = MarketItem.publicValues().filter { it.isProductionReady || unlockExtraCountries }

        // The initial display comes from the login manager's current market.
        configure(ApplicationManager.getInstance().logInManager.market)
    }

    override fun onClick(v: View?) {
        // The adapter and the index lookup both use the same marketItems list, so which maps
        // directly onto the tapped item.
        marketSelectorListener?.let { listener ->
            AlertDialog.Builder(context)
                    .setAdapter(MarketAdapter(context, marketItems)) { _, which -> listener.onMarketSelected(marketItems[which]) }
                    .apply {
                        // The title and Cancel button are added together and only when dialogTitle
                        // is set; without a title the dialog shows just the list.
                        dialogTitle?.let {
                            setTitle(it)
                                    .setNegativeButton(R.string.alert_cancel_button) { dialog, _ ->
                                        dialog.dismiss()
                                    }
                        }
                    }.show()
        }
    }

    /**
     * Each attribute falls back to its default when it is absent from the XML, and the TypedArray
     * is recycled in finally even if a read throws.
     */
    private fun initAttributes(context: Context, attributeSet: AttributeSet) {
        context.theme.obtainStyledAttributes(
                attributeSet, R.styleable.MarketSelectorView, 0, 0
        ).apply {
            try {
                textColor = getColor(R.styleable.MarketSelectorView_textColor, ContextCompat.getColor(context, R.color.second_dark))
                textAllCaps = getBoolean(R.styleable.MarketSelectorView_textAllCaps, false)
                arrowIcon = getResourceId(R.styleable.MarketSelectorView_arrowIcon, R.drawable.ic_drop_up_arrow)
                // Stored as a color resource id and resolved to a color in init, unlike textColor,
                // which is already resolved to a color value here.
                iconColor = getResourceId(R.styleable.MarketSelectorView_iconColor, R.color.second_dark)
                isFramedFlag = getBoolean(R.styleable.MarketSelectorView_isFramedFlag, false)
            } finally {
                recycle()
            }
        }
    }


}

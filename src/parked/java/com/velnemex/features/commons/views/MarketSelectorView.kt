/*
 * Horizontal bar that shows a market's flag and country name and opens a list dialog of markets
 * when tapped. The XML constructors first copy styling from the MarketSelectorView styleable into
 * private fields. init then inflates the layout, applies that styling, fills marketItems from the
 * public market values and shows the logged-in user's market. A tap builds an AlertDialog over
 * marketItems through MarketAdapter and passes the chosen item to marketSelectorListener. The view
 * does not change the market it shows until configure is called.
 */
package com.velnemex.features.commons.views

import android.app.AlertDialog
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.velnemex.R
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.data.model.api.MarketItem
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.features.start.listeners.MarketSelectorListener

/**
 * A view that represents a market, allowing the user to select the market from a menu
 */

class MarketSelectorView : LinearLayout, View.OnClickListener {

    /**
     * Holds a resolved color int, not a resource id. It stays 0 with the one-argument constructor,
     * because that constructor skips initAttributes.
     */
    @ColorInt
    private var textColor: Int = 0

    private var textAllCaps: Boolean = false

    @DrawableRes
    private var arrowIcon: Int = 0

    /**
     * Unlike textColor, this holds a color resource id, which init resolves with
     * ContextCompat.getColor.
     */
    @ColorRes
    private var iconColor: Int = R.color.nisxp_text_tertiary

    /**
     * Makes configure pick flagFramed over flag. The dialog rows always use flag.
     */
    private var isFramedFlag: Boolean = false

    /**
     * A listener that will notify an implementing component whenever the user has selected a market
     */
    var marketSelectorListener: MarketSelectorListener? = null

    /**
     * The title to display in the menu
     */
    var dialogTitle: String? = null

    /**
     * A list of market items to display in the menu
     */
    lateinit var marketItems: List<MarketItem>

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Attributes must be read before init, because init applies them to the inflated child
        // views.
        initAttributes(context, attrs)
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttributes(context, attrs)
        init()
    }

    /**
     * Configures the view with the specified market item
     * @param marketItem The market item with which to configure the view
     */
    fun configure(marketItem: MarketItem) {
        findViewById<VelnemexTextView>(R.id.marketSelectorNameTextView).text =
            marketItem.countryName
        findViewById<ImageView>(R.id.marketSelectorFlagImageView).setImageResource(
            if (isFramedFlag) marketItem.flagFramed else marketItem.flag
        )
    }

    private fun initAttributes(context: Context, attributeSet: AttributeSet) {
        val typedArray = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.MarketSelectorView,
            0,
            0
        )
        try {
            with(typedArray) {
                textColor = getColor(
                    4,
                    ContextCompat.getColor(context, R.color.nisxp_text_primary)
                )
                textAllCaps = getBoolean(3, false)
                arrowIcon = getResourceId(
                    1,
                    R.drawable.ic_drop_down_arrow
                )
                iconColor = getResourceId(
                    2,
                    R.color.nisxp_text_tertiary
                )
                isFramedFlag = getBoolean(
                    0,
                    false
                )
            }
        } finally {
            typedArray.recycle()
        }
    }

    private fun init() {
        View.inflate(context, R.layout.view_market_selector, this)
        // Sets wrapped width and a fixed height from market_selector_height. A parent that adds
        // the view with its own layout params replaces these.
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            context.resources.getDimensionPixelOffset(R.dimen.market_selector_height)
        )
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        // Tapping anywhere on the bar opens the dialog, not only the arrow.
        setOnClickListener(this)

        findViewById<VelnemexTextView>(R.id.marketSelectorNameTextView).setTextColor(textColor)
        findViewById<VelnemexTextView>(R.id.marketSelectorNameTextView).isAllCaps = textAllCaps
        findViewById<ImageView>(R.id.marketSelectorArrowImageView).setImageResource(arrowIcon)
        findViewById<ImageView>(R.id.marketSelectorArrowImageView).setColorFilter(
            ContextCompat.getColor(
                context,
                iconColor
            ),
            PorterDuff.Mode.SRC_IN
        )

        // The cast throws during construction if the stored value is null or not a Boolean.
        val isUnlock =
            ApplicationStore.getInstance().dataStore.isUnlockHiddenMarkets.get() as Boolean
        // When hidden markets are unlocked, every public value is listed; otherwise only items
        // with isProductionReady are. The list is built once here, so a later change to the flag
        // has no effect on this view unless marketItems is reassigned.
        marketItems = MarketItem.publicValues().filter {
            if (isUnlock) true
            else it.isProductionReady
        }

        // Shows the logged-in user's market at creation, whether or not that market is in the
        // filtered list.
        val market = ApplicationManager.getInstance().logInManager.market
        configure(market)
    }

    override fun onClick(v: View?) {
        // Without a listener, a tap returns at once and no dialog opens.
        val marketSelectorListener = this.marketSelectorListener ?: return
        val alertDialogBuilder = AlertDialog.Builder(context)
        // The adapter gets the builder's context, so rows inflate with the dialog's theme. It also
        // gets the same list that the click handler indexes, so position i maps to marketItems[i].
        val adapter = MarketAdapter(alertDialogBuilder.context, marketItems)
        alertDialogBuilder.setAdapter(
            adapter
        ) { _, i ->
            marketSelectorListener.onMarketSelected(marketItems[i])
        }
        // A title and a Cancel button are added only together. With no title, the dialog shows the
        // bare list.
        if (dialogTitle != null) {
            alertDialogBuilder.setTitle(dialogTitle)
            alertDialogBuilder.setNegativeButton(R.string.alert_cancel_button) { dialog, _ ->
                dialog.dismiss()
            }
        }
        alertDialogBuilder.show()
    }

    /**
     * An adapter used to provide the content to the market selection menu
     */
    private class MarketAdapter(
        private val context: Context,
        private val marketItems: List<MarketItem>
    ) : BaseAdapter() {

        override fun getCount(): Int = marketItems.size

        override fun getItem(position: Int) = marketItems[position]

        /**
         * Uses the row position as the item id.
         */
        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Reuses convertView when the list recycles a row, which is why the icon and title are
            // set again on every call.
            val view = convertView ?: LayoutInflater.from(context).inflate(
                R.layout.alert_dialog_switch_country,
                parent,
                false
            )
            view.findViewById<ImageView>(R.id.switch_country_item_icon)
                .setImageResource(marketItems[position].flag)
            view.findViewById<TextView>(R.id.switch_country_item_title).text =
                marketItems[position].countryName
            return view
        }
    }
}

/*
 * A header view that shows either a logo image or a text label, optionally with an in-store/online
 * toggle made of a radio group and a switch. configure takes one Header variant and assigns
 * private properties; their custom setters update the text, visibility and listeners of the bound
 * views. isSwitchOn holds the selected mode: radio clicks and switchTo change it and mirror it
 * onto the switch, and only radio clicks run the supplied actions.
 */
package com.velnemex.sparrow.actions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.HeaderViewBinding
import com.velnemex.sparrow.extensions.getColorCompat

/**
 * Header View used to display a title in header.
 *
 * ```
 * .XML
 * <com.velnemex.sparrow.actions.HeaderView
 *      android:id="@+id/headerView"
 *      android:layout_width="match_parent"
 *      android:layout_height="wrap_content"
 *      android:background="@color/rose"/>
 * ```
 *
 * ```
 * header_view.configure(
 *     HeaderView.Header.LabelWithSwitch(
 *         getString(R.string.text_sample_search_header_title),
 *         getString(R.string.text_sample_search_header_in_store),
 *         getString(R.string.text_sample_search_header_on_line),
 *         { layoutManager.scrollToPositionWithOffset(mediumBanner, 0) },
 *         { layoutManager.scrollToPositionWithOffset(additionalInfoPosition, 0) }
 *     )
 * )
 * ```
 */
class HeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Passing this as the parent adds the inflated views directly into this ConstraintLayout.
     */
    private val binding = HeaderViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Whether the switch is on (online mode selected)
     */
    var isSwitchOn: Boolean = false
        /**
         * configure does not reset this value, so a header that is configured again keeps the mode
         * it was last in.
         */
        private set

    /**
     * Label displayed in header view (used with [HeaderView.Header.Label] and [HeaderView.Header.LabelWithSwitch])
     */
    private var mainLabel: String? = null
        set(value) {
            // Assigning the same value again does nothing. Because the field starts as null,
            // assigning null before any label has been set leaves both views at their layout
            // defaults.
            if (field != value) {
                field = value
                if (value != null) {
                    binding.headerViewImageView.visibility = View.GONE
                    binding.headerViewTextView.text = value
                    binding.headerViewTextView.visibility = View.VISIBLE
                } else {
                    binding.headerViewTextView.visibility = View.GONE
                    binding.headerViewImageView.visibility = View.VISIBLE
                }
            }
        }

    /**
     * In store and online button labels (used with [HeaderView.Header.LabelWithSwitch] and [HeaderView.Header.LogoWithSwitch])
     */
    private var radioLabels: Pair<String, String>? = null
        set(value) {
            // There is no equality guard, so every assignment reapplies the labels and visibility.
            // The first label maps to in-store and to the switch's off text, and the second maps
            // to online and to on, matching isSwitchOn true meaning online.
            field = value
            if (value != null) {
                binding.headerViewInStoreRadioButton.text = value.first
                binding.headerViewOnlineRadioButton.text = value.second
                binding.headerViewSwitch.textOff = value.first
                binding.headerViewSwitch.textOn = value.second

                binding.headerViewSwitch.visibility = View.VISIBLE
                binding.headerViewRadioGroup.visibility = View.VISIBLE

                // The controls are disabled as well as hidden when there are no labels.
                binding.headerViewRadioGroup.isEnabled = true
                binding.headerViewSwitch.isEnabled = true

            } else {
                binding.headerViewSwitch.visibility = View.GONE
                binding.headerViewRadioGroup.visibility = View.GONE

                binding.headerViewRadioGroup.isEnabled = false
                binding.headerViewSwitch.isEnabled = false
            }
        }

    // on line button action (used with [HeaderView.Header.LabelWithSwitch] and [HeaderView.Header.LogoWithSwitch])
    private var onLineAction: (() -> Unit)? = null
        set(value) {
            field = value
            // Each assignment installs a new listener, replacing the previous one, and it reads
            // onLineAction at click time. A tap while already online does nothing. Otherwise the
            // state flips before the action runs, so the action sees isSwitchOn as true.
            binding.headerViewOnlineRadioButton.setOnClickListener {
                if (!isSwitchOn) {
                    isSwitchOn = true
                    onLineAction?.invoke()
                    binding.headerViewSwitch.isChecked = true
                }
            }
        }


    // in store button action (used with [HeaderView.Header.LabelWithSwitch] and [HeaderView.Header.LogoWithSwitch])
    private var inStoreAction: (() -> Unit)? = null
        set(value) {
            field = value
            // This mirrors the online button: the action runs only when the mode actually changes
            // from online to in-store.
            binding.headerViewInStoreRadioButton.setOnClickListener {
                if(isSwitchOn) {
                    isSwitchOn = false
                    inStoreAction?.invoke()
                    binding.headerViewSwitch.isChecked = false
                }
            }
        }

    init {
        // Default HeaderView appearance
        setBackgroundColor(getColorCompat(context, R.color.nisxp_white_binary))
        // getDimension returns pixels as a Float; toInt truncates the fraction, for example 7.5
        // becomes 7.
        val paddingDimen = resources.getDimension(R.dimen.sparrow_spacing_xs)
            .toInt()
        setPadding(0, paddingDimen, 0, paddingDimen)
    }

    /**
     * Configure HeaderView with a [Header]
     * @param header The [Header] object desired
     */
    fun configure(header: Header) {
        // The when is exhaustive over the sealed Header. Logo is an object, so it is matched by
        // equality rather than by type.
        when (header) {
            Header.Logo -> configureOnlyLogo()
            is Header.Label -> configureOnlyLabel(header)
            is Header.LabelWithSwitch -> configureLabelWithSwitch(header)
            is Header.LogoWithSwitch -> configureLogoWithSwitch(header)
        }
    }

    /**
     * Switch current HeaderView Mode
     * @param mode Mode desired. [Mode.ONLINE] or [Mode.IN_STORE]
     */
    fun switchTo(mode: Mode){
        // This changes the mode and the switch without invoking inStoreAction or onLineAction.
        // Requesting the current mode is a no-op.
        when(mode){
            Mode.ONLINE -> {
                if(!isSwitchOn) {
                    isSwitchOn = true
                    binding.headerViewSwitch.isChecked = true
                }
            }
            Mode.IN_STORE -> {
                if(isSwitchOn) {
                    isSwitchOn = false
                    binding.headerViewSwitch.isChecked = false
                }
            }
        }
    }

    private fun configureLogoWithSwitch(header: Header.LogoWithSwitch) {
        mainLabel = null
        radioLabels = Pair(header.inStoreLabel, header.onlineLabel)
        inStoreAction = header.inStoreAction
        onLineAction = header.onLineAction
    }

    private fun configureLabelWithSwitch(header: Header.LabelWithSwitch) {
        mainLabel = header.label
        radioLabels = Pair(header.inStoreLabel, header.onlineLabel)
        inStoreAction = header.inStoreAction
        onLineAction = header.onLineAction
    }

    /**
     * Only the label and the toggle change here; the in-store and online actions keep their
     * earlier values while the toggle is hidden and disabled.
     */
    private fun configureOnlyLabel(header: Header.Label) {
        mainLabel = header.label
        radioLabels = null
    }

    /**
     * Clearing mainLabel shows the image view, and clearing radioLabels hides and disables the
     * toggle.
     */
    private fun configureOnlyLogo() {
        mainLabel = null
        radioLabels = null
    }

    enum class Mode{
        IN_STORE,
        ONLINE
    }
    /**
     * Label and LabelWithSwitch show text in place of the logo. The two WithSwitch variants also
     * carry the toggle labels and the actions run when the user picks a mode.
     */
    sealed class Header {

        object Logo : Header()

        data class Label(
            val label: String
        ) : Header()

        data class LabelWithSwitch(
            val label: String,
            val inStoreLabel: String,
            val onlineLabel: String,
            val inStoreAction: () -> Unit,
            val onLineAction: () -> Unit
        ) : Header()

        data class LogoWithSwitch(
            val inStoreLabel: String,
            val onlineLabel: String,
            val inStoreAction: () -> Unit,
            val onLineAction: () -> Unit
        ) : Header()
    }
}

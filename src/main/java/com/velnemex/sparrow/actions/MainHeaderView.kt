/*
 * Draws an app header bar whose content is chosen by a sealed Header value: a logo or a text
 * label, optionally paired with an in-store/online switch, an action button or a profile button.
 * configure picks a branch, and every branch explicitly shows or hides each of the five parts, so
 * reconfiguring never leaves parts of an earlier variant on screen. The switch state lives in
 * isSwitchOn, where false means in store and true means online. switchTo changes it silently,
 * while the two radio buttons change it and also fire the callbacks stored by setInStoreAction and
 * setOnLineAction.
 */
package com.velnemex.sparrow.actions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.ViewMainHeaderBinding
import com.velnemex.sparrow.extensions.accessibility.AccessibleView
import com.velnemex.sparrow.extensions.accessibility.ContentDescription
import com.velnemex.sparrow.extensions.accessibility.Label
import com.velnemex.sparrow.extensions.accessibility.Role
import com.velnemex.sparrow.extensions.accessibility.setContentDescription
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.StringSourceData
import com.velnemex.sparrow.utils.apply
import com.velnemex.sparrow.utils.applyStringSource
import com.velnemex.sparrow.utils.toString

class MainHeaderView : ConstraintLayout, AccessibleView<StringSource> {

    /**
     * Passing this as the parent attaches the inflated views to this layout; it runs during
     * property initialization, before the constructor body.
     */
    private val binding: ViewMainHeaderBinding =
        ViewMainHeaderBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Readable from outside but written only here, by switchTo and the radio button listeners, so
     * it always matches the switch's checked state set alongside it.
     */
    var isSwitchOn = false
        private set

    /**
     * Held in fields so the click listeners read the latest callback at click time.
     */
    private var inStoreAction: (() -> Unit)? = null
    private var onLineAction: (() -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet? = null) :
            super(context, attrs) {
        // The spacing_xs dimension is truncated to whole pixels, for example 4.5 becomes 4, and
        // used only as top and bottom padding.
        setBackgroundColor(context.getColor(R.color.bgPrimary))
        resources
            .getDimension(R.dimen.spacing_xs)
            .toInt()
            .also { topPadding ->
                setPadding(0, topPadding, 0, topPadding)
            }
    }

    /**
     * configure resets neither isSwitchOn nor the switch's checked state, so a new switch variant
     * starts in whatever mode was last selected.
     */
    fun configure(header: Header) {
        when (header) {
            is Header.Label -> {
                hideHeaderLogo()
                configureHeaderLabel(header.label)
                hideRadioLabels()
                hideActionButton()
                hideProfileButtons()
            }

            is Header.LabelWithSwitch -> {
                hideHeaderLogo()
                hideActionButton()
                hideProfileButtons()
                configureHeaderLabel(header.label)
                // These replace any callbacks and listeners from an earlier configure call.
                configureRadioLabels(header.inStoreLabel, header.onlineLabel)
                setInStoreAction(header.inStoreAction)
                setOnLineAction(header.onLineAction)
            }

            Header.Logo -> {
                hideHeaderLabel()
                configureHeaderLogo()
                hideRadioLabels()
                hideActionButton()
                hideProfileButtons()
            }

            is Header.LogoWithSwitch -> {
                hideHeaderLabel()
                hideActionButton()
                hideProfileButtons()
                configureHeaderLogo()
                configureRadioLabels(header.inStoreLabel, header.onlineLabel)
                setInStoreAction(header.inStoreAction)
                setOnLineAction(header.onLineAction)
            }

            is Header.LogoWithActionButton -> {
                hideHeaderLabel()
                configureHeaderLogo()
                // The click action is wired inside configureActionButton.
                configureActionButton(header.label, header.icon, header.action)
                hideRadioLabels()
                hideProfileButtons()
            }

            is Header.LogoWithProfileButtons -> {
                hideHeaderLabel()
                configureHeaderLogo()
                hideRadioLabels()
                hideActionButton()
                configureHeaderProfileButtons(header.icon, header.action)
            }
        }
    }

    /**
     * Changes the mode without invoking either callback and does nothing if already in that mode.
     * For example, with isSwitchOn true, switchTo(IN_STORE) sets it false and unchecks the switch,
     * and a second call changes nothing.
     */
    fun switchTo(mode: Mode) {
        when (mode) {
            Mode.IN_STORE -> if (isSwitchOn) {
                isSwitchOn = false
                binding.headerViewSwitch.isChecked = false
            }

            Mode.ONLINE -> if (!isSwitchOn) {
                isSwitchOn = true
                binding.headerViewSwitch.isChecked = true
            }
        }
    }

    private fun hideHeaderLogo() {
        // GONE removes the logo from layout, the same as isVisible = false used elsewhere.
        binding.headerViewImageView.visibility = View.GONE
    }

    private fun configureHeaderLogo() {
        binding.headerViewImageView.isVisible = true

        val label =
            StringSource.Res(
                R.string.velnemex_logo_title_accessibility
            )
        // The logo is announced as a header using a fixed string resource rather than any
        // caller-supplied text.
        binding.headerViewImageView.setContentDescription(contentDescription = ContentDescription(Label.Text(label), Role.Header))
    }

    private fun hideHeaderLabel() {
        binding.headerViewTextView.isVisible = false
    }

    private fun configureHeaderLabel(
        @StringSourceData label: StringSource
    ) {
        binding.headerViewTextView.applyStringSource(label)
        binding.headerViewTextView.isVisible = true
        // The label is announced with the Header role, matching the logo's treatment.
        binding.headerViewTextView.setContentDescription(contentDescription = ContentDescription(Label.Text(label), Role.Header))
    }

    private fun configureRadioLabels(
        @StringSourceData firstText: StringSource,
        @StringSourceData secondText: StringSource
    ) {
        // The first text is always the in-store option and the second the online option, used both
        // as radio button texts and as the switch's off and on texts. Each text is resolved to a
        // string once here.
        binding.headerViewInStoreRadioButton.text = firstText.toString(context)
        binding.headerViewOnlineRadioButton.text = secondText.toString(context)
        binding.headerViewSwitch.textOff = firstText.toString(context)
        binding.headerViewSwitch.textOn = secondText.toString(context)
        binding.headerViewSwitch.isVisible = true
        binding.headerViewRadioGroup.isVisible = true
        binding.headerViewRadioGroup.isEnabled = true
        binding.headerViewSwitch.isEnabled = true
    }

    private fun hideRadioLabels() {
        binding.headerViewSwitch.isVisible = false
        binding.headerViewRadioGroup.isVisible = false
        // Hidden controls are also disabled, and configureRadioLabels re-enables them.
        binding.headerViewRadioGroup.isEnabled = false
        binding.headerViewSwitch.isEnabled = false
    }

    private fun configureActionButton(
        @StringSourceData label: StringSource,
        icon: ImageSource,
        action: () -> Unit
    ) {
        binding.headerViewActionLabel.applyStringSource(label)
        binding.headerViewActionIcon.apply(icon)
        // The listener replaces any previous one, so only the latest action runs.
        binding.headerViewActionButton.setOnClickListener { action() }
        binding.headerViewActionButton.isVisible = true
    }

    private fun configureHeaderProfileButtons(icon: ImageSource, action: () -> Unit) {
        binding.headerViewRightProfileButton.apply(icon)
        binding.headerViewRightProfileButton.setOnClickListener { action() }
        binding.headerViewRightProfileButton.isVisible = true
    }

    private fun hideActionButton() {
        binding.headerViewActionButton.isVisible = false
    }

    private fun hideProfileButtons() {
        binding.headerViewRightProfileButton.isVisible = false
    }

    private fun setInStoreAction(value: () -> Unit) {
        inStoreAction = value
        // The listener only acts when coming from online, so repeated in-store clicks do nothing.
        // The state flips before the callback runs, so the callback already sees isSwitchOn false.
        // The switch is unchecked afterwards.
        binding.headerViewInStoreRadioButton.setOnClickListener {
            if (isSwitchOn) {
                isSwitchOn = false
                inStoreAction?.invoke()
                binding.headerViewSwitch.isChecked = false
            }
        }
    }

    private fun setOnLineAction(value: () -> Unit) {
        onLineAction = value
        // Mirror of the in-store listener: it only acts when coming from in store, and it sets
        // isSwitchOn true before calling onLineAction.
        binding.headerViewOnlineRadioButton.setOnClickListener {
            if (!isSwitchOn) {
                isSwitchOn = true
                onLineAction?.invoke()
                binding.headerViewSwitch.isChecked = true
            }
        }
    }

    /**
     * IN_STORE corresponds to isSwitchOn false and ONLINE to true.
     */
    enum class Mode {
        IN_STORE,
        ONLINE
    }

    sealed interface Header {
        /**
         * Logo carries no data, so configure matches it by identity rather than with is.
         */
        data object Logo : Header
        data class Label(@StringSourceData val label: StringSource) : Header
        data class LogoWithSwitch(
            @StringSourceData val inStoreLabel: StringSource,
            @StringSourceData val onlineLabel: StringSource,
            val inStoreAction: () -> Unit,
            val onLineAction: () -> Unit
        ) : Header

        data class LabelWithSwitch(
            @StringSourceData val label: StringSource,
            @StringSourceData val inStoreLabel: StringSource,
            @StringSourceData val onlineLabel: StringSource,
            val inStoreAction: () -> Unit,
            val onLineAction: () -> Unit
        ) : Header

        data class LogoWithActionButton(
            @StringSourceData val label: StringSource,
            val icon: ImageSource,
            val action: () -> Unit
        ) : Header

        /**
         * The icon and click action are both applied to the single right-hand profile button.
         */
        data class LogoWithProfileButtons(val icon: ImageSource, val action: () -> Unit) : Header
    }

    /**
     * Accessibility descriptions are set by the configure helpers instead, so the model passed
     * here is ignored.
     */
    override fun setupAccessibility(model: StringSource) {
        //no-op
    }

}

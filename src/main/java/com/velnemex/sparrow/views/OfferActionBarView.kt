/*
 * Provides a custom action bar for an offer screen, built from the inflated view binding. It is
 * filled in through configure or one of the two configureActions overloads, which take an
 * OfferActionBarData or a CornerActionBarData. A button is shown and wired only when its action
 * (and, where needed, its icon) is present. The primary action appears on one of two widgets,
 * depending on whether a submission action exists. Clip, store and eligibility clicks run after a
 * short scale animation, and the clip click toggles isAddedToFavorite, which drives the heart icon
 * and its accessibility label.
 */
package com.velnemex.sparrow.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.ViewOfferActionBarBinding
import com.velnemex.sparrow.extensions.accessibility.ContentDescription
import com.velnemex.sparrow.extensions.accessibility.Label
import com.velnemex.sparrow.extensions.accessibility.setContentDescription
import com.velnemex.sparrow.extensions.withSafeEndAction
import com.velnemex.sparrow.utils.DrawableSource
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.StringSourceData
import com.velnemex.sparrow.utils.applyStringSource
import com.velnemex.sparrow.utils.setOnClickListenerWithDebounce

/**
 * It converts a [OfferActionBarData] into a menu with action buttons and a button for offer activation
 */
class OfferActionBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the layout's children become children of this
     * view. The binding is declared before the init block, so it is ready when init styles it.
     */
    private val binding: ViewOfferActionBarBinding = ViewOfferActionBarBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )

    // Favorites

    var isAddedToFavorite: Boolean = false
        set(value) {
            // The initializer writes false straight to the backing field without calling this
            // setter. The heart icon and its description are therefore only set on the first real
            // assignment, such as the one configure makes.
            field = value
            if (value) {
                binding.selectionButton.setImageResource(R.drawable.ic_heart_filled)
            } else {
                binding.selectionButton.setImageResource(R.drawable.ic_heart)
            }
            // The label follows the new state: true gives the "remove from selection" text, false
            // gives the "add to selection" text.
            updateSelectButtonDescription(value)
        }

    init {
        // Only the top-left and bottom-left corners get the spacing_md radius; the right corners
        // keep the builder's default.
        binding.backgroundWrapper.apply {
            setCardBackgroundColor(context.getColor(R.color.bgPrimary))
            setPreventCornerOverlap(true)
            elevation = resources.getDimension(R.dimen.elevation_12)
            shapeAppearanceModel = ShapeAppearanceModel.builder()
                .setTopLeftCorner(CornerFamily.ROUNDED, resources.getDimension(R.dimen.spacing_md))
                .setBottomLeftCorner(CornerFamily.ROUNDED, resources.getDimension(R.dimen.spacing_md))
                .build()
        }

        // primaryButtonText is optional in XML, and a missing attribute leaves the layout's own
        // text. The TypedArray is recycled once the text has been read.
        context.obtainStyledAttributes(attrs, R.styleable.OfferActionBarView).run {
            getString(R.styleable.OfferActionBarView_primaryButtonText)?.let {
                setPrimaryButtonText(StringSource.String(it))
            }
            recycle()
        }
    }

    // Configuration

    fun configure(
        isAlreadyAddedToFavorite: Boolean = false,
        offerActionBar: OfferActionBarData
    ): OfferActionBarView {
        // Assigning through the property runs its setter, so the heart icon and label are updated
        // before the actions are wired. Because the parameter defaults to false, calling configure
        // without it resets the favorite state.
        this.isAddedToFavorite = isAlreadyAddedToFavorite
        return configureActions(offerActionBar)
    }

    private fun updateState(primaryAction: PrimaryAction?) {
        // Each branch drives primaryButton and its circular progress. A null action or an unknown
        // type falls into the else branch and changes nothing.
        when (primaryAction) {
            is PrimaryAction.ActivationAction.Activate -> {
                setOnPrimaryButtonClickAction(primaryAction.action)
                binding.primaryButton.setIcon(primaryAction.buttonIcon.drawable(context))
                binding.primaryButton.setIconTintResource(R.color.contentLighted)
                setPrimaryButtonText(primaryAction.buttonText)
                binding.circularActivationProgress.isVisible = false
            }

            is PrimaryAction.ActivationAction.Loading -> {
                setOnPrimaryButtonClickAction(primaryAction.action)
                setPrimaryButtonText(primaryAction.buttonText)
                // Loading does not replace the icon. It tints the existing icon transparent so
                // that only the spinner shows, and Activate or Activated make it visible again by
                // resetting the tint to contentLighted.
                binding.primaryButton.setIconTintResource(R.color.transparent)
                binding.circularActivationProgress.isVisible = true
            }

            is PrimaryAction.ActivationAction.Activated -> {
                setOnPrimaryButtonClickAction(primaryAction.action)
                setPrimaryButtonText(primaryAction.buttonText)
                binding.primaryButton.setIcon(primaryAction.buttonIcon.drawable(context))
                binding.primaryButton.setIconTintResource(R.color.contentLighted)
                binding.circularActivationProgress.isVisible = false
                // Only Activated sets a background tint; the other branches leave whatever tint
                // the button already has.
                binding.primaryButton.backgroundTintList =
                    ColorStateList.valueOf(context.getColor(R.color.successPrimary))
            }

            is PrimaryAction.PromoCode -> {
                // PromoCode has no icon, so the current icon and its tint are kept, and only the
                // text and click action change.
                setOnPrimaryButtonClickAction(primaryAction.action)
                setPrimaryButtonText(primaryAction.buttonText)
            }

            else -> Unit
        }
    }

    /**
     * Entries that are null leave their button as it already was. Calling this again with fewer
     * actions does not hide buttons or remove listeners that were set up earlier.
     */
    fun configureActions(offerActionBar: OfferActionBarData): OfferActionBarView {

        offerActionBar.clipAction?.let {
            setOnClipClickAction(it)
        }

        // The eligibility and store buttons need both an icon and an action. An action without an
        // icon is ignored.
        if (offerActionBar.eligibilityAction != null && offerActionBar.eligibilityIcon != null) {
            binding.eligibilityButton.setImageDrawable(offerActionBar.eligibilityIcon.drawable(context))
            setOnEligibilityClickAction(offerActionBar.eligibilityAction)
        }

        if (offerActionBar.storeAction != null && offerActionBar.storeIcon != null) {
            binding.storeButton.setImageDrawable(offerActionBar.storeIcon.drawable(context))
            setOnStoreClickAction(offerActionBar.storeAction)
        }

        if (offerActionBar.submissionAction != null) {
            setOnSubmissionClickAction(offerActionBar.submissionAction)
        }

        // When a submission action is present, the primary action is shown on the activation text,
        // icon and button instead of on primaryButton. For example, an Activate with submission
        // set goes to updateStateWithSubmission.
        if (offerActionBar.submissionAction != null) {
            updateStateWithSubmission(offerActionBar.primaryAction)
        } else {
            updateState(offerActionBar.primaryAction)
        }

        return this
    }

    /**
     * A null text keeps the previous text. For example, a Loading with no buttonText that follows
     * an Activate keeps showing the Activate text.
     */
    private fun setPrimaryButtonText(@StringSourceData text: StringSource?) {
        text?.let {
            binding.primaryButton.applyStringSource(it)
        }
    }

    private fun setActivationButtonText(@StringSourceData text: StringSource?) {
        text?.let {
            binding.activationButtonText.applyStringSource(it)
        }
    }

    /**
     * Handles only eligibility and submission. Clip, store and primary action are never touched by
     * this overload.
     */
    fun configureActions(cornerActionBar: CornerActionBarData): OfferActionBarView {
        if (cornerActionBar.eligibilityAction != null && cornerActionBar.eligibilityIcon != null) {
            binding.eligibilityButton.setImageDrawable(cornerActionBar.eligibilityIcon.drawable(context))
            setOnEligibilityClickAction(cornerActionBar.eligibilityAction)
        }

        if (cornerActionBar.submissionAction != null) {
            setOnSubmissionClickAction(cornerActionBar.submissionAction)
        }

        return this
    }

    private fun updateStateWithSubmission(primaryAction: PrimaryAction?) {
        // Each branch colors the activation icon and text together: accent for Activate and
        // Loading, successPrimary for Activated. PromoCode falls back to primaryButton.
        when (primaryAction) {
            is PrimaryAction.ActivationAction.Activate -> {
                val accentColor = context.getColor(R.color.accent)
                binding.activationButtonIcon.setImageDrawable(primaryAction.buttonIcon.drawable(context))
                binding.activationButtonIcon.setColorFilter(accentColor)
                binding.activationButtonText.setTextColor(accentColor)
                setActivationButtonText(primaryAction.buttonText)
                setOnActivationButtonClickAction(primaryAction.action)
                binding.circularActivationButtonProgress.isVisible = false
            }

            is PrimaryAction.ActivationAction.Loading -> {
                binding.activationButtonText.setTextColor(context.getColor(R.color.accent))
                // Marked invisible rather than gone, so the icon keeps its space while the spinner
                // shows. Activate and Activated make it visible again through
                // setOnActivationButtonClickAction, which runs after they set the new drawable.
                binding.activationButtonIcon.isInvisible = true
                setActivationButtonText(primaryAction.buttonText)
                // Loading does not rewire the click listeners. The listeners set by the previous
                // state stay active while the spinner is shown.
                binding.circularActivationButtonProgress.isVisible = true
            }

            is PrimaryAction.ActivationAction.Activated -> {
                val successColor = context.getColor(R.color.successPrimary)
                binding.activationButtonIcon.setImageDrawable(primaryAction.buttonIcon.drawable(context))
                binding.activationButtonIcon.setColorFilter(successColor)
                binding.activationButtonText.setTextColor(successColor)
                setActivationButtonText(primaryAction.buttonText)
                setOnActivationButtonClickAction(primaryAction.action)
                binding.circularActivationButtonProgress.isVisible = false
            }

            is PrimaryAction.PromoCode -> {
                setPrimaryButtonText(primaryAction.buttonText)
                setOnPrimaryButtonClickAction(primaryAction.action)
            }

            else -> Unit
        }
    }

    /**
     * Makes the heart button visible. The caller's task runs only after the click animation has
     * finished.
     */
    private fun setOnClipClickAction(task: (isFavorite: Boolean) -> Unit): OfferActionBarView {
        binding.selectionButton.isVisible = true
        binding.selectionButton.setOnClickListener { view ->
            animateClick(view) {
                isAddedToFavorite = !isAddedToFavorite
                // The callback receives the state from before the click. For example, if
                // isAddedToFavorite was false, it becomes true and the task is called with false.
                task(!isAddedToFavorite)
            }
        }

        return this
    }

    /**
     * Shows the store button and runs the task after the click animation, with no debounce.
     */
    private fun setOnStoreClickAction(task: () -> Unit): OfferActionBarView {
        binding.storeButton.isVisible = true
        binding.storeButton.setOnClickListener { view ->
            animateClick(view) {
                task()
            }
        }

        return this
    }

    /**
     * Same pattern as the store button, applied to the eligibility button.
     */
    private fun setOnEligibilityClickAction(task: () -> Unit): OfferActionBarView {
        binding.eligibilityButton.isVisible = true
        binding.eligibilityButton.setOnClickListener { view ->
            animateClick(view) {
                task()
            }
        }

        return this
    }

    /**
     * Uses a debounced listener with no animation. A null task still makes the button visible, but
     * its clicks do nothing, as happens with a Loading that has no action.
     */
    private fun setOnPrimaryButtonClickAction(task: (() -> Unit)?): OfferActionBarView {
        binding.primaryButton.isVisible = true
        binding.primaryButton.setOnClickListenerWithDebounce {
            task?.invoke()
        }

        return this
    }

    /**
     * The text and icon are shown while activationButton is marked invisible. All three views get
     * their own debounced listener that runs the same task.
     */
    private fun setOnActivationButtonClickAction(task: (() -> Unit)?): OfferActionBarView {
        binding.activationButtonText.isVisible = true
        binding.activationButtonIcon.isVisible = true
        binding.activationButton.isInvisible = true
        binding.activationButtonText.setOnClickListenerWithDebounce {
            task?.invoke()
        }
        binding.activationButtonIcon.setOnClickListenerWithDebounce {
            task?.invoke()
        }
        binding.activationButton.setOnClickListenerWithDebounce {
            task?.invoke()
        }

        return this
    }

    /**
     * Shows the firstBackgroundWrapper card, styled with the same color and elevation as the main
     * card. The submission button uses a plain listener, with no animation or debounce.
     */
    private fun setOnSubmissionClickAction(task: () -> Unit): OfferActionBarView {
        binding.firstBackgroundWrapper.isVisible = true
        binding.firstBackgroundWrapper.setCardBackgroundColor(context.getColor(R.color.bgPrimary))
        binding.firstBackgroundWrapper.elevation = resources.getDimension(R.dimen.elevation_12)

        binding.submissionButton.isVisible = true
        binding.submissionButton.setOnClickListener {
            task()
        }

        return this
    }

    private fun updateSelectButtonDescription(isFavorite: Boolean) {
        val labelResId = if (isFavorite) {
            R.string.offer_remove_from_selection_accessibility
        } else {
            R.string.offer_add_to_selection_accessibility
        }

        binding.selectionButton.setContentDescription(
            ContentDescription(Label.Text(StringSource.Res(labelResId)))
        )
    }

    /**
     * Scales the view to 1.3 over 100 ms. The end action passed to withSafeEndAction snaps the
     * scale back to 1 and then runs endTask.
     */
    private fun animateClick(view: View, endTask: (() -> Unit)? = null) {
        view
            .animate()
            .setDuration(100)
            .scaleX(1.3f)
            .scaleY(1.3f)
            .withSafeEndAction(view.context) {
                view.apply {
                    scaleX = 1f
                    scaleY = 1f
                }

                endTask?.invoke()
            }
            .start()
    }

    // ================================================================================================================
    // Offer action bar types
    // ================================================================================================================

    data class OfferActionBarData(
        val clipAction: ((isFavorite: Boolean) -> Unit)? = null,
        val storeIcon: DrawableSource? = null,
        val storeAction: (() -> Unit)? = null,
        val eligibilityIcon: DrawableSource? = null,
        val eligibilityAction: (() -> Unit)? = null,
        val primaryAction: PrimaryAction? = null,
        val submissionAction: (() -> Unit)? = null,
    ) {

        /**
         * The properties can be read from outside, but they are set only through the with methods,
         * each of which returns the builder so calls can be chained.
         */
        class Builder {

            var clipAction: ((isFavorite: Boolean) -> Unit)? = null
                private set
            var storeIcon: DrawableSource? = null
                private set
            var storeAction: (() -> Unit)? = null
                private set
            var eligibilityIcon: DrawableSource? = null
                private set
            var eligibilityAction: (() -> Unit)? = null
                private set
            var primaryAction: PrimaryAction? = null
                private set
            var submissionAction: (() -> Unit)? = null
                private set

            fun withClipConfiguration(
                action: (isFavorite: Boolean) -> Unit
            ) = apply {
                this.clipAction = action
            }

            /**
             * The store icon and action are set together, which meets the both-present check in
             * configureActions.
             */
            fun withStoreConfiguration(
                icon: DrawableSource,
                action: () -> Unit
            ) = apply {
                this.storeIcon = icon
                this.storeAction = action
            }

            /**
             * If no icon is given, it defaults to the ic_scan drawable, so the eligibility button
             * always passes the icon check once this has been called.
             */
            fun withEligibilityConfiguration(
                icon: DrawableSource = DrawableSource.Res(R.drawable.ic_scan),
                action: () -> Unit
            ) = apply {
                this.eligibilityIcon = icon
                this.eligibilityAction = action
            }

            fun withPrimaryActionConfiguration(
                action: PrimaryAction
            ) = apply {
                this.primaryAction = action
            }

            /**
             * Setting this also moves the primary action onto the activation widgets when the bar
             * is configured.
             */
            fun withSubmissionConfiguration(
                action: () -> Unit
            ) = apply {
                this.submissionAction = action
            }

            fun build() =
                OfferActionBarData(
                    clipAction = clipAction,
                    storeIcon = storeIcon,
                    storeAction = storeAction,
                    eligibilityIcon = eligibilityIcon,
                    eligibilityAction = eligibilityAction,
                    primaryAction = primaryAction,
                    submissionAction = submissionAction,
                )
        }

        /**
         * build runs the block on a fresh Builder and returns its result. Anything the block does
         * not configure stays null.
         */
        companion object {

            fun build(block: Builder.() -> Unit) =
                Builder().apply(block).build()
        }
    }

    /**
     * Lighter data for the CornerActionBarData overload of configureActions, carrying only
     * eligibility and submission.
     */
    data class CornerActionBarData(
        val eligibilityIcon: DrawableSource? = null,
        val eligibilityAction: (() -> Unit)? = null,
        val submissionAction: (() -> Unit)? = null,
    ) {

        /**
         * Mirrors OfferActionBarData.Builder for the three fields this data has.
         */
        class Builder {

            var eligibilityIcon: DrawableSource? = null
                private set
            var eligibilityAction: (() -> Unit)? = null
                private set
            var submissionAction: (() -> Unit)? = null
                private set

            /**
             * As in the offer builder, the icon defaults to ic_scan.
             */
            fun withEligibilityConfiguration(
                icon: DrawableSource = DrawableSource.Res(R.drawable.ic_scan),
                action: () -> Unit
            ) = apply {
                this.eligibilityIcon = icon
                this.eligibilityAction = action
            }

            fun withSubmissionConfiguration(
                action: () -> Unit
            ) = apply {
                this.submissionAction = action
            }

            fun build() =
                CornerActionBarData(
                    eligibilityIcon = eligibilityIcon,
                    eligibilityAction = eligibilityAction,
                    submissionAction = submissionAction,
                )
        }

        companion object {

            /**
             * Same builder pattern as OfferActionBarData.build.
             */
            fun build(block: Builder.() -> Unit) =
                Builder().apply(block).build()
        }
    }

    /**
     * The subtype chooses the branch in updateState or updateStateWithSubmission. Only Loading
     * allows a null text, and only Loading and Activated allow a null action.
     */
    sealed interface PrimaryAction {

        val buttonText: StringSource?
        val action: (() -> Unit)?

        sealed interface ActivationAction : PrimaryAction {

            // Non-null in Activate and Activated, whose icons updateState and
            // updateStateWithSubmission read directly. Loading's icon is never read.
            val buttonIcon: DrawableSource?

            class Activate(
                override val buttonText: StringSource,
                override val buttonIcon: DrawableSource = DrawableSource.Res(R.drawable.ic_plus),
                override val action: () -> Unit
            ) : ActivationAction

            // With every default left null, the current text stays and a click on primaryButton
            // does nothing. Under submission, the earlier activation listeners stay active.
            class Loading(
                override val buttonText: StringSource? = null,
                override val buttonIcon: DrawableSource? = null,
                override val action: (() -> Unit)? = null
            ) : ActivationAction

            // Defaults to the ic_check icon, and its action may be null, which makes clicks do
            // nothing.
            class Activated(
                override val buttonText: StringSource,
                override val buttonIcon: DrawableSource = DrawableSource.Res(R.drawable.ic_check),
                override val action: (() -> Unit)? = null
            ) : ActivationAction
        }

        /**
         * PromoCode is always shown on primaryButton, whichever update path handles it.
         */
        class PromoCode(
            override val buttonText: StringSource,
            override val action: () -> Unit
        ) : PrimaryAction
    }
}

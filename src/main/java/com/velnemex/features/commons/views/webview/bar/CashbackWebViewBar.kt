/*
 * Shows a web-view bar with back/forward navigation and the progress of a merchant cashback
 * activation, and can expand to show that merchant's cashback terms and conditions. Three
 * properties drive everything through their setters. redirectionState swaps the Lottie animations
 * and the status text, and latches on ERROR or ACTIVATED. onlineMerchant loads and processes the
 * logo off the main thread and fills both condition views. expandState switches between the
 * navigation and cashback groups, animates a constraint change and notifies expandListener. The
 * bar can only be expanded by a click after ACTIVATED has been reached.
 */
package com.velnemex.features.commons.views.webview.bar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.transition.TransitionManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.velnemex.R
import com.velnemex.core.models.entities.onlineretail.Merchant
import com.velnemex.extensions.appContext
import com.velnemex.extensions.scale
import com.velnemex.extensions.trim
import com.velnemex.sdk.extensions.fromDpToPx
import com.velnemex.sdk.extensions.setOnClickListenerWithThrottle
import com.velnemex.sdk.extensions.updateConstraintSet
import com.velnemex.sdk.features.commons.span.BoldSpan
import com.velnemex.sparrow.extensions.setSpansForString

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import com.velnemex.foundation.ui.view.AppCompatLottieAnimationView
import com.velnemex.sparrow.atoms.OnlineRetailConditionView
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.Group

/**
 * Each accessor calls findViewById on every read and caches nothing, so each use searches the
 * inflated hierarchy again.
 */
private val View.cashbackWebViewBarBackImageView: ImageView get() = findViewById(R.id.cashbackWebViewBarBackImageView)
private val View.cashbackWebViewBarBottomSeparatorView: View get() = findViewById(R.id.cashbackWebViewBarBottomSeparatorView)
private val View.cashbackWebViewBarCashbackGroup: Group get() = findViewById(R.id.cashbackWebViewBarCashbackGroup)
private val View.cashbackWebViewBarExpandClickView: View get() = findViewById(R.id.cashbackWebViewBarExpandClickView)
private val View.cashbackWebViewBarExpandImageView: ImageView get() = findViewById(R.id.cashbackWebViewBarExpandImageView)
private val View.cashbackWebViewBarForwardImageView: ImageView get() = findViewById(R.id.cashbackWebViewBarForwardImageView)
private val View.cashbackWebViewBarNavigationGroup: Group get() = findViewById(R.id.cashbackWebViewBarNavigationGroup)
private val View.cashbackWebViewBarStateImageView: ImageView get() = findViewById(R.id.cashbackWebViewBarStateImageView)
private val View.cashbackWebViewBarStateTextView: TextView get() = findViewById(R.id.cashbackWebViewBarStateTextView)
private val View.cashbackMerchantCashbackConditionView: OnlineRetailConditionView get() = findViewById(R.id.cashbackMerchantCashbackConditionView)
private val View.cashbackMerchantConditionView: OnlineRetailConditionView get() = findViewById(R.id.cashbackMerchantConditionView)
private val View.cashbackMerchantConditionsContainer: ScrollView get() = findViewById(R.id.cashbackMerchantConditionsContainer)
private val View.cashbackMerchantConditionsDescriptionSkeleton: View get() = findViewById(R.id.cashbackMerchantConditionsDescriptionSkeleton)
private val View.cashbackMerchantLogoImageView: ImageView get() = findViewById(R.id.cashbackMerchantLogoImageView)
private val View.cashbackMerchantStateActivatedAnimationView: AppCompatLottieAnimationView get() = findViewById(R.id.cashbackMerchantStateActivatedAnimationView)
private val View.cashbackMerchantStateErrorAnimationView: AppCompatLottieAnimationView get() = findViewById(R.id.cashbackMerchantStateErrorAnimationView)
private val View.cashbackMerchantStateLoadingAnimationView: AppCompatLottieAnimationView get() = findViewById(R.id.cashbackMerchantStateLoadingAnimationView)
private val View.cashbackMerchantStateTextView: TextView get() = findViewById(R.id.cashbackMerchantStateTextView)

/**
 * Only works once R.layout.view_cashback_web_bar has been inflated into this view in init, because
 * every setter below reads child views through the accessors above.
 */
class CashbackWebViewBar : WebViewBar {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // ACTIVATION is the starting, looping-animation state. ERROR and ACTIVATED are terminal: after
    // either one has been handled, updateRedirectionUI ignores every later value.
    enum class RedirectionState {
        ACTIVATION,
        ERROR,
        ACTIVATED
    }

    // NAVIGATION shows the back/forward group, and CASHBACK shows the cashback group and the
    // conditions container.
    enum class ExpandState {
        NAVIGATION,
        CASHBACK
    }

    // Called from updateExpandUI on every expandState assignment, even if the value does not
    // change. The listener is invoked before the layout transition starts.
    interface ExpandListener {
        fun onCollapse()
        fun onExpand()
    }

    // Reassigning the current value still redraws. For example, setting NAVIGATION twice runs the
    // transition again and calls onCollapse twice.
    var expandState: ExpandState = ExpandState.NAVIGATION
        set(value) {
            field = value
            updateExpandUI(value)
        }

    // The backing field is stored even when updateRedirectionUI ignores the value. After
    // ACTIVATED, setting ACTIVATION makes the property read ACTIVATION while the UI still shows
    // the activated state.
    var redirectionState: RedirectionState = RedirectionState.ACTIVATION
        set(value) {
            field = value
            updateRedirectionUI(value)
        }

    var expandListener: ExpandListener? = null

    // Assigning null stores null but leaves the logo and condition views as they were, because
    // updateMerchantUI does nothing for null.
    var onlineMerchant: Merchant? = null
        set(value) {
            field = value
            updateMerchantUI(value)
        }

    // Latch set on the first ERROR or ACTIVATED. It is never reset, so one instance handles at
    // most one terminal transition.
    private var redirectionFinished = false

    // Property initializers write the backing fields without running the setters. The explicit
    // assignments here run the setters so the UI matches the defaults. expandState must come
    // first: NAVIGATION shows the expand arrow, and the ACTIVATION branch then hides it again.
    init {
        inflate(context, R.layout.view_cashback_web_bar, this)
        expandState = ExpandState.NAVIGATION
        redirectionState = RedirectionState.ACTIVATION

        // Throttled clicks are forwarded to navigationListener, and a null listener makes them
        // no-ops.
        cashbackWebViewBarBackImageView.setOnClickListenerWithThrottle {
            navigationListener?.onBackClicked()
        }

        cashbackWebViewBarForwardImageView.setOnClickListenerWithThrottle {
            navigationListener?.onForwardClicked()
        }
    }

    // Logo loading and the condition text run independently: the text is filled synchronously, and
    // the logo arrives later on the main thread.
    private fun updateMerchantUI(merchant: Merchant?) {
        merchant?.also { merchantValue ->
            Glide
                .with(this)
                .asBitmap()
                .load(merchantValue.logoUrl)
                .into(object : BitmapImageViewTarget(cashbackMerchantLogoImageView) {
                    // super is not called, so Glide does not set the raw bitmap. The image view
                    // only receives the bitmap after the resize and trim below.
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // The size limit applies to width only. If fromDpToPx(120) gave 360, a
                        // 500px-wide logo would go through scale(360) and a 300px-wide one would
                        // pass through unchanged. The trim extension then runs with Color.WHITE
                        // and 3 on the io thread.
                        Single
                            .fromCallable {
                                val maxSize = fromDpToPx(120)
                                if (resource.width > maxSize) {
                                    resource.scale(maxSize)
                                } else {
                                    resource
                                }
                            }
                            .subscribeOn(Schedulers.io())
                            .map { it.trim(Color.WHITE, 3) }
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSuccess {
                                // Runs on the main thread because of observeOn. A failure in
                                // scaling or trimming is only printed, and the image view keeps
                                // whatever it showed before.
                                cashbackMerchantLogoImageView.setImageBitmap(it)
                            }
                            .subscribeBy(
                                onError = { it.printStackTrace() }
                            )
                    }
                })

            // The skeleton appears only when both fields are null. For example, an empty
            // cashbackList with null conditions takes the else branch: the cashback view is hidden
            // and the merchant view shows only the reminder text.
            if (merchantValue.cashbackList == null && merchantValue.conditions == null) {
                cashbackMerchantConditionsDescriptionSkeleton.isVisible = true
                cashbackMerchantCashbackConditionView.isVisible = false
                cashbackMerchantConditionView.isVisible = false
            } else {
                cashbackMerchantConditionsDescriptionSkeleton.isVisible = false
                if (!merchantValue.cashbackList.isNullOrEmpty()) {
                    // The non-empty check above lets this call take the list as non-null.
                    configureCashbackConditions(merchantValue.cashbackList)
                    cashbackMerchantCashbackConditionView.isVisible = true
                } else {
                    cashbackMerchantCashbackConditionView.isVisible = false
                }
                // Runs even when conditions is null or blank, because configureMerchantConditions
                // always adds the reminder section.
                configureMerchantConditions(merchantValue.conditions)
                cashbackMerchantConditionView.isVisible = true
            }
        }
    }

    // Called only with a non-empty list. Each entry becomes a bullet line, with newlines only
    // between lines; for entries A and B the text is "•  A", a newline, then "•  B", with no
    // trailing newline.
    private fun configureCashbackConditions(cashbackList: List<Merchant.Cashback>) {
        val listContent = SpannableStringBuilder()

        cashbackList.map { "\u2022  ${it.conditionsLabel}" }.forEachIndexed { index, str ->
            if (index < (cashbackList.size - 1)) {
                listContent.append(str).appendLine()
            } else {
                listContent.append(str)
            }
        }

        cashbackMerchantCashbackConditionView.configure(
            context.getString(R.string.online_cashback_browser_conditions_label),
            listContent
        )
    }

    // The text is built in two parts. For non-blank conditions, the first part is the warning
    // label styled in the main colour and bold, the conditions and a blank line; otherwise the
    // first part is empty. The styled reminder title and content are then appended to it.
    private fun configureMerchantConditions(conditions: String?) {
        val conditionsBuilder = if (!conditions.isNullOrBlank()) {
            val merchantCashbackConditionsWarningLabel =
                context.getString(R.string.online_cashback_browser_specific_conditions_warning_label)
            SpannableStringBuilder().apply {
                // The label is passed as both string arguments, together with the main-colour and
                // bold spans.
                setSpansForString(
                    merchantCashbackConditionsWarningLabel,
                    merchantCashbackConditionsWarningLabel,
                    listOf(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.main)),
                        BoldSpan()
                    ),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Together with appendLine() below, this ends the conditions with a newline and
                // then an empty line, which separates them from the reminder.
                appendLine(conditions)
                appendLine()
            }
        } else {
            SpannableStringBuilder()
        }

        val merchantSpecificConditionsReminderTitle = context.getString(
            R.string.online_cashback_browser_specific_conditions_reminder_label
        )
        val merchantSpecificConditionsReminderContent = context.getString(
            R.string.online_cashback_browser_specific_conditions_reminder_content_label
        )
        val merchantSpecificConditionsReminder = SpannableStringBuilder().apply {
            setSpansForString(
                merchantSpecificConditionsReminderTitle,
                merchantSpecificConditionsReminderTitle,
                listOf(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.main)),
                    BoldSpan()
                ),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            append(merchantSpecificConditionsReminderContent)
        }

        cashbackMerchantConditionView.configure(
            context.getString(R.string.online_cashback_browser_specific_conditions_title_label),
            conditionsBuilder.append(merchantSpecificConditionsReminder)
        )
    }

    // The latch is set before the branches run. As a result, a terminal state is only acted on
    // once, and any later call skips both when blocks, including the click-listener update.
    private fun updateRedirectionUI(redirectionState: RedirectionState) {
        if (!redirectionFinished) {
            if (redirectionState == RedirectionState.ERROR ||
                redirectionState == RedirectionState.ACTIVATED
            ) {
                redirectionFinished = true
            }

            when (redirectionState) {
                // Only this state updates its texts and icon immediately. The terminal states
                // defer their text changes until the loading animation ends and the fade-out
                // completes.
                RedirectionState.ACTIVATION -> {
                    val stateTextColor = ContextCompat.getColor(
                        context,
                        R.color.online_retail_cashback_activation
                    )

                    cashbackMerchantStateActivatedAnimationView.isVisible = false
                    cashbackMerchantStateErrorAnimationView.isVisible = false
                    cashbackMerchantStateLoadingAnimationView.isVisible = true
                    cashbackWebViewBarStateTextView.apply {
                        setText(R.string.online_cashback_browser_activation_title)
                        setTextColor(stateTextColor)
                    }
                    cashbackWebViewBarStateImageView.setImageResource(
                        R.drawable.ic_cashback_activation
                    )
                    cashbackMerchantStateTextView.setText(
                        R.string.online_cashback_browser_activation_label
                    )
                    cashbackWebViewBarExpandImageView.isVisible = false
                }
                RedirectionState.ACTIVATED -> {
                    // Setting the repeat count to zero stops the looping loading animation after
                    // its current cycle instead of cutting it off. The end listener then swaps to
                    // the activated animation.
                    cashbackMerchantStateLoadingAnimationView.repeatCount = 0
                    cashbackMerchantStateLoadingAnimationView.addAnimatorListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            // Removing every listener makes this handler fire only once, even if
                            // the loading view is played again.
                            cashbackMerchantStateLoadingAnimationView.removeAllAnimatorListeners()
                            cashbackMerchantStateActivatedAnimationView.isVisible = true
                            cashbackMerchantStateLoadingAnimationView.isVisible = false
                            cashbackMerchantStateActivatedAnimationView.playAnimation()
                            animateStatusChange(true)
                        }
                    })
                }
                RedirectionState.ERROR -> {
                    // Same deferral as ACTIVATED, but ending on the error animation and the
                    // failure texts.
                    cashbackMerchantStateLoadingAnimationView.repeatCount = 0
                    cashbackMerchantStateLoadingAnimationView.addAnimatorListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            cashbackMerchantStateLoadingAnimationView.removeAllAnimatorListeners()
                            cashbackMerchantStateErrorAnimationView.isVisible = true
                            cashbackMerchantStateLoadingAnimationView.isVisible = false
                            cashbackMerchantStateErrorAnimationView.playAnimation()
                            animateStatusChange(false)
                        }
                    })
                }
            }

            // Only ACTIVATED makes the expand area clickable. ACTIVATION and ERROR clear any
            // listener, so the bar cannot expand before a successful activation.
            when (redirectionState) {
                RedirectionState.ERROR,
                RedirectionState.ACTIVATION -> cashbackWebViewBarExpandClickView.setOnClickListener(null)
                // Each click flips expandState, which goes through its setter and so through
                // updateExpandUI and expandListener.
                RedirectionState.ACTIVATED -> cashbackWebViewBarExpandClickView.setOnClickListener {
                    expandState = if (expandState == ExpandState.NAVIGATION) {
                        // The current tracking has no online-offer events, so opening the details is
                        // not tracked.
                        ExpandState.CASHBACK
                    } else {
                        ExpandState.NAVIGATION
                    }
                }
            }
        }
    }

    // beginDelayedTransition is called before updateConstraintSet so that the change of the
    // merchant container's top constraint animates instead of jumping.
    private fun updateExpandUI(expandState: ExpandState) {
        when (expandState) {
            // Reattaching the container's top to the parent's bottom, and hiding the conditions
            // container, collapses the details. The expand arrow is made visible and reset to 0
            // degrees.
            ExpandState.NAVIGATION -> {
                cashbackWebViewBarNavigationGroup.isVisible = true
                cashbackWebViewBarCashbackGroup.isVisible = false
                cashbackWebViewBarExpandImageView.isVisible = true
                cashbackWebViewBarExpandImageView.rotation = 0f
                expandListener?.onCollapse()

                TransitionManager.beginDelayedTransition(this)
                updateConstraintSet {
                    it.connect(
                        R.id.cashbackWebViewMerchantContainer,
                        ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM
                    )
                }

                cashbackMerchantConditionsContainer.isVisible = false
            }
            // The container's top is moved to the separator's bottom so the details open under the
            // bar. This branch does not change the arrow's visibility, only rotates it 180
            // degrees.
            ExpandState.CASHBACK -> {
                cashbackWebViewBarNavigationGroup.isVisible = false
                cashbackWebViewBarCashbackGroup.isVisible = true
                cashbackWebViewBarExpandImageView.rotation = 180f
                expandListener?.onExpand()

                TransitionManager.beginDelayedTransition(this)
                updateConstraintSet {
                    it.connect(
                        R.id.cashbackWebViewMerchantContainer,
                        ConstraintSet.TOP,
                        R.id.cashbackWebViewBarBottomSeparatorView,
                        ConstraintSet.BOTTOM
                    )
                }
                cashbackMerchantConditionsContainer.isVisible = true
            }
        }
    }

    // The bar shows no URL, so the base call is ignored.
    override fun setUrl(url: String) {
        //Ignore
    }

    // Called by the web view host; it only toggles the enabled state, and the click listener stays
    // attached.
    override fun setBackEnabled(enabled: Boolean) {
        cashbackWebViewBarBackImageView.isEnabled = enabled
    }

    override fun setForwardEnabled(enabled: Boolean) {
        cashbackWebViewBarForwardImageView.isEnabled = enabled
    }

    // Fades the two state texts and the state icon from 1 to 0 over 200 ms, swaps their content at
    // the end, and fades back in over another 200 ms, for 400 ms in total. The animator has no
    // target property and is driven through the update listener.
    private fun animateStatusChange(isValidated: Boolean) {
        val animator = ObjectAnimator.ofFloat(1F, 0F).apply {
            addUpdateListener(this@CashbackWebViewBar::setContentAlpha)
            duration = 200L
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (isValidated) {
                        updateValidateContent()
                    } else {
                        updateErrorContent()
                    }
                    doFadeInAnimator()
                }
            })
        }
        animator.start()
    }

    // The second half of animateStatusChange, started only from its end listener once the content
    // has been swapped.
    internal fun doFadeInAnimator() {
        ObjectAnimator.ofFloat(0F, 1F).apply {
            addUpdateListener(this@CashbackWebViewBar::setContentAlpha)
            duration = 200L
            start()
        }
    }

    // The final content after a successful activation. Showing the expand arrow matches the click
    // listener set for ACTIVATED.
    internal fun updateValidateContent() {
        val stateTextColor = ContextCompat.getColor(
            context,
            R.color.online_retail_cashback_activated
        )

        cashbackWebViewBarStateTextView.apply {
            setText(R.string.online_cashback_browser_activated_title)
            setTextColor(stateTextColor)
        }
        cashbackWebViewBarStateImageView.setImageResource(R.drawable.ic_success)

        TransitionManager.beginDelayedTransition(this)
        cashbackMerchantStateTextView.text = appContext.getString(
            R.string.online_cashback_browser_activated_label
        )
        cashbackWebViewBarExpandImageView.isVisible = true
    }

    // The final content after a failure. The arrow stays hidden because the ERROR branch removed
    // the expand click listener.
    internal fun updateErrorContent() {
        val stateTextColor = ContextCompat.getColor(
            context,
            R.color.online_retail_cashback_fail
        )

        cashbackWebViewBarStateTextView.apply {
            setText(R.string.online_cashback_browser_fail_title)
            setTextColor(stateTextColor)
        }
        cashbackWebViewBarStateImageView.setImageResource(R.drawable.ic_error)

        TransitionManager.beginDelayedTransition(this)
        cashbackMerchantStateTextView.setText(R.string.online_cashback_browser_fail_label)
        cashbackWebViewBarExpandImageView.isVisible = false
    }

    // The animated value is cast to Float; the ObjectAnimator.ofFloat animators above always
    // produce Float values. The Lottie animation views are not faded.
    private fun setContentAlpha(it: ValueAnimator) {
        val alpha = it.animatedValue as Float
        cashbackWebViewBarStateTextView.alpha = alpha
        cashbackMerchantStateTextView.alpha = alpha
        cashbackWebViewBarStateImageView.alpha = alpha
    }
}

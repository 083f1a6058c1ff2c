/*
 * Renders a price string as a horizontal row of Lottie views, one for each digit or currency sign,
 * with blank spacers for whitespace. setValue builds the row. playWithAnimation starts the
 * children one after another, 250 ms apart, through an Rx interval; playWithoutAnimation pins
 * every child to its final frame; and stopAnimation cancels the timer and rewinds the row.
 * Listeners hang on the last child, so setValue must come before setAnimatorListener or either
 * play method.
 */
package com.velnemex.core.models.entities.totalgain

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.LinearLayout

import com.airbnb.lottie.LottieAnimationView
import com.velnemex.R
import com.velnemex.foundation.ui.view.AppCompatLottieAnimationView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class TotalGainPriceAnimationView : LinearLayout {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(
        context,
        attrs
    ) {
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Lottie carries the raw animation for one character; WhiteSpace becomes an empty spacer view.
     */
    sealed class PriceItem {
        class Lottie(val rawResId: Int) : PriceItem()
        object WhiteSpace : PriceItem()
    }

    /**
     * withDefault makes getValue log and return null for any character not listed, instead of
     * throwing. For example, '.' or ',' is logged and then dropped by mapNotNull in setValue.
     */
    private val lottiePriceItemMap = mapOf(
        '0' to PriceItem.Lottie(R.raw.total_gain_number_0),
        '1' to PriceItem.Lottie(R.raw.total_gain_number_1),
        '2' to PriceItem.Lottie(R.raw.total_gain_number_2),
        '3' to PriceItem.Lottie(R.raw.total_gain_number_3),
        '4' to PriceItem.Lottie(R.raw.total_gain_number_4),
        '5' to PriceItem.Lottie(R.raw.total_gain_number_5),
        '6' to PriceItem.Lottie(R.raw.total_gain_number_6),
        '7' to PriceItem.Lottie(R.raw.total_gain_number_7),
        '8' to PriceItem.Lottie(R.raw.total_gain_number_8),
        '9' to PriceItem.Lottie(R.raw.total_gain_number_9),
        '€' to PriceItem.Lottie(R.raw.total_gain_euro),
        '£' to PriceItem.Lottie(R.raw.total_gain_pound)
    ).withDefault {
        Log.d(
            javaClass.name,
            "no lottie animation resource for this char : $it"
        )
        null
    }

    private fun init() {
        orientation = HORIZONTAL
    }

    /**
     * Casts every child, so the row must hold only Lottie views; setValue adds only those, spacers
     * included.
     */
    private val children: List<LottieAnimationView>
        get() = (0 until childCount).map { getChildAt(it) as LottieAnimationView }

    /**
     * Null when the row is empty, because getChildAt(-1) returns null.
     */
    private val lastChild: LottieAnimationView?
        get() = getChildAt(childCount - 1) as? LottieAnimationView

    fun setValue(text: String) {
        // This also drops any listener that was attached to the old last child.
        removeAllViews()

        // Used as a negative side margin on each glyph, so neighbours overlap, and doubled as the
        // width of a space. With an offset of 4 px, each glyph overlaps 4 px on both sides and a
        // space is 8 px wide.
        val padding =
            context.resources.getDimensionPixelOffset(R.dimen.total_gain_price_animation_view_between_chars_margin)

        text.mapNotNull {
            if (it.isWhitespace()) {
                PriceItem.WhiteSpace
            } else {
                lottiePriceItemMap.getValue(it)
            }
        }.forEach {
            when (it) {
                is PriceItem.Lottie -> {
                    AppCompatLottieAnimationView(context).apply {
                        setAnimation(it.rawResId)

                        layoutParams = LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.MATCH_PARENT
                        )
                            .apply {
                                setMargins(
                                    -padding,
                                    topMargin,
                                    -padding,
                                    bottomMargin
                                )
                            }

                        // Keeps the glyph's aspect ratio while it fills the row's height.
                        adjustViewBounds = true
                    }.also {
                        addView(it)
                    }
                }
                is PriceItem.WhiteSpace -> {
                    // The spacer still counts as a child: it takes one 250 ms slot in
                    // playWithAnimation, and it can be the first or last child that isFinished and
                    // the listener look at.
                    AppCompatLottieAnimationView(context).apply {
                        layoutParams = LayoutParams(
                            padding * 2,
                            LayoutParams.MATCH_PARENT
                        )
                    }.also {
                        addView(it)
                    }
                }
            }
        }
    }

    /**
     * Only stopAnimation disposes this; a new playWithAnimation call overwrites it.
     */
    private var animationDisposable: Disposable? = null

    fun playWithAnimation() {
        // Emits 0 to childCount-1, the first at once and each next one 250 ms later, delivered on
        // the main thread where the views are touched. With four children, the last starts at 750
        // ms. childCount is read now, so views added later are not played.
        animationDisposable =
            Observable.intervalRange(
                0,
                childCount.toLong(),
                0,
                250,
                TimeUnit.MILLISECONDS
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        it.printStackTrace()
                    },
                    onNext = {
                        (getChildAt(it.toInt()) as LottieAnimationView).run {
                            setMinAndMaxProgress(
                                0f,
                                1f
                            )
                            playAnimation()
                        }
                    }
                )
    }

    /**
     * Pinning both ends of the range to 1 holds each child on its last frame; no animation is
     * started.
     */
    fun playWithoutAnimation() {
        children.forEach {
            it.setMinAndMaxProgress(
                1f,
                1f
            )
            it.progress = 1f
        }
    }

    fun stopAnimation() {
        // The last child's listeners are removed before the cancel, so they never hear it, and
        // they must be set again afterwards.
        animationDisposable?.dispose()
        lastChild?.removeAllAnimatorListeners()

        children.forEach {
            it.cancelAnimation()
            it.progress = 0f
        }
    }

    /**
     * Only the last child gets the listener, so it hears the final glyph of the staggered run; on
     * an empty row this does nothing.
     */
    fun setAnimatorListener(animatorListener: Animator.AnimatorListener) {
        lastChild?.let {
            it.removeAllAnimatorListeners()
            it.addAnimatorListener(animatorListener)
        }
    }

    /**
     * True when both the first and last child are on their final frame, or when the row is empty;
     * the children in between are not checked.
     */
    val isFinished: Boolean
        get() {
            return (lastChild?.let { it.frame.toFloat() == it.maxFrame }
                ?: true) && (children.firstOrNull()?.let { it.frame.toFloat() == it.maxFrame } ?: true)
        }
}

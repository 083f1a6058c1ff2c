/*
 * Renders a price string as a horizontal row of Lottie animation views and plays them one after
 * another. setValue rebuilds all children from the text, and the play, stop and completion methods
 * then act on those children, so setValue must come first. A listener given to setAnimatorListener
 * is attached only to the current last child, so it has to be set after setValue, and
 * stopAnimation removes it again.
 */
package com.velnemex.sparrow.views.totalGain

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.LinearLayout
import androidx.annotation.RawRes
import com.airbnb.lottie.LottieAnimationView
import com.velnemex.foundation.ui.view.AppCompatLottieAnimationView
import com.velnemex.sparrow.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class TotalGainPriceAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Each kept character becomes either one animation resource or a fixed-width gap.
     */
    private sealed class PriceItem {
        class Lottie(@RawRes val rawResId: Int) : PriceItem()
        data object WhiteSpace : PriceItem()
    }

    // Characters without an animation resolve to null and are skipped
    private val lottiePriceItemMap = mapOf<Char, PriceItem.Lottie?>(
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
    ).withDefault { char ->
        Log.d(this@TotalGainPriceAnimationView.javaClass.name, "no lottie animation resource for this char : $char")
        null
    }

    /**
     * This is rebuilt from the current children on every access, and each child is cast to
     * LottieAnimationView.
     */
    private val lottieAnimationViews : List<LottieAnimationView>
        get() = (0 until childCount).map { idx ->
            getChildAt(idx) as LottieAnimationView
        }

    /**
     * This is null when there are no children, because getChildAt(-1) returns null and the safe
     * cast keeps it null.
     */
    private val lastLottieAnimationView
        get() = getChildAt(childCount - 1) as? LottieAnimationView

    /**
     * This holds the staggered playback started by playWithAnimation, so stopAnimation can dispose
     * it.
     */
    private var animationDisposable: Disposable? = null

    init {
        orientation = HORIZONTAL
    }

    /**
     * Clearing the old children first means repeated calls replace the row instead of appending to
     * it.
     */
    fun setValue(text: String) = removeAllViews().run {
        val betweenCharsMargin = context.resources.getDimensionPixelOffset(R.dimen.total_gain_price_animation_view_between_chars_margin)
        text
        .toList()
        .mapNotNull { char ->
            if (char.isWhitespace()) {
                PriceItem.WhiteSpace
            } else {
                // getValue is needed so the withDefault lambda runs for unknown characters. For "1
                // 234,56 €" the comma maps to null and is dropped, giving nine children: 1, a gap,
                // 2, 3, 4, 5, 6, a gap and €.
                lottiePriceItemMap.getValue(char)
            }
        }
        .forEach { priceItem ->
            when (priceItem) {
                is PriceItem.Lottie -> {
                    val lottie = AppCompatLottieAnimationView(context).apply {
                        setAnimation(priceItem.rawResId)
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                        ).apply {
                            // Fresh layout params start with zero margins, so this sets negative
                            // horizontal margins that pull the glyphs together; with a 4px
                            // dimension, neighbouring digits overlap by 8px.
                            setMargins(leftMargin - betweenCharsMargin, topMargin, rightMargin - betweenCharsMargin, bottomMargin)
                        }
                        adjustViewBounds = true
                    }
                    addView(lottie)

                }

                PriceItem.WhiteSpace -> {
                    // The gap is an animation view with no resource, twice the margin wide, for
                    // example 8px for a 4px dimension.
                    val whiteSpace = AppCompatLottieAnimationView(context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            2 * betweenCharsMargin,
                            LinearLayout.LayoutParams.MATCH_PARENT
                        )
                    }
                    addView(whiteSpace)
                }
            }
        }
    }

    fun playWithAnimation() {
        // intervalRange emits 0 to childCount-1, the first at once and then every 250 ms, so with
        // nine children the last one starts at 2 s. Each start is observed on the main thread, as
        // view calls require.
        animationDisposable = Observable.intervalRange(0, childCount.toLong(), 0, 250, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error ->
                    error.printStackTrace()
                },
                onNext = { idx ->
                    val view = getChildAt(idx.toInt()) as LottieAnimationView
                    view.run {
                        // Widening the range back to the whole clip undoes the 1-to-1 clamp that
                        // playWithoutAnimation may have left.
                        setMinAndMaxProgress(0f, 1f)
                        playAnimation()
                    }
                }
            )
    }

    fun playWithoutAnimation() = lottieAnimationViews.forEach { lottieAnimationView ->
        lottieAnimationView.run {
            // Clamping both bounds to 1 pins each child on its final frame, so the price appears
            // at once with no motion.
            setMinAndMaxProgress(1f, 1f)
            progress = 1.0f
        }
    }

    fun stopAnimation() = lottieAnimationViews.run {
        // Disposing first prevents any starts still pending from the interval; after that, each
        // child is rewound to its first frame.
        animationDisposable?.dispose()
        lastLottieAnimationView?.removeAllAnimatorListeners()
        forEach { lottie ->
            lottie.run {
                cancelAnimation()
                progress = 0f
            }
        }
    }

    /**
     * The listener goes on the last child because playWithAnimation starts that child last;
     * removing earlier listeners keeps only one attached.
     */
    fun setAnimatorListener(animatorListener: Animator.AnimatorListener) {
        lastLottieAnimationView?.run {
            removeAllAnimatorListeners()
            addAnimatorListener(animatorListener)
        }
    }

    fun isFinished() : Boolean {
        // With no children both checks default to true, so an empty row counts as finished;
        // otherwise the first and last child must both sit on their max frame.
        val isLastCompleted = lastLottieAnimationView?.run { frame.toFloat() == maxFrame }?:true
        val isFirstCompleted = lottieAnimationViews.firstOrNull()?.run { frame.toFloat() == maxFrame }?:true
        return isLastCompleted && isFirstCompleted
    }

}

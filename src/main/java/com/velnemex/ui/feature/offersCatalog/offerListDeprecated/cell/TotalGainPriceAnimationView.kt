/*
 * Shows a price string as a horizontal row of Lottie animations, one per digit or currency sign,
 * with blank spacers for whitespace. setValue rebuilds the children from the text.
 * playWithAnimation then starts them one after another, playWithoutAnimation jumps them all to
 * their end, and stopAnimation cancels the sequence and rewinds them. setAnimatorListener and
 * isFinished look at the first and last child as they are at call time, so setValue has to run
 * before them.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.cell

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.LinearLayout
import androidx.annotation.RawRes
import com.airbnb.lottie.LottieAnimationView
import com.velnemex.R
import com.velnemex.foundation.ui.view.AppCompatLottieAnimationView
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

    init {
        orientation = HORIZONTAL
    }

    /**
     * Keeps the staggered playback subscription so stopAnimation can cancel starts that are still
     * pending.
     */
    private var animationDisposable: Disposable? = null

    private sealed class PriceItem {
        class Lottie(@RawRes val rawResId: Int) : PriceItem()
        object WhiteSpace : PriceItem()
    }

    /**
     * A character missing from the map falls back to the default, which logs and returns null. The
     * default applies only through getValue, and such characters are then dropped.
     */
    private val lottiePriceItemMap: Map<Char, PriceItem.Lottie?> = mapOf(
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
        Log.d(javaClass.name, "no lottie animation resource for this char : $it")
        null
    }

    private fun getChildren(): List<LottieAnimationView> {
        return (0 until childCount).map { getChildAt(it) as LottieAnimationView }
    }

    /**
     * Returns null when there are no children.
     */
    private fun getLastChild() = getChildAt(childCount - 1) as? LottieAnimationView

    fun setValue(text: String) {
        removeAllViews()

        // This margin is taken off both sides of each glyph to pull glyphs together, and a
        // whitespace spacer is twice as wide. For example, 4px gives margins of -4px and a gap of
        // 8px.
        val paddingChar = context.resources.getDimensionPixelOffset(
            R.dimen.total_gain_price_animation_view_between_chars_margin
        )

        text.map {
            // Whitespace becomes a spacer, while an unsupported character such as '$' maps to null
            // and is filtered out.
            if (it.isWhitespace()) PriceItem.WhiteSpace else lottiePriceItemMap.getValue(it)
        }
            .filterNotNull()
            .forEach { priceItem ->

                if (priceItem is PriceItem.Lottie) {
                    AppCompatLottieAnimationView(context).apply {
                        setAnimation(priceItem.rawResId)
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                        ).apply {
                            setMargins(-paddingChar, topMargin, -paddingChar, bottomMargin)
                        }
                        adjustViewBounds = true
                    }.also { view -> addView(view) }
                } else if (priceItem is PriceItem.WhiteSpace) {

                    // The spacer is a Lottie view with no animation set, so every child stays a
                    // LottieAnimationView for the casts in getChildren and in playback.
                    AppCompatLottieAnimationView(context).apply {

                        layoutParams =
                            LinearLayout.LayoutParams(
                                paddingChar * 2,
                                LinearLayout.LayoutParams.MATCH_PARENT
                            )
                    }.also { view -> addView(view) }
                }
            }
    }

    fun playWithAnimation() {
        // Emits indices 0 until childCount at 0, 250, 500 ms and so on, which starts child i at
        // i*250 ms. For example, "12 €" makes four children, and the last one starts at 750 ms.
        Observable.intervalRange(0, childCount.toLong(), 0, 250L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy (
                onError = {
                    it.printStackTrace()
                },
                onNext = {
                    (getChildAt(it.toInt()) as LottieAnimationView).apply {
                        // Restores the full range in case playWithoutAnimation had pinned it to
                        // the end.
                        setMinAndMaxProgress(0f, 1f)
                        playAnimation()
                    }
                }
            ).also { animationDisposable = it }
    }

    fun playWithoutAnimation() {
        getChildren().forEach { view ->
            view.apply {
                // Pinning both the minimum and the maximum to 1 shows the final frame without
                // playing.
                setMinAndMaxProgress(1f, 1f)
                progress = 1f
            }
        }
    }

    fun stopAnimation() {
        animationDisposable?.dispose()
        // The listener is removed before cancelAnimation, so this cancel does not call the
        // listener given to setAnimatorListener.
        getLastChild()?.removeAllAnimatorListeners()
        getChildren().forEach {
            it.cancelAnimation()
            it.progress = 0f
        }
    }

    /**
     * Only the last child, the last one started by playWithAnimation, carries the listener, and it
     * replaces any listener set earlier.
     */
    fun setAnimatorListener(animatorListener: Animator.AnimatorListener) {
        getLastChild()?.apply {
            removeAllAnimatorListeners()
            addAnimatorListener(animatorListener)
        }
    }

    fun isFinished(): Boolean {
        // With no children both checks default to true, so an empty view counts as finished.
        // Otherwise the first and last children must both be on their max frame.
        val isLastCompleted = getLastChild()?.let { it.frame.toFloat() == it.maxFrame } ?: true
        val isFirstCompleted = getChildren().firstOrNull()?.let { it.frame.toFloat() == it.maxFrame } ?: true

        return isLastCompleted && isFirstCompleted
    }
}

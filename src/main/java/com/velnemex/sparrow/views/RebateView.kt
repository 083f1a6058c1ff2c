/*
 * Shows a rebate badge built from up to four pieces of text (before, highlight, after and a
 * struck-through price), and hides each piece when it is blank. Every text setter records whether
 * its view holds text in nonNullOrBlankTexts and then calls resize, which picks smaller text
 * styles when more than two pieces are shown. configure sets all four texts at once and then
 * builds the spoken description from the stored values. show and hide slide the badge in and out
 * along the X axis.
 */
package com.velnemex.sparrow.views

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.ViewRebateComponentBinding
import com.velnemex.sparrow.extensions.fromDpToPx
import com.velnemex.sparrow.extensions.withSafeEndAction
import com.velnemex.sparrow.extensions.withSafeStartAction
import com.velnemex.sparrow.extensions.accessibility.AccessibleView
import com.velnemex.sparrow.extensions.accessibility.ContentDescription
import com.velnemex.sparrow.extensions.accessibility.Label
import com.velnemex.sparrow.extensions.accessibility.setContentDescription
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.toString

class RebateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), AccessibleView<Pair<Triple<String?, String?, String?>, String?>> {

    private companion object {
        const val DEFAULT_ANIMATION_DURATION: Long = 500
        const val DEFAULT_ANIMATION_DELAY: Long = 0
    }

    /**
     * Inflated with this view as parent, so the layout's children are attached here. It must exist
     * before any setter runs, because every setter touches it.
     */
    private val binding = ViewRebateComponentBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Holds the text views that currently show text, at most the four tracked ones. Because it is
     * a set, assigning the same non-blank text twice still counts once. It must be declared above
     * the second init block, because the setters called there read it.
     */
    private val nonNullOrBlankTexts = mutableSetOf<TextView>()

    init {
        background = AppCompatResources.getDrawable(context, R.drawable.ic_rebate_background_nine)
        // The width is fixed at 130 dp converted to pixels, and the height follows the content.
        layoutParams = LayoutParams(fromDpToPx(130), LayoutParams.WRAP_CONTENT)
        // Strike-through is applied once here; the setter below changes only the text and
        // visibility of this view.
        binding.strikethroughText.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        elevation = resources.getDimension(R.dimen.elevation_12)
    }

    /**
     * The initial "" is stored directly without running the setter, so until a value is assigned
     * the view keeps the visibility given by the layout.
     */
    var beforeText: String? = ""
        set(value) {
            field = value
            with(binding.beforeText) {
                if (value.isNullOrBlank()) {
                    nonNullOrBlankTexts.remove(this)
                    visibility = View.GONE
                } else {
                    nonNullOrBlankTexts.add(this)
                    text = value
                    visibility = View.VISIBLE
                }
            }
            // Runs when a piece is hidden as well as when it is shown, so the styles follow the
            // count in both directions.
            resize()
        }

    var highlightText: String? = ""
        set(value) {
            field = value
            with(binding.highlightText) {
                if (value.isNullOrBlank()) {
                    nonNullOrBlankTexts.remove(this)
                    visibility = View.GONE
                } else {
                    nonNullOrBlankTexts.add(this)
                    text = field
                    visibility = View.VISIBLE
                }
            }
            resize()
        }

    var afterText: String? = ""
        set(value) {
            field = value
            with(binding.afterText) {
                if (value.isNullOrBlank()) {
                    nonNullOrBlankTexts.remove(this)
                    visibility = View.GONE
                } else {
                    nonNullOrBlankTexts.add(this)
                    text = field
                    visibility = View.VISIBLE
                }
            }
            resize()
        }

    var strikethroughText: String? = ""
        set(value) {
            field = value
            with(binding.strikethroughText) {
                if (value.isNullOrBlank()) {
                    nonNullOrBlankTexts.remove(this)
                    visibility = View.GONE
                } else {
                    nonNullOrBlankTexts.add(this)
                    text = field
                    visibility = View.VISIBLE
                }
            }
            resize()
        }

    /**
     * A null source leaves the current contentDescription unchanged rather than clearing it.
     */
    var contentDescSource: StringSource? = null
        set(value) {
            field = value
            value?.let { source ->
                contentDescription = source.toString(context)
            }
        }

    /**
     * Runs after the properties above are initialized, so these assignments go through the
     * setters. A missing attribute yields null, which hides that text.
     */
    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.RebateView)
        beforeText = array.getString(R.styleable.RebateView_beforeText)
        highlightText = array.getString(R.styleable.RebateView_highlightText)
        afterText = array.getString(R.styleable.RebateView_afterText)
        strikethroughText = array.getString(R.styleable.RebateView_strikethroughText)
        array.recycle()
    }

    fun configure(
        before: String = "",
        highlight: String = "",
        after: String = "",
        strikethrough: String = ""
    ) {
        this.beforeText = before
        this.highlightText = highlight
        this.afterText = after
        this.strikethroughText = strikethrough
        // Passes the stored values after the setters have run. With the default "" arguments every
        // text is hidden and the description holds only separating spaces.
        setupAccessibility(Pair(Triple(this@RebateView.beforeText, this@RebateView.highlightText, this@RebateView.afterText), this@RebateView.strikethroughText))
    }

    fun show(
        duration: Long = DEFAULT_ANIMATION_DURATION,
        delay: Long = DEFAULT_ANIMATION_DELAY
    ) {
        // Slides back to translationX 0, and the start action makes the view visible once the
        // animation starts, after any delay.
        animate()
            .setDuration(duration)
            .setStartDelay(delay)
            .translationX(0f)
            .withSafeStartAction(context) { visibility = View.VISIBLE }
            .start()
    }

    fun hide(
        duration: Long = DEFAULT_ANIMATION_DURATION,
        delay: Long = DEFAULT_ANIMATION_DELAY
    ) {
        // Shifts the view 1000 px to the right and sets it GONE at the end, so show is needed to
        // bring it back.
        animate()
            .setDuration(duration)
            .setStartDelay(delay)
            .translationX(1000f)
            .withSafeEndAction(context) { visibility = View.GONE }
            .start()
    }

    override fun setupAccessibility(model: Pair<Triple<String?, String?, String?>, String?>) {
        val list = mutableListOf<StringSource>()
        val (triple, strikeText) = model
        // Null parts are skipped, and each present part gets a trailing space as a separator.
        triple.first?.let { list.add(StringSource.String("$it ")) }
        triple.second?.let { list.add(StringSource.String("$it ")) }
        triple.third?.let { list.add(StringSource.String("$it ")) }

        // Example: ("Save", "10%", "now") with "$20" gives "Save 10% now " followed by the
        // regular-price label and " $20"; a blank strike text adds neither.
        if (strikeText?.isNotBlank() == true) {
            list.add(StringSource.Res(R.string.offer_detail_regularPrice_accessibility))
            list.add(StringSource.String(" $strikeText"))
        }

        setContentDescription(ContentDescription(label = Label.Text(StringSource.Concat(list))))
    }

    private fun resize() {
        // Counts all four tracked views, strikethrough included. With before, highlight and after
        // set the count is 3, which selects the Sm styles; highlight plus strikethrough gives 2,
        // which selects the Md styles. The highlight style is the same in both cases.
        if (nonNullOrBlankTexts.size > 2) {
            binding.beforeText.setTextAppearance(R.style.TextSmBold)
            binding.highlightText.setTextAppearance(R.style.TextXlBold)
            binding.afterText.setTextAppearance(R.style.TextSmBold)
        }
        else {
            binding.beforeText.setTextAppearance(R.style.TextMdBold)
            binding.highlightText.setTextAppearance(R.style.TextXlBold)
            binding.afterText.setTextAppearance(R.style.TextMdBold)
        }
    }
}

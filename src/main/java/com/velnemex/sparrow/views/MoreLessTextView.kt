/*
 * Shows a heading, a secondary text collapsed to a set number of lines, "more" and "less" links
 * that switch it between collapsed and expanded, and a row of clickable extra links. The collapsed
 * state is signalled by the secondary text's maxLines being equal to minLines, and both click
 * handlers check this before acting. Setting the secondary text posts a check that runs once the
 * text is laid out and decides whether the "more" link is needed. Every change ends by calling
 * configureExtraTextVisibility, so the extras appear only while the "more" link is hidden.
 */
package com.velnemex.sparrow.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.ViewMoreLessTextBinding
import com.velnemex.sparrow.extensions.accessibility.accessibilityCompat

class MoreLessTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Bundles the arguments for the second configure overload; a null or empty action list
     * produces no extra links.
     */
    data class MoreLessData(
        val main: String,
        val secondary: String,
        val extraAndClickActions: List<Pair<String, () -> Unit>>? = null
    )

    private val binding =
        ViewMoreLessTextBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Line limit used while collapsed; the click handlers compare the secondary text's maxLines to
     * this value to tell the two states apart.
     */
    private var minLines = DEFAULT_MIN_LINES
    /**
     * Line limit used while expanded; the default Int.MAX_VALUE means the expanded text is not
     * capped.
     */
    private var maxLines = DEFAULT_MAX_LINES

    var mainText: String = ""
        set(value) {
            field = value
            binding.tvMain.text = value
        }

    var secondaryText: String = ""
        set(value) {
            field = value
            binding.tvSecondary.text = value
            // The check is posted because lineCount and layout are only valid after a layout pass;
            // before that, layout is null and the ellipsis count falls back to 0.
            binding.tvSecondary.post {
                val lineCount = binding.tvSecondary.lineCount
                // Only the last shown line is checked, because truncation at the line limit
                // ellipsizes that line.
                val nbEllipsis = binding.tvSecondary.layout?.getEllipsisCount(lineCount - 1) ?: 0
                binding.tvMoreText.visibility =
                    if (nbEllipsis > 0 || (lineCount == DEFAULT_MIN_LINES && binding.extraContainer.childCount > 0)) {
                        VISIBLE
                    } else {
                        GONE
                    }
                configureExtraTextVisibility()
            }
        }

    var extraAndClickActions: List<Pair<String, () -> Unit>>? =
        null
        set(value) {
            // Assigning an equal list does nothing, so the existing extra views are not rebuilt.
            if (field == value) return
            field = value

            // Old links are removed first, so each assignment replaces the previous list rather
            // than adding to it.
            binding.extraContainer.removeAllViews()
            if (!value.isNullOrEmpty()) {
                value
                    .filterNotNull()
                    .forEach { extra -> createExtra(extra) }
            }
            configureExtraTextVisibility()
        }

    init {
        background = AppCompatResources.getDrawable(context, R.color.transparent)
        context.obtainStyledAttributes(attrs, R.styleable.MoreLessTextView).apply attrs@{
            @Suppress("MagicNumber")
            minLines = this.getInteger(R.styleable.MoreLessTextView_minLines, DEFAULT_MIN_LINES)
            // The collapsed limit is applied before secondaryText is set below, so the posted
            // check measures the collapsed layout.
            binding.tvSecondary.maxLines = minLines
            maxLines = this.getInteger(R.styleable.MoreLessTextView_maxLines, DEFAULT_MAX_LINES)
            mainText = this.getString(R.styleable.MoreLessTextView_mainText) ?: ""
            secondaryText = this.getString(R.styleable.MoreLessTextView_subText) ?: ""
            binding.tvMoreText.text = this.getString(R.styleable.MoreLessTextView_moreText) ?: ""
            binding.tvLessText.apply {
                visibility = GONE
                text = this@attrs.getText(R.styleable.MoreLessTextView_lessText) ?: ""
            }
            // Returns the TypedArray once all attributes have been read.
            recycle()
        }

        initMoreClick()
        initLessClick()

        // Reports the main text to accessibility services as a heading.
        binding.tvMain.accessibilityCompat({ _, info -> info.isHeading = true })
    }

    private fun initMoreClick() {
        binding.tvMoreText.setOnClickListener {
            // Ignores taps unless the view is collapsed, so repeated taps cannot reapply the
            // expansion.
            if (binding.tvSecondary.maxLines != minLines) return@setOnClickListener

            binding.tvSecondary.maxLines = maxLines
            binding.tvMoreText.visibility = GONE
            binding.tvLessText.visibility = VISIBLE
            configureExtraTextVisibility()
        }
    }

    private fun initLessClick() {
        binding.tvLessText.setOnClickListener {
            // Ignores taps unless the view is expanded.
            if (binding.tvSecondary.maxLines != maxLines) return@setOnClickListener

            binding.tvSecondary.maxLines = minLines
            binding.tvMoreText.visibility = VISIBLE
            binding.tvLessText.visibility = GONE
            configureExtraTextVisibility()
        }
    }

    /**
     * Resets the view to the collapsed state and returns it for chaining. The extras are set after
     * secondaryText, but the posted check runs later and still counts them.
     */
    fun configure(
        minLines: Int = DEFAULT_MIN_LINES,
        maxLines: Int = DEFAULT_MAX_LINES,
        mainText: String = "",
        secondaryText: String,
        extraAndClickActions: List<Pair<String, () -> Unit>>? = null
    ) =
        this.apply {
            this.minLines = minLines
            this.maxLines = maxLines
            binding.tvSecondary.maxLines = minLines
            binding.tvLessText.visibility = GONE
            this.mainText = mainText
            this.secondaryText = secondaryText
            this.extraAndClickActions = extraAndClickActions
        }

    fun configure(
        moreLessData: MoreLessData,
        minLines: Int = DEFAULT_MIN_LINES,
        maxLines: Int = DEFAULT_MAX_LINES
    ) =
        this.configure(
            minLines,
            maxLines,
            moreLessData.main,
            moreLessData.secondary,
            moreLessData.extraAndClickActions
        )

    /**
     * Extras are shown only when the "more" link is hidden and at least one extra exists. A
     * collapsed, truncated text with two extras therefore keeps them hidden.
     */
    private fun configureExtraTextVisibility() {
        binding.extraContainer.visibility =
            if (binding.tvMoreText.visibility == VISIBLE || binding.extraContainer.childCount <= 0) {
                GONE
            } else {
                VISIBLE
            }
    }

    /**
     * Builds one link per pair in accent color; a tap calls the paired action. Each link gets a
     * newly generated id.
     */
    private fun createExtra(extra: Pair<String, () -> Unit>) {
        binding.extraContainer.apply con@{
            AppCompatTextView(this@MoreLessTextView.context).apply {
                text = extra.first
                setTextColor(this.context.getColor(R.color.accent))
                setTextAppearance(this.context, R.style.TextMdMedium)

                setOnClickListener { extra.second.invoke() }

                layoutParams = MarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                id = generateViewId()

                this@con.addView(this)
            }
        }
    }

    private companion object {
        const val DEFAULT_MIN_LINES = 5

        @SuppressWarnings("MagicNumber")
        const val DEFAULT_MAX_LINES = Int.MAX_VALUE
    }
}

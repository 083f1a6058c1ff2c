/*
 * Draws an elevated app-bar header with a back icon and a title, set up from XML attributes and
 * from the title setters. Its height follows the theme's action bar size and falls back to 56dp.
 * Tapping the icon plays a short scale-up animation, then sends a back key press through the root
 * view. Every title setter also refreshes the title's content description, so accessibility reads
 * the title as a header.
 */
package com.velnemex.ui.shared.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.R
import com.velnemex.databinding.ViewDeprecatedHeaderBinding
import com.velnemex.sparrow.extensions.fromDpToPx
import com.velnemex.sparrow.extensions.withSafeEndAction
import com.velnemex.sparrow.extensions.accessibility.AccessibleView
import com.velnemex.sparrow.extensions.accessibility.ContentDescription
import com.velnemex.sparrow.extensions.accessibility.Label
import com.velnemex.sparrow.extensions.accessibility.Role
import com.velnemex.sparrow.extensions.accessibility.setContentDescription
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.StringSourceData
import com.velnemex.sparrow.utils.applyStringSource

@Deprecated("Use toolbar instead")
class DeprecatedHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), AccessibleView<StringSource> {
    // region ATTRIBUTES
    private val binding: ViewDeprecatedHeaderBinding =
        ViewDeprecatedHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    // endregion

    init {
        elevation = 10F
        val defaultHeight = 56.fromDpToPx()
        val toolBarSize = TypedValue()
        // The theme's actionBarSize is used when it resolves, so the header matches the standard
        // toolbar height; otherwise the 56dp fallback, converted to pixels, is used.
        val realHeight = if (context.theme.resolveAttribute(
                android.R.attr.actionBarSize, toolBarSize, true
            )
        ) {
            TypedValue.complexToDimensionPixelSize(toolBarSize.data, resources.displayMetrics)
        } else {
            defaultHeight
        }
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            realHeight
        )

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.DeprecatedHeaderView)
        val title = attributes.getString(R.styleable.DeprecatedHeaderView_title)
        // Without a title attribute, the text stays as inflated and no content description is set.
        if (title != null) {
            setTitle(title)
        }
        val icon = attributes.getDrawable(R.styleable.DeprecatedHeaderView_icon)
        if (icon != null) {
            binding.toolbarIcon.setImageDrawable(icon)
        }
        // The icon tint defaults to white and the background to purple when these attributes are
        // absent.
        val iconColor = attributes.getColor(
            R.styleable.DeprecatedHeaderView_iconTint,
            context.getColor(R.color.white)
        )
        binding.toolbarIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
        val backgroundColor = attributes.getColor(
            R.styleable.DeprecatedHeaderView_backgroundColor,
            context.getColor(R.color.purple)
        )
        setBackgroundColor(backgroundColor)
        // The TypedArray is recycled only after all reads, because it cannot be used afterwards.
        attributes.recycle()

        binding.toolbarIcon.setOnClickListener {
            scaleAnimation(it) {
                // A down event followed by an up event mimics a full back press, so back handling
                // reached through the root view reacts as it would to the hardware key.
                rootView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
                rootView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            }
        }
    }

    fun setStringSourceTitle(@StringSourceData source: StringSource) {
        with(binding.toolbarText) {
            applyStringSource(source)
            setupAccessibility(source)
        }
    }

    fun setTitle(title: String) {
        with(binding.toolbarText) {
            text = title
            setupAccessibility(StringSource.String(title))
        }
    }

    fun setTitleRes(@StringRes titleRes: Int) {
        with(binding.toolbarText) {
            setText(titleRes)
            setupAccessibility(StringSource.Res(titleRes))
        }
    }

    /**
     * Marks the title as a header labelled with the same text source, so screen readers announce
     * the title as a heading.
     */
    override fun setupAccessibility(model: StringSource) {
        with(binding.toolbarText) {
            setContentDescription(
                ContentDescription(
                    Label.Text(model),
                    Role.Header
                )
            )
        }
    }

    /**
     * Grows the view to 1.5 times its size over 100 ms, then snaps the scale back to 1 before
     * running onFinish, so the callback sees the icon at normal size.
     */
    private fun scaleAnimation(view: View, onFinish: (() -> Unit)? = null) {
        view.animate()
            .setDuration(100L)
            .scaleX(1.5f)
            .scaleY(1.5f)
            .withSafeEndAction(view.context) {
                view.scaleX = 1f
                view.scaleY = 1f
                onFinish?.invoke()
            }
            .start()
    }
}

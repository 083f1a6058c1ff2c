/*
 * A toolbar header that sizes itself to the theme's action-bar height and applies its title, icon,
 * icon tint and background from XML attributes. Tapping the icon plays a brief scale-up, then
 * sends a back key press to the root view, so the screen handles it like the system back button.
 */
package com.velnemex.nisxp.header

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.velnemex.R
import com.velnemex.databinding.ViewHeaderBinding
import com.velnemex.sparrow.extensions.fromDpToPx

class HeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewHeaderBinding =
        ViewHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    init {

        elevation = 10.0f
        // Used only when the theme does not resolve actionBarSize.
        val defaultBarHeight = 56.fromDpToPx()
        val heightValue = TypedValue()

        val height = if (context.theme.resolveAttribute(
                android.R.attr.actionBarSize,
                heightValue,
                true
            )
        ) {
            // Converts the theme's complex dimension, which may be in dp, to pixels for the
            // current display density.
            TypedValue.complexToDimensionPixelSize(
                heightValue.data,
                resources.displayMetrics
            )
        } else defaultBarHeight
        this.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            height
        )

        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.HeaderView
        )

        // Set title text
        attributes.getString(R.styleable.HeaderView_text)?.let {
            binding.toolbarText.text = it
        }

        // Set Back button image
        attributes.getDrawable(R.styleable.HeaderView_icon)?.let {
            binding.toolbarIcon.setImageDrawable(it)
        }

        // Set Back button color
        val defaultIconColor = ContextCompat.getColor(context, R.color.nisxp_bohemian_rhapsody)
        // Falls back to the default color when no iconColor is set. SRC_IN keeps the icon's shape
        // and replaces its colors with this tint.
        val iconColor = attributes.getColor(
            R.styleable.HeaderView_iconColor,
            defaultIconColor
        )
        binding.toolbarIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)

        // Set background color
        val defaultBackgroundColor =
            ContextCompat.getColor(context, R.color.nisxp_white_binary)
        val backgroundColor = attributes.getColor(
            R.styleable.HeaderView_backgroundColor,
            defaultBackgroundColor
        )
        this.setBackgroundColor(backgroundColor)
        // Recycled only after every attribute has been read, because the array must not be used
        // after recycle.
        attributes.recycle()

        // Callback attached to the button back
        binding.toolbarIcon.setOnClickListener {
            // The key events are sent only after the animation ends, so the press feedback shows
            // first.
            it.scaleAnimation {
                // Despite its name, this event is the press (ACTION_DOWN). The press is dispatched
                // before the release, so back handlers that wait for the release still fire.
                val upEvent =
                    KeyEvent(
                        KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_BACK
                    )
                val downEvent =
                    KeyEvent(
                        KeyEvent.ACTION_UP,
                        KeyEvent.KEYCODE_BACK
                    )
                // Here this is the HeaderView, so the events go to its root view.
                this.rootView.dispatchKeyEvent(upEvent)
                this.rootView.dispatchKeyEvent(downEvent)
            }
        }
    }

    /**
     * Replaces any title set through the text attribute.
     */
    fun setTitle(title: String) {
        binding.toolbarText.text = title
    }

    /**
     * Scales the view to 1.5x over 100 ms, then snaps it back to 1x and runs endAction, if one was
     * given.
     */
    private fun View.scaleAnimation(endAction: (() -> Unit)? = null) {
        animate().setDuration(100).scaleX(1.5f).scaleY(1.5f)
            .withEndAction {
                scaleX = 1f
                scaleY = 1f
                endAction?.invoke()
            }
            .start()
    }
}

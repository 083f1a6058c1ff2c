/*
 * Builds a warning card: init sets its background, elevation and bottom padding, configure fills
 * the heading, the content and an optional image, and display fades it in. configure returns the
 * view itself, so a call can chain straight into display.
 */
package com.velnemex.sparrow.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import com.bumptech.glide.Glide
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.ViewWarningBinding
import androidx.constraintlayout.widget.ConstraintLayout

class WarningView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Every field defaults to null, so any part of an alert can be left out.
     */
    data class WarningAlert(val heading: String? = null, val imageUrl: String? = null, val content: String? = null)

    private val binding: ViewWarningBinding = ViewWarningBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundResource(R.drawable.background_bg_septenary_32)
        elevation = resources.getDimension(R.dimen.elevation_12)
        setPadding(0, 0, 0, resources.getDimension(R.dimen.spacing_sm).toInt())
    }

    fun configure(heading: String?, imageUrl: String?, content: String?): WarningView {
        binding.warningViewHeadingTextView.text = heading ?: ""
        binding.warningViewContentTextView.text = content ?: ""
        // The image view is made visible and loaded only when a URL is given, while a null heading
        // or content becomes empty text.
        imageUrl?.let {
            binding.warningViewImageView.visibility = VISIBLE
            Glide.with(context).load(it).into(binding.warningViewImageView)
        }
        return this
    }

    fun configure(warningAlert: WarningAlert): WarningView {
        return configure(
            heading = warningAlert.heading,
            imageUrl = warningAlert.imageUrl,
            content = warningAlert.content
        )
    }

    fun display() {
        // The view starts fully transparent, waits 250 ms, then fades to opaque over 750 ms, so it
        // reaches full alpha one second after the call.
        this.alpha = 0f
        this.visibility = VISIBLE
        this.animate()
                .alpha(1f)
                .setDuration(750)
                .setStartDelay(250)
                .setInterpolator(DecelerateInterpolator())
                .start()
    }
}

/*
 * Shows a service's user row: one image view plus a title and subtitle. The image has two modes: a
 * remote picture cropped to a circle inside a thin oval ring, or a local drawable with no ring.
 * Both modes share the same image view, so each image setter resets or sets the padding and
 * background that the other one changes. Text setters only forward to the bound text views.
 */
package com.velnemex.sparrow.atoms

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.ViewServiceUserInfoBinding
import com.velnemex.sparrow.extensions.fromDpToPx
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.applyStringSource

/**
 * This view displays user information about a service.
 * It has two modes:
 * one with a profile picture loaded from a url, one with a drawable iconRes.
 */
class ServiceUserInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates the layout with this view as the parent, so the image and text views become
     * children of this ConstraintLayout.
     */
    private val binding = ViewServiceUserInfoBinding.inflate(LayoutInflater.from(context), this)

    // --------------------------------------
    // region Public API
    // --------------------------------------

    fun setProfileImage(url: String): ImageView {
        // The 1 dp padding on every side leaves room for the 1 dp ring drawn by the oval
        // background, so the circle-cropped picture sits inside the stroke.
        return with(binding.serviceUserInfoImageView) {
            val padding = fromDpToPx(1)
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setStroke(
                    fromDpToPx(1),
                    context.getColor(R.color.decorativePaypal)
                )
            }
            // Glide loads the picture asynchronously, so the image may appear after this method
            // returns. The circle crop matches the oval background.
            Glide.with(context)
                .load(url)
                .apply(RequestOptions.circleCropTransform())
                .into(this)
            // Returns the image view so callers can adjust it further.
            this
        }
    }

    /**
     * Clears the padding and ring background that setProfileImage may have left, because both
     * modes reuse the same image view.
     */
    fun setImageRes(@DrawableRes imageRes: Int): ImageView {
        return with(binding.serviceUserInfoImageView) {
            setPadding(0, 0, 0, 0)
            background = null
            setImageResource(imageRes)
            this
        }
    }

    /**
     * The color filter stays on the image view. It therefore also tints images set later by either
     * mode until it is replaced.
     */
    fun setImageTint(@ColorInt imageInt: Int) {
        binding.serviceUserInfoImageView.setColorFilter(imageInt)
    }

    fun setTitle(title: String) {
        binding.serviceUserInfoTitleTextView.text = title
    }

    fun setTitleColor(@ColorInt titleColor: Int) {
        binding.serviceUserInfoTitleTextView.setTextColor(titleColor)
    }

    fun setSubtitle(subtitle: StringSource) {
        binding.serviceUserInfoSubtitleTextView.applyStringSource(subtitle)
    }

    // --------------------------------------
    // endregion
    // --------------------------------------
}

/*
 * Shows one user review in a ConstraintLayout whose children come from ViewUserReviewBinding,
 * inflated into this view. Each setter takes a nullable value and either fills and shows its child
 * or sets it GONE, so callers can pass absent fields directly. setMaxLines is the one step that
 * waits for layout: it checks the verbatim text's line count on the next layout pass and shows or
 * hides an ellipsis container to match. The init block applies fixed padding and a background.
 */
package com.velnemex.sparrow.molecules

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.ViewUserReviewBinding
import androidx.constraintlayout.widget.ConstraintLayout

class UserReviewView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = ViewUserReviewBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * Returns the text view when a name is given and Unit when the view is hidden, which is why
     * the return type is Any.
     */
    fun setUsername(userName: String?): Any = with(binding) {
        userName?.let {
            userReviewUserNameTextView.apply {
                text = userName
                visibility = VISIBLE
            }
        } ?: kotlin.run {
            userReviewUserNameTextView.visibility = GONE
        }
    }

    fun setUserPhoto(url: String?) {
        with(binding) {
            url?.let { src ->
                val circularOptions: RequestOptions =
                    RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                // The image is circle-cropped and cached on disk as the transformed resource, and
                // using the application context keeps the request apart from any activity
                // lifecycle.
                Glide.with(context.applicationContext).load(src).apply(circularOptions)
                    .into(binding.userReviewUserPhotoImageView)

                userReviewUserPhotoImageView.visibility = VISIBLE
            } ?: kotlin.run {
                userReviewUserPhotoImageView.visibility = GONE
            }
        }
    }

    fun setTimestamp(timestamp: String?): Any = with(binding) {
        timestamp?.let {
            userReviewTimestampTextView.apply {
                text = timestamp
                visibility = VISIBLE
            }
        } ?: kotlin.run {
            userReviewTimestampTextView.visibility = GONE
        }
    }

    fun setVerbatim(verbatim: String?): Any = with(binding) {
        // Blank text such as only spaces also hides the view, and the explicit Unit gives both
        // branches a value for the Any result.
        if (verbatim.isNullOrBlank()) {
            userReviewVerbatimTextView.visibility = GONE
            Unit
        } else {
            userReviewVerbatimTextView.apply {
                text = verbatim
                visibility = VISIBLE
            }
        }
    }

    fun setVerbatimTextSize(textSize: Float) {
        with(binding) {
            // The size is in raw pixels, so 42f is 42 px on every screen density.
            userReviewVerbatimTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
    }

    fun setMaxLines(maxLines: Int?) {
        with(binding) {
            with(userReviewVerbatimTextView) {
                viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself first, so this is a one-shot check on the
                        // next layout, and it sees any text set before that pass.
                        viewTreeObserver.removeOnGlobalLayoutListener(this)

                        // With maxLines 3, five laid-out lines are clamped to 3 and the dots are
                        // shown; two lines, or a null limit, lift the cap and hide the dots.
                        if (maxLines != null && userReviewVerbatimTextView.lineCount > maxLines) {
                            userReviewVerbatimTextView.maxLines = maxLines
                            userReviewVerbatimEllipsis.dotsLayoutContainer.visibility = VISIBLE
                        } else {
                            userReviewVerbatimTextView.maxLines = Integer.MAX_VALUE
                            userReviewVerbatimEllipsis.dotsLayoutContainer.visibility = GONE

                        }
                    }

                })
            }
        }
    }

    fun setRating(rating: Int?): Any = with(binding) {
        rating?.let {
            userReviewRatingBarView.apply {
                isModifiable = false
                // this.rating names the view property, because the bare rating refers to the
                // parameter.
                this.rating = rating
                visibility = VISIBLE
            }
        } ?: kotlin.run {
            userReviewRatingBarView.visibility = GONE
        }
    }

    fun setStarSize(size: Int){
        with(binding) {
            userReviewRatingBarView.starWidth = size
        }
    }

    init {
        val marginNormal = context.resources.getDimensionPixelOffset(R.dimen.spacing_normal)
        val marginSmall = context.resources.getDimensionPixelOffset(R.dimen.spacing_small)
        // Uses normal spacing on the left and right and small spacing on the top and bottom.
        setPadding(marginNormal, marginSmall, marginNormal, marginSmall)
        setBackgroundResource(R.color.bgSecondary)
    }
}

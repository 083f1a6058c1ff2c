/*
 * A section title with a text and an optional icon. Both can be set in code or from the
 * android:text and android:icon XML attributes read at construction.
 */
package com.velnemex.sparrow.actions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.ViewProfileSectionTitleBinding

class ProfileSectionTitle @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding: ViewProfileSectionTitleBinding = ViewProfileSectionTitleBinding.inflate(
        LayoutInflater.from(context), this
    )

    /**
     * The getter returns the TextView's text as a string, so after a null is set it gives an empty
     * string rather than null.
     */
    var text: String?
        set(value) = binding.profileSectionTitleTextView.setText(value)
        get() = binding.profileSectionTitleTextView.text.toString()

    /**
     * Null clears the image; any other value is treated as a drawable resource id.
     */
    var icon: Int? = null
        set(value) {
            field = value
            if (value == null) {
                binding.profileSectionTitleImageView.setImageDrawable(null)
            } else {
                binding.profileSectionTitleImageView.setImageResource(value)
            }
        }

    init {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attributeSet: AttributeSet?) {
        val styledAttributes =
            context.theme.obtainStyledAttributes(attributeSet, R.styleable.ProfileSectionTitle, 0, 0)
        // The finally block recycles the attributes even if one of the setters throws.
        try {
            text = styledAttributes.getString(R.styleable.ProfileSectionTitle_android_text)
            // Resource id 0 means the attribute is absent, which maps to no icon.
            styledAttributes.getResourceId(R.styleable.ProfileSectionTitle_android_icon, 0).let {
                icon = if (it != 0) it else null
            }
        } finally {
            styledAttributes.recycle()
        }
    }
}

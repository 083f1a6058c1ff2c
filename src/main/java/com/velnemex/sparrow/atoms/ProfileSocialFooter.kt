/*
 * A profile footer with a line of text and Facebook, Twitter and Instagram icons that report taps
 * through one callback. init inflates the layout first, then copies the android:text attribute
 * into the text view. Finally it wires each icon to pass its own SocialNetwork value to
 * socialNetworkClickListener.
 */
package com.velnemex.sparrow.atoms

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.sparrow.R

class ProfileSocialFooter(context: Context,
                          attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    /**
     * The listener is read at tap time, so it can be set or replaced after construction. While it
     * is null, taps are ignored.
     */
    var socialNetworkClickListener: ((socialNetwork: SocialNetwork) -> Unit)? = null

    /**
     * The text has no field of its own: it reads from and writes to the TextView.
     */
    var text: String?
        get() = findViewById<TextView>(R.id.profileSocialFooterTextView).text.toString()
        set(value) {
            findViewById<TextView>(R.id.profileSocialFooterTextView).text = value
        }

    init {
        inflate(context, R.layout.view_profile_social_footer, this)
        // This call must come after inflate, because setting text looks up the inflated TextView.
        initAttributes(context, attrs)

        findViewById<ImageView>(R.id.profileSocialFooterFacebookImageView).setOnClickListener {
            socialNetworkClickListener?.invoke(SocialNetwork.FACEBOOK)
        }

        findViewById<ImageView>(R.id.profileSocialFooterTwitterImageView).setOnClickListener {
            socialNetworkClickListener?.invoke(SocialNetwork.TWITTER)
        }

        findViewById<ImageView>(R.id.profileSocialFooterInstagramImageView).setOnClickListener {
            socialNetworkClickListener?.invoke(SocialNetwork.INSTAGRAM)
        }
    }

    private fun initAttributes(context: Context, attributeSet: AttributeSet?) {
        val typedArray = context.theme.obtainStyledAttributes(attributeSet, R.styleable.ProfileSocialFooter, 0, 0)
        try {
            text = typedArray.getString(R.styleable.ProfileSocialFooter_android_text)
        } finally {
            // The recycle call sits in finally, so the TypedArray is released even if reading the
            // attribute throws.
            typedArray.recycle()
        }
    }

    enum class SocialNetwork {
        TWITTER,
        FACEBOOK,
        INSTAGRAM
    }
}

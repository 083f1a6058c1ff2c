/*
 * A row for an invited friend that shows their mail with a resend control. Tapping either the
 * resend button or its icon runs the caller's action and swaps both for a sent label. configure
 * fills the texts and resets the row to the unsent state.
 */
package com.velnemex.sparrow.actions

import android.content.Context
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.ViewInactiveFriendReferralBinding

class ReferralInactiveFriendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs) {

    private val binding: ViewInactiveFriendReferralBinding =
        ViewInactiveFriendReferralBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Each set animates the change through a delayed transition on this layout. True hides the
     * button and icon and shows the label; false does the reverse.
     */
    var invitationIsSent = false
        set(value) {
            field = value
            TransitionManager.beginDelayedTransition(this)
            binding.referralInactiveFriendResendButton.isGone = value
            binding.referralInactiveFriendResendButtonIcon.isGone = value
            binding.referralInactiveFriendSentLabel.isVisible = value
        }

    /**
     * The default value does not run the setter, so the dot starts in whatever state the layout
     * defines.
     */
    var dotIsVisible: Boolean = true
        set(value) {
            field = value
            binding.referralInactiveFriendDot.isVisible = value
        }

    init {
        setBackgroundColor(context.getColor(R.color.bgBody))
    }

    fun configure(mail: String, resendLabel: String, sentLabel: String,
                  resendAction: () -> Unit = {}) {

        binding.referralInactiveFriendMail.text = mail
        binding.referralInactiveFriendResendButton.text = resendLabel
        binding.referralInactiveFriendSentLabel.text = sentLabel

        binding.referralInactiveFriendResendButton.setOnClickListener {
            resendAction.invoke()
            invitationIsSent = true
        }

        binding.referralInactiveFriendResendButtonIcon.setOnClickListener {
            resendAction.invoke()
            invitationIsSent = true
        }

        // Set last so that every configure, even on a reused view, returns the row to showing the
        // resend controls.
        invitationIsSent = false
    }
}

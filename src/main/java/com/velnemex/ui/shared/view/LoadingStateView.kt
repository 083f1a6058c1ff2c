/*
 * Holds a loading animation and ties its playback to this view's own visibility, so the animation
 * plays only while the view is set VISIBLE.
 */
package com.velnemex.ui.shared.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.databinding.ViewLoadingStateBinding

class LoadingStateView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewLoadingStateBinding.inflate(LayoutInflater.from(context), this)

    // Plays on VISIBLE and pauses on INVISIBLE or GONE, then calls super. Hiding an ancestor does
    // not go through this override, so the animation keeps playing.
    override fun setVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            binding.animationView.playAnimation()
        } else {
            binding.animationView.pauseAnimation()
        }
        super.setVisibility(visibility)
    }
}

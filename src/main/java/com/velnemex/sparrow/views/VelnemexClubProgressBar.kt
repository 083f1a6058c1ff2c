/*
 * Lays out a stepped progress bar between two status views supplied by the caller. configure fills
 * the left and right containers and sets the step count on the inner bar, and setCurrentStep
 * forwards to that same bar.
 */
package com.velnemex.sparrow.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.sparrow.databinding.ViewVelnemexClubProgressBarBinding

class VelnemexClubProgressBar(context: Context, attributeSet: AttributeSet? = null) :
    ConstraintLayout(context, attributeSet) {

    private var binding: ViewVelnemexClubProgressBarBinding =
        ViewVelnemexClubProgressBarBinding.inflate(LayoutInflater.from(context), this)

    fun configure(barStepCount: Int, leftStatusView: View, rightStatusView: View) {
        // Clearing each container first lets repeated configure calls replace the views instead of
        // stacking them.
        binding.leftStatusContainer.removeAllViews()
        binding.leftStatusContainer.addView(leftStatusView)
        binding.rightStatusContainer.removeAllViews()
        binding.rightStatusContainer.addView(rightStatusView)
        binding.progressBar.configure(barStepCount)
    }

    fun setCurrentStep(step: Float, animate: Boolean) {
        binding.progressBar.setCurrentStep(step, animate)
    }
}

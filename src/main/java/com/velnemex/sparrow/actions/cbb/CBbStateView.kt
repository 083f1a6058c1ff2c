/*
 * Renders one CBbStateType at a time inside a tile by toggling five child views, so only the parts
 * of the chosen state are visible. configure records the previously shown state before applying
 * the new one, and resetToLastState replays that recorded state. A button click can move the view
 * to Loading on its own, and callers can later revert it with resetToLastState.
 */
package com.velnemex.sparrow.actions.cbb

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.ViewCbbTileStateBinding
import com.velnemex.sparrow.utils.toString

class CBbStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewCbbTileStateBinding = ViewCbbTileStateBinding.inflate(LayoutInflater.from(context), this)
    private var currentStateType: CBbStateType = CBbStateType.Initial
    /**
     * Holds only the state shown just before the current one, written solely by configure, so it
     * is one step deep rather than a history.
     */
    private var lastStateType: CBbStateType = CBbStateType.Initial

    /**
     * Every branch sets the visibility of all five children, so the result depends only on the new
     * state and not on what was shown before; returns this for chaining.
     */
    fun configure(cBbStateType: CBbStateType): CBbStateView = apply {
        // Must come before the assignment below, since swapping the two lines would make
        // lastStateType equal the new state.
        lastStateType = currentStateType
        currentStateType = cBbStateType
        when(cBbStateType) {
            is CBbStateType.CBbButton -> {
                binding.cbbStateButton.apply {
                    visibility = View.VISIBLE
                    setButtonText(cBbStateType.text)
                    // Replaces any listener left by an earlier Button state; the lambda captures
                    // this state's enabled flag and clickTask.
                    setOnClickListener {
                        if(cBbStateType.enabled) {
                            // Records the button as lastStateType, so a later resetToLastState
                            // brings it back: Button, then click gives Loading with last = Button,
                            // then reset gives Button with last = Loading.
                            configure(CBbStateType.Loading)
                        }
                        cBbStateType.clickTask()
                    }
                }
                binding.cbbStateTitle.visibility = View.GONE
                binding.cbbStateDescription.visibility = View.GONE
                binding.cbbStateProgress.visibility = View.GONE
                binding.cbbStateLoading.visibility = View.GONE
            }
            is CBbStateType.CBbProgress -> {
                binding.cbbStateProgress.apply {
                    visibility = View.VISIBLE
                    updateColors(
                        cBbStateType.progressBackgroundColor,
                        cBbStateType.progressBackgroundColor,
                        context.getColor(R.color.accent),
                        context.getColor(R.color.accent))
                    // Resolves to the progress view's own configure, the apply receiver, not this
                    // class's configure, which takes a CBbStateType.
                    configure(cBbStateType.numberOfSteps)
                    setCurrentStep(cBbStateType.currentSteps, true)
                }
                binding.cbbStateTitle.visibility = View.GONE
                binding.cbbStateDescription.visibility = View.GONE
                binding.cbbStateButton.visibility = View.GONE
                binding.cbbStateLoading.visibility = View.GONE
            }
            is CBbStateType.CBbText -> {
                binding.cbbStateTitle.apply {
                    visibility = View.VISIBLE
                    text = cBbStateType.primaryText.toString(context)
                    setTextColor(cBbStateType.primaryTextColor)
                }
                binding.cbbStateDescription.apply {
                    visibility = View.VISIBLE
                    text = cBbStateType.secondaryText.toString(context)
                }
                binding.cbbStateButton.visibility = View.GONE
                binding.cbbStateProgress.visibility = View.GONE
                binding.cbbStateLoading.visibility = View.GONE
            }
            CBbStateType.Loading -> {
                binding.cbbStateButton.visibility = View.GONE
                binding.cbbStateProgress.visibility = View.GONE
                binding.cbbStateDescription.visibility = View.GONE
                binding.cbbStateTitle.visibility = View.GONE
                binding.cbbStateLoading.visibility = View.VISIBLE
            }
            // Hides every child and leaves the tile blank; this is also the value of both state
            // fields before the first configure call.
            CBbStateType.Initial -> {
                binding.cbbStateButton.visibility = View.GONE
                binding.cbbStateProgress.visibility = View.GONE
                binding.cbbStateDescription.visibility = View.GONE
                binding.cbbStateTitle.visibility = View.GONE
                binding.cbbStateLoading.visibility = View.GONE
            }
        }
    }

    /**
     * Effectively swaps the current and last states, so two calls in a row return to the state
     * that was shown before the first call.
     */
    fun resetToLastState(): CBbStateView = configure(lastStateType)
}

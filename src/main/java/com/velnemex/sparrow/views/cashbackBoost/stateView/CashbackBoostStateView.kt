/*
 * A ConstraintLayout tile that shows one CashbackBoostStateType at a time by making the matching
 * child view visible and hiding the rest. configure records the outgoing state, then applies the
 * new one, so resetToLastState can step back exactly one state. A button click configures the view
 * itself into Loading before running the caller's task, so the button state becomes the one that
 * resetToLastState restores.
 */
package com.velnemex.sparrow.views.cashbackBoost.stateView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.ViewCbbTileStateBinding
import com.velnemex.sparrow.utils.toString

class CashbackBoostStateView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * Passing this as the parent attaches the inflated tile layout to this view right away.
   */
  private val binding = ViewCbbTileStateBinding.inflate(LayoutInflater.from(context), this)

  /**
   * Starts as Initial, so the first resetToLastState before any real state just hides everything.
   */
  private var currentStateType: CashbackBoostStateType = CashbackBoostStateType.Initial
  private var lastStateType: CashbackBoostStateType = CashbackBoostStateType.Initial


  fun configure(cashbackBoostStateType: CashbackBoostStateType): CashbackBoostStateView {
    // This must run before currentStateType is overwritten. Otherwise the previous state is lost
    // and resetToLastState would reapply the current one.
    this.lastStateType = currentStateType
    this.currentStateType = cashbackBoostStateType
    when (cashbackBoostStateType) {
      is CashbackBoostStateType.CashbackBoostButton -> {
        binding.apply {
          cbbStateButton.apply {
            visibility = View.VISIBLE
            setButtonText(cashbackBoostStateType.text)
            // The listener captures this exact state instance, so a later configure of another
            // button replaces it with that button's text, flag and task.
            setOnClickListener {
              if (cashbackBoostStateType.enabled) {
                // This nested configure makes lastStateType the button state. For example, Button,
                // then a click, leads to Loading, and a following resetToLastState brings the same
                // button back.
                this@CashbackBoostStateView.configure(CashbackBoostStateType.Loading)
              }
              cashbackBoostStateType.clickTask()
            }
          }
          cbbStateTitle.visibility = View.GONE
          cbbStateDescription.visibility = View.GONE
          cbbStateProgress.visibility = View.GONE
          cbbStateLoading.visibility = View.GONE
        }
      }
      is CashbackBoostStateType.CashbackBoostProgress -> {
        binding.apply {
          cbbStateProgress.apply {
            visibility = View.VISIBLE
            updateColors(cashbackBoostStateType.progressBackgroundColor,
                    cashbackBoostStateType.progressBackgroundColor,
                    context.getColor(R.color.accent),
                    context.getColor(R.color.accent))
            // This is the progress view's own configure, which takes the step count, not the outer
            // state method.
            this.configure(cashbackBoostStateType.numberOfSteps)
            this.setCurrentStep(cashbackBoostStateType.currentSteps, true)
          }
          cbbStateTitle.visibility = View.GONE
          cbbStateDescription.visibility = View.GONE
          cbbStateButton.visibility = View.GONE
          cbbStateLoading.visibility = View.GONE
        }
      }
      is CashbackBoostStateType.CashbackBoostText -> {
        binding.apply {
          cbbStateTitle.apply {
            visibility = View.VISIBLE
            // StringSource is turned into displayable text against the tile's context.
            text = cashbackBoostStateType.primaryText.toString(this@CashbackBoostStateView.context)
            setTextColor(cashbackBoostStateType.primaryTextColor)
          }

          cbbStateDescription.apply {
            visibility = View.VISIBLE
            text = cashbackBoostStateType.secondaryText.toString(this@CashbackBoostStateView.context)
          }
          cbbStateButton.visibility = View.GONE
          cbbStateProgress.visibility = View.GONE
          cbbStateLoading.visibility = View.GONE
        }
      }
      CashbackBoostStateType.Loading -> {
        binding.apply {
          cbbStateButton.visibility = View.GONE
          cbbStateProgress.visibility = View.GONE
          cbbStateDescription.visibility = View.GONE
          cbbStateTitle.visibility = View.GONE
          cbbStateLoading.visibility = View.VISIBLE
        }
      }
      // Hides every child, leaving an empty tile.
      CashbackBoostStateType.Initial -> {
        binding.apply {
          cbbStateButton.visibility = View.GONE
          cbbStateProgress.visibility = View.GONE
          cbbStateDescription.visibility = View.GONE
          cbbStateTitle.visibility = View.GONE
          cbbStateLoading.visibility = View.GONE
        }
      }
    }
    // Returning the view lets callers chain calls such as configure(x).resetToLastState().
    return this
  }

  /**
   * lastStateType holds only one earlier state, and this call itself overwrites it. Two calls in a
   * row therefore switch back and forth: after Button then Loading, the first reset gives Button
   * and the second gives Loading again.
   */
  fun resetToLastState(): CashbackBoostStateView {
    return configure(lastStateType)
  }
}

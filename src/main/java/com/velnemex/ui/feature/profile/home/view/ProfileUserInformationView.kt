/*
 * Binds a ProfileState to the inflated layout by switching groups of views on or off and filling
 * in text, animations and progress for the state's variant. configure picks a branch by state type
 * and sets visibility and content. It then sets or clears a click listener on the whole view and
 * always ends by configuring the market selector. The same view can be configured again, so
 * branches hide the groups that an earlier state may have shown.
 */
package com.velnemex.ui.feature.profile.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.R
import com.velnemex.databinding.ItemProfileUserInformationBinding
import com.velnemex.sparrow.molecules.SparrowMarketSelectorView
import com.velnemex.sparrow.utils.DrawableSource
import com.velnemex.sparrow.utils.StringSource

/**
 * Shows the connected user's name, gamification state and market selector.
 */
class ProfileUserInformationView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = ItemProfileUserInformationBinding.inflate(LayoutInflater.from(context), this)
    var loginButtonClickAction: (() -> Unit)? = null
        set(value) {
            // A null assignment is ignored, so the field and the log-in button listener keep the
            // last non-null action.
            if (value == null) return

            field = value
            // The listener captures this value at assignment time instead of reading the field
            // when clicked.
            binding.logInButton.setOnClickListener { value() }
        }

    init {
        setBackgroundResource(R.color.dpf_background)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun configure(state: ProfileState) {
        with(binding) {
            // WithGamificationStatus has to be matched before the wider Connected branch, because
            // it is also a Connected and would otherwise fall into that branch.
            when (state) {
                is ProfileState.Connected.WithGamificationStatus -> {
                    anonymousViews.visibility = GONE
                    gamificationProgressViews.visibility = GONE
                    gamificationDescription.visibility = GONE
                    userName.visibility = VISIBLE
                    gamificationStatus.visibility = VISIBLE

                    userName.text = state.userName
                    state.gamificationStatus?.let {
                        gamificationStatus.text = context.getString(R.string.profile_gamification_status_name_label, it)
                    }

                    // Removes any whole-view listener left by an earlier configure with a
                    // clickable state.
                    setOnClickListener(null)
                }
                is ProfileState.Connected -> {
                    anonymousViews.visibility = GONE
                    userInformationViews.visibility = VISIBLE
                    gamificationDescription.visibility = VISIBLE

                    userName.text = state.userName
                    state.gamificationStatus?.let {
                        gamificationStatus.text = context.getString(R.string.profile_gamification_status_name_label, it)
                    }
                    // Only the description and progress variants reach this point, and both always
                    // carry a non-null description.
                    gamificationDescription.text = state.description
                    // This sets the listener on this view itself, which makes the whole header
                    // clickable.
                    setOnClickListener {
                        state.onClickAction?.invoke()
                    }

                    when (state) {
                        is ProfileState.Connected.WithGamificationProgress -> {
                            gamificationProgressViews.visibility = VISIBLE
                            // The JSON is loaded only when the pair and its first element are
                            // non-null, and the second element is passed along with it.
                            state.currentGoalLottie?.first?.let {
                                currentGoal.setAnimationFromJson(it, state.currentGoalLottie.second)
                            }
                            state.nextGoalLottie?.first?.let {
                                nextGoal.setAnimationFromJson(it, state.nextGoalLottie.second)
                            }
                            // For goalProgress (2f, 5), the bar is configured with 5 and then set
                            // to step 2.
                            gamificationProgressBar.configure(state.goalProgress.second)
                            gamificationProgressBar.setCurrentStep(state.goalProgress.first, true)
                        }
                        is ProfileState.Connected.WithGamificationDescription -> {
                            // Hides progress views that an earlier progress state may have made
                            // visible.
                            gamificationProgressViews.visibility = GONE
                        }
                        else -> {
                            // WithGamificationStatus is handled by the outer branch
                        }
                    }
                }
            }

            // The !! relies on each Connected subclass passing a non-null MarketSelectorState.
            configureMarketSelector(state.marketSelectorState!!)
        }
    }

    private fun configureMarketSelector(state: MarketSelectorState) {
        with(binding) {
            // When the selector is hidden, its data and click listener are still updated below.
            marketSelector.visibility = if (state.shouldShowMarketSelector) VISIBLE else GONE
            marketSelector.configure(
                SparrowMarketSelectorView.MarketSelectorData(
                    marketName = StringSource.Res(state.currentMarketItem.countryName),
                    marketFlag = DrawableSource.Res(state.currentMarketItem.flag),
                ),
            )
            marketSelector.setOnClickListener {
                state.clickAction.invoke()
            }
        }
    }
}

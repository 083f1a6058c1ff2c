/*
 * Binds a list of ClubAdvantage items to pages that fill the RecyclerView, one page per item.
 * updateData swaps in a whole new list and redraws everything. Each holder shows an optional
 * Lottie icon and optional intro, outro and warning texts. It also rebuilds one inflated row per
 * reward inside a linear layout. The holder remembers the rows it added, so a recycled holder
 * clears the previous item's rows before adding new ones.
 */
package com.velnemex.ui.feature.profile.velnemexClub.advantage.datasource

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.databinding.ItemAdvantagesRewardBinding
import com.velnemex.databinding.ItemGoalAdvantageBinding
import com.velnemex.helper.ImageHelper
import com.velnemex.sparrow.utils.setOnClickListenerWithDebounce
import com.velnemex.ui.feature.profile.velnemexClub.advantage.model.ClubAdvantage

class AdvantagesPagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var dataList: List<ClubAdvantage> = listOf()

    /**
     * Keeps the given list as it is and refreshes every item with notifyDataSetChanged, without
     * computing a diff.
     */
    fun updateData(newList: List<ClubAdvantage>) {
        dataList = newList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemGoalAdvantageBinding.inflate(LayoutInflater.from(parent.context)).apply {
                // The binding is inflated without a parent, so the root has no layout params.
                // Setting MATCH_PARENT here makes each page fill the RecyclerView.
                root.layoutParams =
                    ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                    )
            }
        return ItemGoalViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates ItemGoalViewHolder, so this cast matches every
        // holder this adapter produces.
        val viewHolder = holder as ItemGoalViewHolder
        viewHolder.bind(dataList[position])
    }

    override fun getItemCount(): Int = dataList.size

    internal class ItemGoalViewHolder(private val binding: ItemGoalAdvantageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Tracks only the reward rows this holder added to goalAdvantagesLinearLayout. A rebind
         * can then remove exactly those rows and leave the layout's other children in place.
         */
        private val rewardRows = mutableListOf<View>()

        fun bind(data: ClubAdvantage) {
            val goalIconLottieJson = data.goalIconLottieJson
            if (goalIconLottieJson != null) {
                val iconAnimation = binding.goalIconLottieView
                iconAnimation.setAnimationFromJson(
                    goalIconLottieJson.json,
                    goalIconLottieJson.cacheKey
                )
                // Shows the animation's last frame as a still icon; each debounced tap replays it
                // from the start.
                iconAnimation.progress = 1.0f
                iconAnimation.visibility = View.VISIBLE
                iconAnimation.setOnClickListenerWithDebounce { iconAnimation.playAnimation() }
            } else {
                // Hidden when the item has no animation, so a recycled holder does not keep the
                // previous item's icon.
                binding.goalIconLottieView.visibility = View.GONE
            }

            // Intro, outro and warning each follow the same rule: null hides the view, and any
            // other value, even an empty string, shows it.
            if (data.advantages.intro != null) {
                binding.goalAdvantagesIntroTextView.apply {
                    text = data.advantages.intro
                    visibility = View.VISIBLE
                }
            } else {
                binding.goalAdvantagesIntroTextView.visibility = View.GONE
            }

            // Without this step, a recycled holder would append the new rewards after the previous
            // item's rows. For example, after binding 3 rewards and then 2, it would show 5 rows.
            rewardRows.forEach { binding.goalAdvantagesLinearLayout.removeView(it) }
            rewardRows.clear()
            data.advantages.rewards.forEach { reward ->
                val advantagesRewardBinding = ItemAdvantagesRewardBinding.inflate(
                    LayoutInflater.from(binding.root.context),
                )
                // The reward image arrives as Base64 text and is decoded to a bitmap through
                // ImageHelper.
                advantagesRewardBinding.rewardIconImageView.setImageBitmap(
                    ImageHelper.getBitmapFromBase64(reward.imageBase64)
                )
                advantagesRewardBinding.rewardTextView.text = reward.text
                // Rows are appended in the order of the rewards list and recorded for removal on
                // the next bind.
                binding.goalAdvantagesLinearLayout.addView(advantagesRewardBinding.root)
                rewardRows.add(advantagesRewardBinding.root)
            }

            if (data.advantages.outro != null) {
                binding.goalAdvantagesOutroTextView.apply {
                    text = data.advantages.outro
                    visibility = View.VISIBLE
                }
            } else {
                binding.goalAdvantagesOutroTextView.visibility = View.GONE
            }

            if (data.advantages.warning != null) {
                binding.goalAdvantagesWarningTextView.apply {
                    text = data.advantages.warning
                    visibility = View.VISIBLE
                }
            } else {
                binding.goalAdvantagesWarningTextView.visibility = View.GONE
            }
        }
    }
}

/*
 * Renders the Velnemex Club home screen: a header with an animation and status labels, a step
 * progress bar with goal icons, a list of rules, and a menu. onViewCreated sets up the menu
 * RecyclerView, then creates the presenter, which pushes an IVelnemexClubView.Data into
 * showContent. Each section of that data fills its own views; a null progress or menu hides its
 * views, a null header leaves the header views untouched, and null rules leave the rule list
 * empty. The navigation callbacks forward to the host activity as a VelnemexClubNavigator, and
 * onResume sets the header title when the host is a VelnemexClubActivity.
 */
package com.velnemex.features.gamification.fragments

import android.os.Bundle
import android.util.Pair
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.velnemex.R
import com.velnemex.core.models.entities.offers.nodes.CellType
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.features.commons.adapters.MultiTypeRecyclerViewAdapter
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.foundation.ui.view.AppCompatLottieAnimationView
import com.velnemex.features.commons.views.GamificationProgressBar
import com.velnemex.features.gamification.presenters.VelnemexClubPresenter
import com.velnemex.features.gamification.presenters.views.IVelnemexClubView
import com.velnemex.features.gamification.views.VelnemexClubRuleHeader
import com.velnemex.features.gamification.views.VelnemexClubRuleView
import com.velnemex.features.home.binders.ProfileButtonBinder
import com.velnemex.features.profile.navigators.VelnemexClubActivity
import com.velnemex.features.profile.navigators.VelnemexClubNavigator
import kotlinx.android.synthetic.main.fragment_velnemex_club.*

class VelnemexClubFragment : BaseFragment(), IVelnemexClubView {
    // Created in onViewCreated and needed again in onDestroyView.
    private lateinit var presenter: VelnemexClubPresenter
    // The screen event reported for this fragment.
    override val trackingScreenViewEvent: Event.Screen.VelnemexClub.Home =
        Event.Screen.VelnemexClub.Home

    @LayoutRes
    override fun getLayout(): Int = R.layout.fragment_velnemex_club
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The menu's RecyclerView is configured before the presenter exists, so it is ready when
        // showContent assigns its adapter.
        view.velnemexClubMenu.setHasFixedSize(true)
        view.velnemexClubMenu.layoutManager = LinearLayoutManager(getActivity())
        view.velnemexClubMenu.itemAnimator = DefaultItemAnimator()
        presenter = VelnemexClubPresenter(this)
        presenter.onViewCreated()
    }

    override fun onDestroyView() {
        presenter.onViewDestroyed()
        super.onDestroyView()
    }

    override fun showContent(data: IVelnemexClubView.Data) {
        // When the header is null, the header image and both status labels keep whatever state
        // they already had.
        data.header?.let {
            it.largeIcon?.let {
                val lottieAnimation: AppCompatLottieAnimationView =
                    requireView().findViewById(R.id.velnemexClubHeaderImage)
                lottieAnimation.visibility = View.VISIBLE
                lottieAnimation.setAnimationFromJson(it.json, it.cacheKey)
                // Progress is set to 0.99 before resuming, so playback continues from near the end
                // of the animation, not from its start.
                lottieAnimation.progress = 0.99f
                lottieAnimation.resumeAnimation()
            } ?: requireView().findViewById<View>(R.id.velnemexClubHeaderImage)
                .let { it.visibility = View.GONE }
            with(requireView().findViewById<TextView>(R.id.velnemexClubRegularStatus)) {
                // Whenever a header is present, the regular goal name is formatted into the status
                // string resource and the label is always shown.
                text = getString(R.string.gamification_menu_status_name_label, it.goalRegularName)
                visibility = View.VISIBLE
            }
            // The second status label is shown only when goalCuteName is non-null and hidden
            // otherwise.
            it.goalCuteName?.let { goalCuteName ->
                with(requireView().findViewById<TextView>(R.id.velnemexClubFunnyStatus)) {
                    text = goalCuteName
                    visibility = View.VISIBLE
                }
            } ?: requireView().findViewById<View>(R.id.velnemexClubFunnyStatus)
                .let { it.visibility = View.GONE }
        }
        data.progress?.let {
            with(requireView().findViewById<GamificationProgressBar>(R.id.velnemexClubProgressBar)) {
                // The bar is given the number of steps first, then the current step, with its
                // second argument set to false.
                configure(it.nbStep)
                setCurrentStep(it.progress, false)
                visibility = View.VISIBLE
            }
        } ?: requireView().findViewById<View>(R.id.velnemexClubProgressBar)
            .let { it.visibility = View.GONE }
        data.progress?.currentGoalIcon?.let {
            with(requireView().findViewById<AppCompatLottieAnimationView>(R.id.velnemexClubProgressLeftImage)) {
                // The icon's JSON string is also used as its cache key, whereas the header
                // animation uses a separate cacheKey.
                setAnimationFromJson(it.json, it.json)
                visibility = View.VISIBLE
            }
        } ?: requireView().findViewById<View>(R.id.velnemexClubProgressLeftImage)
            .let { it.visibility = View.GONE }
        data.progress?.nextGoalIcon?.let {
            with(requireView().findViewById<AppCompatLottieAnimationView>(R.id.velnemexClubProgressRightImage)) {
                setAnimationFromJson(it.json, it.json)
                visibility = View.VISIBLE
            }
        } ?: requireView().findViewById<View>(R.id.velnemexClubProgressRightImage)
            .let { it.visibility = View.GONE }
        // The rule list is cleared on every call so repeated showContent calls rebuild the rows
        // instead of adding duplicates.
        requireView().findViewById<LinearLayout>(R.id.velnemexClubRuleList).removeAllViews()
        data.rules?.let { rules ->
            context?.let { context ->
                rules.header.subtitle?.let {
                    requireView().findViewById<View>(R.id.velnemexClubGamificationLabel).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.velnemexClubGamificationLabel).text =
                        it
                }
                // A header row goes in first, then one VelnemexClubRuleView per rule in the rules'
                // own order.
                VelnemexClubRuleHeader(context).let {
                    it.setTitle(rules.header.title)
                    requireView().findViewById<LinearLayout>(R.id.velnemexClubRuleList).addView(it)
                }
                rules.rules.forEach {
                    VelnemexClubRuleView(context).let { view ->
                        view.setText(it.text)
                        // Each rule row gets its max and current progress to draw its progress
                        // image.
                        view.setProgressImage(it.max, it.progress)
                        requireView().findViewById<LinearLayout>(R.id.velnemexClubRuleList)
                            .addView(view)
                    }
                }
            }
        }
        data.menu?.let {
            // MENU_BUTTON is the only registered cell type, and every menu item is paired with it,
            // so each row is bound by ProfileButtonBinder.
            val supportedBinders = mapOf(
                CellType.MENU_BUTTON to ProfileButtonBinder()
            )
            MultiTypeRecyclerViewAdapter(
                supportedBinders,
                it.map { Pair(CellType.MENU_BUTTON, it) },
                null
            ).let {
                velnemexClubMenu.adapter = it
                velnemexClubMenu.visibility = View.VISIBLE
            }
        } ?: velnemexClubMenu.apply { visibility = View.GONE }
    }

    // The safe cast skips the title when the fragment sits in any other activity.
    override fun onResume() {
        (requireActivity() as? VelnemexClubActivity)?.setHeaderTitle(
            this.resources.getString(
                R.string.velnemex_club_header_label
            )
        )
        super.onResume()
    }

    // The host activity must implement VelnemexClubNavigator. The cast throws if it does not, or
    // if the fragment is no longer attached.
    override fun goToAdvantages(goalKey: String) {
        (activity as VelnemexClubNavigator).showAdvantages(true, goalKey)
    }

    // This uses the same cast to VelnemexClubNavigator as goToAdvantages and fails the same way.
    override fun goToHowItWorks() {
        (activity as VelnemexClubNavigator).showHowItWorks()
    }

    // This uses the same cast as goToAdvantages, so it also needs an attached host that implements
    // VelnemexClubNavigator.
    override fun goToReadMore() {
        (activity as VelnemexClubNavigator).showReadMore()
    }

    companion object {
        /**
         * No arguments are needed, since the presenter is created without any input from the
         * fragment.
         */
        fun newInstance(): VelnemexClubFragment {
            return VelnemexClubFragment()
        }
    }
}

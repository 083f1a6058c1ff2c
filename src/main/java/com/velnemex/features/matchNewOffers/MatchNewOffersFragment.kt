/*
 * Shows a swipeable stack of offer images and reports each like or unlike to a presenter that is
 * built in onCreate from injected dependencies and a navigator bound to the host activity. The
 * presenter drives the screen back through the view methods: configureCardsStackView sets up the
 * stack, configureLabel fills the texts and showEmptyState reveals the empty view. Button taps and
 * finger swipes both end in the listener's onCardSwiped, which passes the direction and
 * accessMethod to the presenter. The like and unlike buttons set accessMethod to CLICK before
 * swiping, and the listener resets it afterwards.
 */
package com.velnemex.features.matchNewOffers

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.velnemex.R
import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.core.models.entities.tracking.AccessMethod
import com.velnemex.core.stores.MatchNewOffersRepository
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.foundation.ui.view.AppCompatLottieAnimationView
import com.velnemex.features.match.ViewMatchNewOffersEmpty
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.CardStackView
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting
import org.koin.android.ext.android.get

class MatchNewOffersFragment : BaseFragment(), MatchNewOffersView {

    /**
     * Assigned in onCreate, so every later lifecycle and listener callback relies on onCreate
     * having run first.
     */
    private lateinit var presenter: MatchNewOffersPresenter

    // How the next swipe was triggered; reset to SWIPE after each card is swiped
    var accessMethod = AccessMethod.SWIPE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireActivity() throws if the fragment is not attached, which holds by the time
        // onCreate runs.
        presenter = MatchNewOffersPresenter(
            this,
            get<OffersManagerContract>(),
            get<SchedulerProviderContract>(),
            get<MatchNewOffersRepository>(),
            get<AnalyticInterface>(),
            MatchNewOffersNavigatorImpl(requireActivity())
        )
    }

    override fun getLayout(): Int = R.layout.fragment_match_new_offers

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is notified after super.onViewCreated, so view calls it makes can reach
        // the inflated layout through requireView().
        presenter.onViewCreated()
        requireView().findViewById<ImageView>(R.id.matchNewOffersUnlikeButton).setOnClickListener {
            // Marks the coming swipe as button-triggered; onCardSwiped reads this value and then
            // resets it to SWIPE.
            accessMethod = AccessMethod.CLICK
            swipeCard(isLikeCase = false)
        }
        requireView().findViewById<ImageView>(R.id.matchNewOffersLikeButton).setOnClickListener {
            accessMethod = AccessMethod.CLICK
            swipeCard(isLikeCase = true)
        }
        requireView().findViewById<ImageView>(R.id.matchNewOffersInfoButton).setOnClickListener {
            presenter.onInfoClicked()
        }
        requireView().findViewById<ViewMatchNewOffersEmpty>(R.id.matchNewOffersEmptyView)
            .setOnButtonClickListener { presenter.onEmptyButtonClicked() }
    }

    override fun onDestroyView() {
        presenter.onViewDestroyed()
        super.onDestroyView()
    }

    /**
     * Right means like and Left means unlike. The direction goes into the layout manager's
     * animation setting before swipe(), so the programmatic swipe moves that way. This needs
     * configureCardsStackView to have run first, because the layout manager is cast to
     * CardStackLayoutManager.
     */
    override fun swipeCard(isLikeCase: Boolean) {
        val setting = SwipeAnimationSetting.Builder()
                .setDirection(if (isLikeCase) Direction.Right else Direction.Left)
                .build()
        (requireView().findViewById<CardStackView>(R.id.matchNewOffersCardsStackView).layoutManager as CardStackLayoutManager).setSwipeAnimationSetting(
            setting
        )
        requireView().findViewById<CardStackView>(R.id.matchNewOffersCardsStackView).swipe()
    }

    /**
     * Only each item's image reaches the adapter. A new layout manager carrying this fragment's
     * listener replaces the previous one on each call.
     */
    override fun configureCardsStackView(viewData: List<MatchNewOffersView.ItemViewData>, initialPosition: Int, scaleType: ImageView.ScaleType) {
        requireView().findViewById<CardStackView>(R.id.matchNewOffersCardsStackView).adapter = MatchNewOffersAdapter(
            viewData.map { it.image },
            scaleType
        )
        requireView().findViewById<CardStackView>(R.id.matchNewOffersCardsStackView).layoutManager = CardStackLayoutManager(
            context,
            cardStackSwipeListener()
        ).apply {
            // Blocks vertical dragging, so swipes are horizontal.
            setCanScrollVertical(false)
            // Caps the tilt of a dragged card at 45 degrees.
            setMaxDegree(45.0f)
        }
        // Scroll once the stack has been laid out
        requireView().findViewById<CardStackView>(R.id.matchNewOffersCardsStackView).post {
            (requireView().findViewById<CardStackView>(R.id.matchNewOffersCardsStackView).layoutManager)?.scrollToPosition(initialPosition)
        }
    }

    override fun configureLabel(header: String, subtitle: String) {
        requireView().findViewById<TextView>(R.id.matchNewOffersTitle).text = header
        requireView().findViewById<TextView>(R.id.matchNewOffersSubTitle).text = subtitle
    }

    override fun showEmptyState() {
        requireView().findViewById<View>(R.id.matchNewOffersEmptyView).visibility = View.VISIBLE
    }

    /**
     * Only onCardSwiped acts; the other callbacks are left empty.
     */
    private fun cardStackSwipeListener() = object : CardStackListener {

            override fun onCardRewound() {}
            override fun onCardCanceled() {}
            override fun onCardDisappeared(view: View?, position: Int) {}
            override fun onCardDragging(direction: Direction, ratio: Float) {}
            override fun onCardAppeared(view: View, position: Int) {}

            // Example: a tap on the like button sets CLICK, swipeCard(true) animates Right, and
            // this callback reports toClip = true with CLICK. The reset then makes the next finger
            // swipe report SWIPE. Left swipes play no animation.
            override fun onCardSwiped(direction: Direction) {
                presenter.onCardSwiped(
                    toClip = direction == Direction.Right,
                    accessMethod = accessMethod
                )
                accessMethod = AccessMethod.SWIPE
                if (direction == Direction.Right) {
                    requireView().findViewById<View>(R.id.matchNewOffersAnimationLike).visibility = View.VISIBLE
                    requireView().findViewById<AppCompatLottieAnimationView>(R.id.matchNewOffersAnimationLike).playAnimation()
                }
            }
    }
}

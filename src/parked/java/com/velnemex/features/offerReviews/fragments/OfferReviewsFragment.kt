/*
 * Shows the reviews of an offer and hands data loading to a presenter that calls back through the
 * view interface. onCreateView sets up the list and builds the presenter from the navigation
 * arguments. onViewCreated then starts the presenter and looks up the NavController, and
 * onDestroyView stops the presenter before the view is torn down. showContent turns every data
 * item except headers into a typed row for the multi-type adapter, while a header item
 * reconfigures the header layout instead. When a target position is given, the list scrolls there
 * and briefly marks that row selected.
 */
package com.velnemex.features.offerReviews.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velnemex.NavMainDirections
import com.velnemex.R
import com.velnemex.core.managers.SnappingLinearLayoutManager
import com.velnemex.core.managers.UserRepository
import com.velnemex.core.models.entities.offers.nodes.CellType
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.services.OfferReviewsService
import com.velnemex.extensions.appContext
import com.velnemex.extensions.safeNavigate
import com.velnemex.extensions.toAndroidPairList
import com.velnemex.features.commons.adapters.MultiTypeRecyclerViewAdapter
import com.velnemex.features.commons.binders.AbstractCellItemsBinder
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.features.commons.interfaces.SchedulerProvider
import com.velnemex.features.offerReviews.binders.ActivityBinder
import com.velnemex.features.offerReviews.binders.EmptyListBinder
import com.velnemex.features.offerReviews.binders.FacebookLinkBinder
import com.velnemex.features.offerReviews.interfaces.IOfferReviewsView
import com.velnemex.features.offerReviews.presenters.OfferReviewsPresenter
import com.velnemex.sparrow.atoms.AverageRatingView
import com.velnemex.sparrow.extensions.updateConstraintSet

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit
import kotlin.math.max

class OfferReviewsFragment : BaseFragment(), IOfferReviewsView {

    /**
     * Assigned only inside the apply block of onCreateView, so it stays uninitialized if the base
     * class returns no view.
     */
    lateinit var presenter: OfferReviewsPresenter

    /**
     * Every cell type that showContent emits must have a binder here. Built lazily, on first use.
     */
    private val binders: Map<CellType, AbstractCellItemsBinder<*, out IOfferReviewsView.Data>> by lazy {
        mapOf(
            CellType.ACTIVITY to ActivityBinder(),
            CellType.FACEBOOK to FacebookLinkBinder(),
            CellType.EMPTY_LIST to EmptyListBinder()
        )
    }

    /**
     * Stays null until onViewCreated, and the safe call in goToFacebookSettings makes navigation a
     * no-op until then.
     */
    private var navController: NavController? = null

    override val trackingScreenViewEvent: Event.Screen.OfferInStore.OfferReviews
        get() {
            // Arguments are parsed again on every read of this property.
            val source = OfferReviewsFragmentArgs.fromBundle(currentArguments).source
            return Event.Screen.OfferInStore.OfferReviews(source)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)?.apply {
            val recyclerView = findViewById<RecyclerView>(R.id.offerReviewsRecyclerView)
            val context = recyclerView.context
            recyclerView.layoutManager =
                SnappingLinearLayoutManager(context)
            recyclerView.addItemDecoration(
                DividerItemDecoration(
                    context,
                    RecyclerView.VERTICAL
                )
            )

            val args = OfferReviewsFragmentArgs.fromBundle(currentArguments)
            val schedulerProvider: ISchedulerProvider = SchedulerProvider()
            // A reviewId of zero or less means no target review and is passed as null, so 0
            // becomes null while 7 stays 7.
            presenter = OfferReviewsPresenter(
                schedulerProvider,
                this@OfferReviewsFragment,
                args.offerId,
                if (args.reviewId > 0) args.reviewId else null,
                UserRepository(),
                OfferReviewsService(),
                args.heading,
                args.productUrl,
                appContext
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter starts only after the base class has finished setting up the view it will
        // update.
        presenter.onViewCreated()
        navController = Navigation.findNavController(view)
    }

    override fun onDestroyView() {
        // The presenter is stopped before the base class tears the view down, while the view still
        // exists.
        presenter.onViewDestroyed()
        super.onDestroyView()
    }

    override fun showContent(data: List<IOfferReviewsView.Data>, reviewPosition: Int?) {
        // Header items configure the header as a side effect and are dropped, so the rows keep the
        // order of the other items. For example, [Header, Review, Facebook] gives an ACTIVITY row
        // followed by a FACEBOOK row.
        val pairs = data.mapNotNull { d ->
            when (d) {
                is IOfferReviewsView.Data.Review -> CellType.ACTIVITY to d
                is IOfferReviewsView.Data.Header -> {
                    configureHeader(d)
                    null
                }
                is IOfferReviewsView.Data.Facebook -> CellType.FACEBOOK to d
                is IOfferReviewsView.Data.Empty -> CellType.EMPTY_LIST to d
            }
        }

        // Each call installs a new adapter and replaces whatever list was shown before.
        val adapter = MultiTypeRecyclerViewAdapter(binders, pairs.toAndroidPairList(), null)
        requireView().findViewById<RecyclerView>(R.id.offerReviewsRecyclerView).adapter = adapter

        reviewPosition?.let { smoothScrollToPositionWithFade(it) }
    }

    override fun showTitle(title: String) {
        requireView().findViewById<TextView>(R.id.offerReviewsHeadline).text = title
    }

    override fun showProductImage(url: String) {
        Glide.with(this)
            .load(url)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
            .into(requireView().findViewById<ImageView>(R.id.offerReviewsProductImageView))
    }

    override fun goToFacebookSettings() {
        // Navigation is attempted only while the fragment's own destination is current, judging by
        // the destination id passed to safeNavigate.
        navController?.safeNavigate(R.id.offerReviewsFragment, NavMainDirections.actionFacebookSettings())
    }

    override fun goToBack() {
        activity?.onBackPressed()
    }

    private fun smoothScrollToPositionWithFade(position: Int) {
        // The action runs as soon as the chain is subscribed on the main thread. The delays only
        // hold back the completion signal: 200 ms after the scroll the row is highlighted, and one
        // second after that the highlight is removed.
        Completable.fromAction {
            val recyclerView = requireView().findViewById<RecyclerView>(R.id.offerReviewsRecyclerView)
            // Jump near the target first so the smooth scroll only covers a short distance
            recyclerView.scrollToPosition(max(0, position - 10))
            // For position 25 this jumps to row 15 and animates the last ten rows. For position 4,
            // max clamps the jump to row 0.
            recyclerView.smoothScrollToPosition(position)
        }
            .subscribeOn(AndroidSchedulers.mainThread())
            .delay(200, TimeUnit.MILLISECONDS, Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                // A view holder exists only if the row is currently laid out. If the scroll has
                // not brought it on screen yet, no highlight is applied.
                requireView().findViewById<RecyclerView>(R.id.offerReviewsRecyclerView)
                    .findViewHolderForAdapterPosition(position)
                    ?.apply {
                        itemView.isSelected = true
                    }
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .delay(1, TimeUnit.SECONDS, Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { it.printStackTrace() }, onComplete = {
                requireView().findViewById<RecyclerView>(R.id.offerReviewsRecyclerView)
                    .findViewHolderForAdapterPosition(position)
                    ?.apply {
                        // The row found here may be a different view holder from the one selected
                        // earlier if recycling happened in between. If the row is off screen,
                        // nothing is cleared.
                        itemView.isSelected = false
                    }
            })
            .addTo(compositeDisposable)
    }

    private fun configureHeader(data: IOfferReviewsView.Data.Header) {
        // The transition must begin before the constraint and visibility changes below so that
        // those changes animate.
        TransitionManager.beginDelayedTransition(requireView().findViewById<ConstraintLayout>(R.id.offerReviewsHeader))
        requireView().findViewById<ConstraintLayout>(R.id.offerReviewsHeader).updateConstraintSet {
            // The product image's end is attached to the separator's start, which makes room for
            // the separator made visible next.
            connect(
                requireView().findViewById<ImageView>(R.id.offerReviewsProductImageView).id,
                ConstraintSet.END,
                requireView().findViewById<View>(R.id.offerReviewsHeaderSeparator).id,
                ConstraintSet.START
            )
        }
        requireView().findViewById<View>(R.id.offerReviewsHeaderSeparator).visibility = View.VISIBLE
        // The rating view appears only when both formatted strings are present. If either is null,
        // the no-rating text is shown instead.
        if (data.averageRatingFormatted != null && data.reviewTotalFormatted != null) {
            requireView().findViewById<TextView>(R.id.offerReviewsHeaderNoAverageRatingTextView).visibility = View.GONE
            requireView().findViewById<AverageRatingView>(R.id.offerReviewsHeaderAverageRatingView).apply {
                visibility = View.VISIBLE
                configure(data.averageRatingFormatted, data.reviewTotalFormatted)
            }
        } else {
            requireView().findViewById<AverageRatingView>(R.id.offerReviewsHeaderAverageRatingView).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.offerReviewsHeaderNoAverageRatingTextView).visibility = View.VISIBLE
        }
    }

    /**
     * This is the layout resource the fragment supplies through getLayout.
     */
    override fun getLayout() = R.layout.fragment_offer_reviews

    /**
     * Each constant carries a string value alongside its name.
     */
    enum class Source(val value: String) {
        RATING("Rating"),
        SEE_ALL_REVIEWS("SeeAllReviews"),
        REVIEW("Review")
    }
}

/*
 * Shows the detail screen for one submission and acts as the passive view of
 * SubmissionDetailPresenter. The presenter is built in onViewCreated from the submission id in the
 * arguments, then driven by the view's created, resumed and destroyed callbacks. It pushes either
 * skeleton placeholders or real content (header text, coupon cells, an optional floating action
 * button) through showSkeleton and showContent. Popup choices and the feedback activity's result
 * are routed back into presenter methods. Navigation requests from the presenter open the feedback
 * flow, the SDK resubmission flow, settings screens, or finish the host activity.
 */
package com.velnemex.features.submission.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.R
import com.velnemex.core.models.entities.feed.feedback.FeedbackConfiguration
import com.velnemex.core.models.entities.offers.nodes.CellType
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.extensions.toAndroidPairList
import com.velnemex.features.commons.adapters.MultiTypeRecyclerViewAdapter
import com.velnemex.features.commons.binders.AbstractCellItemsBinder
import com.velnemex.features.commons.binders.SkeletonBinder
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.commons.interfaces.ISkeletonView
import com.velnemex.features.feeds.activities.FeedbackActivity
import com.velnemex.features.profile.navigators.GlobalSettingsNavigatorActivity
import com.velnemex.features.submission.binders.CouponBinder
import com.velnemex.features.submission.presenters.ISubmissionDetailView
import com.velnemex.features.submission.presenters.SubmissionDetailPresenter
import com.velnemex.nisxp.alert.AlertPopUp
import com.velnemex.nisxp.alert.utils.AlertPopUpResult
import com.velnemex.sdk.VelnemexSdk
import com.velnemex.sdk.core.model.sharedentities.ShmSubmitMode
import com.velnemex.sparrow.atoms.VelnemexButton
import kotlinx.coroutines.launch

class SubmissionDetailFragment : BaseFragment(), ISubmissionDetailView {

    companion object {
        private const val SUBMISSION_ID = "submission_id"

        /**
         * The id is stored under SUBMISSION_ID and read back in onViewCreated, which falls back to
         * -1 when the arguments bundle is missing.
         */
        fun newInstance(submissionId: Int): Fragment = SubmissionDetailFragment().apply {
            arguments = Bundle().apply {
                putInt(SUBMISSION_ID, submissionId)
            }
        }
    }

    /**
     * Assigned in onViewCreated, before the presenter.onViewCreated call that starts loading.
     */
    private lateinit var presenter: SubmissionDetailPresenter
    /**
     * Maps every CellType that showContent and showSkeleton can emit to the binder that renders
     * its cell.
     */
    private val binders: Map<CellType, AbstractCellItemsBinder<*, *>> = mapOf(
        CellType.COUPON to CouponBinder(),
        CellType.SKELETON_INSTORE_DEMAND_DETAIL to SkeletonBinder(R.layout.skeleton_instore_demand_detail)
    )
    /**
     * The adapter starts empty, is attached in onViewCreated, and is refilled wholesale through
     * updateItems.
     */
    private val adapter = MultiTypeRecyclerViewAdapter(binders, arrayListOf(), null)
    /**
     * Built as a property initializer because registerForActivityResult has to be called while the
     * fragment is being created, before it is started.
     */
    private val feedbackActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                presenter.onSurveySubmitted()
            }
        }

    override val trackingScreenViewEvent: Event.Screen.MyPurchases.CouponDetail
        get() = Event.Screen.MyPurchases.CouponDetail

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Super inflates getLayout(); the list is only configured when a view was actually
        // returned.
        return super.onCreateView(inflater, container, savedInstanceState)?.also { view ->
            view.findViewById<RecyclerView>(R.id.submissionDetailRecyclerView).apply {
                // Declares that item changes never resize the RecyclerView itself, so it can skip
                // relayout of its own bounds.
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(activity)
            }
        }
    }

    override fun getLayout() = R.layout.fragment_submission_detail

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = SubmissionDetailPresenter(this, arguments?.getInt(SUBMISSION_ID) ?: -1)
        // The adapter is attached before the presenter starts, so content it pushes right away
        // lands in a list that can already display it.
        requireView().findViewById<RecyclerView>(R.id.submissionDetailRecyclerView).adapter = adapter
        presenter.onViewCreated()
    }

    override fun onResume() {
        super.onResume()
        presenter.onViewResumed()
    }

    override fun onDestroyView() {
        // The presenter is notified before super tears the view down, so it stops while the view
        // still exists.
        presenter.onViewDestroyed()
        super.onDestroyView()
    }

    /**
     * Hides the button first and shows it again only if an ActionButton item is present. Types not
     * matched below are skipped, and header and button go straight to views rather than into the
     * list.
     */
    override fun showContent(dataList: List<Any>) {
        requireView().findViewById<View>(R.id.submissionDetailFloatingButton).visibility = View.GONE

        val items = arrayListOf<Pair<CellType, Any>>()
        for (data in dataList) {
            when (data) {
                is ISubmissionDetailView.Data.Header -> {
                    requireView().findViewById<TextView>(R.id.submissionDetailHeaderView).text = data.title
                    requireView().findViewById<View>(R.id.submissionDetailHeaderView).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.submissionDetailHeaderSkeleton).visibility = View.GONE
                }
                is ISubmissionDetailView.Data.Coupon -> items.add(CellType.COUPON to data)
                is ISkeletonView.Data.InStoreDemandDetail -> items.add(CellType.SKELETON_INSTORE_DEMAND_DETAIL to data)
                is ISubmissionDetailView.Data.ActionButton -> {
                    requireView().findViewById<VelnemexButton>(R.id.submissionDetailFloatingButton).apply {
                        visibility = View.VISIBLE
                        setText(data.text)
                        setIcon(data.iconRes)
                        setOnClickListener { data.action() }

                        // Bottom padding equals twice the small spacing plus the button height, so
                        // the last cell can scroll clear of the floating button. For example, 8 px
                        // spacing and a 48 px button give 8 * 2 + 48 = 64 px.
                        val buttonBottomSpace = (this@SubmissionDetailFragment.resources.getDimensionPixelOffset(R.dimen.spacing_small) * 2
                                + this@SubmissionDetailFragment.resources.getDimensionPixelOffset(R.dimen.velnemex_button_height))
                        requireView().findViewById<View>(R.id.submissionDetailRecyclerView).setPadding(
                            requireView().findViewById<View>(R.id.submissionDetailRecyclerView).paddingLeft,
                            requireView().findViewById<View>(R.id.submissionDetailRecyclerView).paddingTop,
                            requireView().findViewById<View>(R.id.submissionDetailRecyclerView).paddingRight,
                            buttonBottomSpace
                        )
                    }
                }
            }
        }

        // Replaces the adapter's whole list with the collected cells, in the order they appeared
        // in dataList.
        adapter.updateItems(items.toAndroidPairList())
    }

    /**
     * Swaps the real header for its skeleton and fills the list with a single placeholder cell
     * until showContent arrives.
     */
    override fun showSkeleton() {
        requireView().findViewById<View>(R.id.submissionDetailHeaderView).visibility = View.GONE
        requireView().findViewById<View>(R.id.submissionDetailHeaderSkeleton).visibility = View.VISIBLE
        val items = listOf(CellType.SKELETON_INSTORE_DEMAND_DETAIL to ISkeletonView.Data.InStoreDemandDetail)
        adapter.updateItems(items.toAndroidPairList())
    }

    override fun showResubmitPopup() {
        // The popup result is awaited inside lifecycleScope, so the wait is cancelled if the
        // fragment's lifecycle is destroyed before the user answers.
        lifecycleScope.launch {
            when (AlertPopUp.display(
                childFragmentManager,
                null,
                null,
                getString(R.string.cashback_detail_resubmit_alert_label),
                getString(R.string.cashback_detail_resubmit_alert_camera_button),
                getString(R.string.cashback_detail_resubmit_alert_gallery_button)
            )) {
                // YES comes from the camera button and passes false, NO from the gallery button
                // and passes true. Any other result does nothing.
                AlertPopUpResult.YES -> presenter.onResubmitButtonClicked(false)
                AlertPopUpResult.NO -> presenter.onResubmitButtonClicked(true)
                else -> {}
            }
        }
    }

    override fun showAbandonPopup(couponId: Int) {
        lifecycleScope.launch {
            when (AlertPopUp.display(
                childFragmentManager,
                null,
                null,
                getString(R.string.cashback_detail_abandon_alert_label),
                getString(R.string.cashback_detail_abandon_alert_yes_button),
                getString(R.string.cashback_detail_abandon_alert_no_button)
            )) {
                // Only the yes button abandons the coupon; every other outcome leaves it
                // untouched.
                AlertPopUpResult.YES -> presenter.onAbandonCouponClicked(couponId)
                else -> {}
            }
        }
    }

    override fun goToFeedbackProcess(feedbackConfiguration: FeedbackConfiguration) {
        // Does nothing when the fragment is not attached to an activity.
        activity?.let {
            val intent = FeedbackActivity.newIntent(
                it,
                feedbackConfiguration,
                isMandatory = false
            )

            // Uses the registered launcher so a RESULT_OK from the feedback screen reaches the
            // callback declared on the launcher property.
            feedbackActivityLauncher.launch(intent)
        }
    }

    override fun goToResubmissionProcess(submissionId: Int, submitMode: ShmSubmitMode) {
        // As with feedback, the SDK resubmission flow starts only while an activity is attached.
        activity?.let {
            VelnemexSdk.getInstance().startResubmissionProcess(
                it,
                submissionId,
                submitMode,
                null
            )
        }
    }

    override fun goToProfileSettings(continueWithPaymentMode: Boolean) {
        // requireContext throws if the fragment is detached, unlike the activity?.let guards
        // above.
        startActivity(
            GlobalSettingsNavigatorActivity.newIntentForProfileSettings(
                requireContext(),
                continueWithPaymentMode
            )
        )
    }

    override fun goToPaymentModeSettings() {
        startActivity(GlobalSettingsNavigatorActivity.newIntentForPaymentMethod(requireContext()))
    }

    override fun popBackStack() {
        // Finishes the whole host activity instead of popping a fragment transaction.
        requireActivity().finish()
    }
}

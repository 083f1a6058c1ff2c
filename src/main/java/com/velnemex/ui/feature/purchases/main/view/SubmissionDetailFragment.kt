/*
 * Shows the detail of one submission. The presenter is built with the submission id taken from the
 * fragment arguments, and it emits content, popup and navigation events. onViewCreated subscribes
 * to those events and turns them into list rows, header text, a floating button, dialogs or
 * activity launches. User choices from dialogs and the feedback activity result go back through
 * presenter.inputs. Subscriptions and the list are set up before presenter.inputs.onViewCreated is
 * called, so whatever the presenter emits in reaction to that call already has an observer.
 */
package com.velnemex.ui.feature.purchases.main.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.R
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.model.api.CellType
import com.velnemex.data.model.api.FeedbackConfiguration
import com.velnemex.databinding.FragmentSubmissionDetailBinding
import com.velnemex.extension.observe
import com.velnemex.extension.toAndroidPairList
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.helper.VelnemexSDKHelper
import com.velnemex.sdk.core.model.sharedentities.ShmSubmitMode
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.feedback.view.FeedbackActivity
import com.velnemex.ui.feature.profile.SettingsActivity
import com.velnemex.ui.feature.purchases.SkeletonViewContract
import com.velnemex.ui.feature.purchases.main.cell.CouponBinder
import com.velnemex.ui.feature.purchases.main.cell.DeprecatedAbstractCellItemsBinder
import com.velnemex.ui.feature.purchases.main.cell.SkeletonBinderInStoreDemandDetail
import com.velnemex.ui.feature.purchases.main.model.SubmissionDetailUIModel
import com.velnemex.ui.feature.purchases.main.presenter.SubmissionDetailPresenterContract
import com.velnemex.ui.feature.purchases.main.presenter.SubmissionDetailPresenterData
import com.velnemex.ui.shared.base.BaseFragment
import com.velnemex.ui.shared.datasource.DeprecatedMultiTypeRecyclerViewAdapter
import com.velnemex.ui.shared.model.AlertPopUpResult
import com.velnemex.ui.shared.view.AlertPopUp
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import com.velnemex.ui.shared.contract.ErrorStateListener

class SubmissionDetailFragment : BaseFragment(R.layout.fragment_submission_detail) {
    private val binding: FragmentSubmissionDetailBinding by viewBinding(FragmentSubmissionDetailBinding::bind)
    private val velnemexSDKHelper: VelnemexSDKHelper by inject()
    /**
     * The presenter is injected lazily, with the submission id from the arguments as its
     * parameter. If there are no arguments, -1 is passed. Bundle.getInt returns 0 when the
     * arguments exist but lack the key, so that case passes 0, not -1.
     */
    private val presenter: SubmissionDetailPresenterContract by inject { parametersOf(arguments?.getInt(SUBMISSION_ID) ?: -1) }

    /**
     * The adapter picks the binder for each row by its CellType, so only these two cell types can
     * be shown. The update methods below produce only these two types.
     */
    private val binders : Map<CellType, DeprecatedAbstractCellItemsBinder<out RecyclerView.ViewHolder, out Any>> = mapOf(
        CellType.COUPON to CouponBinder(),
        CellType.SKELETON_INSTORE_DEMAND_DETAIL to SkeletonBinderInStoreDemandDetail(),
    )
    /**
     * Starts empty and is filled only through updateItems in the two update methods.
     */
    private val adapter = DeprecatedMultiTypeRecyclerViewAdapter(binders, mutableListOf())

    override val trackingScreenViewEvent: TrackingEventType.Screen.MyPurchases.CouponDetail
        get() = TrackingEventType.Screen.MyPurchases.CouponDetail

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED. Only RESULT_OK tells the presenter; a cancelled
     * feedback flow is ignored.
     */
    private val feedbackActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            presenter.inputs.onFeedbackSubmitted()
        }
    }
    /**
     * Shared by both settings navigations; their results are ignored.
     */
    private val profileSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    override fun onViewCreated(view:View, savedInstanceState:Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val className = this::class.simpleName
        // Each subscription is tied to compositeDisposable and tagged with the class name plus the
        // output name, for example "SubmissionDetailFragment::goToFeedbackScreen".
        presenter.outputs.goToFeedbackScreen.observe(compositeDisposable, "$className::goToFeedbackScreen") { configuration -> goToFeedbackProcess(configuration) }
        presenter.outputs.goToPaymentModeSettings.observe(compositeDisposable, "$className::goToPaymentModeSettings") { goToPaymentModeSettings() }
        presenter.outputs.goToPreviousScreen.observe(compositeDisposable, "$className::goToPreviousScreen") { goToPreviousScreen() }
        presenter.outputs.goToProfileSettings.observe(compositeDisposable, "$className::goToProfileSettings") { continueWithPaymentMode -> goToProfileSettings(continueWithPaymentMode) }
        // The pair carries the submission id first and the submit mode second.
        presenter.outputs.goToResubmissionProcess.observe(compositeDisposable, "$className::goToResubmissionProcess") { goToResubmissionProcess(it.first, it.second) }
        presenter.outputs.showAbandonPopup.observe(compositeDisposable, "$className::showAbandonPopup") { couponId -> showAbandonPopup(couponId) }
        // The presenter is told about the error, with the behavior emitted alongside it, only once
        // the base class reports that the error state has completed.
        presenter.outputs.showErrorPopup.observe(compositeDisposable, "$className::showErrorPopup") { data -> showInternalError(data.throwable, object : ErrorStateListener {
            override fun onErrorStateCompleted(throwable: Throwable) = presenter.inputs.onErrorShown(data.behavior)
        }) }
        presenter.outputs.showResubmitPopup.observe(compositeDisposable, "$className::showResubmitPopup") { showResubmitPopup() }
        presenter.outputs.updateContent.observe(compositeDisposable, "$className::updateContent") { data ->
            when (data) {
                is SubmissionDetailPresenterData.Skeleton -> updateSkeletonContent()
                is SubmissionDetailPresenterData.Submission -> updateSubmissionContent(data.models)
            }
        }

        binding.submissionDetailRecyclerView.setHasFixedSize(true)
        binding.submissionDetailRecyclerView.layoutManager = LinearLayoutManager(activity)
        binding.submissionDetailRecyclerView.adapter = adapter

        presenter.inputs.onViewCreated()

    }

    /**
     * Sorts the presenter's models into view state and list rows. List models become cells in the
     * order received. Header and action button models change views outside the list.
     */
    private fun updateSubmissionContent(dataList: List<Any>) {
        // Hidden first so that it stays visible only when this batch contains an ActionButton; a
        // refresh without one removes it.
        binding.submissionDetailFloatingButton.visibility = View.GONE
        val items : MutableList<Pair<CellType, Any>> = mutableListOf()
        for (data in dataList) {
            // The subject is Any and the when has no else branch, so models of any other type are
            // skipped without error.
            when (data) {
                is SubmissionDetailUIModel.Header -> {
                    // The real header replaces the header skeleton that updateSkeletonContent
                    // showed.
                    binding.submissionDetailHeaderView.text = data.title(requireContext())
                    binding.submissionDetailHeaderView.visibility = View.VISIBLE
                    binding.submissionDetailHeaderSkeleton.root.visibility = View.GONE
                }

                is SubmissionDetailUIModel.Coupon -> {
                    items.add(CellType.COUPON to data)
                }

                is SkeletonViewContract.Data.InStoreDemandDetail -> {
                    items.add(CellType.SKELETON_INSTORE_DEMAND_DETAIL to data)
                }

                is SubmissionDetailUIModel.ActionButton -> {
                    binding.submissionDetailFloatingButton.visibility = View.VISIBLE
                    binding.submissionDetailFloatingButton.setButtonText(data.text)
                    binding.submissionDetailFloatingButton.leftIconRes = data.iconRes
                    // Each ActionButton replaces the previous listener, so only the most recent
                    // action runs on click.
                    binding.submissionDetailFloatingButton.setOnClickListener {
                        data.action.invoke()
                    }

                    // Padding for floating button
                    val distanceToBottom = resources.getDimensionPixelOffset(R.dimen.space_16) * 2 + resources.getDimensionPixelOffset(R.dimen.toolbar_main_height)
                    binding.submissionDetailRecyclerView.setPadding(
                        binding.submissionDetailRecyclerView.paddingLeft,
                        binding.submissionDetailRecyclerView.paddingTop,
                        binding.submissionDetailRecyclerView.paddingRight,
                        distanceToBottom
                    )
                }
            }
        }
        // Replaces all rows at once with only the Coupon and skeleton models collected above.
        adapter.updateItems(items.toAndroidPairList())
    }

    /**
     * Loading state: the header text is swapped for its skeleton and the list shows a single
     * skeleton cell. The floating button is left as it was.
     */
    private fun updateSkeletonContent() {
        binding.submissionDetailHeaderView.visibility = View.GONE
        binding.submissionDetailHeaderSkeleton.root.visibility = View.VISIBLE
        val items : List<Pair<CellType, SkeletonViewContract.Data.InStoreDemandDetail>> = listOf(
            CellType.SKELETON_INSTORE_DEMAND_DETAIL to SkeletonViewContract.Data.InStoreDemandDetail
        )
        adapter.updateItems(items.toAndroidPairList())
    }

    private fun showResubmitPopup() {
        // Runs in lifecycleScope because the dialog call suspends until the user answers, and the
        // wait is cancelled with the lifecycle.
        lifecycleScope.launch {
            when (
                AlertPopUp.displayDeprecated(
                    fragmentManager = childFragmentManager,
                    alertIcon = null,
                    alertTitle = null,
                    alertSubtitle = StringSource.Res(R.string.cashback_detail_resubmit_alert_label),
                    alertMainButtonText = StringSource.Res(R.string.cashback_detail_resubmit_alert_camera_button),
                    alertSecondaryButtonText = StringSource.Res(R.string.cashback_detail_resubmit_alert_gallery_button),
                )
            ) {
                // The main (camera) button passes false and the secondary (gallery) button passes
                // true. Any other result, such as a dismissal, does nothing.
                AlertPopUpResult.YES -> presenter.inputs.onResubmitReceiptClicked(false)
                AlertPopUpResult.NO -> presenter.inputs.onResubmitReceiptClicked(true)
                else -> Unit
            }
        }
    }

    private fun showAbandonPopup(couponId: Int) {
        lifecycleScope.launch {
            when (
                AlertPopUp.displayDeprecated(
                    fragmentManager = childFragmentManager,
                    alertIcon = null,
                    alertTitle = null,
                    alertSubtitle = StringSource.Res(R.string.cashback_detail_abandon_alert_label),
                    alertMainButtonText = StringSource.Res(R.string.cashback_detail_abandon_alert_yes_button),
                    alertSecondaryButtonText = StringSource.Res(R.string.cashback_detail_abandon_alert_no_button),
                )
            ) {
                // Only an explicit YES abandons the coupon, with the id received from the
                // presenter. Every other result leaves it untouched.
                AlertPopUpResult.YES -> presenter.inputs.onConfirmAbandonCouponClicked(couponId)
                else -> Unit
            }
        }
    }

    private fun goToFeedbackProcess(feedbackConfiguration: FeedbackConfiguration) {
        // When the fragment is not attached to an activity, the navigation is dropped silently.
        activity?.let {
            val intent = FeedbackActivity.newIntent(it, feedbackConfiguration, fromKs = false)
            feedbackActivityLauncher.launch(intent)
        }
    }

    private fun goToResubmissionProcess(submissionId: Int, submitMode:ShmSubmitMode) {
        activity?.let {
            // The trailing argument is passed as null.
            velnemexSDKHelper.startResubmissionProcess(it, submissionId, submitMode, null)
        }
    }

    private fun goToProfileSettings(continueWithPaymentMode: Boolean) {
        // The flag from the presenter is passed to the settings screen, which is opened for
        // personal information.
        profileSettingsLauncher.launch(SettingsActivity.createForPersonalInformation(requireContext(), continueWithPaymentMode))
    }

    private fun goToPaymentModeSettings() {
        profileSettingsLauncher.launch(SettingsActivity.createForPayment(requireContext()))
    }

    private fun goToPreviousScreen() {
        // Finishes the hosting activity instead of popping a fragment back stack.
        requireActivity().finish()
    }

    companion object {
        private const val SUBMISSION_ID: String = "submission_id"

        /**
         * The id is stored in the arguments Bundle rather than in a field, so it survives
         * recreation and is read back when the presenter is first injected.
         */
        fun newInstance(submissionId: Int): Fragment {
            val args = Bundle().apply {
                putInt(SUBMISSION_ID, submissionId)
            }
            val instance = SubmissionDetailFragment()
            instance.arguments = args
            return instance
        }
    }
}

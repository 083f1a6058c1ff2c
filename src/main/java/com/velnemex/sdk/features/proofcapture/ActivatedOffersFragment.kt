/*
 * Shows the user's activated offers before proof capture and reports the user's next step to the
 * host as a Parcelable Result. The presenter is created once the view exists, is told of resume,
 * pause and destroy, and configure fills the screen from an offer list. configure sets the title
 * from the count, logs the page and switches the layout between a list state and an empty state.
 * In the list state the action button opens an upload sheet whose choice becomes CameraTapped or
 * FileChooseTapped; in the empty state it sends OfferListTapped.
 */
package com.velnemex.sdk.features.proofcapture

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velnemex.sdk.R
import com.velnemex.sdk.VelnemexSdk
import com.velnemex.sdk.core.model.sharedentities.ShmOffer
import com.velnemex.sdk.core.model.tracking.ShmAnalyticPage
import com.velnemex.sdk.databinding.FragmentActivatedOffersBinding
import com.velnemex.sdk.extensions.addTo
import com.velnemex.sdk.extensions.setAccessibilityHeading
import com.velnemex.sdk.extensions.setResult
import com.velnemex.sdk.features.BaseFragment
import com.velnemex.sdk.features.commons.adapter.OfferListViewAdapter
import com.velnemex.sdk.features.commons.views.UploadBottomSheet
import com.velnemex.sdk.features.commons.views.UploadBottomSheetData
import com.velnemex.sdk.features.commons.views.UploadBottomSheetResult
import com.velnemex.sdk.features.proofcapture.presenter.ActivatedOffersPresenter
import com.velnemex.sdk.features.proofcapture.view.IOfferListView
import com.velnemex.sdk.features.scanner.view.SdkHeaderView
import com.velnemex.sdk.helpers.TrackingHelper
import com.velnemex.sparrow.utils.StringSource
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.parcelize.Parcelize

internal class ActivatedOffersFragment : BaseFragment(), IActivatedOffersView {
    sealed interface Result : Parcelable {
        @Parcelize
        data object DismissTapped : Result

        @Parcelize
        data object OfferListTapped : Result

        @Parcelize
        data object CameraTapped : Result

        /**
         * Carries the chosen source: GALLERY or FILE_CHOOSER, as mapped in
         * showUploadImageBottomSheet.
         */
        @Parcelize
        class FileChooseTapped(val fileSource: ShmFileSource) : Result
    }

    companion object {
        fun newInstance(): ActivatedOffersFragment {
            return ActivatedOffersFragment()
        }
    }

    // The page is logged from trackPage, together with its parameters
    override val pageName: ShmAnalyticPage? = null

    override val pageParameters: Map<String, String>
        get() = emptyMap()

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentActivatedOffersBinding
    private lateinit var presenter: ActivatedOffersPresenter
    /**
     * Created once per fragment instance; configure reattaches it and replaces its whole list on
     * every call.
     */
    private val offerListAdapter: OfferListViewAdapter = OfferListViewAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val localBinding = FragmentActivatedOffersBinding.inflate(inflater, container, false)
        binding = localBinding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // configure writes to binding, so the presenter is created here, after onCreateView has
        // set it.
        presenter = ActivatedOffersPresenter(this)

        binding.headerView.setButtonsStyle(SdkHeaderView.Style.DARK)
        binding.headerView.setCloseButtonListener { this.setResult(Result.DismissTapped) }
        binding.activatedOffersTitleTextView.setAccessibilityHeading()

        presenter.onViewCreated()
    }

    override fun onResume() {
        super.onResume()
        presenter.onViewResumed()
    }

    override fun onPause() {
        // The presenter is notified before the superclass call, both here and in onDestroy.
        presenter.onViewPaused()
        super.onPause()
    }

    override fun onDestroy() {
        presenter.onViewDestroyed()
        super.onDestroy()
    }

    override fun onBackPressed() {
        setResult(Result.DismissTapped)
    }

    /**
     * The title counts every offer, but the list drops offers lacking both title and
     * rebateSummary. For example, 3 offers where one has neither shows a title built from 3 and a
     * list of 2 rows. That means the list state can show no rows at all while the title reports a
     * nonzero count.
     */
    override fun configure(activatedOffers: List<ShmOffer>) {
        binding.activatedOffersTitleTextView.text = getString(
            R.string.shm_proof_capture_activated_title_label,
            activatedOffers.size
        )
        // Logged on every configure call, so a repeated configure logs the page again.
        trackPage(activatedOffers.size)

        if (activatedOffers.isNotEmpty()) {
            binding.activatedOffersRecyclerView.visibility = View.VISIBLE

            binding.activatedOffersRecyclerView.adapter = offerListAdapter
            offerListAdapter.listOfOffers =
                activatedOffers
                    .filter { it.title != null || it.rebateSummary != null }
                    .map { IOfferListView.OfferListViewData.fromOffer(it, null) }

            binding.activatedOffersInstructionsTextView.visibility = View.VISIBLE
            binding.activatedOffersInstructionsTextView.text =
                getString(R.string.shm_proof_capture_activated_instructions_label)
            binding.actionButton.setButtonText(
                StringSource.Res(
                    R.string.shm_receipt_capture_interstitial_continue_button
                )
            )
            binding.actionButton.setOnClickListener { showUploadImageBottomSheet() }

            binding.offersEmptyImageView.visibility = View.GONE
            binding.activatedOffersMissingTextView.visibility = View.GONE
        } else {
            binding.offersEmptyImageView.visibility = View.VISIBLE
            binding.activatedOffersMissingTextView.text =
                getString(R.string.shm_proof_capture_activated_instructions_empty_label)
            binding.activatedOffersMissingTextView.visibility = View.VISIBLE
            // The button text is not set in this branch, so it keeps whatever text it had before.
            binding.actionButton.setOnClickListener { setResult(Result.OfferListTapped) }

            binding.activatedOffersInstructionsTextView.visibility = View.GONE
            binding.activatedOffersRecyclerView.visibility = View.GONE
        }
    }

    /**
     * Logs ACTIVATED_OFFERS with count-based parameters. The cast is needed to reach onLogPage,
     * and it throws ClassCastException if getInstance returns another type.
     */
    private fun trackPage(nbActivatedItems: Int) {
        val pageName = ShmAnalyticPage.ACTIVATED_OFFERS
        val pageParameters = TrackingHelper.newActivatedOffersParameters(nbActivatedItems)
        (VelnemexSdk.getInstance() as VelnemexSdk).onLogPage(pageName, pageParameters)
    }

    private fun showUploadImageBottomSheet() {
        // Results are observed on the main thread because setResult acts on the fragment. Any
        // result other than the three upload choices sends nothing. The subscription is added to
        // compositeDisposable.
        UploadBottomSheet.showAlertForResult(
            requireActivity().supportFragmentManager,
            UploadBottomSheetData(
                R.string.shm_submit_interstitial_upload_receipt_choice_header_label,
                false
            )
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                when (result) {
                    UploadBottomSheetResult.UPLOAD_CAMERA -> {
                        setResult(Result.CameraTapped)
                    }

                    UploadBottomSheetResult.UPLOAD_GALLERY -> {
                        setResult(Result.FileChooseTapped(ShmFileSource.GALLERY))
                    }

                    UploadBottomSheetResult.UPLOAD_FILE -> {
                        setResult(Result.FileChooseTapped(ShmFileSource.FILE_CHOOSER))
                    }

                    else -> {}
                }
            }
            .addTo(compositeDisposable)
    }
}

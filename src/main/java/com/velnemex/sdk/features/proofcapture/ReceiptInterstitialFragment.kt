/*
 * Shows the screen before receipt capture: a header with a close button, a numbered list of
 * tutorial steps and one main action button. ReceiptInterstitialPresenter is created once the view
 * exists, and it drives the screen through configure and showUploadImageBottomSheet. Every user
 * choice leaves the fragment as a Result passed to setResult. Closing the screen or pressing back
 * both send DismissTapped. The purpose string given to newInstance feeds the analytics page
 * parameters.
 */
package com.velnemex.sdk.features.proofcapture

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velnemex.sdk.R
import com.velnemex.sdk.core.model.tracking.ShmAnalyticPage
import com.velnemex.sdk.databinding.FragmentInterstitialReceiptBinding
import com.velnemex.sdk.databinding.ShmInterstitialDescriptionLayoutBinding
import com.velnemex.sdk.extensions.addTo
import com.velnemex.sdk.extensions.currentArguments
import com.velnemex.sdk.extensions.setAccessibilityHeading
import com.velnemex.sdk.extensions.setResult
import com.velnemex.sdk.features.BaseFragment
import com.velnemex.sdk.features.commons.views.UploadBottomSheet
import com.velnemex.sdk.features.commons.views.UploadBottomSheetData
import com.velnemex.sdk.features.commons.views.UploadBottomSheetResult
import com.velnemex.sdk.features.proofcapture.presenter.CashBackTutorialStep
import com.velnemex.sdk.features.proofcapture.presenter.ReceiptInterstitialPresenter
import com.velnemex.sdk.features.scanner.view.SdkHeaderView
import com.velnemex.sdk.helpers.TrackingHelper
import com.velnemex.sparrow.utils.StringSource
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.parcelize.Parcelize

internal class ReceiptInterstitialFragment : BaseFragment(), ReceiptInterstitialViewContract {
    companion object {
        const val PURPOSE_KEY = "PURPOSE_KEY"

        /**
         * Stores purpose under PURPOSE_KEY. getPurpose asserts that this key is present, so a
         * fragment built without this factory throws as soon as pageParameters is read.
         */
        fun newInstance(purpose: String): ReceiptInterstitialFragment {
            val fragment = ReceiptInterstitialFragment()

            fragment.currentArguments.apply {
                putString(PURPOSE_KEY, purpose)
            }.also {
                fragment.arguments = it
            }

            return fragment
        }
    }

    /**
     * These are the choices the screen reports through setResult. Being Parcelable, each one can
     * be put into a Bundle.
     */
    sealed class Result : Parcelable {
        @Parcelize
        data object ActivatedOfferListTapped : Result()

        @Parcelize
        class FileChooseTapped(val fileSource: ShmFileSource) : Result()

        @Parcelize
        data object CameraTapped : Result()

        @Parcelize
        data object DismissTapped : Result()

        @Parcelize
        data object WithoutReceiptTapped : Result()
    }

    private lateinit var binding: FragmentInterstitialReceiptBinding
    /**
     * This stays null until onViewCreated runs, so every use goes through a safe call.
     */
    private var presenter: ReceiptInterstitialPresenter? = null

    /// ----------------------------------------------------------------------------------------------------------------
    /// Properties
    /// ----------------------------------------------------------------------------------------------------------------
    override val pageName: ShmAnalyticPage? = ShmAnalyticPage.PROOF_CAPTURE_INTERSTITIAL

    /**
     * This is recomputed on each read, and it throws if the purpose argument is missing.
     */
    override val pageParameters: Map<String, String>
        get() = TrackingHelper.newPurposeParameters(getPurpose())

    /// ----------------------------------------------------------------------------------------------------------------
    /// Life Cycle Methods
    /// ----------------------------------------------------------------------------------------------------------------
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentInterstitialReceiptBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new presenter is built each time the view is created, and it is bound to this fragment
        // as its view contract.
        presenter = ReceiptInterstitialPresenter(this)

        binding.headerView.setButtonsStyle(SdkHeaderView.Style.DARK)
        // The listener's disposable joins compositeDisposable, so it is released together with the
        // fragment's other subscriptions.
        binding.headerView.setCloseButtonListener {
            setResult(Result.DismissTapped)
        }.addTo(compositeDisposable)

        binding.tutorialStepsTitle.setAccessibilityHeading()
        // This runs last, so the binding and the header are ready before the presenter touches the
        // view.
        presenter?.onViewCreated()
    }

    override fun onDestroy() {
        // The presenter is told before super.onDestroy runs.
        presenter?.onViewDestroyed()
        super.onDestroy()
    }

    override fun onBackPressed() {
        setResult(Result.DismissTapped)
    }

    /// ----------------------------------------------------------------------------------------------------------------
    /// Utils
    /// ----------------------------------------------------------------------------------------------------------------
    private fun getPurpose(): String {
        // Throws a NullPointerException if PURPOSE_KEY was never set.
        return requireArguments().getString(PURPOSE_KEY)!!
    }

    /// ----------------------------------------------------------------------------------------------------------------
    /// Interface ReceiptInterstitialViewContract
    /// ----------------------------------------------------------------------------------------------------------------
    override fun configure(data: ReceiptInterstitialData) {
        binding.mainActionButton.setButtonText(StringSource.Res(data.buttonType.mainActionButtonResId))

        // Activation reports its result at once. Receipt goes through the presenter with
        // showSkipReceipt, and that path can end in showUploadImageBottomSheet.
        when (data.buttonType) {
            is ReceiptInterstitialData.ButtonType.Activation -> {
                binding.mainActionButton.setOnClickListener { setResult(Result.ActivatedOfferListTapped) }
            }
            is ReceiptInterstitialData.ButtonType.Receipt -> {
                binding.mainActionButton.setOnClickListener { presenter?.redirectToChooser(data.buttonType.showSkipReceipt) }
            }
        }

        // Example: with 3 steps the indices 0, 1 and 2 are shown as steps 1, 2 and 3, and only
        // index 2 counts as last. Views are appended to stepsContainer without clearing it first.
        val tutorialStepsCount = data.tutorialSteps.size
        data.tutorialSteps.forEachIndexed { index, step ->
            val isLastItem = index == tutorialStepsCount - 1
            binding.stepsContainer.addView(getDescriptionLayout(step, index + 1, isLastItem))
        }

        // The title is formatted with the total number of steps.
        binding.tutorialStepsTitle.text = getString(R.string.shm_submit_interstitial_title_label, data.tutorialSteps.count())
    }

    /// ----------------------------------------------------------------------------------------------------------------
    /// Private Methods
    /// ----------------------------------------------------------------------------------------------------------------
    private fun getDescriptionLayout(cashBackTutorialStep: CashBackTutorialStep, stepIndex: Int, isLastItem: Boolean = false): View {
        // Inflated with no parent; addView in configure attaches it.
        val bodyStepBinding = ShmInterstitialDescriptionLayoutBinding.inflate(layoutInflater)
        bodyStepBinding.interstitialStepIcon.setImageResource(cashBackTutorialStep.iconRes)
        bodyStepBinding.interstitialStepCounter.text = getString(R.string.shm_submit_interstitial_section_step_subtitle_label, stepIndex)
        bodyStepBinding.interstitialStepTitle.setText(cashBackTutorialStep.titleRes)
        cashBackTutorialStep.descriptionPrimary?.let {
            bodyStepBinding.interstitialStepPrimaryMessage.visibility = View.VISIBLE
            bodyStepBinding.interstitialStepPrimaryMessage.setText(it)
        }
        cashBackTutorialStep.descriptionDelimiter?.let {
            bodyStepBinding.interstitialStepMessageDelimiter.visibility = View.VISIBLE
            bodyStepBinding.interstitialStepMessageDelimiter.setText(it)
        }

        cashBackTutorialStep.descriptionSecondary?.let {
            bodyStepBinding.interstitialStepSecondaryMessage.visibility = View.VISIBLE
            bodyStepBinding.interstitialStepSecondaryMessage.setText(it)
        }

        // Every row except the last gets a vertical bar linking it to the next one. The last row
        // keeps the layout's default visibility.
        if (!isLastItem) {
            bodyStepBinding.interstitialStepVerticalBar.visibility = View.VISIBLE
        }
        return bodyStepBinding.root
    }

    override fun showUploadImageBottomSheet(showSkipReceipt: Boolean) {
        // The sheet is shown on the activity's fragment manager, and its single choice is mapped
        // to a Result.
        UploadBottomSheet.showAlertForResult(
            manager = requireActivity().supportFragmentManager,
            data = UploadBottomSheetData(
                bottomSheetTitle = R.string.shm_submit_interstitial_switch_drive_delivery_upload_receipt_label,
                showSkipReceipt = showSkipReceipt
            )
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { uploadResult ->
                when (uploadResult) {
                    UploadBottomSheetResult.UPLOAD_FILE -> {
                        setResult(Result.FileChooseTapped(ShmFileSource.FILE_CHOOSER))
                    }
                    UploadBottomSheetResult.UPLOAD_GALLERY -> {
                        setResult(Result.FileChooseTapped(ShmFileSource.GALLERY))
                    }
                    UploadBottomSheetResult.UPLOAD_CAMERA -> {
                        setResult(Result.CameraTapped)
                    }
                    UploadBottomSheetResult.WITHOUT_RECEIPT -> {
                        setResult(Result.WithoutReceiptTapped)
                    }
                    else -> {}
                }
            }
            .addTo(compositeDisposable)
    }
}

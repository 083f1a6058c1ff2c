/*
 * Runs a receipt-submission flow as a state machine. Every fragment tap and sub-activity result
 * becomes a State, and manageNextState records it and then shows a fragment, launches an activity,
 * or reports to the SDK singleton and ends. The usual path goes from the interstitial fragment to
 * a camera or file capture activity, then adds the picture ids to the session submission, then
 * runs a multi-scan and an upload, and ends in a terminal state. Fragments report through
 * onFragmentResult and activities through three registered result launchers. The current state is
 * kept in the saved-instance Bundle so that a recreated activity does not restart the flow.
 */
package com.velnemex.sdk.core.flows

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import com.velnemex.sdk.R
import com.velnemex.sdk.VelnemexSdk
import com.velnemex.sdk.core.errors.exceptions.ShmUnknownException
import com.velnemex.sdk.core.model.sharedentities.ShmActivityResult
import com.velnemex.sdk.core.model.sharedentities.ShmProcessType
import com.velnemex.sdk.core.model.sharedentities.ShmSubmission
import com.velnemex.sdk.core.model.sharedentities.offer.ShmCameraFacing
import com.velnemex.sdk.core.model.sharedentities.offer.ShmProofCaptureConfiguration
import com.velnemex.sdk.core.model.sharedentities.offer.ShmSubmissionOverlay
import com.velnemex.sdk.databinding.ShmActivityFragmentBinding
import com.velnemex.sdk.extensions.showFragment
import com.velnemex.sdk.features.BaseFragment
import com.velnemex.sdk.features.BaseLocalizedActivity
import com.velnemex.sdk.features.FragmentResult
import com.velnemex.sdk.features.abandonProcess
import com.velnemex.sdk.features.proofcapture.ActivatedOffersFragment
import com.velnemex.sdk.features.proofcapture.CameraProofCaptureActivity
import com.velnemex.sdk.features.proofcapture.FileProofCaptureActivity
import com.velnemex.sdk.features.proofcapture.ReceiptInterstitialFragment
import com.velnemex.sdk.features.proofcapture.ShmFileSource
import com.velnemex.sdk.features.proofcapture.SubmissionUploadActivity
import com.velnemex.sdk.features.scanner.activity.MultiScanActivity
import com.velnemex.sdk.helpers.ImageHelper
import kotlinx.parcelize.Parcelize

/**
 * Implements FragmentResult so that taps in the hosted interstitial fragments come back to
 * onFragmentResult, where they are turned into states.
 */
class SubmitReceiptFlowActivity : BaseLocalizedActivity(), FragmentResult {

    companion object {
        @JvmStatic
        fun newIntent(activity: Activity): Intent = Intent(activity, SubmitReceiptFlowActivity::class.java)

        private val TAG = this::class.java.simpleName
        /**
         * Bundle key shared by onSaveInstanceState, which writes currentState, and onCreate, which
         * reads it back.
         */
        private const val SUBMIT_RECEIPT_STATE = "SUBMIT_RECEIPT_STATE"
    }

    private lateinit var binding: ShmActivityFragmentBinding
    /**
     * The last state passed to manageNextState. It is null only before the first transition, and
     * onCreate relies on that null to tell a fresh start from a restore.
     */
    private var currentState: State? = null
    /**
     * One fixed configuration for every capture in this flow: back camera, several pictures
     * allowed, not skippable. Its purpose value is also handed to the interstitial fragment.
     */
    private val receiptCaptureConfiguration = ShmProofCaptureConfiguration(
        id = null,
        overlay = ShmSubmissionOverlay.RECEIPT,
        purpose = "receipt",
        groupKey = "initial",
        skippable = false,
        cameraFacing = ShmCameraFacing.BACK,
        interstitial = null,
        allowMultiplePictures = true
    )

    /**
     * On OK the "stepPictureIds" extra is read as a list. If the extra is missing or of another
     * type, the ids become null and PostProofCapture simply adds nothing. A cancel here dismisses
     * the whole flow, not only the capture.
     */
    private val proofCaptureActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> manageNextState(
                    State.PostProofCapture(
                        pictureIds = result.data?.getSerializableExtra("stepPictureIds") as? ArrayList<Long>
                    )
                )
                Activity.RESULT_CANCELED -> manageNextState(State.Dismissed)
                else -> Log.e(TAG, "Unmanaged resultCode $result.resultCode from requestCode $result.requestCode")
            }
        }

    /**
     * Launched from StartMultiScan. Success moves straight to the upload with no further capture
     * step.
     */
    private val multiScanActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> manageNextState(State.StartUpload)
                Activity.RESULT_CANCELED -> manageNextState(State.Dismissed)
                // The scan was refused: go back to the receipt interstitial
                MultiScanActivity.RESULT_WRONG_MODE -> manageNextState(State.StartInterstitial)
                else -> Log.e(TAG, "Unmanaged resultCode $result.resultCode from requestCode $result.requestCode")
            }
        }

    /**
     * Both success codes need a ShmSubmission under "submission". If it is absent or of another
     * type, the flow becomes OnError with ShmUnknownException, so it still reports and ends
     * through finishFlow.
     */
    private val uploadActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                // Upload completed
                ShmActivityResult.RESULT_SUBMISSION -> manageNextState(
                    (result.data?.extras?.get("submission") as? ShmSubmission)?.let {
                        State.PostUpload(it)
                    } ?: State.OnError(
                        ShmUnknownException("Empty submission")
                    )
                )
                // Upload completed, privacy policy acceptance requested
                ShmActivityResult.RESULT_SUBMISSION_PRIVACY_POLICY -> manageNextState(
                    (result.data?.extras?.get("submission") as? ShmSubmission)?.let {
                        State.PostUploadWithPrivacyPolicy(it)
                    } ?: State.OnError(
                        ShmUnknownException("Empty submission")
                    )
                )
                // Upload failed
                ShmActivityResult.RESULT_THROWABLE -> {
                    val error = result.data?.extras?.get("throwable") as Throwable
                    manageNextState(State.OnError(error))
                }
                else -> Log.e(TAG, "Unmanaged resultCode $result.resultCode from requestCode $result.requestCode")
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before manageNextState runs below, because
        // StartInterstitial shows a fragment right away.
        binding = ShmActivityFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // On API 33 and later the class-typed getParcelable overload is used. Older versions fall
        // back to the deprecated untyped one, and both read the same key.
        currentState = savedInstanceState?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(SUBMIT_RECEIPT_STATE, State::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(SUBMIT_RECEIPT_STATE)
            }
        }

        title = " "

        // Start the flow only when no state was restored
        if (currentState == null) {
            // StartFlow chains at once to StartInterstitial, so a fresh start ends with the
            // interstitial fragment shown and that state recorded.
            manageNextState(State.StartFlow)
        }
    }

    /**
     * Cleans up only when the activity is finishing, including after a terminal state has already
     * called finishFlow, so its cleanup runs twice in those cases.
     */
    override fun onDestroy() {
        if (isFinishing) {
            finishFlow()
        }
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves whichever state was reached last, for example StartUpload while the upload
        // activity is in front. The recreated activity then sees a non-null state and skips
        // StartFlow.
        outState.putParcelable(SUBMIT_RECEIPT_STATE, currentState)
    }

    /**
     * Back is handed to the fragment in shm_main_fragment_container when it is a BaseFragment. The
     * default handler is never called, so without such a fragment back does nothing.
     */
    override fun onBackPressed() {
        (supportFragmentManager.findFragmentById(R.id.shm_main_fragment_container) as? BaseFragment)?.onBackPressed()
    }

    /**
     * Both interstitial fragments lead into the same StartProofCapture states. A file source other
     * than FILE_CHOOSER or GALLERY is ignored, so the current fragment stays in place.
     */
    override fun onFragmentResult(result: Any?) {
        when (result) {
            ReceiptInterstitialFragment.Result.ActivatedOfferListTapped -> manageNextState(State.StartActivatedOffersInterstitial)
            ReceiptInterstitialFragment.Result.CameraTapped -> manageNextState(State.StartProofCapture(source = ProofCaptureSource.CAMERA))
            is ReceiptInterstitialFragment.Result.FileChooseTapped -> when (result.fileSource) {
                ShmFileSource.FILE_CHOOSER -> manageNextState(State.StartProofCapture(source = ProofCaptureSource.FILE_CHOOSER))
                ShmFileSource.GALLERY -> manageNextState(State.StartProofCapture(source = ProofCaptureSource.GALLERY))
                else -> {}
            }
            // Skips capture entirely. Multi-scan then runs with no picture ids added by this flow.
            ReceiptInterstitialFragment.Result.WithoutReceiptTapped -> manageNextState(State.StartMultiScan)
            ReceiptInterstitialFragment.Result.DismissTapped -> manageNextState(State.Dismissed)
            ActivatedOffersFragment.Result.CameraTapped -> manageNextState(State.StartProofCapture(source = ProofCaptureSource.CAMERA))
            is ActivatedOffersFragment.Result.FileChooseTapped -> when (result.fileSource) {
                ShmFileSource.FILE_CHOOSER -> manageNextState(State.StartProofCapture(source = ProofCaptureSource.FILE_CHOOSER))
                ShmFileSource.GALLERY -> manageNextState(State.StartProofCapture(source = ProofCaptureSource.GALLERY))
                else -> {}
            }
            // Ends the flow through ShowOfferList, which notifies the SDK before cleanup.
            ActivatedOffersFragment.Result.OfferListTapped -> manageNextState(State.ShowOfferList)
            ActivatedOffersFragment.Result.DismissTapped -> manageNextState(State.Dismissed)
            else -> Log.e(TAG, "Unmanaged fragment result $result")
        }
    }

    /**
     * The state is stored before acting on it. StartFlow and PostProofCapture recurse at once, so
     * currentState ends as the last state in the chain, for example StartMultiScan rather than
     * PostProofCapture. The four SDK-reporting states and Dismissed all end in finishFlow.
     */
    private fun manageNextState(state: State) {
        currentState = state
        when (state) {
            State.StartFlow -> manageNextState(State.StartInterstitial)
            // Neither fragment goes to the back stack, so ActivatedOffersFragment replaces the
            // interstitial instead of stacking on it.
            State.StartInterstitial -> showFragment(
                ReceiptInterstitialFragment.newInstance(receiptCaptureConfiguration.purpose),
                toBackstack = false,
                animated = false
            )
            State.StartActivatedOffersInterstitial -> showFragment(
                ActivatedOffersFragment.newInstance(),
                toBackstack = false
            )
            is State.StartProofCapture -> {
                showProofCapture(state.source, ShmProcessType.ALL, receiptCaptureConfiguration)
            }
            is State.PostProofCapture -> {
                if (state.pictureIds != null) {
                    // Ids are appended to the session submission without removing duplicates. For
                    // example, ids [4, 7] added to an existing [2] give [2, 4, 7].
                    VelnemexSdk.getInstance().session.submission.groupPicturesIds.addAll(state.pictureIds)
                }
                manageNextState(State.StartMultiScan)
            }
            State.StartMultiScan -> {
                // ShmProcessType.ALL is passed to the capture, multi-scan and upload activities
                // alike.
                val intent = MultiScanActivity.newIntent(
                    activity = this,
                    processType = ShmProcessType.ALL
                )
                multiScanActivityResult.launch(intent)
            }
            State.StartUpload -> {
                val intent = SubmissionUploadActivity.newIntent(
                    activity = this,
                    processType = ShmProcessType.ALL
                )
                uploadActivityResult.launch(intent)
            }
            is State.PostUpload -> {
                (VelnemexSdk.getInstance() as VelnemexSdk).onProcessCompleted(state.submission)
                finishFlow()
            }
            is State.PostUploadWithPrivacyPolicy -> {
                (VelnemexSdk.getInstance() as VelnemexSdk).onProcessCompletedWithPrivacyPolicyDemand(state.submission)
                finishFlow()
            }
            is State.OnError -> {
                (VelnemexSdk.getInstance() as VelnemexSdk).onProcessError(state.error)
                finishFlow()
            }
            State.ShowOfferList -> {
                (VelnemexSdk.getInstance() as VelnemexSdk).onShowOfferList()
                finishFlow()
            }
            // A dismissal only cleans up and sends no SDK callback.
            State.Dismissed -> finishFlow()
        }
    }

    private fun showProofCapture(
        source: ProofCaptureSource,
        processType: ShmProcessType,
        proofCaptureConfiguration: ShmProofCaptureConfiguration
    ) {
        // GALLERY and FILE_CHOOSER both use FileProofCaptureActivity and differ only in
        // fileSource. All three results return to proofCaptureActivityResult.
        val intent = when (source) {
            ProofCaptureSource.CAMERA -> {
                CameraProofCaptureActivity.newIntent(
                    this@SubmitReceiptFlowActivity,
                    processType,
                    proofCaptureConfiguration
                )
            }
            ProofCaptureSource.GALLERY -> {
                FileProofCaptureActivity.newIntent(
                    activity = this@SubmitReceiptFlowActivity,
                    processType = processType,
                    proofCaptureConfig = proofCaptureConfiguration,
                    fileSource = ShmFileSource.GALLERY
                )
            }
            ProofCaptureSource.FILE_CHOOSER -> {
                FileProofCaptureActivity.newIntent(
                    activity = this@SubmitReceiptFlowActivity,
                    processType = processType,
                    proofCaptureConfig = proofCaptureConfiguration,
                    fileSource = ShmFileSource.FILE_CHOOSER
                )
            }
        }
        proofCaptureActivityResult.launch(intent)
    }

    /**
     * Every terminal state, and a finishing onDestroy, passes through here. Pictures are removed
     * through ImageHelper before abandonProcess is called.
     */
    private fun finishFlow() {
        ImageHelper.removeAllPictures(this@SubmitReceiptFlowActivity)
        abandonProcess()
    }

    /**
     * Parcelable via Parcelize so that the state, with any payload, survives recreation through
     * onSaveInstanceState.
     */
    @Parcelize
    sealed class State: Parcelable {
        data object StartFlow : State()
        data object StartInterstitial : State()
        data object StartActivatedOffersInterstitial : State()
        data class StartProofCapture(val source: ProofCaptureSource) : State()
        /**
         * Nullable because the capture activity's extra may be absent.
         */
        data class PostProofCapture(val pictureIds: List<Long>?) : State()
        data object StartMultiScan : State()
        data object StartUpload : State()
        data class PostUpload(val submission: ShmSubmission) : State()
        data class PostUploadWithPrivacyPolicy(val submission: ShmSubmission) : State()
        /**
         * The Throwable is parceled along with the state whenever the instance is saved in this
         * state.
         */
        data class OnError(val error: Throwable) : State()
        data object ShowOfferList : State()
        data object Dismissed : State()
    }

    /**
     * Chosen in onFragmentResult and read in showProofCapture. Because it is held inside
     * StartProofCapture, it is saved with the state.
     */
    enum class ProofCaptureSource {
        CAMERA,
        GALLERY,
        FILE_CHOOSER
    }
}

/*
 * Runs a receipt resubmission as a small state machine: it picks a capture source from the submit
 * mode, launches a camera or file capture screen, adds the returned picture ids to the session
 * submission, then launches the upload screen and reports the outcome to the SDK. Every transition
 * goes through manageNextState, which stores the new state in currentState before acting on it, so
 * the current step is saved in onSaveInstanceState. Both result launchers feed their outcomes back
 * into manageNextState, and every terminal state ends in finishFlow.
 */
package com.velnemex.sdk.core.flows

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.velnemex.sdk.R
import com.velnemex.sdk.VelnemexSdk
import com.velnemex.sdk.core.errors.exceptions.ShmUnknownException
import com.velnemex.sdk.core.model.sharedentities.ShmActivityResult
import com.velnemex.sdk.core.model.sharedentities.ShmProcessType
import com.velnemex.sdk.core.model.sharedentities.ShmSubmission
import com.velnemex.sdk.core.model.sharedentities.ShmSubmitMode
import com.velnemex.sdk.core.model.sharedentities.offer.ShmCameraFacing
import com.velnemex.sdk.core.model.sharedentities.offer.ShmProofCaptureConfiguration
import com.velnemex.sdk.core.model.sharedentities.offer.ShmSubmissionOverlay
import com.velnemex.sdk.databinding.ShmActivityFragmentBinding
import com.velnemex.sdk.features.BaseFragment
import com.velnemex.sdk.features.BaseLocalizedActivity
import com.velnemex.sdk.features.FragmentResult
import com.velnemex.sdk.features.abandonProcess
import com.velnemex.sdk.features.proofcapture.CameraProofCaptureActivity
import com.velnemex.sdk.features.proofcapture.FileProofCaptureActivity
import com.velnemex.sdk.features.proofcapture.ShmFileSource
import com.velnemex.sdk.features.proofcapture.SubmissionUploadActivity
import com.velnemex.sdk.helpers.ImageHelper

/**
 * FragmentResult results are not part of this flow and are only logged.
 */
class ResubmitReceiptFlowActivity : BaseLocalizedActivity(), FragmentResult {
  companion object {
    private val TAG = javaClass.simpleName

    /**
     * Extra key for the ProofCaptureSource chosen in newIntent, read back when handling StartFlow.
     */
    private const val RESUBMIT_RECEIPT_SOURCE = "RESUBMIT_RECEIPT_SOURCE"
    /**
     * Bundle key under which currentState is saved and restored.
     */
    private const val RESUBMIT_RECEIPT_STATE = "RESUBMIT_RECEIPT_STATE"

    /**
     * Maps the submit mode to one of two capture sources: GALLERY and FILE_CHOOSER both become
     * FILE_CHOOSER, while CAMERA and any other mode become CAMERA. The source is stored as a
     * Serializable enum extra.
     */
    @JvmStatic
    fun newIntent(activity: Activity, submitMode: ShmSubmitMode): Intent {
      val source = when (submitMode) {
        ShmSubmitMode.CAMERA -> ProofCaptureSource.CAMERA
        ShmSubmitMode.GALLERY -> ProofCaptureSource.FILE_CHOOSER
        ShmSubmitMode.FILE_CHOOSER -> ProofCaptureSource.FILE_CHOOSER
        else -> ProofCaptureSource.CAMERA
      }
      val intent = Intent(activity, ResubmitReceiptFlowActivity::class.java)
      intent.extras.apply {
        val bundle = Bundle()
        bundle.putSerializable(RESUBMIT_RECEIPT_SOURCE, source)
        // putExtras merges the new bundle into the intent's extras, so the source is carried by
        // the returned intent.
        intent.putExtras(bundle)
      }
      return intent
    }
  }

  private lateinit var binding: ShmActivityFragmentBinding
  /**
   * Last state passed to manageNextState. It is null only before the first transition, which lets
   * onCreate tell a fresh start from a restored one.
   */
  private var currentState: State? = null
  /**
   * Handles the capture screen's result. A cancel dismisses the whole flow, and success carries
   * the picture ids under the stepPictureIds extra.
   */
  private val proofCaptureActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
    when (result.resultCode) {
      Activity.RESULT_CANCELED -> {
        manageNextState(State.Dismissed)
      }
      Activity.RESULT_OK -> {
        // A missing extra, or one of another type, yields null, which PostProofCapture accepts and
        // later skips.
        val pictureIds = result.data?.getSerializableExtra("stepPictureIds") as? ArrayList<Long>
        manageNextState(State.PostProofCapture(pictureIds))
      }
      else -> {
        // Other codes are only logged, and currentState stays at StartProofCapture.
        Log.e(TAG, "Unmanaged resultCode $result.resultCode from requestCode $result.requestCode")
      }
    }
  }
  /**
   * Handles the upload screen's result. Both success codes carry the submission under the
   * submission extra, and a missing one becomes an OnError instead of a completion.
   */
  private val uploadActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
    when (result.resultCode) {
      // upload completed
      ShmActivityResult.RESULT_SUBMISSION -> {
        val submission = result.data?.extras?.get("submission") as ShmSubmission?
        if (submission != null) {
          manageNextState(State.PostUpload(submission))
        } else {
          manageNextState(State.OnError(ShmUnknownException("Empty submission")))
        }
      }
      // upload completed, privacy policy acceptance requested
      ShmActivityResult.RESULT_SUBMISSION_PRIVACY_POLICY -> {
        val submission = result.data?.extras?.get("submission") as ShmSubmission?
        if (submission != null) {
          manageNextState(State.PostUploadWithPrivacyPolicy(submission))
        } else {
          manageNextState(State.OnError(ShmUnknownException("Empty submission")))
        }
      }
      // upload failed
      ShmActivityResult.RESULT_THROWABLE -> {
        // The failure cause is read from the throwable extra and forwarded unchanged to the SDK
        // through OnError.
        val throwable = result.data?.extras?.get("throwable") as Throwable
        manageNextState(State.OnError(throwable))
      }
      else -> {
        Log.e(TAG, "Unmanaged resultCode $result.resultCode from requestCode $result.requestCode")
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ShmActivityFragmentBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // On API 33 and later the typed getParcelable is used; older releases need the deprecated
    // untyped overload.
    this.currentState = savedInstanceState?.let { savedInstanceState ->
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        savedInstanceState.getParcelable(RESUBMIT_RECEIPT_STATE, State::class.java)
      } else {
        @Suppress("DEPRECATION")
        savedInstanceState.getParcelable(RESUBMIT_RECEIPT_STATE)
      }
    }

    // A restored state is not re-run, so the capture or upload screen is not launched a second
    // time after recreation; its result arrives through the launchers registered above.
    if (currentState == null) {
      manageNextState(State.StartFlow)
    }
  }

  override fun onDestroy() {
    // Cleanup is skipped when the activity is only being recreated, for example on a configuration
    // change.
    if (isFinishing) {
      finishFlow()
    }
    super.onDestroy()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)

    // Each State subclass supplies its own CREATOR, which the restore in onCreate relies on.
    outState.putParcelable(RESUBMIT_RECEIPT_STATE, currentState)
  }

  /**
   * Back presses go only to the BaseFragment in the main container, if there is one. super is not
   * called, so back does not finish the activity by itself.
   */
  override fun onBackPressed() {
    val currentFragment = supportFragmentManager.findFragmentById(R.id.shm_main_fragment_container) as? BaseFragment
    currentFragment?.onBackPressed()
  }

  override fun onFragmentResult(result: Any?) {
    Log.e(TAG, "Unmanaged fragment result $result")
  }

  /**
   * Sets currentState first, then performs that state's action. States that need no user input
   * chain by calling manageNextState again: StartFlow leads to StartProofCapture and a capture
   * launch, and PostProofCapture leads to StartUpload and an upload launch.
   */
  private fun manageNextState(state: State) {
    currentState = state

    when (state) {
      is State.StartFlow -> {
        // Precondition: the activity must be started through newIntent, because this cast requires
        // the source extra.
        val source = intent.extras?.get(RESUBMIT_RECEIPT_SOURCE) as ProofCaptureSource
        manageNextState(State.StartProofCapture(source))
      }
      is State.StartProofCapture -> {
        // Receipt capture uses the back camera with no overlay, cannot be skipped, and allows
        // several pictures.
        val proofCaptureConfiguration = ShmProofCaptureConfiguration(
          id = null,
          overlay = ShmSubmissionOverlay.NONE,
          purpose = "receipt",
          groupKey = null,
          skippable = false,
          cameraFacing = ShmCameraFacing.BACK,
          interstitial = null,
          allowMultiplePictures = true)
        showProofCapture(state.source, ShmProcessType.RESUBMIT, proofCaptureConfiguration)
      }
      is State.PostProofCapture -> {
        state.pictureIds?.let {
          // The ids are appended to those already in the session submission; a null list adds
          // nothing.
          VelnemexSdk.getInstance().session.submission.groupPicturesIds.addAll(it)
        }
        manageNextState(State.StartUpload)
      }
      is State.StartUpload -> {
        uploadActivityResult.launch(SubmissionUploadActivity.newIntent(this, ShmProcessType.RESUBMIT))
      }
      is State.PostUpload -> {
        (VelnemexSdk.getInstance() as VelnemexSdk).onProcessCompleted(state.submission)
        // Terminal states report to the SDK first and then clean up, so the callback runs before
        // local pictures are removed and the process is abandoned.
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
      is State.Dismissed -> {
        finishFlow()
      }
    }
  }

  /**
   * FILE_CHOOSER always opens the file capture screen with the file-chooser source, including for
   * GALLERY modes mapped to it in newIntent.
   */
  private fun showProofCapture(source: ProofCaptureSource,
                               processType: ShmProcessType,
                               proofCaptureConfiguration: ShmProofCaptureConfiguration) {
    val intent = when (source) {
      ProofCaptureSource.CAMERA -> {
        CameraProofCaptureActivity.newIntent(this, processType, proofCaptureConfiguration)
      }
      ProofCaptureSource.FILE_CHOOSER -> {
        FileProofCaptureActivity.newIntent(this, processType, proofCaptureConfiguration, ShmFileSource.FILE_CHOOSER)
      }
    }
    proofCaptureActivityResult.launch(intent)
  }

  private fun finishFlow() {
    // Local pictures are removed before the process is abandoned. This runs on every terminal
    // state and again from onDestroy when the activity is finishing.
    ImageHelper.removeAllPictures(this)
    abandonProcess()
  }

  /**
   * Each state is Parcelable so currentState can be saved. The framework writes the concrete class
   * name and uses that subclass's CREATOR to read it back.
   */
  sealed class State : Parcelable {
    object StartFlow : State() {
      override fun describeContents() = 0
      override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Singleton states carry no data. A placeholder int is written here and read back then
        // discarded, so reading consumes exactly what was written.
        parcel.writeInt(1)
      }
      @JvmField val CREATOR: Parcelable.Creator<StartFlow> = object : Parcelable.Creator<StartFlow> {
        override fun createFromParcel(parcel: Parcel): StartFlow {
          parcel.readInt()
          return StartFlow
        }
        override fun newArray(size: Int): Array<StartFlow?> = arrayOfNulls(size)
      }
    }
    data class StartProofCapture(val source: ProofCaptureSource) : State() {
      override fun describeContents() = 0
      override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is stored by name and rebuilt with valueOf on read.
        parcel.writeString(source.name)
      }
      companion object {
        @JvmField val CREATOR: Parcelable.Creator<StartProofCapture> = object : Parcelable.Creator<StartProofCapture> {
          override fun createFromParcel(parcel: Parcel) = StartProofCapture(ProofCaptureSource.valueOf(parcel.readString()!!))
          override fun newArray(size: Int): Array<StartProofCapture?> = arrayOfNulls(size)
        }
      }
    }
    data class PostProofCapture(val pictureIds: List<Long>?) : State() {
      override fun describeContents() = 0
      override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Layout: a presence flag (0 for null, 1 for present), then the count, then each id. For
        // example, [7, 9] is written as 1, 2, 7, 9, and a null list is written as just 0.
        if (pictureIds == null) {
          parcel.writeInt(0)
        } else {
          parcel.writeInt(1)
          parcel.writeInt(pictureIds.size)
          pictureIds.forEach { pictureId -> parcel.writeLong(pictureId) }
        }
      }
      companion object {
        @JvmField val CREATOR: Parcelable.Creator<PostProofCapture> = object : Parcelable.Creator<PostProofCapture> {
          override fun createFromParcel(parcel: Parcel): PostProofCapture {
            val pictureIds: List<Long>? = if (parcel.readInt() == 0) {
              null
            } else {
              val size = parcel.readInt()
              val pictureIds = ArrayList<Long>(size)
              repeat(size) { pictureIds.add(parcel.readLong()) }
              pictureIds
            }
            return PostProofCapture(pictureIds)
          }
          override fun newArray(size: Int): Array<PostProofCapture?> = arrayOfNulls(size)
        }
      }
    }
    object StartUpload : State() {
      override fun describeContents() = 0
      override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
      }
      @JvmField val CREATOR: Parcelable.Creator<StartUpload> = object : Parcelable.Creator<StartUpload> {
        override fun createFromParcel(parcel: Parcel): StartUpload {
          parcel.readInt()
          return StartUpload
        }
        override fun newArray(size: Int): Array<StartUpload?> = arrayOfNulls(size)
      }
    }
    data class PostUpload(val submission: ShmSubmission) : State() {
      override fun describeContents() = 0
      override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The submission is written as a nested Parcelable and read back with this class's loader;
        // the read asserts that it is non-null.
        parcel.writeParcelable(submission, flags)
      }
      companion object {
        @JvmField val CREATOR: Parcelable.Creator<PostUpload> = object : Parcelable.Creator<PostUpload> {
          override fun createFromParcel(parcel: Parcel) = PostUpload(parcel.readParcelable(PostUpload::class.java.classLoader)!!)
          override fun newArray(size: Int): Array<PostUpload?> = arrayOfNulls(size)
        }
      }
    }
    data class PostUploadWithPrivacyPolicy(val submission: ShmSubmission) : State() {
      override fun describeContents() = 0
      override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(submission, flags)
      }
      companion object {
        @JvmField val CREATOR: Parcelable.Creator<PostUploadWithPrivacyPolicy> = object : Parcelable.Creator<PostUploadWithPrivacyPolicy> {
          override fun createFromParcel(parcel: Parcel) = PostUploadWithPrivacyPolicy(parcel.readParcelable(PostUploadWithPrivacyPolicy::class.java.classLoader)!!)
          override fun newArray(size: Int): Array<PostUploadWithPrivacyPolicy?> = arrayOfNulls(size)
        }
      }
    }
    data class OnError(val error: Throwable) : State() {
      override fun describeContents() = 0
      override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Throwable implements Serializable, so the error is written with Java serialization and
        // cast back on read.
        parcel.writeSerializable(error)
      }
      companion object {
        @JvmField val CREATOR: Parcelable.Creator<OnError> = object : Parcelable.Creator<OnError> {
          override fun createFromParcel(parcel: Parcel) = OnError(parcel.readSerializable() as Throwable)
          override fun newArray(size: Int): Array<OnError?> = arrayOfNulls(size)
        }
      }
    }
    object Dismissed : State() {
      override fun describeContents() = 0
      override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
      }
      @JvmField val CREATOR: Parcelable.Creator<Dismissed> = object : Parcelable.Creator<Dismissed> {
        override fun createFromParcel(parcel: Parcel): Dismissed {
          parcel.readInt()
          return Dismissed
        }
        override fun newArray(size: Int): Array<Dismissed?> = arrayOfNulls(size)
      }
    }
  }

  /**
   * The flow has two capture paths; gallery and file-chooser submissions share FILE_CHOOSER.
   */
  enum class ProofCaptureSource {
    CAMERA, FILE_CHOOSER
  }
}

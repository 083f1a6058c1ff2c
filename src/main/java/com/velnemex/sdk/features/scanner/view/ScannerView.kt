/*
 * A base layout for camera barcode scanning that links a subclass-supplied presenter to a
 * WorkflowModel shared across the activity, and to a camera preview. start() looks up the preview,
 * fade and overlay views and builds a CameraSource over the overlay. It then observes the model's
 * workflow state, which starts or freezes the preview, sets started and returns the presenter's
 * result stream. Resume, pause and destroy handlers do camera work only once started is true, and
 * always forward the event to the presenter. setEnabled passes the flag to the presenter and fades
 * a dimming view over the camera.
 */
package com.velnemex.sdk.features.scanner.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProviders
import com.velnemex.sdk.R
import com.velnemex.sdk.core.model.scan.ScanResult
import com.velnemex.sdk.features.commons.AnimatorListener
import com.velnemex.sdk.features.scanner.camera.BarcodeProcessor
import com.velnemex.sdk.features.scanner.camera.CameraSource
import com.velnemex.sdk.features.scanner.camera.CameraSourcePreview
import com.velnemex.sdk.features.scanner.camera.GraphicOverlay
import com.velnemex.sdk.features.scanner.camera.WorkflowModel
import com.velnemex.sdk.features.scanner.model.BarcodeFormat
import com.velnemex.sdk.features.scanner.presenter.ScannerPresenter
import com.velnemex.sdk.features.scanner.presenter.iview.IScannerView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import kotlin.math.abs

/**
 * The layout must contain views with ids scannerPreview, scannerFadeView and scannerGraphicOverlay
 * before start() runs, because the overlay lookup is force-unwrapped.
 */
abstract class ScannerView<S : ScanResult, P : ScannerPresenter<S>>
@JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleObserver, IScannerView {

    companion object {
        /**
         * Full-range durations in milliseconds; fadeCamera scales them by how far the fade view's
         * alpha still has to move.
         */
        private const val OPACITY_FADE_IN_FULL_DURATION = 400.0f
        private const val OPACITY_FADE_OUT_FULL_DURATION = 4000.0f
        /**
         * These are alpha values of the fade view, so 0 leaves the camera uncovered and 0.5 dims
         * it.
         */
        private const val CAMERA_OPACITY_ENABLED = 0.0f
        private const val CAMERA_OPACITY_DISABLED = 0.5f
    }

    /**
     * Enabling fades the dimming view to alpha 0 and disabling fades it to 0.5, both with no start
     * delay.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        presenter.scanEnabled = enabled
        fadeCamera(if (enabled) CAMERA_OPACITY_ENABLED else CAMERA_OPACITY_DISABLED, 0)
    }

    protected abstract val presenter: P;

    fun setSupportedBarcodeList(supportedBarcodeList: List<BarcodeFormat>) {
        presenter.supportedBarcodeList = supportedBarcodeList
    }

    private var preview: CameraSourcePreview? = null
    private var graphicOverlay: GraphicOverlay? = null
    private var cameraSource: CameraSource? = null

    private var fadeView: View? = null
    private var cameraOpacityFadeAnimator: ValueAnimator? = null

    /**
     * If the context is not a FragmentActivity, the result is an error Observable rather than a
     * thrown exception.
     */
    fun start(): Observable<S> {
        preview = findViewById(R.id.scannerPreview)
        fadeView = findViewById(R.id.scannerFadeView)

        val overlay = findViewById<GraphicOverlay>(R.id.scannerGraphicOverlay)!!
        cameraSource = CameraSource(overlay)
        graphicOverlay = overlay

        return setUpWorkflowModel()
    }

    fun switchTorchMode(on: Boolean) {
        cameraSource?.switchTorchMode(on)
    }

    /**
     * This returns the presenter's subject itself, so subscribers receive only results emitted
     * after they subscribe.
     */
    fun observeCurrentResults(): PublishSubject<S> {
        return presenter.mScanResultSubject
    }

    private var started: Boolean = false

    /**
     * Marking the camera frozen and resetting currentWorkflowState to NOT_STARTED lets the
     * observer treat the following DETECTING as a change. startCameraPreview then sees the camera
     * as not live and restarts it. Each resume attaches a new BarcodeProcessor.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resumeScanning() {
        if (started) {
            workflowModel?.markCameraFrozen()
            currentWorkflowState = WorkflowModel.WorkflowState.NOT_STARTED
            cameraSource?.setFrameProcessor(BarcodeProcessor(workflowModel!!))
            workflowModel?.setWorkflowState(WorkflowModel.WorkflowState.DETECTING)
        }

        presenter.onViewResumed()
    }

    /**
     * Resetting the remembered state lets the same state trigger again after resume; the preview
     * is stopped only if the model reports it live.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pauseScanning() {
        if (started) {
            currentWorkflowState = WorkflowModel.WorkflowState.NOT_STARTED
            stopCameraPreview()
        }

        presenter.onViewPaused()
    }

    /**
     * The camera source is dropped after release, so any later startCameraPreview returns early.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun stopScanning() {
        if (started) {
            cameraSource?.release()
            cameraSource = null
        }

        presenter.onViewDestroyed()
    }

    /**
     * The last state the observer acted on, used to skip repeated emissions of the same state.
     */
    private var currentWorkflowState: WorkflowModel.WorkflowState? = null

    private var workflowModel: WorkflowModel? = null
    /**
     * started is set only on this path, so when the context is not a FragmentActivity every
     * lifecycle handler skips camera work. The observer is bound to the activity's lifecycle.
     */
    private fun setUpWorkflowModel(): Observable<S> {

        (context as? FragmentActivity)?.let { fragmentActivity ->
            workflowModel = ViewModelProviders.of(fragmentActivity).get(WorkflowModel::class.java)

            workflowModel?.let {model ->
                model.workflowState.observe(fragmentActivity, Observer {workflowState ->
                    if (workflowState == null || workflowState == currentWorkflowState) {
                        return@Observer
                    }
                    currentWorkflowState = workflowState

                    when (workflowState) {
                        // DETECTING, CONFIRMING and DETECTED keep the preview running, SEARCHING
                        // and SEARCHED freeze it, and any other state leaves it unchanged.
                        WorkflowModel.WorkflowState.DETECTING, WorkflowModel.WorkflowState.CONFIRMING, WorkflowModel.WorkflowState.DETECTED-> startCameraPreview()
                        WorkflowModel.WorkflowState.SEARCHED, WorkflowModel.WorkflowState.SEARCHING -> {
                            stopCameraPreview()
                        }
                        else -> {
                        }
                    }
                })

                started = true

                // A null from the presenter becomes the same error Observable used when there is
                // no FragmentActivity.
                return presenter.onStartScan(model, fragmentActivity) ?: Observable.error(RuntimeException("The view is not used in a FragmentActivity"))
            }
        }

        return Observable.error(RuntimeException("The view is not used in a FragmentActivity"))
    }

    /**
     * The isCameraLive check stops a second start. On IOException the camera source is released
     * and cleared, so later calls return at the null check.
     */
    private fun startCameraPreview() {
        val workflowModel = workflowModel ?: return
        val cameraSource = cameraSource ?: return
        if (!workflowModel.isCameraLive) {
            try {
                workflowModel.markCameraLive()
                preview?.start(cameraSource)
            } catch (e: IOException) {
                Log.e("panda", "Failed to start camera preview!", e)
                cameraSource.release()
                this@ScannerView.cameraSource = null
            }

        }
    }

    /**
     * The preview is stopped only when the model reports it live, so repeated calls do nothing.
     */
    private fun stopCameraPreview() {
        val workflowModel = workflowModel ?: return
        if (workflowModel.isCameraLive) {
            workflowModel.markCameraFrozen()
            preview?.stop()
        }
    }

    /**
     * Example: a fade from alpha 0 to 0.5 takes 0.5 × 400 = 200 ms, and a fade from 0.5 back to 0
     * takes 0.5 × 4000 = 2000 ms. Any running fade is cancelled first, so the new one begins at
     * the current alpha.
     */
    private fun fadeCamera(targetOpacity: Float, delay: Long) {
        val feedbackView = fadeView ?: return

        cameraOpacityFadeAnimator?.cancel()

        // The duration is scaled by the remaining opacity distance
        val fullDuration =
                if (targetOpacity == CAMERA_OPACITY_DISABLED) OPACITY_FADE_IN_FULL_DURATION
                else OPACITY_FADE_OUT_FULL_DURATION
        val duration = abs(targetOpacity - feedbackView.getAlpha()) * fullDuration

        cameraOpacityFadeAnimator = ValueAnimator.ofFloat(feedbackView.getAlpha(), targetOpacity)
        cameraOpacityFadeAnimator?.let {fadeAnimator ->
            fadeAnimator.run {
                setDuration(duration.toLong())
                addUpdateListener { animator -> feedbackView.alpha = (animator.animatedValue as Float) }
                // For fades to alpha 0, this listener removes itself when the fade is cancelled.
                if (targetOpacity == CAMERA_OPACITY_ENABLED) {
                    addListener(object : AnimatorListener() {
                        override fun onAnimationCancel(animator: Animator) {
                            removeListener(this)
                        }
                    })
                }

                startDelay = delay

                // run returns the animator, but the value of the let block is not used; start()
                // below reads the field.
                fadeAnimator
            }
        }

        cameraOpacityFadeAnimator?.start()
    }

    /**
     * Listeners are removed before cancel so no cancel callback fires, and clearing the field
     * makes the next fadeCamera build a new animator.
     */
    protected open fun cancelAllAnimations() {
        cameraOpacityFadeAnimator?.run {
            removeAllListeners()
            cancel()
        }
        cameraOpacityFadeAnimator = null
    }
}

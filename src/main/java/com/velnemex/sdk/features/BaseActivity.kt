/*
 * Base screen for the SDK's activities. It finishes at once when the shared application instance
 * cannot be obtained, reads the process type from the launching intent, and logs the page view
 * once creation is complete. It also offers confirmation dialogs for abandoning a step or the
 * whole process, plus one reusable loading dialog. Dialog results arrive as Rx streams whose
 * subscriptions go into one CompositeDisposable, which is disposed in onDestroy. Subclasses put
 * their setup in onCreateSafe, which runs only after these checks pass.
 */
package com.velnemex.sdk.features

import android.app.Activity
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import com.velnemex.sdk.R
import com.velnemex.sdk.SharedApplication
import com.velnemex.sdk.VelnemexSdk
import com.velnemex.sdk.core.Action
import com.velnemex.sdk.core.model.sharedentities.ShmProcessType
import com.velnemex.sdk.core.model.tracking.ShmAnalyticPage
import com.velnemex.sdk.features.commons.views.CommonAlert
import com.velnemex.sdk.features.commons.views.LoaderAlert
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

abstract class BaseActivity : BaseLocalizedActivity(), ILoadableView, IExitableController {

    companion object {
        /**
         * Intent extra key under which the launcher passes a serializable ShmProcessType.
         */
        const val PROCESS_TYPE_KEY = "PROCESS_TYPE_KEY"
    }

    /**
     * Created on the first showLoadingState call and then reused, so each activity keeps a single
     * loader dialog instance.
     */
    private var loaderAlert: LoaderAlert? = null

    /**
     * Null when the intent carried no process type extra.
     */
    protected var processType: ShmProcessType? = null

    protected lateinit var rxPermissions: RxPermissions

    protected var compositeDisposable: CompositeDisposable = CompositeDisposable()

    protected abstract fun getPageName(): ShmAnalyticPage?
    protected abstract fun getPageParameters(): Map<String, String>?

    protected open fun onCreateSafe(savedInstanceState: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If getInstance throws, the activity finishes and returns before onCreateSafe, so
        // subclass setup never runs without the shared application.
        try {
            SharedApplication.getInstance()
        } catch (e: Exception) {
            Log.d("BaseActivity", "Context lost, exit SDK")
            finish()
            return
        }
        processType = intent.getSerializableExtra(PROCESS_TYPE_KEY) as ShmProcessType?

        rxPermissions = RxPermissions(this)

        // Runs last, after processType and rxPermissions are set, so subclass code can use both.
        onCreateSafe(savedInstanceState)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Pages whose getPageName returns null are not logged.
        getPageName()?.let {
            (VelnemexSdk.getInstance() as VelnemexSdk).onLogPage(it, getPageParameters())
        }
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    /**
     * Returns the alert's Single without subscribing to it. The caller subscribes and owns that
     * subscription, which is not added to compositeDisposable.
     */
    fun showRetryAlert(message: String): Single<Boolean> {
        return CommonAlert
                .newInstance(
                        null,
                        null,
                        message,
                        R.string.shm_common_retry_alert_retry_button,
                        R.string.shm_common_retry_alert_cancel_button
                        ).showAlertForResult(supportFragmentManager)
    }

    override fun showAbandonProcess() {

        val disposable = CommonAlert
                .newInstance(
                        null,
                        R.string.shm_common_abandon_submission_alert_instructions_label,
                        null,
                        R.string.shm_common_abandon_submission_alert_abort_button,
                        R.string.shm_common_abandon_submission_alert_continue_button
                        )
                .showAlertForResult(supportFragmentManager)
                .subscribe { isConfirmed -> if (isConfirmed) abandonProcess() }

        compositeDisposable.add(disposable)
    }

    override fun showAbandonStep() {
        showAbandonStep(R.string.shm_abandon_additional_proof_alert_instructions_label, null)
    }

    override fun showAbandonStep(positiveButtonAction: Action?) {
        showAbandonStep(R.string.shm_abandon_additional_proof_alert_instructions_label, positiveButtonAction)
    }

    override fun showAbandonStep(messageRes: Int, positiveButtonAction: Action?) {
        val disposable = CommonAlert
                .newInstance(
                        null,
                        messageRes,
                        null,
                        R.string.shm_abandon_additional_proof_alert_confirm_button,
                        R.string.shm_abandon_additional_proof_alert_cancel_button
                )
                .showAlertForResult(supportFragmentManager)
                .subscribe { isConfirmed ->
                    if (isConfirmed) {
                        // The result is set to cancelled and the activity finishes before the
                        // optional action runs.
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                        positiveButtonAction?.execute()
                    }
                }
        compositeDisposable.add(disposable)

    }

    override fun showLoadingState() {

        if (loaderAlert == null) {
            loaderAlert = LoaderAlert.newInstance()
        }

        loaderAlert?.let {
            // The isAdded check keeps the same dialog fragment from being shown twice when loading
            // is requested repeatedly.
            if (!it.isAdded) {
                it.show(supportFragmentManager)
            }
        }
    }

    override fun hideLoadingState() {
        try {
            // An IllegalStateException from this dismiss is logged as a warning rather than
            // rethrown.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) loaderAlert?.dismiss()
        } catch (e: IllegalStateException) {
            Log.w("BaseActivity", "hideLoadingState", e)

        }
    }
}

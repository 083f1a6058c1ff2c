/*
 * Wraps the singleton Velnemex SDK so that every public operation first calls initSDK and then
 * delegates to VelnemexSdk.getInstance(). initSDK reconfigures the SDK from the current market,
 * the build's SDK environment, the stored demo flag, the stored access token and a user flag.
 * Because this happens on each call, a change to any of these takes effect at the next scan,
 * submission, fetch, abandon or logout. Dependencies are resolved through Koin.
 */
package com.velnemex.helper

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.velnemex.appConfig.AppConfig
import com.velnemex.data.analytic.SDKTrackingHelper
import com.velnemex.data.manager.MarketRepositoryContract
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.sdk.VelnemexSdk
import com.velnemex.sdk.core.model.IShmSdkListener
import com.velnemex.sdk.core.model.ShmOfferManager
import com.velnemex.sdk.core.model.login.ShmAccessToken
import com.velnemex.sdk.core.model.sharedentities.ShmEnvironment
import com.velnemex.sdk.core.model.sharedentities.ShmSubmission
import com.velnemex.sdk.core.model.sharedentities.ShmSubmitMode
import com.velnemex.sdk.features.scanner.activity.VerifyScanActivity

import io.reactivex.Observable
import io.reactivex.Single

import java.util.Date

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VelnemexSDKHelper(private val context: Context) : VelnemexSDKHelperContract, KoinComponent {
    /**
     * These are lazy Koin delegates, resolved on first use, so their definitions must exist in the
     * Koin graph before any method here runs.
     */
    private val sdkTrackingHelper: SDKTrackingHelper by inject()
    private val dataStore: DataStore by inject()
    private val userStore: UserStoreContract by inject()
    private val marketHandler: MarketRepositoryContract by inject()

    override fun checkBarcode(
        activity: Activity,
        activityResultLauncher: ActivityResultLauncher<Intent>
    ) {
        initSDK()
        // The scan result comes back through the caller's launcher callback, not through a return
        // value.
        activityResultLauncher.launch(VerifyScanActivity.newIntent(activity))
    }

    override fun startSubmissionProcess(
        activity: Activity,
        submitMode: ShmSubmitMode,
        listener: IShmSdkListener.ShmSubmitListener?
    ) {
        initSDK()
        VelnemexSdk.getInstance().startSubmissionProcess(activity, submitMode, null, null, listener)
    }

    override fun startResubmissionProcess(
        activity: Activity,
        submissionId: Int,
        submitMode: ShmSubmitMode,
        listener: IShmSdkListener.ShmResubmitListener?
    ) {
        initSDK()
        VelnemexSdk.getInstance().startResubmissionProcess(activity, submissionId, submitMode, listener)
    }

    override fun fetchSubmissions(
        limit: Int,
        offset: Int?,
        sort: String,
        submittedAfter: Date?,
        submittedBefore: Date?
    ): Observable<List<ShmSubmission>> {
        initSDK()
        // The SDK takes offset before limit, which is the reverse of this method's parameter
        // order. A null offset is forwarded unchanged.
        return VelnemexSdk.getInstance().fetchSubmissions(offset, limit, sort, submittedAfter, submittedBefore)
    }

    override fun fetchSubmission(submissionId: Int): Observable<ShmSubmission> {
        initSDK()
        return VelnemexSdk.getInstance().fetchSubmission(submissionId)
    }

    override fun abandonSubmission(submissionId: Int, couponIds: List<Int>): Single<ShmSubmission> {
        initSDK()
        return VelnemexSdk.getInstance().abandonSubmission(submissionId, couponIds)
    }

    override fun logout() {
        initSDK()
        // When no access token is stored, initSDK has already called logout, so logout reaches the
        // SDK twice in that case.
        VelnemexSdk.getInstance().logout()
    }

    override fun initSDK() {
        // These are local lazy delegates, so the lookup is repeated on each initSDK call at the
        // point where they are first read.
        val userFlagHelper: UserFlagHelperContract by inject()
        val barcodeManager: ShmOfferManager by inject()
        val market = marketHandler.getMarket()
        // init runs again on every call, using the market's API and language keys read at that
        // moment. All the settings below act on getInstance(), so they must come after init.
        VelnemexSdk.init(context, market.apiKey, market.languageKey)
        // getSdkEnv() must return the exact name of a ShmEnvironment constant, otherwise valueOf
        // throws IllegalArgumentException.
        VelnemexSdk.getInstance().setEnvironment(ShmEnvironment.valueOf(AppConfig.getSdkEnv()))
        VelnemexSdk.getInstance().setEventListener(sdkTrackingHelper)
        // The demo flag is read fresh each time, so toggling it applies at the next SDK operation.
        val demo: Boolean = dataStore.demoMode.get()
        VelnemexSdk.getInstance().setDemoEnabled(demo)
        // A blank token (empty or only whitespace) triggers logout instead of setCredentials.
        if (userStore.accessToken.isNotBlank()) {
            VelnemexSdk.getInstance().setCredentials(ShmAccessToken(userStore.accessToken))
        } else {
            VelnemexSdk.getInstance().logout()
        }
        VelnemexSdk.getInstance().setStandaloneMode(true)
        VelnemexSdk.getInstance().setBarcodeManager(barcodeManager)
        // GTIN-14 normalization follows a per-user flag that is read at each initialization.
        VelnemexSdk.getInstance().enableGtin14Normalization(userFlagHelper.isBarcodeGtin14Normalized())

        VelnemexSdk.getInstance().setServiceProvider(null)
    }
}

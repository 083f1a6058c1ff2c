/*
 * Drives a cashback boost campaign detail screen. It loads a campaign by id, turns it into page
 * state and a main-button mode, and reports one-shot UI commands through a single LiveData of
 * LifecycleEvent wrappers. initializeData first asks the repository to refresh the campaign on the
 * IO dispatcher. It then collects the repository's flow and, for each emitted result, switches to
 * the main thread to log a screen event and rebuild state through configureData. The click
 * handlers read back the stored cbbPage and eitherCtaAction values, so they have nothing to act on
 * until a successful result has been configured.
 */
package com.velnemex.ui.feature.cashbackBoost.presenter

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velnemex.R
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.model.api.CashbackBoost
import com.velnemex.data.model.api.Share
import com.velnemex.data.model.api.ShareTrackingEvent
import com.velnemex.data.model.api.TrackingSource
import com.velnemex.data.repository.UserRepositoryContract
import com.velnemex.data.repository.cashbackboost.CashbackBoostRepositoryContract
import com.velnemex.data.repository.cashbackboost.Result
import com.velnemex.deeplinklogic.Deeplink
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.cashbackBoost.model.CashbackBoostPageDetail
import com.velnemex.nisxp.node.utils.LifecycleEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CashBackBoostViewModel(
    application: Application,
    private val trackingHelper: TrackingHelperContract,
    private val userRepository: UserRepositoryContract,
    private val cashbackBoostRepository: CashbackBoostRepositoryContract,
) : AndroidViewModel(application), DefaultLifecycleObserver {

    // region ============== Action
    private val _actionCBB = MutableLiveData<LifecycleEvent<Action>>()
    /**
     * Read-only view of the action stream, so only this class can emit actions.
     */
    val actionCBB = _actionCBB as LiveData<LifecycleEvent<Action>>

    private fun pushAction(action: Action) {
        // Each action gets a fresh LifecycleEvent wrapper. LiveData's value setter must run on the
        // main thread, which is why callers on IO switch back before calling this.
        _actionCBB.value = LifecycleEvent(action)
    }

    /**
     * One-shot commands for the screen to consume, as opposed to the persistent page state held in
     * the UI LiveData fields.
     */
    sealed class Action {
        data object ShowLoading : Action()
        data object HideLoading : Action()
        data object ShowError : Action()
        data object HideError : Action()
        data object HiddenCampaignError : Action()
        data object ShowShare : Action()
        data class ShareClick(val shareData: Share) : Action()
        data object BackClick : Action()
        data object MustLogIn : Action()
        data class OpenDeeplink(val deeplink: Deeplink) : Action()
        data class TermAndConditionClick(val url: String) : Action()

        /**
         * States of a participate request: Loading is pushed first, then exactly one of Success or
         * Error.
         */
        sealed class Participation : Action() {
            data object Success : Participation()
            data object Error : Participation()
            data object Loading : Participation()
        }
    }
    // endregion

    // region ============== UI
    private val _cbbPage = MutableLiveData<CashbackBoostPageDetail>()
    val cbbPage = _cbbPage as LiveData<CashbackBoostPageDetail>

    /**
     * Holds what the main button does; null when the campaign is ended or fully completed, and
     * before any campaign is configured.
     */
    private val _eitherCtaAction = MutableLiveData<EitherCtaAction?>()
    val eitherCtaAction = _eitherCtaAction as LiveData<EitherCtaAction?>

    /**
     * Label describing the user's standing; an empty string when not participating.
     */
    private val _participationStatus = MutableLiveData<StringSource?>()
    val participationStatus = _participationStatus as LiveData<StringSource?>

    // endregion

    // region ============== Analytics

    fun logEvent(event: TrackingEventType) {
        log("$event")
        trackingHelper.logEvent(event)
    }

    // endregion

    // region ============== Data logic

    fun initializeData(cbbId: Int, fromEventSource: TrackingSource) {

        pushAction(Action.ShowLoading)

        // Runs in viewModelScope, so the flow collection below is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch(Dispatchers.IO) {

            // 1. Call refresh repository
            try {
                // A refresh failure is only logged, so the flow is still observed and can emit
                // whatever data or error the repository holds.
                cashbackBoostRepository.updateCashbackBoostCampaign(cbbId.toLong())
            } catch (e: java.lang.Exception) {
                log("updateCashbackBoostCampaign Exception $e")
            }

            // 2. Get current campaign & initialize data
            cashbackBoostRepository.observeCashbackBoostCampaignById(cbbId.toLong())
                .collect { cashbackBoostResult ->
                    initializeCashbackBoostCampaign(cbbId, cashbackBoostResult, fromEventSource)
                }
        }
    }

    /**
     * Invoked once per flow emission, so every emission logs the Page screen event again and
     * rebuilds all UI state.
     */
    private suspend fun initializeCashbackBoostCampaign(
        cbbId: Int,
        cashbackBoostResult: Result<CashbackBoost>,
        fromEventSource: TrackingSource) {

        // Main dispatcher is required because pushAction and the LiveData value assignments in
        // configureData set values directly.
        withContext(Dispatchers.Main) {

            when (cashbackBoostResult) {
                is Result.Success -> {
                    log("initializeData Result.Success for $cbbId")

                    logEvent(
                        TrackingEventType.Screen.CashBackBoost.Page(
                        campaignId = cbbId,
                        listTitle = cashbackBoostResult.data.presentation?.listTitle,
                        source = fromEventSource.eventSource
                    ))

                    configureData(cbbId, cashbackBoostResult.data)
                    pushAction(Action.HideLoading)

                    // A hidden campaign is still fully configured before the error is pushed, so
                    // page data sits behind the hidden-campaign error.
                    if (cashbackBoostResult.data.isHidden()) {
                        pushAction(Action.HiddenCampaignError)
                    }
                }

                is Result.Error -> {
                    log("initializeData Result.Error for $cbbId exception = ${cashbackBoostResult.errorType}")
                    // Previous page state is left untouched on error; only the error action is
                    // pushed.
                    pushAction(Action.ShowError)
                }
            }
        }
    }



    /**
     * Branches are checked in order: ended beats completed, which beats participation state. For
     * example, 3 of 3 completed on an ended campaign shows the ended label, while 3 of 3 on a
     * running one shows the complete label, and both leave no button.
     */
    private fun configureData(cbbId: Int, cashbackBoost: CashbackBoost) {
        log("configureData cbbId $cbbId cashbackBoost = $cashbackBoost")

        if (cashbackBoost.shareData != null) {
            pushAction(Action.ShowShare)
        }

        val cta: StringSource?
        if (cashbackBoost.isEnded()) {
            _eitherCtaAction.value = null
            _participationStatus.value =
                StringSource.Res(R.string.cashbackboost_detailed_page_challenge_ended_label)
            cta = null
        } else if (cashbackBoost.completedParticipationsCount == cashbackBoost.maxParticipationsLimit) {
            _eitherCtaAction.value = null
            _participationStatus.value =
                StringSource.Res(R.string.cashbackboost_detailed_page_challenge_complete_label)
            cta = null
        } else {
            // No participation record means the user has not joined yet, so the button offers to
            // participate; otherwise it opens the campaign's tab.
            if (cashbackBoost.participation == null) {
                cta = StringSource.Res(R.string.cashbackboost_detailed_page_main_cta_label_not_participating)
                _eitherCtaAction.value = EitherCtaAction.Participate
                _participationStatus.value = StringSource.String("")
            } else {
                cta = StringSource.Res(R.string.cashbackboost_detailed_page_main_cta_label_participating)
                _eitherCtaAction.value = EitherCtaAction.ShowTab(cashbackBoost.tabId)
                _participationStatus.value =
                    StringSource.Res(R.string.cashbackboost_detailed_page_participation_label)
            }
        }

        // Missing presentation texts become empty strings, while termsConditionsUrl stays nullable
        // so the terms click can skip it.
        _cbbPage.value = CashbackBoostPageDetail(
            cbbId = cbbId,
            cbbBannerImageUrl = cashbackBoost.presentation?.detailImageUrl ?: "",
            cbbTitle = cashbackBoost.presentation?.detailTitle ?: "",
            cbbSubtitle = cashbackBoost.presentation?.detailDescription ?: "",
            cbbButtonText = cta,
            cbbPrimaryColor = cashbackBoost.primaryColor!!.value,
            cbbSecondaryColor = cashbackBoost.secondaryColor!!.value,
            shareDate = cashbackBoost.shareData,
            termsConditionsUrl = cashbackBoost.presentation?.termsConditionsUrl
        )

        pushAction(Action.HideLoading)
    }

    fun onBackClicked() {
        pushAction(Action.BackClick)
    }

    fun handleShareClick() {
        // Sharing only proceeds once a configured page carries share data.
        if (cbbPage.value?.shareDate != null) {

            // Mutates the Share object stored in the page, tagging it with the CashBackBoost
            // screen and the campaign id as a string before it is handed to the screen.
            cbbPage.value?.shareDate!!.trackingEvent =
                ShareTrackingEvent(
                    ShareTrackingEvent.TrackingScreenEventName.CashBackBoost,
                    cbbPage.value!!.cbbId.toString()
                )
            pushAction(Action.ShareClick(cbbPage.value?.shareDate!!))
        }
    }

    fun onTermAndConditionClick() {
        // The click is tracked even when no URL exists; the action below is pushed only for a
        // non-null URL.
        logEvent(TrackingEventType.Action.CashBackBoost.TermsAndConditionClick)
        cbbPage.value?.termsConditionsUrl?.let { url ->
            pushAction(Action.TermAndConditionClick(url = url))
        }
    }

    // endregion

    // region ============== Participation

    private fun participateToCampaign(cbbId: Int) {

        // Pushed synchronously before the launch, so this must be called on the main thread.
        pushAction(Action.Participation.Loading)

        // Report api call result by pushing the resulting Action on the main thread
        viewModelScope.launch(Dispatchers.IO) {
            val action = try {
                when (val result =
                    cashbackBoostRepository.participateToCashbackBoostCampaign(cbbId)) {
                    is Result.Success -> {
                        log("Result.Success $result")

                        // Tracked only on success, using the currently displayed title or an empty
                        // string when no page is set.
                        trackingHelper.logEvent(
                            TrackingEventType.Action.CashBackBoost.Participate(
                            campaignId = cbbId.toLong(),
                            listTitle = cbbPage.value?.cbbTitle ?: "",
                            originType = TrackingEventType.Action.CashBackBoost.Participate.OriginType.DetailedPage
                        ))

                        Action.Participation.Success
                    }

                    is Result.Error -> {
                        log("Result.Error $result")
                        Action.Participation.Error
                    }
                }
            } catch (e: Exception) {
                // Any exception, including one thrown by the tracking call, is reported as a
                // participation error.
                Action.Participation.Error
            }

            withContext(Dispatchers.Main) {
                // Back on the main thread because pushAction sets the LiveData value directly.
                pushAction(action)
            }
        }
    }

    fun onMainButtonClick() {

        // Logged-out users always get MustLogIn, whatever the button mode.
        if (!userRepository.isLogged) {
            _actionCBB.value = LifecycleEvent(Action.MustLogIn)
            return
        }

        when (val eventAction = eitherCtaAction.value) {
            is EitherCtaAction.Participate -> {
                // Without a configured page there is no id, so the click does nothing.
                cbbPage.value?.let { page ->
                    val cbbId = page.cbbId
                    log("Participate $cbbId")
                    participateToCampaign(cbbId)
                }
            }
            is EitherCtaAction.ShowTab -> {
                // The campaign's tabId is widened to Long for the tab deeplink, sent with the LINK
                // source key.
                val cbbId = eventAction.tabId.toLong()
                log("ShowTab $cbbId")

                pushAction(Action.OpenDeeplink(Deeplink.Tab(tabId = cbbId, source = TrackingSource.LINK.eventKey)))
            }
            else -> {
                // Reached when the mode is null, meaning the campaign is ended or complete, or no
                // data is loaded yet; only logs.
                log("No")
            }
        }
    }

    // endregion

    sealed class EitherCtaAction {
        /**
         * Main button joins the campaign via participateToCampaign.
         */
        data object Participate : EitherCtaAction()
        /**
         * Main button opens the tab identified by tabId through a deeplink.
         */
        data class ShowTab(val tabId: Int) : EitherCtaAction()
    }

    // Messages are discarded
    fun log(message: String) {
    }
}

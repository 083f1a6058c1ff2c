/*
 * Hosts a cash back boost page whose screen state is driven entirely by one-shot actions from
 * CashBackBoostViewModel. A caller builds the launch intent with createActivity; onCreate reads
 * the page id and tracking source back from the extras and either asks the view model to load data
 * or shows the error view at once. Every later change (loading, error, participation progress,
 * sharing, deeplinks, alerts) arrives through actionCBB and is mapped to view or navigation calls.
 * The no-connection view doubles as both the loading and the error screen.
 */
package com.velnemex.ui.feature.cashbackBoost.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.velnemex.R
import com.velnemex.appConfig.AppConfig
import com.velnemex.data.model.api.Share
import com.velnemex.data.model.api.TrackingSource
import com.velnemex.data.model.api.WebViewConfiguration
import com.velnemex.databinding.ActivityCashBackBoostBinding
import com.velnemex.helper.ActivityHelper
import com.velnemex.helper.DeeplinkHandler
import com.velnemex.helper.DefaultAlert
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.RefreshToastView
import com.velnemex.ui.feature.cashbackBoost.presenter.CashBackBoostViewModel
import com.velnemex.ui.feature.cashbackBoost.presenter.CashBackBoostViewModel.Action
import com.velnemex.ui.feature.share.view.ShareActivity
import com.velnemex.ui.feature.webview.view.WebViewActivity
import com.velnemex.ui.shared.base.BaseLocalizedActivity
import com.velnemex.ui.shared.view.AlertPopUp
import com.velnemex.ui.shared.view.EmptyViewConfig
import com.velnemex.nisxp.node.utils.EventObserver
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class CashBackBoostActivity : BaseLocalizedActivity() {

    companion object {

        private const val KEY_TRACKING_SOURCE = "keyIdentifier_trackingSource"
        private const val CBB_ID = "cash_back_boost_id"

        /**
         * Stores the page id under CBB_ID and the tracking source as its event-source string,
         * which onCreate later turns back into a TrackingSource.
         */
        fun createActivity(context: Context, pageID: Int, trackingSource: TrackingSource): Intent {
            val intent = Intent(context, CashBackBoostActivity::class.java)
            intent.putExtra(CBB_ID, pageID)
            intent.putExtra(KEY_TRACKING_SOURCE, trackingSource.eventSource)
            return intent
        }
    }

    private lateinit var binding: ActivityCashBackBoostBinding
    private val viewModel: CashBackBoostViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist and receive its lifecycle owner before any action is observed,
        // since every handler touches binding views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cash_back_boost)
        binding.viewmodel = viewModel
        binding.lifecycleOwner = this
        // Registers the view model as a lifecycle observer so it receives this activity's
        // lifecycle callbacks.
        lifecycle.addObserver(viewModel)

        // If the intent has no extras at all, neither loading nor error is shown and
        // initializeData is not called.
        intent.extras?.apply {
            val cashBackBoostId: Int = this.getInt(CBB_ID, -1)
            val trackingSource = TrackingSource.fromEventSource(getString(KEY_TRACKING_SOURCE))
            // The id defaults to -1 when missing, so only ids of zero or more reach the view
            // model; for example, an intent without CBB_ID lands on the error branch.
            if(cashBackBoostId >= 0) {
                showLoading()
                viewModel.initializeData(cashBackBoostId, trackingSource)
            } else {
                showError()
            }
        }

        binding.cbbHeader.show(back = true, logo = false, share = false)

        initializeNoConnectionView()

        initViewModelActions()

        configureParticipationToast()
    }

    private fun configureParticipationToast() {
        binding.participationToast.switchTo(
                RefreshToastView.RefreshToastCard.ALERT,
                text = StringSource.Res(value = R.string.cashbackboost_error_toast_label),
                iconRes = R.drawable.ic_attention
        )
    }

    private fun initViewModelActions() {
        // EventObserver wraps each action so it reaches this handler once, even though the
        // observer is re-attached on configuration changes.
        viewModel.actionCBB.observe(this, EventObserver {
            when (it) {
                Action.BackClick -> {
                    finish()
                }
                is Action.ShareClick -> {
                    openShare(it.shareData)
                }
                is Action.OpenDeeplink -> {
                    // The screen is closed first; the deeplink is then resolved in a coroutine on
                    // this activity's lifecycle scope.
                    finish()
                    manageDeeplink(it.deeplink.toUrl(AppConfig.scheme))
                }
                is Action.ShowShare -> {
                    binding.cbbHeader.showShareButton()
                }
                is Action.ShowError -> {
                    showError()
                }
                is Action.HideError,
                is Action.HideLoading -> {
                    hideLoadingError()
                }
                is Action.ShowLoading -> {
                    showLoading()
                }
                is Action.TermAndConditionClick -> {
                    this.startActivity(WebViewActivity.newIntent(this, WebViewConfiguration.EXTERNAL, it.url))
                }
                is Action.Participation.Loading -> {
                    // While participation is in progress the button is swapped for the circular
                    // progress bar; Success and Error swap them back.
                    binding.cbbButton.visibility = View.GONE
                    binding.circularProgressBar.visibility = View.VISIBLE
                }
                is Action.Participation.Success -> {
                    binding.cbbButton.visibility = View.VISIBLE
                    binding.circularProgressBar.visibility = View.GONE
                }
                is Action.Participation.Error -> {
                    // On error the toast prepared by configureParticipationToast is shown in
                    // addition to restoring the button.
                    binding.participationToast.show()
                    binding.cbbButton.visibility = View.VISIBLE
                    binding.circularProgressBar.visibility = View.GONE
                }
                is Action.MustLogIn -> {
                    showLoggingAlert()
                }
                is Action.HiddenCampaignError -> {
                    showHiddenCampaignError()
                }
            }
        })
    }

    private fun showLoggingAlert() {
        lifecycleScope.launch {
            DefaultAlert.showMustLogIn(this@CashBackBoostActivity)
        }
    }

    private fun showHiddenCampaignError() {
        lifecycleScope.launch {
            AlertPopUp.displayDeprecated(
                    fragmentManager = supportFragmentManager,
                    alertIcon = null,
                    alertTitle = StringSource.Res(value = R.string.cashback_boost_popup_campaign_hidden_title),
                    alertSubtitle = StringSource.Res(value = R.string.cashback_boost_popup_campaign_hidden_body),
                    alertMainButtonText = StringSource.Res(value = R.string.common_ok_button)
            )
            // Called after the popup call in the same coroutine, so the back handling follows the
            // popup being displayed.
            viewModel.onBackClicked()
        }
    }

    private fun manageDeeplink(deeplinkUrl: String) {
        lifecycleScope.launch {
            DeeplinkHandler.manageDeeplinkUrl(this@CashBackBoostActivity, deeplinkUrl)
        }
    }

    private fun openShare(share: Share) {
        // The share screen slides in from the bottom; 0 means no exit animation for this screen.
        ActivityHelper.startActivityWithAnimation(this, ShareActivity.newIntent(this, share), R.anim.slide_in_bottom, 0)
    }

    private fun initializeNoConnectionView() {
        // The error view's button logs the click through the view model and closes the screen
        // instead of retrying.
        binding.cbbNoConnectionView.config = (
                EmptyViewConfig.CustomConfig(
                        messageTextRes = R.string.page_inaccessible_error_label,
                        jokeTextRes = R.string.page_inaccessible_error_subtitle,
                        buttonTextRes = R.string.common_error_alert_back_button,
                        onClickListener = { view ->
                            viewModel.log("setOnClickListenerRetry")
                            finish()
                        }
                )
        )
    }

    private fun showLoading() {
        binding.cbbNoConnectionView.showLoadingState()
    }

    private fun showError() {
        // Only failures are handled, by printing them; the subscription is kept in
        // compositeDisposable so it is disposed with the activity.
        binding.cbbNoConnectionView.showMessageState().subscribeBy (
                onError = { throwable -> throwable.printStackTrace() }
        ).addTo(this.compositeDisposable)
    }

    private fun hideLoadingError() {

        // Same subscription handling as showError, but animates the overlay away.
        binding.cbbNoConnectionView.hide().subscribeBy (
                onError = { throwable -> throwable.printStackTrace() }
        ).addTo(this.compositeDisposable)
    }
}

/*
 * Debug screen that carries out the ITestingSettingsView callbacks for the
 * TestingSettingsPresenter it builds in initPresenter. Each callback opens another settings or
 * sample fragment, starts an activity, finishes the host activity with a result, or shows a dialog
 * or demo view. Rx streams started here join compositeDisposable, so they are released along with
 * the fragment's other subscriptions.
 */
package com.velnemex.features.explorer.testing.fragments

import android.app.Activity
import android.location.Address
import android.content.Intent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.velnemex.R
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.data.model.api.FeedbackConfiguration
import com.velnemex.data.model.api.TrackingSource
import com.velnemex.core.models.entities.shops.AddressChoice
import com.velnemex.extension.showFragment
import com.velnemex.extensions.toast
import com.velnemex.features.commons.views.alert.EditTextAlert
import com.velnemex.features.commons.views.alert.EditTextAlertResult
import com.velnemex.features.explorer.campaigns.fragments.OfferShopsReportSampleFragment
import com.velnemex.features.explorer.gamification.activities.GamificationSettingsActivity
import com.velnemex.features.explorer.loyaltycards.fragments.LoyaltyCardsSettingsFragment
import com.velnemex.ui.feature.explorer.ExplorerFragment
import com.velnemex.features.explorer.testing.activities.TutorialStepsSettingsFragment
import com.velnemex.features.explorer.testing.presenters.TestingSettingsPresenter
import com.velnemex.features.explorer.testing.presenters.views.ITestingSettingsView
import com.velnemex.ui.feature.feedback.view.FeedbackActivity
import com.velnemex.ui.feature.node.model.FeaturingState
import com.velnemex.features.match.ViewMatchNewOffersEmpty
import com.velnemex.features.start.activities.WelcomeCodeActivity
import com.velnemex.ui.shared.view.BottomAlertDialogFragment
import com.velnemex.ui.feature.map.view.ViewAddressAlert
import com.velnemex.ui.feature.node.view.NodeActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import com.velnemex.helper.AlertDisplayerContract
import java.util.Locale
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class TestingSettingsFragment : ExplorerFragment<TestingSettingsPresenter>() , ITestingSettingsView {

    /**
     * Resolved lazily by Koin on first access, with the current context as its parameter. It can
     * only be touched while the fragment is attached, because requireContext() throws otherwise.
     */
    private val alertDisplayer: AlertDisplayerContract by inject { parametersOf(requireContext()) }

    override fun initPresenter() {
        // Passes this fragment as the presenter's view; Koin resolves the second argument from its
        // expected type.
        presenter = TestingSettingsPresenter(this, get())
    }

    /**
     * Read from resources on every access, so it needs an attached fragment.
     */
    override val headerLabel: String get() = getString(R.string.settings_testing_label)

    companion object {
        const val IS_PROFILE_COMPLETE: String = "is_profile_complete"
        const val HAS_PAYMENT_MODE: String = "has_payment_mode"
        const val REQUEST_CODE_FIRST_SUBMISSION = 7559

        fun newInstance(): TestingSettingsFragment {
            return TestingSettingsFragment()
        }
    }

    // region ITestingSettingsView Implementation
    override fun showMessage(msg: String) {
        // The alert stream is subscribed only for its side effect; its disposable joins
        // compositeDisposable so it is released with the fragment's other subscriptions.
        alertDisplayer.showInfo(null, null, msg).subscribe().addTo(compositeDisposable)
    }

    override fun goToLoaderSample() {
        activity?.showFragment(CustomLoaderSample.newInstance())
    }

    override fun goToTotalGainTesting() {
        activity?.showFragment(TotalGainTestingFragment.newInstance())
    }

    override fun goToPromoCodePage() {
        activity?.let {
            startActivity(WelcomeCodeActivity.newIntent(it))
        }
    }

    override fun goToABTesting() {
        activity?.showFragment(ABTestingSettingsFragment.newInstance())
    }

    /**
     * Ends the host activity instead of navigating. The two flags go back as extras under
     * IS_PROFILE_COMPLETE and HAS_PAYMENT_MODE with RESULT_OK, for the caller that started that
     * activity for a result. With no host activity, nothing happens.
     */
    override fun goToFirstSubmissionRedirection(isProfileComplete: Boolean, hasPaymentMode: Boolean) {
        activity?.let {
            val intent = Intent()
            intent.putExtra(IS_PROFILE_COMPLETE, isProfileComplete)
            intent.putExtra(HAS_PAYMENT_MODE, hasPaymentMode)
            it.setResult(Activity.RESULT_OK, intent)
            it.finish()
        }
    }

    override fun goToPuppetSettings() {
        activity?.showFragment(PuppetsSettingsFragment.newInstance())
    }

    override fun goToGamificationSettings() {
        activity?.let {
            startActivity(GamificationSettingsActivity.newIntent(it))
        }
    }

    override fun goToStepBarSample() {
        activity?.showFragment(StepBarSampleFragment.newInstance())
    }

    override fun goToOfferShopsReportSample() {
        activity?.showFragment(OfferShopsReportSampleFragment.newInstance())

    }

    override fun goToLoyaltyCardsSettings() {
        activity?.showFragment(LoyaltyCardsSettingsFragment.newInstance())
    }

    /**
     * Opens the same TotalGainTestingFragment as goToTotalGainTesting.
     */
    override fun goToTotalGainSettings() {
        activity?.showFragment(TotalGainTestingFragment.newInstance())
    }

    /**
     * The consent manager is handed an AppCompatActivity; with any other host, or none, the call
     * is silently skipped.
     */
    override fun showConsentNotice() {
        val activity = activity
        if (activity is AppCompatActivity) {
            ApplicationManager.getInstance().consentManager.askAuthorization(activity)
        }
    }


    /**
     * Same host check as showConsentNotice, but opens the consent preferences instead of the
     * authorization request.
     */
    override fun showDidomiPreferences() {
        val activity = activity
        if (activity is AppCompatActivity) {
            ApplicationManager.getInstance().consentManager.showPreferences(activity)
        }
    }

    /**
     * The null check keeps requireContext() from throwing when the fragment is detached. The node
     * id and the organic tracking source are fixed values.
     */
    override fun goToTeaserCorner() {
        if(activity != null) {
            startActivity(
                NodeActivity.newIntent(requireContext(),
                    7561,
                    TrackingSource.ORGANIC))
        }
    }

    override fun showAllTutorialSteps() {
        activity?.showFragment(TutorialStepsSettingsFragment.newInstance())
    }

    override fun showSurvey(feedbackConfiguration: FeedbackConfiguration) {
        activity?.startActivity(FeedbackActivity.newIntent(activity!!, feedbackConfiguration,true))
    }

    /**
     * Asks for a node id, then marks that node as NEW through the offers manager. The manager call
     * runs in doOnSuccess after observeOn(io), so it stays off the main thread. The toast comes
     * only after switching back to the main thread. A non-Positive result skips both steps. Any
     * error from converting the value or from the manager reaches onError, which only prints the
     * stack trace.
     */
    override fun showNodeFeaturingAlert() {
        EditTextAlert.show(requireFragmentManager(),title = "Enter the id of the node that you want to be new again !", primaryButtonText = "Make the node great again")
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .doOnSuccess {
                if(it is EditTextAlertResult.Positive) {
                    ApplicationManager.getInstance().offersManager.setNodeFeaturingState(it.value.toLong(), FeaturingState.NEW)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {it.printStackTrace()},
                onSuccess = {
                    if(it is EditTextAlertResult.Positive) {
                        context?.toast("node ${it.value} is NEW again", true)
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    override fun showAddressAlert() {
        // Declared before the view is configured so that the pick callback can capture it. It is
        // assigned once display returns, and the callback reads it at pick time.
        var dialog: BottomAlertDialogFragment? = null
        val view = ViewAddressAlert(requireContext())
        val title = resources.getString(R.string.map_search_bar_options_label)
        // Five entries that differ only by id. Below, each becomes an Address whose only line is
        // "title, subTitle", for example "1 Sample Road, 99999 Exampleville, Nowhere".
        val addresses = arrayListOf(AddressChoice(0, "1 Sample Road", "99999 Exampleville, Nowhere"),
            AddressChoice(1, "1 Sample Road", "99999 Exampleville, Nowhere"),
            AddressChoice(2, "1 Sample Road", "99999 Exampleville, Nowhere"),
            AddressChoice(3, "1 Sample Road", "99999 Exampleville, Nowhere"),
            AddressChoice(4, "1 Sample Road", "99999 Exampleville, Nowhere"))
        // Picking any address just closes the dialog
        val child = view.configure(title, ArrayList(addresses.map { choice ->
            Address(Locale.getDefault()).apply { setAddressLine(0, "${choice.title}, ${choice.subTitle}") }
        })) {
            dialog?.dismiss()
        }
        // Shown through childFragmentManager, so the dialog belongs to this fragment rather than
        // to the activity.
        dialog = BottomAlertDialogFragment.display(childFragmentManager, child, null)
    }

    override fun showMatchNewOffersEmptyCase() {
        // The empty-state view is laid over the whole activity content with MATCH_PARENT params.
        // Nothing here removes it, so each call stacks another copy on top.
        val emptyView = ViewMatchNewOffersEmpty(requireContext())
        emptyView.setOnButtonClickListener {
            Toast.makeText(emptyView.context, "Holla", Toast.LENGTH_SHORT).show()
        }
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        activity?.addContentView(emptyView, params)
    }

    // endregion
}

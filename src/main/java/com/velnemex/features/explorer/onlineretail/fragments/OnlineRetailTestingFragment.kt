/*
 * Developer screen for trying online-retail features: its presenter, created with this fragment as
 * the view, calls back into the overrides here. They open sample fragments, launch the cashback
 * browser with a hard-coded sample merchant, edit the stored browser URL, copy text to the
 * clipboard and show info alerts. The browser URL and the tracking URL travel through the shared
 * ApplicationStore rather than through arguments. Every Rx subscription here is added to
 * compositeDisposable, so clearing those disposables cancels any pending work.
 */
package com.velnemex.features.explorer.onlineretail.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.velnemex.core.models.entities.onlineretail.Merchant
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.extensions.appContext
import com.velnemex.extension.showFragment
import com.velnemex.features.commons.views.alert.EditTextAlert
import com.velnemex.features.commons.views.alert.EditTextAlertResult
import com.velnemex.ui.feature.explorer.ExplorerFragment
import com.velnemex.features.explorer.onlineretail.presenters.OnlineRetailTestingPresenter
import com.velnemex.features.explorer.onlineretail.presenters.views.IOnlineRetailTestingView
import com.velnemex.features.onlineRetail.activity.CashbackBrowserActivity
import com.velnemex.helper.AlertDisplayerContract
import io.reactivex.Notification
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class OnlineRetailTestingFragment : ExplorerFragment<OnlineRetailTestingPresenter>(),
IOnlineRetailTestingView {
    /**
     * Koin's inject is lazy, so requireContext runs only on first use; alerts must therefore first
     * be shown while the fragment is attached.
     */
    private val alertDisplayer: AlertDisplayerContract by inject { parametersOf(requireContext()) }

    override fun initPresenter() {
        presenter = OnlineRetailTestingPresenter(this)
    }

    override val headerLabel: String get() {
        return "Online retail"
    }

    override fun showRetailModeSwitchViewSample() {
        activity?.showFragment(RetailModeSwitchViewSampleFragment.newInstance())
    }

    override fun showSwitchSample() {
        activity?.showFragment(SwitchSampleFragment.newInstance())
    }

    /**
     * The merchant shown is a fixed sample with three cashback lines, three of them identical;
     * only the activity context is taken from the caller.
     */
    override fun openBrowser(url: String) {
        activity?.let {
            startActivity(
                CashbackBrowserActivity.newIntent(
                    it,
                    null,
                    Merchant(
                        "Cdiscount",
                        "https://cdn4.iconfinder.com/data/icons/social-media-logos-6/512/49-pepsi-512.png",
                        listOf(
                            Merchant.Cashback("3% sur les côtes de boeuf"),
                            Merchant.Cashback("15% sur le pepsi cola et les surcre de caprices, allez allez faut pas hésiter"),
                            Merchant.Cashback("15% sur le pepsi cola et les surcre de caprices, allez allez faut pas hésiter"),
                            Merchant.Cashback("15% sur le pepsi cola et les surcre de caprices, allez allez faut pas hésiter")
                        ),
                        "Les offres de ce marchand sont gavés bien, j'en ai gavé ma poche et tellement bon avec des chocolatines"
                    )
                )
            )
        }
        // The URL is not put into the intent: one second after the activity is started, it is
        // published on the shared trackingUrl subject as an onNext notification, off the main
        // thread on the io scheduler.
        Single.timer(1000, TimeUnit.MILLISECONDS)
            .doOnSuccess {
                // Wrapping the URL in a Notification lets the same subject carry values and errors
                // as plain items.
                ApplicationStore.getInstance().subjectBindingStore.trackingUrl.onNext(
                    Notification.createOnNext(
                        url
                    )
                )
            }
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = Throwable::printStackTrace)
            .addTo(compositeDisposable)
    }
    override fun showEditBrowserUrl() {
        // The alert is pre-filled with the currently stored browser URL; only a Positive result is
        // acted on, and any other result leaves the stored value unchanged.
        EditTextAlert.show(requireFragmentManager(), editTextHint = "Edit browser custom URL", editTextValue = ApplicationStore.getInstance().dataStore.browserUrl.get(), primaryButtonText = "validate")
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = Throwable::printStackTrace,
                onSuccess = {
                    when(it) {
                        is EditTextAlertResult.Positive -> {
                            // The stored value is replaced with exactly what was typed, with no
                            // validation; for example an empty entry is stored as empty.
                            ApplicationStore.getInstance().dataStore.browserUrl.set(it.value)
                            // The toast echoes the value just saved, as confirmation.
                            Toast.makeText(context, it.value, Toast.LENGTH_LONG).show()
                        }
                        else -> {}
                    }
                }
            )
            .addTo(compositeDisposable)
    }
    override fun copyUrl(url: String) {
        // The URL is placed on the clipboard as a plain-text clip labelled "text", replacing
        // whatever the clipboard held before.
        val clipboard: ClipboardManager =
            context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData = ClipData.newPlainText("text", url)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(
            appContext,
            "The url has been copied to the clipboard",
            Toast.LENGTH_SHORT
        )
            .show()
    }

    override fun showMessage(msg: String) {
        // The alert's stream is subscribed with no handlers; keeping it in compositeDisposable
        // lets it be disposed along with the fragment's other subscriptions.
        alertDisplayer.showInfo(null, null, msg).subscribe().addTo(compositeDisposable)
    }

    companion object {
        fun newInstance(): OnlineRetailTestingFragment {
            return OnlineRetailTestingFragment()
        }
    }
}

/*
 * Explorer settings screen for puppets that builds its presenter from Koin-resolved dependencies
 * and answers the presenter's calls to show an admin-only dialog and to leave the screen. The
 * puppet service is built on an authenticated REST API that uses the user store's access token.
 * Closing the dialog is reported back to the presenter, which can then decide what to do next,
 * such as calling goToBack.
 */
package com.velnemex.features.explorer.testing.fragments

import com.velnemex.R
import com.velnemex.core.network.VelnemexRestClient
import com.velnemex.core.network.api.PuppetApi
import com.velnemex.core.services.PuppetServiceImpl
import com.velnemex.data.service.local.database.store.PuppetStore
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.helper.AlertDisplayerContract
import com.velnemex.sparrow.utils.StringProviderContract
import com.velnemex.ui.feature.explorer.ExplorerFragment
import com.velnemex.features.explorer.testing.presenters.PuppetsSettingsPresenter
import com.velnemex.features.explorer.testing.presenters.views.IPuppetsSettingsView

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class PuppetsSettingsFragment : ExplorerFragment<PuppetsSettingsPresenter>(), IPuppetsSettingsView {

    /**
     * The displayer is injected lazily with the fragment's context as a parameter, so its first
     * use must happen while the fragment is attached.
     */
    private val alertDisplayer: AlertDisplayerContract by inject { parametersOf(requireContext()) }

    override fun initPresenter() {
        val stringProvider: StringProviderContract = get()
        val userStore: UserStoreContract = get()
        val puppetStore: PuppetStore = get()
        presenter = PuppetsSettingsPresenter(
            view = this,
            userStore = userStore,
            puppetStore = puppetStore,
            puppetService = PuppetServiceImpl(VelnemexRestClient.createAuthenticatedApi(PuppetApi::class.java, userStore.accessToken)),
            stringProvider = stringProvider
        )
    }

    override val headerLabel: String get() {
        return getString(R.string.settings_testing_puppet_label)
    }

    /**
     * The dialog cannot be cancelled, so it completes only through its button; completion tells
     * the presenter, and the subscription is added to compositeDisposable so it is cleared
     * together with the fragment's other subscriptions.
     */
    override fun showAdminMandatoryDialog() {
        alertDisplayer
            .showInfo(
                message = "You must have the \"velnemex\" role to use this feature",
                buttonText = "OK",
                cancelable = false
            )
            .subscribeBy(
                onComplete = {
                    presenter?.adminMandatoryDialogClosed()
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Leaving the screen goes through the activity's back handling instead of popping the fragment
     * directly.
     */
    override fun goToBack() {
        requireActivity().onBackPressed()
    }

    companion object {
        fun newInstance() = PuppetsSettingsFragment()
    }

}

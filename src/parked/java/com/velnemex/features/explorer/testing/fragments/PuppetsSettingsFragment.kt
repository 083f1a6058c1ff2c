package com.velnemex.features.explorer.testing.fragments

import com.velnemex.R
import com.velnemex.core.managers.PuppetHandler
import com.velnemex.core.providers.interfaces.IStringProvider
import com.velnemex.core.stores.IUserStore
import com.velnemex.ui.feature.explorer.ExplorerFragment
import com.velnemex.features.explorer.testing.presenters.PuppetsSettingsPresenter
import com.velnemex.features.explorer.testing.presenters.views.IPuppetsSettingsView

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import org.koin.android.ext.android.get

class PuppetsSettingsFragment : ExplorerFragment<PuppetsSettingsPresenter>(), IPuppetsSettingsView {

    override fun initPresenter() {
        // Dependencies come from Koin before the presenter is built, so each must already be
        // registered.
        val stringProvider: IStringProvider = get()
        val userStore: IUserStore = get()
        val puppetHandler: PuppetHandler = get()
        mPresenter = PuppetsSettingsPresenter(
            view = this,
            userStore = userStore,
            puppetHandler = puppetHandler,
            stringProvider = stringProvider
        )
    }

    override fun getHeaderLabel(): String {
        return getString(R.string.settings_testing_puppet_label)
    }

    /**
     * Not cancelable, so closing happens only through the button. onComplete then tells the
     * presenter.
     */
    override fun showAdminMandatoryDialog() {
        alertDisplayer
            .showInfo(
                message = "You must have the \"velnemex\" role to use this feature",
                buttonLabel = "OK",
                isCancelable = false
            )
            .subscribeBy(
                onComplete = {
                    mPresenter.adminMandatoryDialogClosed()
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Leaving goes through the activity's back handling, not a direct finish.
     */
    override fun goToBack() {
        requireActivity().onBackPressed()
    }

    companion object {
        fun newInstance() = PuppetsSettingsFragment()
    }

}

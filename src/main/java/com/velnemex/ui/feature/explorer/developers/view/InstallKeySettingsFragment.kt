/*
 * Shows a developer screen with the current install key, advertising ID, device ID and push token,
 * plus a switch for fake install key mode. All values are read once in onViewCreated from
 * ApplicationStore.installStore and the stored fake install. The switch, after a confirmation, and
 * the Reset button both call switchFakeInstallKeyMode. That method resets install state, logs out,
 * registers a new install and opens the home activity. The three managers are taken lazily from
 * the Koin scope on first use.
 */
@file:OptIn(KoinInternalApi::class)

package com.velnemex.ui.feature.explorer.developers.view

import org.koin.core.annotation.KoinInternalApi
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import com.velnemex.data.manager.InstallManager
import com.velnemex.data.manager.LoginManager
import com.velnemex.data.model.api.FakeInstall
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.di.ApplicationStore
import com.velnemex.ui.feature.authentication.home.view.StartHomeActivity
import com.velnemex.ui.feature.explorer.DummyExplorerPresenter
import com.velnemex.ui.feature.explorer.ExplorerFragment
import com.velnemex.ui.shared.model.MenuData
import com.velnemex.ui.shared.model.SectionData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.getKoinScope

class InstallKeySettingsFragment : ExplorerFragment<DummyExplorerPresenter>() {

    companion object {
        fun newInstance() = InstallKeySettingsFragment()
    }

    private val dataStore by lazy { getKoinScope().get<DataStore>() }
    private val installManager by lazy { getKoinScope().get<InstallManager>() }
    private val loginManager by lazy { getKoinScope().get<LoginManager>() }

    override val headerLabel = "Install Key"

    /**
     * Left empty, so no presenter setup runs here; the content is built directly in onViewCreated.
     */
    override fun initPresenter() {}

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once: the list is not refreshed when the mode changes, and the switch flow opens
        // the home activity instead.
        val install = ApplicationStore.installStore.lastSavedInstall
        // This single flag sets the switch position, adds the " (fake)" suffix to the advertising
        // and device IDs, and decides whether Reset is shown.
        val fakeInstall = dataStore.fakeInstall.get().isValid()
        val fakeMention = if (fakeInstall) " (fake)" else ""
        // listOfNotNull drops the null Reset entry, so outside fake mode the second section holds
        // only the switch.
        showContent(listOf(
            SectionData("Properties", mutableListOf(
                MenuData.MenuValueData("Install key", value = ApplicationStore.installStore.installKey),
                MenuData.MenuValueData("Advertising ID", value = install.device.googleAdvertisingId + fakeMention),
                MenuData.MenuValueData("Device ID", value = install.app.uniqueId + fakeMention),
                MenuData.MenuValueData("Push Token", value = install.device.pushToken)
            )),
            SectionData("Fake install key mode", listOfNotNull(
                MenuData.MenuSwitchData("Fake install key", switchValue = fakeInstall, onCheckedChangeListener = { _, isChecked ->
                    AlertDialog.Builder(activity)
                            .setTitle("Velnemex")
                            .setMessage("Are you sure ?")
                            .setPositiveButton("Yes") { _, _ -> switchFakeInstallKeyMode(isSwitched = isChecked) }
                            .setCancelable(true)
                            .create()
                            .show()
                }),
                if (fakeInstall) {
                    // Passing true stores a fresh FakeInstall() in place of the old one and reruns
                    // the whole flow, without the confirmation dialog.
                    MenuData.MenuButtonData("Reset", onClickListener = { switchFakeInstallKeyMode(isSwitched = true) })
                } else null
            ).toMutableList())
        ))
    }

    // Stores or clears the fake install, drops the saved install, logs out, registers a new install and restarts at home.
    private fun switchFakeInstallKeyMode(isSwitched: Boolean) {
        if (isSwitched) {
            dataStore.fakeInstall.set(FakeInstall())
        } else {
            dataStore.fakeInstall.delete()
        }
        // The saved install is cleared with both arguments null before the logout and new-install
        // calls start.
        ApplicationStore.installStore.saveInstall(null, null)
        // Logout must finish before the new install is saved. On error the stack trace is only
        // printed, and the fake-install change above stays stored.
        // The intent starts a new task, so the application context, taken while the fragment is
        // attached, still starts it on the main thread after the fragment is detached.
        val appContext = requireContext().applicationContext
        // ignoreElement turns saveInstall's single result into a Completable so it can follow
        // logout. The work runs on the io scheduler and the callbacks run on the main thread. The
        // returned Disposable is not kept.
        loginManager.logout().andThen(installManager.saveInstall().ignoreElement()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Action {
            appContext.startActivity(StartHomeActivity.newIntent(appContext))
        }, Consumer { it.printStackTrace() })
    }


}

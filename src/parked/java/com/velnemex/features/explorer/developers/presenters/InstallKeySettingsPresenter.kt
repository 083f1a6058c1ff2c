/*
 * Builds the install-key settings screen and switches the app between real and fake install
 * identities. onViewCreated assembles two sections on the io scheduler: read-only rows for the
 * install key, advertising id and device id, then a fake-install switch with an optional reset
 * button. The list goes to the view on the main thread, or the view shows its error state if
 * building throws. The switch changes nothing by itself; it asks the view for confirmation.
 * switchFakeInstallKeyMode applies a choice by rewriting the fake-install setting, clearing the
 * saved install, logging out and saving a new install before sending the view to the start home.
 */
package com.velnemex.features.explorer.developers.presenters

import android.view.View
import android.widget.CompoundButton
import com.velnemex.R
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.models.entities.settings.FakeInstall
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.extensions.getAppContext
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.commons.presenters.IMenuView
import com.velnemex.features.explorer.developers.presenters.views.IInstallKeySettingsView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

/**
 * The presenter is bound to its view at construction.
 */
class InstallKeySettingsPresenter(view: IInstallKeySettingsView) :
    BasePresenter<IInstallKeySettingsView>() {

    init {
        mView = view
    }

    override fun onViewCreated() {
        super.onViewCreated()

        val disposable =
            Single.fromCallable {
                val context = getAppContext()
                // Read once up front because both id rows below use it.
                val lastSavedInstall = ApplicationStore.getInstance().installStore.getLastSavedInstall()
                // A stored FakeInstall counts as active only when isValid is true; this one flag
                // drives the suffix, the switch state and whether the reset button appears.
                val isFakeInstall = ApplicationStore.getInstance().dataStore.fakeInstall.get().isValid
                // Appended to both id values, so an id abc shows as abc (fake).
                val fakeValidationLabelSuffix = if (isFakeInstall) " (fake)" else ""

                val sections = ArrayList<IMenuView.SectionData>(2)

                IMenuView.SectionData().also { section ->
                    section.title = context.getString(R.string.settings_dev_install_key_properties_section_label)
                    section.menuList = ArrayList(3)

                    IMenuView.MenuValueData().also {
                        it.title = context.getString(R.string.settings_dev_install_key_label)
                        // The install key is shown without the fake suffix.
                        it.value = ApplicationStore.getInstance().installStore.installKey
                    }.also {
                        section.menuList.add(it)
                    }

                    IMenuView.MenuValueData().also {
                        it.title = context.getString(R.string.settings_dev_install_key_ad_id_label)
                        it.value = lastSavedInstall.device.googleAdvertisingId + fakeValidationLabelSuffix
                    }.also {
                        section.menuList.add(it)
                    }

                    IMenuView.MenuValueData().also {
                        it.title = context.getString(R.string.settings_dev_install_key_device_id_label)
                        it.value = lastSavedInstall.app.uniqueId + fakeValidationLabelSuffix
                    }.also {
                        section.menuList.add(it)
                    }

                    sections.add(section)
                }

                IMenuView.SectionData().also { section ->
                    section.title = context.getString(R.string.settings_dev_install_key_fake_section_label)
                    section.menuList = ArrayList(2)

                    IMenuView.MenuSwitchData().also {
                        it.title = context.getString(R.string.settings_dev_install_key_fake_enable_label)
                        it.switchValue = isFakeInstall
                        // Only forwards the new state to the view for confirmation; the stored
                        // setting stays unchanged until switchFakeInstallKeyMode runs.
                        it.onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
                            mView.askSwitchFakeInstallKeyConfirmation(isChecked)
                        }
                    }.also {
                        section.menuList.add(it)
                    }

                    // Reset is offered only while a fake install is active.
                    if (isFakeInstall) {
                        IMenuView.MenuButtonData().also {
                            it.title = context.getString(R.string.settings_dev_install_key_fake_reset_label)
                            it.onClickListener = View.OnClickListener {
                                // Passing true stores a fresh FakeInstall over the current one,
                                // then runs the same logout and re-save path.
                                switchFakeInstallKeyMode(true)
                            }
                        }.also {
                            section.menuList.add(it)
                        }
                    }

                    sections.add(section)
                }

                // The returned list always has the properties section first and the fake-install
                // section second.
                return@fromCallable sections
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onSuccess = {
                    mView.showContent(it)
                }, onError = {
                    it.printStackTrace()
                    mView.showErrorState(it)
                })

        // Disposal of this load follows the UI composite from BasePresenter.
        disposable.addTo(mCompositeDisposableUI)
    }

    /**
     * isSwitched true stores a new FakeInstall and false deletes the stored one; both paths then
     * reset the session the same way.
     */
    fun switchFakeInstallKeyMode(isSwitched: Boolean) {
        if (isSwitched) {
            ApplicationStore.getInstance().dataStore.fakeInstall.set(FakeInstall())
        } else {
            ApplicationStore.getInstance().dataStore.fakeInstall.delete()
        }

        // Runs synchronously on the caller's thread, before the asynchronous chain below starts.
        ApplicationStore.getInstance().installStore.saveInstall(null, null)

        // andThen starts saveInstall only after logout completes, and ignoreElement drops the
        // saved value so the chain becomes a Completable. If either step fails, the error is only
        // printed and goToStartHome is not called.
        ApplicationManager.getInstance().logInManager.logout().andThen(
            ApplicationManager.getInstance().installManager.saveInstall()
                .ignoreElement()
        )
            .subscribeOn(Schedulers.io())
            .subscribe({
                // Navigation happens only after both logout and the new install save have
                // finished.
                mView.goToStartHome()
            }, {
                it.printStackTrace()
            })
    }

}

package com.velnemex.features.explorer.testing.presenters

import android.view.View
import com.velnemex.R
import com.velnemex.core.managers.PuppetHandler
import com.velnemex.core.models.entities.settings.Puppet
import com.velnemex.core.providers.interfaces.IStringProvider
import com.velnemex.core.stores.IUserStore
import com.velnemex.extensions.addToList
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.commons.presenters.IMenuView
import com.velnemex.features.commons.presenters.IMenuView.MenuButtonData
import com.velnemex.features.commons.presenters.IMenuView.MenuValueData
import com.velnemex.features.commons.presenters.IMenuView.SectionData
import com.velnemex.features.explorer.testing.presenters.views.IPuppetsSettingsView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class PuppetsSettingsPresenter(view: IPuppetsSettingsView,
                               private val userStore: IUserStore,
                               private val puppetHandler: PuppetHandler,
                               private val stringProvider: IStringProvider) : BasePresenter<IPuppetsSettingsView>() {

    override fun onViewCreated() {
        super.onViewCreated()

        // The check is true only for a non-admin user with no current puppet. In that case the
        // admin dialog is shown and no puppets are loaded. `and` is not short-circuit, so both
        // sides are always evaluated.
        if (isAccessToPuppetAvailable()) {
            mView.showAdminMandatoryDialog()
        } else {
            // The puppets are fetched on the io scheduler and delivered on the main thread,
            // because refreshView updates the view. The subscription is disposed together with the
            // UI disposables.
            puppetHandler.availablePuppets().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                    onSuccess = { refreshView(it) },
                    onError = {
                        mView.showErrorState(it)
                    }
            ).addTo(mCompositeDisposableUI)
        }
    }

    private fun isAccessToPuppetAvailable(): Boolean = !userStore.getUserInfo().role.isAdmin() and (puppetHandler.currentPuppet == null)

    /**
     * Rebuilds the whole menu from the list fetched when the view was created. Selecting or
     * resetting a puppet reuses that list and never fetches it again.
     */
    private fun refreshView(puppets: List<Puppet>) {
        val sectionList: MutableList<SectionData> = mutableListOf()

        SectionData().also {
            val currentPuppet = puppetHandler.currentPuppet
            // The section title shows the current puppet's userId when one is set, and a disabled
            // label otherwise.
            it.title =
                    currentPuppet?.let {
                        puppet -> stringProvider.getString(R.string.settings_testing_puppet_reset_enabled_section_label, puppet.userId)
                    } ?: stringProvider.getString(R.string.settings_testing_puppet_reset_disabled_section_label)
            // The reset button is always present, even when no puppet is set.
            it.menuList = ArrayList<IMenuView.BaseMenuData>(1).apply {
                MenuButtonData().also { menuData ->
                    menuData.title = stringProvider.getString(R.string.settings_testing_puppet_reset_button)
                    menuData.onClickListener = View.OnClickListener {
                        // After the puppet is removed, the menu is rebuilt so the section title
                        // changes to the disabled label.
                        puppetHandler.removeCurrentPuppet()
                        refreshView(puppets)
                    }
                }.addToList(this)
            }
        }.addToList(sectionList)

        SectionData().also {
            it.title = stringProvider.getString(R.string.settings_testing_puppets_list_section_label)
            it.menuList = mutableListOf()
            if (puppets.isNotEmpty()) {
                puppets.forEach { puppet ->
                    MenuButtonData().also { menuData ->
                        menuData.title = stringProvider.getString(R.string.settings_testing_puppet_cell_label, puppet.userId)
                        menuData.onClickListener = View.OnClickListener {
                            // The selected puppet becomes current, and the rebuild shows it in the
                            // reset section title.
                            puppetHandler.currentPuppet = puppet
                            refreshView(puppets)
                        }
                    }.addToList(it.menuList)
                }
            } else {
                // An empty list gives a single non-clickable row, so the section never shows up
                // empty.
                MenuValueData().also { menuData ->
                    menuData.title = stringProvider.getString(R.string.settings_testing_no_puppet_cell_label)
                }.addToList(it.menuList)
            }
        }.addToList(sectionList)

        mView.showContent(sectionList)
    }

    // PRAGMA MARK: - Public
    fun adminMandatoryDialogClosed() {
        // Closing the admin dialog always leaves this screen.
        mView.goToBack()
    }

    // PRAGMA MARK: - Lifecycle
    init {
        mView = view
    }
}

/*
 * Drives the puppet settings screen. On creation it checks access, then fetches puppets on the io
 * scheduler and builds two sections on the main thread. The first section names the stored puppet
 * and offers a reset button. The second lists each fetched puppet as a button that stores it as
 * current. Each reset or selection rewrites puppetStore and calls refreshView again with the same
 * fetched list, so the screen is rebuilt without another fetch. Denied users get a dialog instead,
 * and adminMandatoryDialogClosed then leaves through the view.
 */
package com.velnemex.features.explorer.testing.presenters

import android.view.View
import com.velnemex.R
import com.velnemex.core.models.entities.settings.Puppet
import com.velnemex.core.services.PuppetService
import com.velnemex.data.model.api.Optional
import com.velnemex.data.service.local.database.store.PuppetStore
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.sparrow.utils.StringProviderContract
import com.velnemex.extensions.addToList
import com.velnemex.ui.shared.base.BasePresenter
import com.velnemex.ui.shared.model.MenuData
import com.velnemex.ui.shared.model.SectionData
import com.velnemex.ui.shared.model.MenuData.MenuButtonData
import com.velnemex.ui.shared.model.MenuData.MenuValueData
import io.reactivex.Observable
import com.velnemex.features.explorer.testing.presenters.views.IPuppetsSettingsView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class PuppetsSettingsPresenter(view: IPuppetsSettingsView,
                               private val userStore: UserStoreContract,
                               private val puppetStore: PuppetStore,
                               private val puppetService: PuppetService,
                               private val stringProvider: StringProviderContract) : BasePresenter<IPuppetsSettingsView>(view) {

    override fun onViewCreated() {
        super.onViewCreated()

        // Denied users never trigger the puppet fetch.
        if (isAccessToPuppetDenied()) {
            view.showAdminMandatoryDialog()
        } else {
            // A failed fetch is replaced by an empty list, so the screen still renders and shows
            // the no-puppet row. The subscription is added to compositeDisposable.
            puppetService.getPuppets().onErrorReturnItem(ArrayList()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                    onSuccess = { refreshView(it) },
                    onError = {
                        view.showInternalError(it)
                    }
            ).addTo(compositeDisposable)
        }
    }

    /**
     * Access is denied only to a non-admin with no stored puppet. An admin gets through, and so
     * does a non-admin who already has a puppet set.
     */
    private fun isAccessToPuppetDenied(): Boolean = !userStore.user.role.isAdmin and (puppetStore.currentPuppet.get().get() == null)

    private fun refreshView(puppets: List<Puppet>) {
        val sectionList: MutableList<SectionData> = mutableListOf()

        SectionData().also {
            val currentPuppet = puppetStore.currentPuppet.get().get()
            // With a stored puppet the title embeds its userId; otherwise the disabled label is
            // used.
            it.title =
                    currentPuppet?.let {
                        puppet -> stringProvider.getString(R.string.settings_testing_puppet_reset_enabled_section_label, puppet.userId)
                    } ?: stringProvider.getString(R.string.settings_testing_puppet_reset_disabled_section_label)
            it.menuList = Observable.just(ArrayList<MenuData>(1).apply {
                MenuButtonData().also { menuData ->
                    menuData.title = stringProvider.getString(R.string.settings_testing_puppet_reset_button)
                    menuData.onClickListener = View.OnClickListener {
                        // After the delete, the rebuild switches the first section's title to the
                        // disabled label.
                        puppetStore.currentPuppet.delete()
                        refreshView(puppets)
                    }
                }.addToList(this)
            })
        }.addToList(sectionList)

        SectionData().also {
            it.title = stringProvider.getString(R.string.settings_testing_puppets_list_section_label)
            val menuList: MutableList<MenuData> = mutableListOf()
            // Observable.just keeps this same mutable list instance, so rows added below are part
            // of what it emits.
            it.menuList = Observable.just(menuList)
            if (puppets.isNotEmpty()) {
                puppets.forEach { puppet ->
                    MenuButtonData().also { menuData ->
                        menuData.title = stringProvider.getString(R.string.settings_testing_puppet_cell_label, puppet.userId)
                        menuData.onClickListener = View.OnClickListener {
                            // The entity's userId and installId are copied into the data-layer
                            // Puppet and wrapped in Optional before storing. The rebuild then
                            // shows that userId in the first section's title.
                            puppetStore.currentPuppet.set(Optional(com.velnemex.data.model.api.Puppet(puppet.userId, puppet.installId)))
                            refreshView(puppets)
                        }
                    }.addToList(menuList)
                }
            } else {
                MenuValueData().also { menuData ->
                    menuData.title = stringProvider.getString(R.string.settings_testing_no_puppet_cell_label)
                }.addToList(menuList)
            }
        }.addToList(sectionList)

        view.showContent(sectionList)
    }

    // PRAGMA MARK: - Public
    fun adminMandatoryDialogClosed() {
        view.goToBack()
    }

}

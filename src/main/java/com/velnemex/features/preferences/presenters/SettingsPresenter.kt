/*
 * Builds the settings screen as one ordered list of view-data items and passes it to the view once
 * the view is created. Each menu item is built with a click lambda that forwards to this
 * presenter, which then calls the navigator or the view. Logging out and switching market run a
 * Completable on the io scheduler, deliver the result on the ui scheduler, and add the
 * subscription to mCompositeDisposableUI. Errors from both flows go through handleNetworkError,
 * which shows Retrofit failures and rethrows anything else.
 */
package com.velnemex.features.preferences.presenters

import com.velnemex.R
import com.velnemex.core.managers.ILoginHandler
import com.velnemex.core.managers.IMarketHandler
import com.velnemex.core.managers.PuppetHandler
import com.velnemex.data.model.api.MarketItem
import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.core.stores.IUserStore
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.home.presenters.ISettingsView
import com.velnemex.features.profile.builders.SettingsViewDataBuilder
import com.velnemex.features.profile.data.ProfileViewData
import com.velnemex.features.profile.navigators.SettingsNavigator
import com.velnemex.helpers.AppBuildPropertiesProvider
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/**
 * The view is passed in and stored in mView at construction, so the view is available before
 * onViewCreated runs.
 */
class SettingsPresenter(
    view: ISettingsView,
    private val dataBuilder: SettingsViewDataBuilder,
    private val settingsNavigator: SettingsNavigator,
    private val userStore: IUserStore,
    private val loginHandler: ILoginHandler,
    private val schedulerProvider: ISchedulerProvider,
    private val marketHandler: IMarketHandler,
    private val appBuildPropertiesProvider: AppBuildPropertiesProvider,
    private val puppetHandler: PuppetHandler
) : BasePresenter<ISettingsView>() {

    init {
        mView = view
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // The list is built again on each call, so the market and explorer conditions are checked
        // whenever the view is created.
        mView.showData(createViewDataList())
    }

    /**
     * The order of additions is the order of the items handed to showData, with Space items
     * between groups.
     */
    private fun createViewDataList(): List<ProfileViewData> {
        val profileViewDataList = mutableListOf<ProfileViewData>()
        addSpacing(profileViewDataList, R.dimen.sparrow_spacing_s)
        addIllustrations(profileViewDataList)
        addSpacing(profileViewDataList, R.dimen.sparrow_spacing_s)
        // getMarket() must not return null here because !! would throw. The market selector and
        // its extra-large spacing are added only when the current market has other markets to
        // switch to.
        if (marketHandler.getMarket()!!.marketsToSwitchTo.isNotEmpty()) {
            addMarketSelector(profileViewDataList)
            addSpacing(profileViewDataList, R.dimen.sparrow_spacing_xxl_2)
        }
        addPersonalInformation(profileViewDataList)
        addPaymentMethod(profileViewDataList)
        addFacebookConnect(profileViewDataList)
        addPrivacySettings(profileViewDataList)
        addManualAppearance(profileViewDataList)
        addCommunicationPreferences(profileViewDataList)
        if (isExplorerMenuItemNeeded()) {
            addExplorer(profileViewDataList)
        }
        addSpacing(profileViewDataList, R.dimen.sparrow_spacing_s)
        addLogoutButton(profileViewDataList)
        addSpacing(profileViewDataList, R.dimen.sparrow_spacing_m)
        return profileViewDataList
    }

    private fun addSpacing(dataList: MutableList<ProfileViewData>, spacing: Int) {
        dataList.add(ProfileViewData.Space(spacing))
    }

    private fun addIllustrations(dataList: MutableList<ProfileViewData>) {
        dataList.add(dataBuilder.buildIllustrationHeader())
    }

    private fun addMarketSelector(dataList: MutableList<ProfileViewData>) {
        dataList.add(
            dataBuilder.buildMarketSelector({
                // The market is read again when the item is clicked, so the picker uses the market
                // current at that moment, not the one from when the list was built.
                mView!!.showMarketPicker(marketHandler.getMarket()!!, marketHandler.getMarket()!!.marketsToSwitchTo)
            })
        )
    }

    private fun addPersonalInformation(dataList: MutableList<ProfileViewData>) {
        dataList.add(dataBuilder.buildPersonalInformationMenuItem({ onPersonalInformationClicked() }))
    }

    fun onPersonalInformationClicked() {
        settingsNavigator.navigateToPersonalInformation()
    }

    private fun addPaymentMethod(dataList: MutableList<ProfileViewData>) {
        dataList.add(dataBuilder.buildPaymentMethodMenuItem({ onPaymentMethodClicked() }))
    }

    fun onPaymentMethodClicked() {
        settingsNavigator.navigateToPaymentMethod()
    }

    private fun addFacebookConnect(dataList: MutableList<ProfileViewData>) {
        dataList.add(dataBuilder.buildFacebookConnectMenuItem({ onFacebookConnectClicked() }))
    }

    fun onFacebookConnectClicked() {
        settingsNavigator.navigateToFacebookConnect()
    }

    private fun addPrivacySettings(dataList: MutableList<ProfileViewData>) {
        dataList.add(dataBuilder.buildPrivacySettingsMenuItem({ onPrivacySettingsClicked() }))
    }

    fun onPrivacySettingsClicked() {
        settingsNavigator.navigateToPrivacySettings()
    }

    private fun addCommunicationPreferences(dataList: MutableList<ProfileViewData>) {
        dataList.add(dataBuilder.buildCommunicationPreferencesMenuItem({ onCommunicationPreferencesClicked() }))
    }

    fun onCommunicationPreferencesClicked() {
        settingsNavigator.navigateToCommunicationPreferences()
    }

    private fun addManualAppearance(dataList: MutableList<ProfileViewData>) {
        dataList.add(dataBuilder.buildManualAppearanceMenuItem({ onManualAppearanceClicked() }))
    }

    /**
     * This is private, unlike the other click handlers, so it can only be reached through the
     * lambda in addManualAppearance.
     */
    private fun onManualAppearanceClicked() {
        settingsNavigator.navigateToManualAppearance()
    }

    private fun addExplorer(dataList: MutableList<ProfileViewData>) {
        dataList.add(dataBuilder.buildExplorerMenuItem({ onExplorerClicked() }))
    }

    /**
     * Any one of these three conditions shows the explorer item. For example, a non-admin user on
     * a non-dev build with a current puppet still gets the item.
     */
    private fun isExplorerMenuItemNeeded(): Boolean {
        // The infix or does not short-circuit, so all three checks run every time, including
        // getCurrentPuppet().
        return userStore.userInfo.role.isAdmin or appBuildPropertiesProvider.isDevVariant or (puppetHandler.getCurrentPuppet() != null)
    }

    fun onExplorerClicked() {
        settingsNavigator.navigateToExplorerSettings()
    }

    private fun addLogoutButton(dataList: MutableList<ProfileViewData>) {
        dataList.add(dataBuilder.buildLogoutButton({ onLogoutClicked() }))
    }

    fun onLogoutClicked() {
        // Clicking only asks for confirmation. The logout request runs later, when the view calls
        // onLogoutConfirmed.
        mView!!.askLogoutConfirmation()
    }

    fun onLogoutConfirmed() {
        // After the logout completes on the ui scheduler, the navigator goes to the start home. A
        // failure goes to handleNetworkError and no navigation happens.
        loginHandler.logout()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeBy(
                onError = { handleNetworkError(it) },
                onComplete = { settingsNavigator.navigateToStartHome() }
            )
            .addTo(mCompositeDisposableUI)
    }

    fun onNewMarketSelected(oldMarket: MarketItem, newMarket: MarketItem) {
        // This uses reference inequality, so choosing the very same instance does nothing, while
        // an equal but separate MarketItem object still starts a switch.
        if (oldMarket !== newMarket) {
            marketHandler.switchUserMarket(newMarket)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeBy(
                    onError = { handleNetworkError(it) },
                    onComplete = { mView!!.restartApplication() }
                )
                .addTo(mCompositeDisposableUI)
        }
    }

    /**
     * This runs inside the onError callbacks. RetrofitException becomes an error state on the
     * view, and any other throwable is rethrown from the callback.
     */
    private fun handleNetworkError(error: Throwable) {
        if (error is RetrofitException) {
            mView!!.showErrorState(error)
        } else {
            throw error
        }
    }
}

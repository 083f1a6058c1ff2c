package com.velnemex.features.explorer.onlineretail.presenters

import android.view.View
import android.widget.CompoundButton
import com.google.gson.GsonBuilder
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.commons.presenters.IMenuView
import com.velnemex.features.explorer.onlineretail.presenters.views.IOnlineRetailTestingView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class OnlineRetailTestingPresenter(view: IOnlineRetailTestingView) : BasePresenter<IOnlineRetailTestingView>() {
    init {
        this.mView = view
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // Rebuilds the menu from the stored browser URL each time it changes
        ApplicationStore.getInstance().dataStore.browserUrl
            .asObservable()
            .map {
                // The emitted value is ignored and the URL is read again from the store. The cast
                // assumes the stored value is a non-null String.
                createData(ApplicationStore
                    .getInstance().dataStore.browserUrl
                    .get() as String
                )
            }
            .subscribeBy(
                onNext = {
                    mView.showContent(it)
                }
            )
            .addTo(mCompositeDisposableUI)
    }

    /**
     * Builds a new section list on every call, so each click action captures the URL passed in for
     * that rebuild.
     */
    private fun createData(url: String): List<IMenuView.SectionData> {
        return listOf(
            IMenuView.SectionData().apply {
                title = "UI samples"
                menuList = listOf(
                    IMenuView.MenuButtonData().apply {
                        title = "Change ECC switch values"
                        onClickListener = View.OnClickListener { mView.showRetailModeSwitchViewSample() }
                    },
                    IMenuView.MenuButtonData().apply {
                        title = "Switch"
                        onClickListener = View.OnClickListener { mView.showSwitchSample() }
                    },
                    IMenuView.MenuButtonData().apply {
                        title = "Open Browser"
                        onClickListener = View.OnClickListener {
                            // Opens the URL captured when this list was built. The list is rebuilt
                            // whenever the stored URL changes, so this stays current.
                            mView.openBrowser(url)
                        }
                    }
                )
            },
            IMenuView.SectionData().apply {
                title = "Configuration"
                menuList = listOf(
                    IMenuView.MenuButtonData().apply {
                        // The URL is baked into the title, so the label only updates when a new
                        // browser URL emission rebuilds the menu.
                        title = "Edit Browser custom URL (${url})"
                        onClickListener = View.OnClickListener {
                            mView.showEditBrowserUrl()
                        }
                    },
                    IMenuView.MenuButtonData().apply {
                        // Read once at build time, so the label and the copied value show the
                        // subject's value when the menu was last rebuilt, not its live value.
                        val currentUrl = ApplicationStore.getInstance().subjectBindingStore.debugOnlineCashbackUrlBehaviorSubject.value as String?
                        if (currentUrl != null) {
                            title =
                                "Online cashback WebApp current url (Click to copy)" + "\n${currentUrl}"
                            onClickListener = View.OnClickListener {
                                mView.copyUrl(currentUrl)
                            }
                        } else {
                            // No click listener is assigned on this branch, so tapping the item
                            // does nothing here.
                            title =
                                "Online cashback WebApp current url is null"
                        }
                    },
                    IMenuView.MenuSwitchData().apply {
                        title = "Online cashback warning popup enabled"
                        // The initial state comes from the persisted flag each time the menu is
                        // rebuilt.
                        switchValue = ApplicationStore.getInstance().dataStore.onlineCashbackWarningPopupEnabled.get()
                        onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
                            ApplicationStore.getInstance().dataStore.onlineCashbackWarningPopupEnabled.set(isChecked)
                            // Keeps this item's data in step with the toggle. Rebuilds only follow
                            // browser URL changes, so nothing else refreshes it.
                            switchValue = isChecked
                        }
                    }
                )
            },
            IMenuView.SectionData().apply {
                title = "Endpoint"
                menuList = listOf(
                    IMenuView.MenuButtonData().apply {
                        title = "Get history"
                        onClickListener = View.OnClickListener {
                            // The request runs on the io scheduler. JSON formatting happens before
                            // observeOn, so it also stays off the main thread, and only the result
                            // reaches the view on the main thread.
                            ApplicationManager
                                .getInstance()
                                .onlineCashbackManager
                                .history
                                .subscribeOn(Schedulers.io())
                                .map { GsonBuilder().setPrettyPrinting().create().toJson(it) }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeBy(
                                    onSuccess = {
                                        mView.showMessage(it)
                                    },
                                    onError = { throwable ->
                                        throwable.printStackTrace()
                                        mView.showMessage(throwable.message!!)
                                    }
                                )
                        }
                    },
                    IMenuView.MenuButtonData().apply {
                        title = "Get history metadata"
                        onClickListener = View.OnClickListener {
                            // Same pipeline as history: fetch and pretty-print on io, then show on
                            // the main thread, or show the error message.
                            ApplicationManager
                                .getInstance()
                                .onlineCashbackManager
                                .getHistoryMetaData()
                                .subscribeOn(Schedulers.io())
                                .map { GsonBuilder().setPrettyPrinting().create().toJson(it) }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeBy(
                                    onSuccess = {
                                        mView.showMessage(it)
                                    },
                                    onError = { throwable ->
                                        throwable.printStackTrace()
                                        mView.showMessage(throwable.message!!)
                                    }
                                )
                        }
                    },
                    IMenuView.MenuButtonData().apply {
                        title = "Get history dashboard"
                        onClickListener = View.OnClickListener {
                            // Same pipeline as history, applied to the dashboard call.
                            ApplicationManager
                                .getInstance()
                                .onlineCashbackManager
                                .getHistoryDashboard()
                                .subscribeOn(Schedulers.io())
                                .map { GsonBuilder().setPrettyPrinting().create().toJson(it) }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeBy(
                                    onSuccess = {
                                        mView.showMessage(it)
                                    },
                                    onError = { throwable ->
                                        throwable.printStackTrace()
                                        mView.showMessage(throwable.message!!)
                                    }
                                )
                        }
                    },
                    IMenuView.MenuButtonData().apply {
                        title = "Get history activities"
                        onClickListener = View.OnClickListener {
                            // Same pipeline as history, applied to the activities call.
                            ApplicationManager
                                .getInstance()
                                .onlineCashbackManager
                                .getHistoryActivities()
                                .subscribeOn(Schedulers.io())
                                .map { GsonBuilder().setPrettyPrinting().create().toJson(it) }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeBy(
                                    onSuccess = {
                                        mView.showMessage(it)
                                    },
                                    onError = { throwable ->
                                        throwable.printStackTrace()
                                        mView.showMessage(throwable.message!!)
                                    }
                                )
                        }
                    },
                )
            }
        )
    }
}

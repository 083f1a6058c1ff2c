/*
 * Builds a debug menu for online retail and online cashback testing, and hands it to the view as a
 * list of titled sections. When the view is created, the presenter subscribes to the stored
 * browser URL and rebuilds the whole menu through createData on every emission, so entries that
 * embed the URL stay current. Button and switch listeners call back into the view, write the
 * switch value to the data store, or start requests on the online cashback manager whose results
 * come back to the view as pretty-printed JSON.
 */
package com.velnemex.features.explorer.onlineretail.presenters

import android.view.View
import android.widget.CompoundButton
import com.google.gson.GsonBuilder
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.ui.shared.base.BasePresenter
import com.velnemex.ui.shared.model.MenuData
import com.velnemex.ui.shared.model.SectionData
import com.velnemex.features.explorer.onlineretail.presenters.views.IOnlineRetailTestingView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * The view passed in is the one BasePresenter exposes as view, which every listener below calls
 * into.
 */
class OnlineRetailTestingPresenter(view: IOnlineRetailTestingView) : BasePresenter<IOnlineRetailTestingView>(view) {

    /**
     * The subscription is added to compositeDisposable, so its lifetime is managed by
     * BasePresenter; there is no onError handler, so an error from the stored value's observable
     * is not handled here.
     */
    override fun onViewCreated() {
        super.onViewCreated()
        // Rebuilds the menu from the stored browser URL each time it changes
        ApplicationStore.getInstance().dataStore.browserUrl
            .asObservable()
            .map {
                // The emitted value is ignored and the URL is read again from the store and cast
                // to String; the cast throws if the stored value is null or not a String.
                createData(ApplicationStore
                    .getInstance().dataStore.browserUrl
                    .get() as String
                )
            }
            .subscribeBy(
                onNext = {
                    view.showContent(it)
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Returns three sections in display order: UI samples, Configuration and Endpoint. Every call
     * builds new MenuData objects, so listeners capture the values current at build time.
     */
    private fun createData(url: String): List<SectionData> {
        return listOf(
            SectionData().apply {
                title = "UI samples"
                // Observable.just emits the fixed list once and then completes, so each section's
                // items are set only when the menu is built.
                menuList = Observable.just(listOf(
                    MenuData.MenuButtonData().apply {
                        title = "Change ECC switch values"
                        onClickListener = View.OnClickListener { view.showRetailModeSwitchViewSample() }
                    },
                    MenuData.MenuButtonData().apply {
                        title = "Switch"
                        onClickListener = View.OnClickListener { view.showSwitchSample() }
                    },
                    MenuData.MenuButtonData().apply {
                        title = "Open Browser"
                        onClickListener = View.OnClickListener {
                            // url is the value passed into createData, so the browser opens the
                            // URL that was stored when this menu was last rebuilt.
                            view.openBrowser(url)
                        }
                    }
                ))
            },
            SectionData().apply {
                title = "Configuration"
                menuList = Observable.just(listOf(
                    MenuData.MenuButtonData().apply {
                        // The current URL is shown in the title; for example, after the stored URL
                        // changes, the rebuilt menu shows the new value in parentheses.
                        title = "Edit Browser custom URL (${url})"
                        onClickListener = View.OnClickListener {
                            view.showEditBrowserUrl()
                        }
                    },
                    MenuData.MenuButtonData().apply {
                        // The subject's value is read once while the item is built; later
                        // emissions from the subject only appear after the menu is rebuilt, which
                        // happens only when the browser URL changes.
                        val currentUrl = ApplicationStore.getInstance().subjectBindingStore.debugOnlineCashbackUrlBehaviorSubject.value
                        // Only a non-null URL gets a click listener; in the null branch the item
                        // shows a message and clicking it does nothing.
                        if (currentUrl != null) {
                            title =
                                "Online cashback WebApp current url (Click to copy)" + "\n${currentUrl}"
                            onClickListener = View.OnClickListener {
                                view.copyUrl(currentUrl)
                            }
                        } else {
                            // No onClickListener is assigned here, so the button keeps whatever
                            // default MenuButtonData gives it.
                            title =
                                "Online cashback WebApp current url is null"
                        }
                    },
                    MenuData.MenuSwitchData().apply {
                        title = "Online cashback warning popup enabled"
                        // The initial switch position comes from the persisted flag at build time.
                        switchValue = ApplicationStore.getInstance().dataStore.onlineCashbackWarningPopupEnabled.get()
                        // Each toggle persists the new state right away, so a later rebuild of the
                        // menu reads the same value back from the store.
                        onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
                            ApplicationStore.getInstance().dataStore.onlineCashbackWarningPopupEnabled.set(isChecked)
                            // The data object is updated as well, so it matches the persisted flag
                            // without waiting for a rebuild.
                            switchValue = isChecked
                        }
                    }
                ))
            },
            SectionData().apply {
                title = "Endpoint"
                menuList = Observable.just(listOf(
                    MenuData.MenuButtonData().apply {
                        title = "Get history"
                        // Each click starts a new request; nothing prevents several requests from
                        // running at once if the button is tapped repeatedly.
                        onClickListener = View.OnClickListener {
                            // The request runs on the io scheduler, and the map to indented JSON
                            // also runs there because it comes before observeOn; only the result
                            // delivery moves to the main thread for the view.
                            ApplicationManager
                                .getInstance()
                                .onlineCashbackManager
                                .getHistory()
                                .subscribeOn(Schedulers.io())
                                .map { GsonBuilder().setPrettyPrinting().create().toJson(it) }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeBy(
                                    onSuccess = {
                                        view.showMessage(it)
                                    },
                                    onError = { throwable ->
                                        throwable.printStackTrace()
                                        view.showMessage(throwable.message ?: throwable.toString())
                                    }
                                )
                        }
                    },
                    MenuData.MenuButtonData().apply {
                        title = "Get history metadata"
                        // Follows the same path as the history request: io thread, pretty-printed
                        // JSON, then the result or error message is shown on the main thread.
                        onClickListener = View.OnClickListener {
                            // On failure the stack trace is printed and the view shows the
                            // exception message, or the exception's toString when the message is
                            // null.
                            ApplicationManager
                                .getInstance()
                                .onlineCashbackManager
                                .getHistoryMetaData()
                                .subscribeOn(Schedulers.io())
                                .map { GsonBuilder().setPrettyPrinting().create().toJson(it) }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeBy(
                                    onSuccess = {
                                        view.showMessage(it)
                                    },
                                    onError = { throwable ->
                                        throwable.printStackTrace()
                                        view.showMessage(throwable.message ?: throwable.toString())
                                    }
                                )
                        }
                    },
                    MenuData.MenuButtonData().apply {
                        title = "Get history dashboard"
                        // Same flow as the other endpoint buttons, applied to the dashboard call.
                        onClickListener = View.OnClickListener {
                            ApplicationManager
                                .getInstance()
                                .onlineCashbackManager
                                .getHistoryDashboard()
                                .subscribeOn(Schedulers.io())
                                .map { GsonBuilder().setPrettyPrinting().create().toJson(it) }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeBy(
                                    onSuccess = {
                                        view.showMessage(it)
                                    },
                                    onError = { throwable ->
                                        throwable.printStackTrace()
                                        view.showMessage(throwable.message ?: throwable.toString())
                                    }
                                )
                        }
                    },
                    MenuData.MenuButtonData().apply {
                        title = "Get history activities"
                        // Same flow as the other endpoint buttons, applied to the activities call.
                        onClickListener = View.OnClickListener {
                            // A new Gson with pretty printing is created for each result, so the
                            // shown text is indented, multi-line JSON of whatever object the
                            // manager returns.
                            ApplicationManager
                                .getInstance()
                                .onlineCashbackManager
                                .getHistoryActivities()
                                .subscribeOn(Schedulers.io())
                                .map { GsonBuilder().setPrettyPrinting().create().toJson(it) }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeBy(
                                    onSuccess = {
                                        view.showMessage(it)
                                    },
                                    onError = { throwable ->
                                        throwable.printStackTrace()
                                        view.showMessage(throwable.message ?: throwable.toString())
                                    }
                                )
                        }
                    },
                ))
            }
        )
    }
}

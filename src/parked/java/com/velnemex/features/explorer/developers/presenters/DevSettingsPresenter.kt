/*
 * Builds the developer settings screen as two menu sections and hands them to the view once.
 * onViewCreated concatenates the properties section and the background-fetch section, so they
 * reach the view in that order. Both sections are built on the io scheduler, gathered into one
 * list and delivered on the main thread. Each section starts in fromCallable as a titled, empty
 * shell and is filled in doOnSuccess from ApplicationStore data, so the rows show values read at
 * build time and don't refresh by themselves. Row callbacks either write to the data store or call
 * back into the view.
 */
package com.velnemex.features.explorer.developers.presenters

import android.view.View
import android.widget.CompoundButton
import com.velnemex.R
import com.velnemex.core.models.entities.offers.BackgroundFetchResult
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.extensions.addToList
import com.velnemex.extensions.getAppContext
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.commons.presenters.IMenuView
import com.velnemex.features.explorer.developers.presenters.views.IDevSettingsView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The view is fixed at construction, so mView is set before onViewCreated can use it.
 */
class DevSettingsPresenter(view: IDevSettingsView) :
    BasePresenter<IDevSettingsView>() {

    init {
        mView = view
    }

    //==============================================================================================
    //region BasePresenter
    //==============================================================================================

    override fun onViewCreated() {
        super.onViewCreated()

        // concat subscribes to the second Single only after the first one succeeds, and toList
        // turns the two emissions into a single Single holding a two-element list.
        val disposable =
            Single.concat(
                getPropertiesSection(),
                getBackgroundFetchRefreshOffersSection()
            )
                .subscribeOn(Schedulers.io())
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy {
                    mView.showContent(it)
                }

        // Registers the subscription in the UI composite held by BasePresenter.
        disposable.addTo(mCompositeDisposableUI)
    }

    //==============================================================================================
    //region Private businesses
    //==============================================================================================

    private fun getPropertiesSection(): Single<IMenuView.SectionData> {
        // The callable only creates the titled shell; the rows are added in doOnSuccess, which
        // runs on the same io thread before the value moves downstream.
        return Single.fromCallable {
            val section = IMenuView.SectionData()
            section.title = getAppContext().getString(R.string.settings_dev_properties_section_label)
            section.menuList = ArrayList(2)
            section
        }.doOnSuccess { sectionToFill ->
            val context = getAppContext()

            IMenuView.MenuButtonData().also {
                it.title = context.getString(R.string.settings_dev_install_key_label)
                it.onClickListener = View.OnClickListener {
                    mView.goToInstallKey()
                }
            }.addToList(sectionToFill.menuList)

            IMenuView.MenuSwitchData().also {
                it.title = context.getString(R.string.settings_dev_display_ids_enable_label)
                // The switch starts from the stored displayIds flag and writes each toggle
                // straight back to the store, with no confirmation step.
                it.switchValue = ApplicationStore.getInstance().dataStore.displayIds.get()
                it.onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
                    ApplicationStore.getInstance().dataStore.displayIds.set(isChecked)
                }
            }.addToList(sectionToFill.menuList)

            IMenuView.MenuValueData().also {
                it.title = "User ID -> "
                // Shows the logged-in user's id, or a fixed label when nobody is logged in.
                it.value = if (ApplicationStore.getInstance().dataStore.isUserLoggedIn) {
                    ApplicationStore.getInstance().userStore.userInfo.id.toString()
                } else "Anonyme user"
            }.addToList(sectionToFill.menuList)
        }
    }

    private fun getBackgroundFetchRefreshOffersSection(): Single<IMenuView.SectionData> {
        return Single.fromCallable {
            val section = IMenuView.SectionData()
            section.title = "Last background fetch (Refresh offers)"
            section.menuList = ArrayList(3)
            section
        }.doOnSuccess { sectionToFill ->

            val fetchResults: BackgroundFetchResult =
                ApplicationStore.getInstance().dataStore.backgroundFetchRefreshOffersResult.get()

            // An empty result gets one untitled placeholder row, so the section is never blank.
            if (fetchResults.isEmpty()) {
                IMenuView.MenuValueData().also {
                    it.value = "None executed yet"
                }.addToList(sectionToFill.menuList)
            } else {
                // Each stored result yields a date row and a duration row, plus a copy button when
                // it carries a stacktrace.
                fetchResults.forEach { result ->

                    IMenuView.MenuValueData().also {
                        it.title = "Refreshed on"
                        // The formatter uses the device's default time zone, and the trailing Z
                        // prints that zone's offset, such as +0100.
                        it.value = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ", Locale.getDefault())
                            .format(Date(result.date))
                    }.addToList(sectionToFill.menuList)

                    IMenuView.MenuValueData().also {
                        it.title = "Duration"
                        // The duration is treated as milliseconds from the epoch and formatted in
                        // UTC so that no zone offset shifts it; for example, 83500 ms prints as
                        // 00:01:23.500.
                        it.value = SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).also { format ->
                            format.timeZone = TimeZone.getTimeZone("UTC")
                        }.format(Date(result.duration))
                    }.addToList(sectionToFill.menuList)

                    // The button's title is the full stacktrace text, and a click asks the view to
                    // copy it.
                    result.stacktrace?.let { stacktrace ->
                        IMenuView.MenuButtonData().also {
                            it.title = stacktrace
                            it.onClickListener = View.OnClickListener {
                                mView.copyToClipboard(stacktrace)
                            }
                        }.addToList(sectionToFill.menuList)
                    }
                }
            }
        }
    }

    //endregion
}

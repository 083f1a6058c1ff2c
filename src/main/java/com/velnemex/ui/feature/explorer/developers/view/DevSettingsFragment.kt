/*
 * Builds a developer settings screen from two sections of menu rows and passes them to showContent
 * once the view exists. The four dependencies come lazily from Koin, and rows act on them
 * directly: a switch writes a store flag, one button schedules a delayed offers refresh, and
 * another opens a key-install screen. The second section shows stored background-fetch results,
 * with a button that copies any stacktrace to the clipboard. No presenter is set up, so
 * initPresenter stays empty.
 */
package com.velnemex.ui.feature.explorer.developers.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.velnemex.data.manager.BackgroundWorkerManagerContract
import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.extension.showFragment
import com.velnemex.extension.toast
import com.velnemex.ui.feature.explorer.DummyExplorerPresenter
import com.velnemex.ui.feature.explorer.ExplorerFragment
import com.velnemex.ui.shared.model.MenuData
import com.velnemex.ui.shared.model.SectionData
import io.reactivex.Completable
import org.koin.android.ext.android.inject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class DevSettingsFragment : ExplorerFragment<DummyExplorerPresenter>() {

    override val headerLabel: String = "Developers"

    /**
     * Each of these Koin-injected fields is resolved on first access, which here happens while
     * onViewCreated builds the rows.
     */
    private val backgroundWorkerManager: BackgroundWorkerManagerContract by inject()
    private val offersManager: OffersManagerContract by inject()
    private val dataStore: DataStore by inject()
    private val userStore: UserStoreContract by inject()

    companion object {

        fun newInstance() = DevSettingsFragment()
    }

    override fun initPresenter() {
        // Nothing
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read once, so this section and the initial switch value show the state at view creation
        // and only change when the view is rebuilt.
        val backgroundFetchResult = dataStore.backgroundFetchRefreshOffersResult.get()

        showContent(
            listOf(
                SectionData(
                    "Properties",
                    mutableListOf(
                        MenuData.MenuButtonData(
                            title = "Install key",
                            onClickListener = View.OnClickListener {
                                // When the fragment has no activity, the safe call skips
                                // navigation and the click does nothing.
                                activity?.showFragment(InstallKeySettingsFragment.newInstance())
                            }
                        ),
                        MenuData.MenuSwitchData(
                            title = "Display IDs",
                            switchValue = dataStore.displayIds.get(),
                            onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, checked ->
                                dataStore.displayIds.set(checked)
                            }
                        ),
                        MenuData.MenuValueData(
                            title = "User ID",
                            value = userStore.user.id.toString()
                        ),
                        MenuData.MenuButtonData(
                            title = "Trigger offer background refresh in 5s",
                            onClickListener = View.OnClickListener {
                                // fromCallable defers the work until subscription, and
                                // delaySubscription holds it for five seconds;
                                // offersManager.invalidate() then runs before the one-time worker
                                // launches. The returned Disposable is not kept, so leaving the
                                // screen does not cancel the pending work.
                                Completable
                                        .fromCallable {
                                            offersManager.invalidate()
                                            backgroundWorkerManager.launchOneTimeOfferFetchWorker()
                                        }
                                        .delaySubscription(5, TimeUnit.SECONDS)
                                        .subscribe()
                            }
                        )
                    )
                ),
                SectionData(
                    "Last background fetch (Refresh offers)",
                    when {
                        // With no stored results, the section gets a single placeholder row.
                        backgroundFetchResult.isEmpty() -> {
                            mutableListOf(
                                MenuData.MenuValueData(value = "None executed yet")
                            )
                        }
                        else -> {
                            // Each result expands to three entries, and filterNotNull drops the
                            // null third entry when there is no stacktrace. For example, two
                            // results where only one has a stacktrace give six entries and five
                            // rows.
                            backgroundFetchResult.flatMap { result ->
                                val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ", Locale.getDefault())
                                        .format(Date(result.date))
                                // The duration is shown as a time of day in UTC
                                val duration = SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault())
                                        .apply { timeZone = TimeZone.getTimeZone("UTC") }
                                        .format(Date(result.duration))

                                // The date uses the device locale and time zone, and Z appends the
                                // offset, such as +0100. The duration is formatted in UTC, so
                                // 3723004 ms prints as 01:02:03.004. Because HH is an hour of the
                                // day, durations of 24 hours or more wrap back to 00.
                                listOf(
                                    MenuData.MenuValueData(title = "Refreshed on", value = date),
                                    MenuData.MenuValueData(title = "Duration", value = duration),
                                    result.stacktrace?.let { stacktrace ->
                                        MenuData.MenuButtonData(
                                            title = stacktrace,
                                            onClickListener = View.OnClickListener {
                                                // The clipboard service is looked up from the
                                                // hosting activity on each click.
                                                val clipboard = activity?.getSystemService(
                                                        Context.CLIPBOARD_SERVICE
                                                ) as ClipboardManager

                                                // The label "Throwable" is only the clip's
                                                // description, and the clip's text is the full
                                                // stacktrace, the same text shown as the button
                                                // title.
                                                val clip = ClipData.newPlainText("Throwable", stacktrace)
                                                clipboard.setPrimaryClip(clip)

                                                // The toast runs only after setPrimaryClip, so it
                                                // confirms a copy that has already happened.
                                                activity?.toast("Stacktrace copied in clipboard")
                                            }
                                        )
                                    }
                                )
                            }.filterNotNull().toMutableList()
                        }
                    }
                )
            )
        )
    }
}

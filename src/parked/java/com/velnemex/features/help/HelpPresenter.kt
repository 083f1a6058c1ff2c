/*
 * Builds the help screen's menu in the background and hands it to the view. onViewCreated runs
 * generateMenu on the io scheduler and passes the result to createMenuList on the main thread.
 * Each HelpMenuItem becomes a button that forwards to onItemSelected, and a final version row
 * mails recorded issues or shows an alert.
 */
package com.velnemex.features.help

import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.velnemex.R
import com.velnemex.SharedApplication
import com.velnemex.core.managers.InstallGenerator
import com.velnemex.core.models.entities.errors.Issues
import com.velnemex.core.models.entities.ui.HelpMenuItem
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.core.stores.DataStore
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.helpers.ApplicationHelper
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.toObservable
import io.reactivex.schedulers.Schedulers

class HelpPresenter(view: IHelpView) : BasePresenter<IHelpView>() {

    init {
        mView = view
    }

    override fun onViewCreated() {
        // defer builds the list at subscription time, on the io thread; errors are only printed,
        // and createMenuList is then not called.
        mCompositeDisposable.add(Single.defer { generateMenu() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { onError -> onError.printStackTrace() },
                        onSuccess = { listHelpData -> mView.createMenuList(listHelpData) }
                ))

    }

    private fun generateMenu(): Single<MutableList<IHelpView.HelpItemData>> {
        val applicationContext = SharedApplication.getInstance().applicationContext

        val items = HelpMenuItem.values().map {
            // Each button's action routes the chosen item back to the view.
            IHelpView.HelpItemButtonData(it.icon, it.title, { mView.onItemSelected(it) })
        }

        // For example, a name of Foo and version 1.2 give the label "Foo 1.2".
        val versionName = SharedApplication.getInstance().applicationContext.getString(R.string.application_name) + " " + ApplicationHelper.getAppVersion()
        // Sends the recorded issues by e-mail, or tells the user that none were found
        val versionAction: () -> Unit = {
            val issues: Issues = try {
                ApplicationStore.getInstance().dataStore.latestIssues.get()
            } catch (e: JsonParseException) {
                ApplicationStore.getInstance().dataStore.latestIssues.delete()
                Issues()
            }
            if (issues.issueList?.isNotEmpty() == true) {
                val email = applicationContext.getString(R.string.issues_email)
                val subject = applicationContext.getString(R.string.issues_subject)
                val gson = GsonBuilder().setPrettyPrinting().create()
                val install = InstallGenerator().generateCurrentInstall()
                val emailContent = StringBuilder().apply {
                    // The user id line appears only when a session exists; the install and the
                    // issues follow as pretty-printed JSON, split by blank lines.
                    if (DataStore.sessionExist())
                        append("User: ").append(ApplicationStore.getInstance().userStore.getUserAccount().userInfo.id).append("\n\n\n")
                }.append("Install:\n")
                        .append(gson.toJson(install))
                        .append("\n\n\n")
                        .append("Issues:\n")
                        .append(gson.toJson(issues.issueList))
                        .toString()
                mView.goToEmailActivity(email, subject, emailContent)
            } else {
                mView.showAlert(applicationContext.getString(R.string.issues_not_detected))
            }
        }

        val elements = items.plus(IHelpView.HelpItemVersionData(versionName, versionAction))
        // Wraps the finished list in a Single for onViewCreated's scheduling.
        return elements.toObservable().toList()
    }
}

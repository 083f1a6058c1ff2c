/*
 * Reads the stored offers off the main thread and keeps only those with feedback availability.
 * Each kept offer becomes a row whose click opens feedback for that offer. The finished list is
 * stored in data and shown on the main thread, with a loading state around the load. The sort
 * methods reorder that stored list in place and show it again, so they do nothing until a load
 * succeeds.
 */
package com.velnemex.features.explorer.campaigns.presenters

import com.velnemex.core.managers.ApplicationManager
import com.velnemex.data.model.api.FeedbackConfiguration
import com.velnemex.features.commons.interfaces.ActionListener
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.explorer.campaigns.presenters.views.IFeedbackSettingsView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class FeedbackSettingsPresenter(view: IFeedbackSettingsView) : BasePresenter<IFeedbackSettingsView>() {

    private var data: IFeedbackSettingsView.Data? = null

    init {
        // This base is built without a view, so mView is set here before onViewCreated uses it.
        mView = view
    }

    override fun onViewCreated() {
        val single = Observable.fromCallable { ApplicationManager.getInstance().offersManager.getOffersFromStorage() }
            .flatMapIterable { it }
            .subscribeOn(Schedulers.io())
            .filter { it.feedbackAvailability != null }
            .map {
                // A null name or fingerprint throws here and fails the whole load; the error is
                // only printed, and no list is shown.
                val feedbackConfiguration = FeedbackConfiguration(it.feedbackAvailability!!.availableParts, it.id, it.fingerprint!!)
                IFeedbackSettingsView.ItemData(
                    it.productImageUrl,
                    it.name!!,
                    it.id.toString(),
                    ActionListener { mView.goToFeedback(feedbackConfiguration) },
                    it.feedbackAvailability?.isAvailable ?: false)
            }
            .toList()
            .map { IFeedbackSettingsView.Data(ArrayList(it)) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { mView.showLoadingState() }
            .doAfterTerminate { mView.hideLoadingState() }

        single.subscribeBy(
            onError = { it.printStackTrace() },
            onSuccess = {
                data = it
                mView.showContent(it)
            })
            .addTo(mCompositeDisposable)
    }

    fun onAvailabilitySortClicked() {
        data?.apply {
            if (itemsData.size > 1) {
                // Enabled rows come first because true sorts after false. The sort is stable, so
                // after a name sort each group keeps its name order.
                itemsData.sortByDescending { it.isEnabled }
            }
            mView.showContent(this)
        }
    }

    fun onNameSortClicked() {
        data?.apply {
            if (itemsData.size > 1) {
                itemsData.sortBy { it.title.toLowerCase() }
            }
            mView.showContent(this)
        }
    }

    fun onIdSortClicked() {
        data?.apply {
            if (itemsData.size > 1) {
                // Ids are compared as strings, so "10" sorts before "9".
                itemsData.sortBy { it.id }
            }
            mView.showContent(this)
        }
    }
}

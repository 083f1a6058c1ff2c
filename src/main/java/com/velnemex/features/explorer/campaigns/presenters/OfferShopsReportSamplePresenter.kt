/*
 * Builds a test screen of three sections of menu buttons and hands it to the view when the view is
 * created. The first section has one button per choice of a fixed OfferShopsReport, and each
 * button sends that report through the report manager. The second section opens the view's three
 * pop-ups, and the third opens the shop picker for an offer taken from the offer store. All lists
 * and listeners are created inside onViewCreated, and no state is kept between calls.
 */
package com.velnemex.features.explorer.campaigns.presenters

import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.stores.ApplicationStore
import android.view.View
import com.velnemex.data.model.api.OfferShopsReport
import com.velnemex.data.model.api.ReportPost
import com.velnemex.ui.shared.base.BasePresenter
import com.velnemex.ui.shared.model.MenuData
import com.velnemex.ui.shared.model.MenuData.MenuButtonData
import com.velnemex.ui.shared.model.SectionData
import com.velnemex.features.explorer.campaigns.presenters.views.IOfferShopsReportSampleView
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class OfferShopsReportSamplePresenter(view: IOfferShopsReportSampleView) :
    BasePresenter<IOfferShopsReportSampleView>(view) {

    //region LIFE CYCLE
    override fun onViewCreated() {
        super.onViewCreated()
        val report =
            OfferShopsReport(20654)
        val sectionDataList = ArrayList<SectionData>(1)

        // One button per report choice, titled with its template key, so this section grows or
        // shrinks with report.choices.
        val menuDataReportsList = report.choices.map { reportChoice ->
            MenuButtonData().apply {
                this.title = reportChoice.templateKey
                this.onClickListener = View.OnClickListener {
                    // The shared choice object is changed before the post is built, so every click
                    // sends that choice with reportedId set to 1.
                    reportChoice.reportedId = 1
                    // The request runs on the io scheduler. Only errors are handled, by printing
                    // the stack trace, and a successful result is ignored.
                    ApplicationManager.getInstance().reportManager.sendReport(
                        ReportPost(report, reportChoice)
                    )
                        .subscribeOn(Schedulers.io())
                        .subscribeBy(onError = { error ->
                            error.printStackTrace()
                        })
                }
            }
        }

        val popUpMenuDataList = listOf(MenuButtonData().apply {
            this.title = "Pop up choices"
            this.onClickListener = View.OnClickListener {
                view.showPopUpChoices()
            }
        }, MenuButtonData().apply {
            this.title = "Pop up other"
            this.onClickListener = View.OnClickListener {
                view.showPopUpOther()
            }
        }, MenuButtonData().apply {
            this.title = "Pop up acknowledge report submission"
            this.onClickListener = View.OnClickListener {
                view.showPopUpAcknowledge()
            }
        })

        val activityMenuDataList = listOf(MenuButtonData().apply {
            this.title = "Activity shop picker"
            this.onClickListener = View.OnClickListener {
                // first() throws NoSuchElementException when the offer store returns no ids, so
                // this button needs at least one stored offer.
                view.showShopPickerActivity(ApplicationStore.getInstance().offerStore.getAllOffersIds().first())
            }
        })

        sectionDataList.addAll(listOf(SectionData().apply {
            this.title = "Endpoints"
            // Each section's menu is an Observable that emits its fixed list once and then
            // completes.
            this.menuList = Observable.just<List<MenuData>>(menuDataReportsList)
        }, SectionData().apply {
            this.title = "Pop-up"
            this.menuList = Observable.just<List<MenuData>>(popUpMenuDataList)
        }, SectionData().apply {
            this.title = "Activity"
            this.menuList = Observable.just<List<MenuData>>(activityMenuDataList)
        }))
        view.showContent(sectionDataList)
    }
    //endregion LIFE CYCLE
}

package com.velnemex.features.explorer.campaigns.presenters

import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.models.entities.reports.OfferShopsReport
import com.velnemex.core.models.entities.reports.ReportPost
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.commons.presenters.IMenuView.MenuButtonData
import com.velnemex.features.commons.presenters.IMenuView.SectionData
import com.velnemex.features.explorer.campaigns.presenters.views.IOfferShopsReportSampleView
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Builds a fixed sample menu in three sections: report endpoints, pop-ups and activities.
 */
class OfferShopsReportSamplePresenter(view: IOfferShopsReportSampleView) :
    BasePresenter<IOfferShopsReportSampleView>() {

    //region LIFE CYCLE
    init {
        mView = view
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // Every report sent from this screen targets the same hard-coded id 20654.
        val report =
            OfferShopsReport(20654)
        val sectionDataList = ArrayList<SectionData>(1)

        // One button per report choice, titled with its raw template key rather than a translated
        // string.
        val menuDataReportsList = report.choices.map { reportChoice ->
            MenuButtonData().apply {
                this.title = reportChoice.templateKey
                // Each tap sets reportedId to 1 on the shared choice object and then posts it on
                // the IO scheduler. Errors are only printed, and a success result is ignored.
                this.onClickListener = {
                    reportChoice.reportedId = 1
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
            this.onClickListener = {
                mView.showPopUpChoices()
            }
        }, MenuButtonData().apply {
            this.title = "Pop up other"
            this.onClickListener = {
                mView.showPopUpOther()
            }
        }, MenuButtonData().apply {
            this.title = "Pop up acknowledge report submission"
            this.onClickListener = {
                mView.showPopUpAcknowledge()
            }
        })

        val activityMenuDataList = listOf(MenuButtonData().apply {
            this.title = "Activity shop picker"
            // The offer id is read when tapped, not at creation. first() throws if no offer ids
            // are loaded.
            this.onClickListener = {
                mView.showShopPickerActivity(ApplicationManager.getInstance().offersManager.allOffersIds.first())
            }
        })

        // List order sets the on-screen order of the sections.
        sectionDataList.addAll(listOf(SectionData().apply {
            this.title = "Endpoints"
            this.menuList = menuDataReportsList
        }, SectionData().apply {
            this.title = "Pop-up"
            this.menuList = popUpMenuDataList
        }, SectionData().apply {
            this.title = "Activity"
            this.menuList = activityMenuDataList
        }))
        mView.showContent(sectionDataList)
    }
    //endregion LIFE CYCLE
}

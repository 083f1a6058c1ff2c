/*
 * Builds the total gain testing menu: one section with two buttons. Their clicks call back into
 * the view to open the price animation sample or the banner sample. The section list is handed to
 * the view once, when the view is created.
 */
package com.velnemex.features.explorer.testing.presenters

import android.view.View
import com.velnemex.extensions.addToList
import com.velnemex.ui.shared.base.BasePresenter
import com.velnemex.ui.shared.model.MenuData.MenuButtonData
import com.velnemex.ui.shared.model.SectionData
import com.velnemex.features.explorer.testing.presenters.views.ITotalGainTestingView
import io.reactivex.Observable

class TotalGainTestingPresenter(view: ITotalGainTestingView) : BasePresenter<ITotalGainTestingView>(view) {

    override fun onViewCreated() {
        super.onViewCreated()
        val sectionList: MutableList<SectionData> = mutableListOf()

        SectionData().apply {
            title = "View sample"
            menuList = Observable.just(listOf(
                MenuButtonData().also {
                    it.title = "Price animation sample"
                    // The listeners only call the view, so the fragment that implements
                    // ITotalGainTestingView decides how each sample is opened.
                    it.onClickListener = View.OnClickListener {
                        view.goToPriceAnimationSample()
                    }
                },
                MenuButtonData().also {
                    it.title = "Banner sample"
                    it.onClickListener = View.OnClickListener {
                        view.goToBannerSample()
                    }
                }))
        }.addToList(sectionList)
        view.showContent(sectionList)
    }
}

package com.velnemex.features.explorer.testing.presenters

import android.view.View
import com.velnemex.extensions.addToList
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.commons.presenters.IMenuView.MenuButtonData
import com.velnemex.features.commons.presenters.IMenuView.SectionData
import com.velnemex.features.explorer.testing.presenters.views.ITotalGainTestingView

/**
 * Menu of sample screens for the total gain views. Each button hands navigation to the view.
 */
class TotalGainTestingPresenter(view: ITotalGainTestingView) : BasePresenter<ITotalGainTestingView>() {

    override fun onViewCreated() {
        super.onViewCreated()
        val sectionList: MutableList<SectionData> = mutableListOf()

        SectionData().apply {
            title = "View sample"
            // The buttons appear in list order: price animation first, then banner.
            menuList = listOf(
                MenuButtonData().also {
                    it.title = "Price animation sample"
                    it.onClickListener = View.OnClickListener {
                        mView.goToPriceAnimationSample()
                    }
                },
                MenuButtonData().also {
                    it.title = "Banner sample"
                    it.onClickListener = View.OnClickListener {
                        mView.goToBannerSample()
                    }
                })
        }.addToList(sectionList)
        mView.showContent(sectionList)
    }

    init {
        // mView is set here so that onViewCreated and the click listeners can use it.
        mView = view
    }
}

/*
 * This contract lets the presenter push the finished slide list to the view without depending on
 * the fragment.
 */
package com.velnemex.ui.feature.profile.help.tutorialSlideshow.view

import com.velnemex.sparrow.views.TutorialSlideData
import com.velnemex.ui.shared.contract.ViewContract

interface TutorialSlideshowViewContract : ViewContract {
    fun showData(tutorialSlideList: List<TutorialSlideData>)
}

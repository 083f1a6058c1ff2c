/*
 * Contract for a view that receives the full list of tutorial slides in a single call.
 */
package com.velnemex.features.preferences.iviews

import com.velnemex.features.commons.presenters.IView
import com.velnemex.features.preferences.data.TutorialSlideData

interface ITutorialSlideshowView: IView {
    fun showData(tutorialSlideList: List<TutorialSlideData>)
}

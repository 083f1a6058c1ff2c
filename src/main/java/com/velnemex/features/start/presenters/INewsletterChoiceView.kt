/*
 * View contract for the newsletter choice step, which only needs to advance once the choice is
 * handled.
 */
package com.velnemex.features.start.presenters

import com.velnemex.features.commons.presenters.IErrorView
import com.velnemex.features.commons.presenters.ILoadableView
import com.velnemex.features.commons.presenters.IView

interface INewsletterChoiceView : IView, ILoadableView, IErrorView {
    fun goToNextPage()
}

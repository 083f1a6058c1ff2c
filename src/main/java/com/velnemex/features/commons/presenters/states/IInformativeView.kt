/*
 * Contract for a view that can display an InformativeView.Data state.
 */
package com.velnemex.features.commons.presenters.states

import com.velnemex.features.commons.presenters.IView
import com.velnemex.features.commons.views.states.InformativeView

interface IInformativeView: IView {
	fun showInformativeState(data: InformativeView.Data)
}

/*
 * Koin factory for the sort selection bottom sheet presenter. It needs two caller-supplied
 * parameters, the dialog view and its data, plus a tracking helper from the scope, and it returns
 * the presenter typed as its contract.
 */
package com.velnemex.di

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.ui.feature.offersCatalog.homeHeader.sort.presenter.SelectionBottomSheetDialogPresenter
import com.velnemex.ui.feature.offersCatalog.homeHeader.sort.presenter.SelectionBottomSheetDialogPresenterContract
import com.velnemex.ui.feature.offersCatalog.homeHeader.sort.view.SelectionBottomSheetDialogContract
import com.velnemex.ui.feature.offersCatalog.homeHeader.sort.view.SelectionBottomSheetDialogData

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SelectionBottomSheetDialogPresenterFactory : Function2<Scope, ParametersHolder, SelectionBottomSheetDialogPresenterContract> {
	override operator fun invoke(scope: Scope, parameters: ParametersHolder): SelectionBottomSheetDialogPresenterContract {
		// The view is read from index 0.
		val view: SelectionBottomSheetDialogContract = parameters.elementAt(0, SelectionBottomSheetDialogContract::class)
		// The data is read from index 1, so callers must pass the view first and the data second,
		// as in parametersOf(view, data).
		val data: SelectionBottomSheetDialogData = parameters.elementAt(1, SelectionBottomSheetDialogData::class)
		return SelectionBottomSheetDialogPresenter(view, data, scope.get<TrackingHelperContract>())
	}
}

/*
 * Lists the callbacks the presenter makes on the theme screen: whether to show the auto choice and
 * which theme to mark. It adds the shared view, loading and error contracts.
 */
package com.velnemex.ui.feature.profile.appearanceTheme.view

import com.velnemex.domain.appearanceTheme.model.AppearanceThemeDomain
import com.velnemex.ui.shared.contract.ErrorViewContract
import com.velnemex.ui.shared.contract.LoadableViewContract
import com.velnemex.ui.shared.contract.ViewContract

interface AppearanceThemeSelectionViewContract : ViewContract, LoadableViewContract,
    ErrorViewContract {
    fun showOrHideAutoItem(isSystemSupportsAutoMode: Boolean)
    fun initUI(appearanceTheme: AppearanceThemeDomain)
}

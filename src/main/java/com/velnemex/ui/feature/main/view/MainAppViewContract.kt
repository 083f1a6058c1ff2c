/*
 * Fixes the main screen view as a StateView rendering MainAppViewState values.
 */
package com.velnemex.ui.feature.main.view

import com.velnemex.ui.shared.contract.StateView

interface MainAppViewContract : StateView<MainAppViewState>

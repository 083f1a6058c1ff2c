package com.velnemex.ui.feature.explorer

import com.velnemex.ui.shared.base.BaseMenuFragment
import com.velnemex.ui.shared.base.BasePresenter

/**
 * Base Fragment for the Admin settings.
 */
abstract class ExplorerFragment<T : BasePresenter<*>> : BaseMenuFragment<T>()

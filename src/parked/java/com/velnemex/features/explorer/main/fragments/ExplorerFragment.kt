/*
 * Abstract menu fragment base, generic over its presenter type, adding nothing to
 * BaseMenuFragment.
 */
package com.velnemex.features.explorer.main.fragments

import com.velnemex.features.commons.fragments.BaseMenuFragment
import com.velnemex.features.commons.presenters.BasePresenter

abstract class ExplorerFragment<T : BasePresenter<*>> : BaseMenuFragment<T>()

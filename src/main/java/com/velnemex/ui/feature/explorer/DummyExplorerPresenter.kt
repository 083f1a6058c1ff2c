/*
 * Presenter with no behavior of its own, bound to DummyExplorerViewContract.
 */
package com.velnemex.ui.feature.explorer

import com.velnemex.ui.shared.base.BasePresenter

class DummyExplorerPresenter(
    view: DummyExplorerViewContract
) : BasePresenter<DummyExplorerViewContract>(view) {

}

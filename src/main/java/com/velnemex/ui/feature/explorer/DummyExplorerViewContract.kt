/*
 * View contract that adds nothing to ViewContract, used by DummyExplorerPresenter.
 */
package com.velnemex.ui.feature.explorer

import com.velnemex.ui.shared.contract.ViewContract

interface DummyExplorerViewContract : ViewContract {

}

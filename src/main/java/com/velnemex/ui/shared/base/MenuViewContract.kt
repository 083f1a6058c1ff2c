/*
 * The view side of a menu screen, which receives the list of sections to display.
 */
package com.velnemex.ui.shared.base

import com.velnemex.ui.shared.contract.ViewContract
import com.velnemex.ui.shared.model.SectionData

interface MenuViewContract : ViewContract {
    fun showContent(sectionDataList: List<SectionData>)
}

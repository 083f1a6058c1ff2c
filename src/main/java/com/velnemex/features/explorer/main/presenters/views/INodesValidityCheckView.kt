/*
 * Contract for a view that receives a validity check's error messages as strings.
 */
package com.velnemex.features.explorer.main.presenters.views

import com.velnemex.features.commons.presenters.IView

interface INodesValidityCheckView : IView {
    fun showContent(errorList: List<String>)
}

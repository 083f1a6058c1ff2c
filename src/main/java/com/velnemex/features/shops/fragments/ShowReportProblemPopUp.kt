/*
 * Shows the report-confirmation alert in the fragment's child fragment manager and returns the
 * popup's result. The title, explanation and OK label come from string resources and are wrapped
 * as StringSource values.
 */
package com.velnemex.features.shops.fragments

import com.velnemex.R
import com.velnemex.extensions.appContext
import com.velnemex.ui.shared.view.AlertPopUp
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.shared.model.AlertPopUpResult

internal suspend fun ShopsFragment.showReportProblemPopUp(): AlertPopUpResult {
    val title = appContext.getString(R.string.report_problem_popup_title_label)
    val explanation = appContext.getString(R.string.report_problem_popup_explanation_label)
    val okButton = appContext.getString(R.string.report_problem_popup_ok_button)
    return AlertPopUp.displayDeprecated(
        childFragmentManager, null, StringSource.String(title), StringSource.String(explanation), StringSource.String(okButton)
    )
}

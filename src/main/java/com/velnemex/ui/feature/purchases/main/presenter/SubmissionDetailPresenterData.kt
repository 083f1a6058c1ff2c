/*
 * Submission detail states: a data-free skeleton singleton, or a submission holding its list of UI
 * models.
 */
package com.velnemex.ui.feature.purchases.main.presenter

import com.velnemex.ui.feature.purchases.main.model.SubmissionDetailUIModel

sealed class SubmissionDetailPresenterData {
    data object Skeleton : SubmissionDetailPresenterData()

    data class Submission(val models: List<SubmissionDetailUIModel>) : SubmissionDetailPresenterData()
}

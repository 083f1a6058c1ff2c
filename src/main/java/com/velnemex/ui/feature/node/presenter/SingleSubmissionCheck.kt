/*
 * Predicate that is true only for exactly one submission; empty or larger lists give false.
 */
package com.velnemex.ui.feature.node.presenter

import com.velnemex.sdk.core.model.sharedentities.ShmSubmission

internal object SingleSubmissionCheck : (List<out ShmSubmission>) -> Boolean {

    override operator fun invoke(list: List<out ShmSubmission>): Boolean = list.size == 1
}

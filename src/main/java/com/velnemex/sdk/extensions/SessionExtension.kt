/*
 * Collects the ids of questions already answered in the survey results of coupons whose offer
 * matches the given numeric id, with each id listed once.
 */
package com.velnemex.sdk.extensions

import com.velnemex.sdk.core.model.sharedentities.ShmIdentifier
import com.velnemex.sdk.core.model.submission.Coupon
import com.velnemex.sdk.features.survey.model.SurveyResult

fun getAnsweredQuestionsIdForSession(coupons: List<Coupon>, offerId: Int): List<Long>
{
    return coupons
        .filter {
            // Offers whose identifier is not the Id case never match, so their coupons add
            // nothing.
            when(val couponOfferId = it.offer.id)
            {
                is ShmIdentifier.Id -> couponOfferId.id == offerId
                else -> false
            }
        }
        .mapNotNull { it.surveyResult }
        .flatMap { it.answers.map(SurveyResult.Answer::questionId) }
        .distinct()
}

/*
 * One review: username, float rating, comment text and posting date.
 */
package com.velnemex.nisxp.review.data

import java.util.Date

data class Review(
    val reviewUsername: String,
    val reviewRating: Float,
    val reviewComment: String,
    val reviewDate: Date
)

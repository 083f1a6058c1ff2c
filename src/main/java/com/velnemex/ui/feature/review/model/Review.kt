/*
 * One user review with name, Float rating, comment text and date.
 */
package com.velnemex.ui.feature.review.model

import java.util.Date

data class Review(val reviewUsername: String, val reviewRating: Float, val reviewComment: String, val reviewDate: Date)

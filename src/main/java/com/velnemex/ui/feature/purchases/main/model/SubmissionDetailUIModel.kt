/*
 * Describes the kinds of rows a submission detail view can show as one closed hierarchy, so that a
 * `when` over the subtypes can be exhaustive.
 */
package com.velnemex.ui.feature.purchases.main.model

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.velnemex.sparrow.utils.StringSource

sealed class SubmissionDetailUIModel {

    data class ActionButton(
        val text: StringSource,
        val iconRes: Int,
        val action: () -> Unit
    ) : SubmissionDetailUIModel()

    /**
     * The title is a function of Context, so the string is only built when a caller passes in a
     * Context.
     */
    data class Header(val title: (Context) -> String) : SubmissionDetailUIModel()

    /**
     * The nullable reason, action and review fields let a coupon row leave out each of those
     * parts, and adminPaid defaults to false.
     */
    data class Coupon(
        val productImageUrl: String,
        val offerTitle: String,
        val nbProductText: StringSource,
        val highlight: String,
        val adminPaid: Boolean = false,
        val amount: String?,
        val abandonAction: (() -> Unit)?,

        val reason: Reason?,
        val action: Action?,
        val review: Review?
    ) : SubmissionDetailUIModel() {

        data class Reason(
            val text: String,
            @ColorRes val textColor: Int
        )

        data class Action(
            val text: StringSource,
            @DrawableRes val iconRes: Int,
            val action: () -> Unit
        )

        data class Review(
            val rating: Int?,
            val verbatim: String?
        )
    }
}

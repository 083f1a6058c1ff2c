/*
 * Sealed hierarchy of rows for a submission detail screen, so a `when` over it must cover the
 * header, action button and coupon cases; text is held as StringSource or a lambda, and clicks as
 * callbacks.
 */
package com.velnemex.ui.feature.purchases.model

import android.content.Context
import com.velnemex.sparrow.utils.StringSource

sealed class SubmissionDetailUIModel {

    /**
     * The title is built only when a Context is passed in at render time.
     */
    data class Header(
        val title: (context: Context) -> String
    ) : SubmissionDetailUIModel()

    data class ActionButton(
        val text: StringSource,
        val iconRes: Int,
        val action: () -> Unit
    ) : SubmissionDetailUIModel()

    /**
     * Amount, abandon callback, reason, action and review are each nullable, so a coupon can leave
     * any of them out; adminPaid defaults to false.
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

        data class Action(
            val text: StringSource,
            val iconRes: Int,
            val action: () -> Unit
        )

        data class Reason(
            val text: String,
            val textColor: Int
        )

        data class Review(
            val rating: Int?,
            val verbatim: String?
        )
    }
}

/*
 * Declares a closed hierarchy of immutable content models: shared entries (a tab header and an
 * empty state) and purchase entries (a three-item dashboard and a submission listing coupons).
 */
package com.velnemex.ui.feature.purchases.main.model

import android.content.Context
import android.text.SpannableStringBuilder
import com.velnemex.sparrow.utils.ColorSource
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.StringSourceData

/**
 * Because Data is sealed, a when over it can cover every subtype without an else branch.
 */
sealed class Data {
    sealed class Common : Data() {
        data class TabHeader(
            @StringSourceData val textSource: StringSource
        ) : Common()

        data class EmptyList(val imageRes: Int, val descriptionRes: Int) : Common()
    }

    sealed class Purchases : Data() {
        /**
         * Exactly three items fill fixed slots; the button and the description may each be null.
         */
        data class Dashboard(
            val firstItem: Item,
            val secondItem: Item,
            val thirdItem: Item,
            val button: Button?,
            val description: SpannableStringBuilder?
        ) : Purchases() {
            data class Item(
                val iconRes: Int,
                val title: String,
                val subtitle: String,
                val isHighlighted: Boolean,
                val infoAction: (() -> Unit)?,
                val infoAccessibilityHint: StringSource? = null
            )

            data class Button(
                val iconRes: Int,
                val textRes: Int,
                val isEnabled: Boolean,
                val action: (() -> Unit)?
            )
        }

        /**
         * Equality includes the action lambda, compared by reference, so submissions with distinct
         * lambda instances are unequal.
         */
        data class Submission(
            val header: Header,
            val coupons: List<Coupon>,
            val action: () -> Unit
        ) : Purchases() {
            /**
             * Since adminPaid has a default but later parameters do not, skipping it requires
             * naming the following arguments.
             */
            data class Coupon(
                val productImageUrl: String,
                val offerTitle: String,
                val statusText: StringSource,
                val highlightText: String?,
                val adminPaid: Boolean = false,
                val highlightImageRes: Int?,
                val highlightTint: ColorSource?,
                val highlightTextTint: ColorSource?,
                val rating: Int?
            )

            /**
             * The title is computed from a supplied Context rather than stored as text.
             */
            data class Header(
                val title: (Context) -> String,
                val amount: String?
            )
        }
    }
}

/*
 * Defines immutable display models for a cashback history list, grouped under one sealed root so a
 * `when` over `Data` can cover every item kind. The `Common` items are shared rows such as
 * buttons, section headers and empty-list placeholders. The `Purchases` items describe a
 * dashboard, coupon submissions, online purchases and online payments. The purchase and payment
 * states each pair a drawable with a string resource, and server status enums are mapped onto
 * these states through the companion `fromServerStatus` functions.
 */
package com.velnemex.data

import android.text.SpannableStringBuilder
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.velnemex.R
import com.velnemex.core.models.entities.onlineretail.OnlineCashbackHistory
import java.util.Date

sealed class Data {

    sealed class Common : Data() {

        /**
         * A plain class rather than a data class, so two instances are equal only when they are
         * the same object; its click handler is the `action` lambda.
         */
        class ButtonText(
            @StringRes val title: Int,
            @ColorRes val colorRes: Int,
            val action: () -> Unit
        ) : Common()

        data class SectionHeader(
            @DrawableRes val iconRes: Int,
            @StringRes val nameRes: Int
        ) : Common()

        class EmptyList(
            @DrawableRes val imageRes: Int,
            @StringRes val descriptionRes: Int
        ) : Common()
    }

    sealed class Purchases : Data() {

        /**
         * Equality of this data class includes the nullable `button` and `description`, and
         * through them any lambdas, which compare by reference.
         */
        data class Dashboard(
            val firstItem: Item,
            val secondItem: Item,
            val thirdItem: Item,
            val button: Button?,
            val description: SpannableStringBuilder?
        ) : Purchases() {

            data class Button(
                @DrawableRes val iconRes: Int,
                @StringRes val textRes: Int,
                val isEnabled: Boolean,
                val action: (() -> Unit)?
            )

            data class Item(
                @DrawableRes val iconRes: Int,
                val title: String,
                val subtitle: String,
                val isHighlighted: Boolean,
                val infoAction: (() -> Unit)?
            )
        }

        /**
         * `action` takes no arguments, so whatever it needs must be captured when the model is
         * built.
         */
        data class Submission(
            val header: Header,
            val coupons: List<Coupon>,
            val action: () -> Unit
        ) : Purchases() {
            data class Header(
                val title: String,
                val amount: String?
            )

            /**
             * Each highlight field is nullable, so a coupon can omit any part of its highlight;
             * `rating` is likewise optional.
             */
            data class Coupon(
                val productImageUrl: String,
                val offerTitle: String,
                val statusText: String,
                val highlightText: String?,
                @DrawableRes val highlightImageRes: Int?,
                @ColorRes val highlightTint: Int?,
                @ColorRes val highlightTextTint: Int?,
                val rating: Int?
            )
        }

        /**
         * `infoAction` defaults to null, so callers can leave it out when no info handler applies.
         */
        data class OnlinePurchase(
            val date: Date,
            val amountText: String,
            val merchant: Merchant,
            val state: State,
            val infoAction: (() -> Unit)? = null
        ) : Purchases() {

            data class Merchant(val logoUrl: String, val name: String)

            /**
             * Each subtype fixes its own icon and label in the constructor call, so a state always
             * carries a matching resource pair.
             */
            sealed class State(@DrawableRes val iconRes: Int, @StringRes val textRes: Int) {

                /**
                 * The only state with data; two `Pending` values are equal when their forecast
                 * dates match, and that date may be null.
                 */
                data class Pending(val acceptedForecastedAt: Date?) : State(
                    R.drawable.ic_online_purchase_state_pending,
                    R.string.cashback_history_online_purchase_pending_validation_label
                )

                object Validated : State(
                    R.drawable.ic_online_purchase_state_validated,
                    R.string.cashback_history_online_purchase_cashback_validated_label
                )

                object Canceled : State(
                    R.drawable.ic_online_purchase_state_cancelled,
                    R.string.cashback_history_online_purchase_cashback_refused_label
                )

                companion object {

                    /**
                     * The `when` has no else branch, so any new `Status` value must be mapped here
                     * before this compiles.
                     */
                    fun fromServerStatus(
                        status: OnlineCashbackHistory.Activity.Coupon.Status,
                        withDate: Date?
                    ): State = when (status) {
                        // `withDate` is used only for this status; for example,
                        // `MERCHANT_ACKNOWLEDGED` with date d yields `Pending(d)`, while every
                        // other status ignores the date.
                        OnlineCashbackHistory.Activity.Coupon.Status.MERCHANT_ACKNOWLEDGED -> Pending(withDate)
                        OnlineCashbackHistory.Activity.Coupon.Status.MERCHANT_ACCEPTED -> Validated
                        OnlineCashbackHistory.Activity.Coupon.Status.MERCHANT_REFUSED -> Canceled
                        // Two server statuses lead to the same state: both `ADMIN_PAID` and
                        // `MERCHANT_ACCEPTED` show as `Validated`.
                        OnlineCashbackHistory.Activity.Coupon.Status.ADMIN_PAID -> Validated
                    }
                }
            }
        }

        data class OnlinePayment(val date: Date, val amountText: String, val state: State) :
            Purchases() {

            /**
             * `Asked` reuses the pending drawable of online purchases, and only `Done` has its own
             * icon.
             */
            sealed class State(@DrawableRes val iconRes: Int, @StringRes val textRes: Int) {

                object Asked : State(
                    R.drawable.ic_online_purchase_state_pending,
                    R.string.cashback_history_online_payment_pending_label
                )

                object Done : State(
                    R.drawable.ic_online_purchase_state_done,
                    R.string.cashback_history_online_payment_processed_label
                )

                companion object {
                    /**
                     * There is one case for each of the two operation statuses, with no else
                     * branch, so a new status breaks compilation until it is mapped here.
                     */
                    fun fromServerStatus(status: OnlineCashbackHistory.Activity.Operation.Status): State =
                        when (status) {
                            OnlineCashbackHistory.Activity.Operation.Status.PAYMENT_PENDING -> Asked
                            OnlineCashbackHistory.Activity.Operation.Status.PAYMENT_DONE -> Done
                        }
                }
            }
        }
    }
}

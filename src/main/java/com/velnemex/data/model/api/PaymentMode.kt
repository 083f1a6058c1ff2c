/*
 * Stores a payment method as a serialized type string plus a raw value, and converts between that
 * wire form and the PaymentKind and PaymentValue types. The secondary constructor turns a kind and
 * a market into a type string. paymentKind maps the string back to a kind, and paymentValue uses
 * that kind to wrap the raw value. Instances also travel through Android Parcels.
 */
package com.velnemex.data.model.api

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentMode constructor(
    @SerialName("type") val paymentType: String? = null,
    @SerialName("number") val internalValue: String? = null
) : Parcelable {

    /**
     * Picks the type string per market. A kind not offered in that market, a null kind or
     * MarketItem.UNKNOWN gives a null type, which paymentKind reads back as UNKNOWN; for example
     * SEPA in BE_NL gives BANK_BE, while VENMO in FR gives null.
     */
    @JvmOverloads
    constructor(paymentKind: PaymentKind?, marketItem: MarketItem, value: String? = null) : this(
        when (marketItem) {
            MarketItem.FR -> when (paymentKind) {
                PaymentKind.SEPA -> BANK_FR
                PaymentKind.PAYPAL -> PAYPAL
                PaymentKind.CHARITY -> PFDP
                else -> null
            }
            MarketItem.BE_FR,
            MarketItem.BE_NL -> when (paymentKind) {
                PaymentKind.SEPA -> BANK_BE
                PaymentKind.PAYPAL -> PAYPAL
                else -> null
            }
            MarketItem.UK -> when (paymentKind) {
                PaymentKind.BACS -> BANK_UK
                PaymentKind.PAYPAL -> PAYPAL
                else -> null
            }
            MarketItem.US -> when (paymentKind) {
                PaymentKind.VENMO -> VENMO
                PaymentKind.PAYPAL -> PAYPAL
                else -> null
            }
            MarketItem.UNKNOWN -> null
        },
        value
    )

    /**
     * Represents the value of a payment kind, one of them like IBAN for Sepa payment kind
     */
    val paymentValue: PaymentValue?
        get() {
            val internalValue = internalValue
            var value: PaymentValue? = null
            if (internalValue != null) {
                when (paymentKind) {
                    PaymentKind.SEPA -> value = PaymentValue.PaymentSepaValue(internalValue)
                    PaymentKind.PAYPAL -> value = PaymentValue.PaymentPaypalValue(internalValue)
                    PaymentKind.VENMO -> value = PaymentValue.PaymentVenmoValue(internalValue)
                    PaymentKind.BACS -> {
                        // Stored as two parts joined by "-"
                        val values = internalValue.split("-".toRegex()).toTypedArray()
                        // Input with no dash, or with more than one dash, splits into some count
                        // other than two, so the result stays null; for example "12-34" gives
                        // parts "12" and "34", but "12-34-56" gives null.
                        if (values.size == 2) {
                            value = PaymentValue.PaymentBacsValue(values[0], values[1])
                        }
                    }
                    // Charity and unknown kinds have no typed value, so null is returned even when
                    // a raw value is stored.
                    PaymentKind.CHARITY -> {}
                    PaymentKind.UNKNOWN -> {}
                }
            }
            return value
        }

    /**
     * @return The payment kind matching the payment type, UNKNOWN if none matches
     */
    val paymentKind: PaymentKind
        get() {
            return when (paymentType) {
                PAYPAL -> PaymentKind.PAYPAL
                PFDP -> PaymentKind.CHARITY
                // Both bank account types map to SEPA, so only the type string tells a Belgian
                // mode from a French one.
                BANK_BE -> PaymentKind.SEPA
                BANK_FR -> PaymentKind.SEPA
                BANK_UK -> PaymentKind.BACS
                VENMO -> PaymentKind.VENMO
                else -> PaymentKind.UNKNOWN
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(paymentType)
        dest.writeString(internalValue)
    }

    class Creator : Parcelable.Creator<PaymentMode> {
        override fun createFromParcel(source: Parcel): PaymentMode {
            // Reads in the order writeToParcel writes, type then value; changing one order without
            // the other swaps the two fields.
            return PaymentMode(source.readString(), source.readString())
        }

        override fun newArray(size: Int): Array<PaymentMode?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val VENMO = "venmo"
        const val PAYPAL = "paypal"
        const val BANK_BE = "bank_account_be"
        const val BANK_FR = "bank_account_fr"
        const val BANK_UK = "bank_account_uk"
        const val PFDP = "petits_freres_des_pauvres"

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMode> = Creator()
    }
}

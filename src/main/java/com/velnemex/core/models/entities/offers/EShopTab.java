/*
 * Describes an e-shop tab with a presence flag, text and a nested EShopButton, filled by Gson from
 * presence, text and eshop_button.
 */
package com.velnemex.core.models.entities.offers;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class EShopTab {

    @SerializedName("presence") boolean mPresence;
    @SerializedName("text") String mText;
    @SerializedName("eshop_button") EShopButton mEshopButton;

}

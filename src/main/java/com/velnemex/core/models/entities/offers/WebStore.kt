/*
 * Holds one web store entry read from JSON by Gson and passed between Android components through
 * Parceler, using bean serialization and the annotated constructor.
 */
package com.velnemex.core.models.entities.offers

import com.google.gson.annotations.SerializedName
import com.velnemex.core.models.IValidate
import com.velnemex.core.models.entities.BaseEntity
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
class WebStore @ParcelConstructor constructor(@SerializedName("name") @IValidate.RequiredField var name: String, @SerializedName("image") var image: String?, @SerializedName("url_display") var urlDisplay: String?, @SerializedName("url_link") var urlLink: String?, @SerializedName("webview_enabled") var webviewEnabled: Boolean?) : BaseEntity()

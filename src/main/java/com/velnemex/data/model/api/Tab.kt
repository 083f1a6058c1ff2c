/*
 * Tab moves between the API model and a DbTab database row. toDbTab copies the homepage flag,
 * headline, id and order into row fields and also stores the whole tab as JSON. fromDbTab parses
 * that JSON back and then replaces its sections with ones built from the row's section list. The
 * three hide flags may be absent from the JSON and then read as false.
 */
package com.velnemex.data.model.api

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velnemex.core.json.JsonDeserializationException
import com.velnemex.data.model.database.DbSection
import com.velnemex.data.model.database.DbTab
import com.velnemex.extension.jsonConverter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Tab(
    var id: Long? = null,
    var headline: String? = null,
    @SerialName("header_image_url")
    var headerImageUrl: String? = null,
    var sections: List<Section>? = null,
    @SerialName("homepage")
    var homePage: Boolean = false,
    var order: Int = 0,
    @SerialName("hide_finished_offers")
    private val internalHideFinishedOffers: Boolean? = null,
    @SerialName("hide_used_offers")
    private val internalHideUsedOffers: Boolean? = null,
    @SerialName("hide_early_displayed_offers")
    private val internalHideEarlyDisplayedOffers: Boolean? = null,
) {
    fun toDbTab(): DbTab =
        DbTab().apply {
            setHomepage(homePage)
            setName(headline)
            setId(this@Tab.id)
            setOrder(this@Tab.order)
            // The JSON includes the current sections, but fromDbTab discards them in favour of the
            // row's sections.
            setJsonData(jsonConverter.toJson(this@Tab))
        }

    companion object {
        // Restores a tab from its stored JSON, then rebuilds its sections from the database rows
        @Synchronized
        @JvmStatic
        fun fromDbTab(dbTab: DbTab): Tab {
            val tab =
                try {
                    // If the converter returns null, the !! throws a NullPointerException, which
                    // is not logged here.
                    jsonConverter.fromJson(dbTab.jsonData, Tab::class)!!
                } catch (e: JsonDeserializationException) {
                    FirebaseCrashlytics.getInstance().log(
                        "Tab deserialization info : tabId=${dbTab.id}; JSON=${dbTab.jsonData}",
                    )
                    // The exception is rethrown after logging, so the caller still sees the
                    // failure.
                    throw e
                }

            // For example, a row holding two DbSection entries yields two Sections, whatever the
            // JSON contained.
            tab.sections = dbTab.dbSectionList.map { section: DbSection -> Section(section) }

            return tab
        }
    }

    /**
     * Null and false both give false, and the same holds for the two checks below.
     */
    fun isFinishedOffersHidden(): Boolean = internalHideFinishedOffers == true

    fun isUsedOffersHidden(): Boolean = internalHideUsedOffers == true

    fun isEarlyDisplayedOffersHidden(): Boolean =
        internalHideEarlyDisplayedOffers == true
}

/*
 * Contract for a feedback settings screen that shows a loading state, renders a list of item rows
 * and opens a chosen feedback configuration.
 */
package com.velnemex.features.explorer.campaigns.presenters.views

import com.velnemex.data.model.api.FeedbackConfiguration
import com.velnemex.features.commons.interfaces.ActionListener
import com.velnemex.features.commons.presenters.ILoadableView
import com.velnemex.features.commons.presenters.IView

interface IFeedbackSettingsView : IView, ILoadableView {
    fun goToFeedback(feedbackConfiguration: FeedbackConfiguration)

    fun showContent(data: Data)

    data class Data(
        val itemsData: ArrayList<ItemData>
    )

    /**
     * Each row's fields are var, so a row can be changed in place; isEnabled is false unless
     * given.
     */
    data class ItemData(
        var thumbnailUrl: String?,
        var title: String,
        var id: String,
        var actionListener: ActionListener,
        var isEnabled: Boolean = false
    )
}

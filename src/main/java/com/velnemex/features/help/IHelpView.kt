/*
 * Contract for the help screen: the presenter hands it a list of entries whose actions call back
 * into its email, alert and selection methods.
 */
package com.velnemex.features.help

import com.velnemex.core.models.entities.ui.HelpMenuItem
import com.velnemex.features.commons.presenters.IView

interface IHelpView : IView {

    fun goToEmailActivity(email: String, subject: String, content: String)

    fun createMenuList(helpItemDataList: List<HelpItemData>)

    fun showAlert(message: String)

    /**
     * Common base so one list can mix buttons and the version row.
     */
    abstract class HelpItemData

    class HelpItemButtonData(
            val iconRes: Int,
            val titleRes: Int,
            val action: () -> Unit
    ) : HelpItemData()

    class HelpItemVersionData(
            val versionName: String,
            val action: () -> Unit
    ) : HelpItemData()

    fun onItemSelected(helpMenuItem: HelpMenuItem)
}

/*
 * Builds a one-section settings list with a single switch. The switch starts from the
 * SHOW_TABBAR_TITLE A/B testing flag, and each toggle overrides that flag with the new checked
 * value through the application-wide abTestingManager. The list is sent to the view once, when the
 * view is created.
 */
package com.velnemex.features.explorer.testing.presenters

import android.widget.CompoundButton
import com.velnemex.core.managers.ABTestingKeys
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.extensions.addToList
import com.velnemex.ui.shared.base.BasePresenter
import com.velnemex.ui.shared.model.MenuData.MenuSwitchData
import com.velnemex.ui.shared.model.SectionData
import com.velnemex.features.explorer.testing.presenters.views.IABTestingSettingsView
import io.reactivex.Observable

class ABTestingSettingsPresenter(view: IABTestingSettingsView) : BasePresenter<IABTestingSettingsView>(view) {
    // PRAGMA MARK: - BasePresenter
    override fun onViewCreated() {
        super.onViewCreated()
        val sectionList: MutableList<SectionData> = mutableListOf()

        SectionData().apply {
            title = "Override values"
            menuList = Observable.just(listOf(
                MenuSwitchData().also {
                    it.title = "Show tabbar titles"
                    // The flag is read only once, here, so the switch shows the value at creation
                    // time.
                    it.switchValue = ApplicationManager.getInstance().abTestingManager.getBoolean(ABTestingKeys.SHOW_TABBAR_TITLE)
                    it.onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
                        ApplicationManager.getInstance().abTestingManager.overrideValue(ABTestingKeys.SHOW_TABBAR_TITLE, isChecked)
                    }
                }))
        }.addToList(sectionList)

        // addToList has already appended the section, so the view receives a list with exactly one
        // entry.
        view.showContent(sectionList)
    }
}

/*
 * Builds the root resources settings menu: one section holding a single button that asks the view
 * to open cache settings. The content is built once, in onViewCreated, and passed to the view
 * through showContent.
 */
package com.velnemex.features.explorer.resources.presenters

import com.velnemex.R
import android.view.View
import com.velnemex.extensions.getAppContext
import com.velnemex.ui.shared.base.BasePresenter
import com.velnemex.ui.shared.model.MenuData
import com.velnemex.ui.shared.model.MenuData.MenuButtonData
import com.velnemex.ui.shared.model.SectionData
import com.velnemex.features.explorer.resources.presenters.views.IResourcesSettingsView
import io.reactivex.Observable
import java.util.ArrayList

class ResourcesSettingsPresenter(view: IResourcesSettingsView) : BasePresenter<IResourcesSettingsView>(view) {

    override fun onViewCreated() {
        val context = getAppContext()
        val data = ArrayList<SectionData>(2)
        SectionData().apply {

            MenuButtonData().apply {
                // this.title here is the button's title; the section title is set in the also
                // block below.
                this.title = context.getString(R.string.settings_resources_cache_label)
                onClickListener = View.OnClickListener {
                    view.goToCache()
                }
            }.also {
                // In also the receiver is the SectionData again, so this names the section and
                // wraps the button it in the section's one-item menu list.
                title = context.getString(R.string.settings_resources_manage_section_label)
                menuList = Observable.just(ArrayList<MenuData>(1).apply {
                    add(it)
                })
            }
        }.also {
            data.add(it)
        }

        view.showContent(data)

    }
}

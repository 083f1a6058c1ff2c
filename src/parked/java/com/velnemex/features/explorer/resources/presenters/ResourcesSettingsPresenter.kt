package com.velnemex.features.explorer.resources.presenters

import com.velnemex.R
import com.velnemex.extensions.getAppContext
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.commons.presenters.IMenuView.MenuButtonData
import com.velnemex.features.commons.presenters.IMenuView.SectionData
import com.velnemex.features.explorer.resources.presenters.views.IResourcesSettingsView
import java.util.ArrayList

class ResourcesSettingsPresenter(view: IResourcesSettingsView) : BasePresenter<IResourcesSettingsView>() {

    init {
        mView = view
    }

    /**
     * One section with a single button that leads to the cache settings.
     */
    override fun onViewCreated() {
        val context = getAppContext()
        val data = ArrayList<SectionData>(2)
        SectionData().apply {

            MenuButtonData().apply {
                // `this.title` is the button label. The `title` set in also below is the section
                // header.
                this.title = context.getString(R.string.settings_resources_cache_label)
                onClickListener = {
                    mView.goToCache()
                }
            }.also {
                title = context.getString(R.string.settings_resources_manage_section_label)
                menuList = ArrayList(1).apply {
                    add(it)
                }
            }
        }.also {
            data.add(it)
        }

        mView.showContent(data)

    }
}

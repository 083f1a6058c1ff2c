/*
 * Builds the list of files found in the image disk cache directory. Each file becomes one menu
 * item with its name, its size in KB and its path. Tapping an item asks the view to open that file
 * full screen. The list is read once, when the view is created, and handed to showContent as a
 * single section.
 */
package com.velnemex.features.explorer.resources.presenters

import com.velnemex.R
import com.velnemex.ui.shared.contract.ActionListener
import com.velnemex.extensions.getAppContext
import com.velnemex.ui.shared.base.BasePresenter
import com.velnemex.ui.shared.model.MenuData
import com.velnemex.ui.shared.model.MenuData.MenuImageData
import com.velnemex.ui.shared.model.SectionData
import com.velnemex.features.explorer.resources.fragments.ImageCacheListSettingsFragment
import com.velnemex.features.explorer.resources.presenters.views.IImageCacheFullScreenView
import com.velnemex.helpers.ImageCacheHelper
import io.reactivex.Observable
import java.io.File
import java.util.ArrayList

class ImageCacheListSettingsPresenter(view: ImageCacheListSettingsFragment) : BasePresenter<IImageCacheFullScreenView>(view) {

    override fun onViewCreated() {
        super.onViewCreated()
        displayFromStorage()
    }

    /**
     * The directory scan runs synchronously on the calling thread; a large cache therefore delays
     * showContent.
     */
    private fun displayFromStorage() {
        val context = getAppContext()
        val data = ArrayList<SectionData>(1)
        SectionData().apply {
            val menuItems = ArrayList<MenuData>()
            // The folder name must match the one ImageCacheSettingsPresenter counts and clears;
            // the constant is defined in both places.
            var imageFiles : List<File> = ImageCacheHelper.getImageCache(File(context.cacheDir, CACHE_DIRECTORY_NAME))
            for (imageFile in imageFiles) {
                MenuImageData().apply {
                    title = imageFile.name
                    // Integer division truncates: a 1536-byte file shows 1 KB and a 1023-byte file
                    // shows 0 KB.
                    description = context.getString(R.string.settings_image_list_image_size_label, imageFile.length() / 1024)
                    pathName = imageFile.absolutePath
                    // Each listener captures its own imageFile, so a tap opens the path of the
                    // item that was tapped.
                    actionListener = object : ActionListener { override fun onActionCall() {
                        view.goToImageCacheFullScreen(imageFile.absolutePath)
                    } }
                }.also {
                    menuItems.add(it)
                }
            }
            // The list is fully built before being wrapped, so the Observable emits it once,
            // complete.
            menuList = Observable.just(menuItems)
        }.also { data.add(it) }
        view.showContent(data)
    }

    companion object {
        private const val CACHE_DIRECTORY_NAME = "image_manager_disk_cache"
    }
}

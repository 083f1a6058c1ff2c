/*
 * Builds the cache-management screen as two sections. The first holds a button that shows the
 * image count and size and opens the image list, and a radio group for the maximum disk cache
 * size, whose selection is persisted in ApplicationStore. The second has buttons that clear
 * Glide's disk cache and its memory cache. Clearing the disk calls displayContentFromStorage
 * again, so every section is rebuilt and passed to showContent with fresh counts.
 */
package com.velnemex.features.explorer.resources.presenters

import com.bumptech.glide.Glide
import android.view.View
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.velnemex.R
import com.velnemex.di.ApplicationStore
import com.velnemex.extensions.getAppContext
import com.velnemex.ui.shared.base.BasePresenter
import com.velnemex.ui.shared.model.MenuData
import com.velnemex.ui.shared.model.MenuData.MenuButtonData
import com.velnemex.ui.shared.model.MenuData.MenuRadioButtonData
import com.velnemex.ui.shared.model.MenuData.MenuRadioGroupData
import com.velnemex.ui.shared.model.SectionData
import com.velnemex.features.explorer.resources.presenters.views.IImageCacheSettingsView
import com.velnemex.helpers.ImageCacheHelper
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList

class ImageCacheSettingsPresenter(view: IImageCacheSettingsView) : BasePresenter<IImageCacheSettingsView>(view) {

    override fun onViewCreated() {
        super.onViewCreated()
        displayContentFromStorage()
    }

    /**
     * Reads the cache directory each time it runs: once on view creation and again after each disk
     * clear.
     */
    private fun displayContentFromStorage() {
        val context = getAppContext()
        val data = ArrayList<SectionData>(3)
        SectionData().apply {
            val diskCacheItems = ArrayList<MenuData>(2)

            MenuButtonData().apply {
                // The directory is scanned twice, once for the number of files and once for their
                // size.
                title = context.getString(R.string.cache_management_image_list_button_label,
                        ImageCacheHelper.getNumberImageCache(File(context.cacheDir, CACHE_DIRECTORY_NAME)),
                        ImageCacheHelper.getSizeImageCache(File(context.cacheDir, CACHE_DIRECTORY_NAME)))
                onClickListener = View.OnClickListener {
                    view.goToImageCacheListSettings()
                }
            }.also {
                // Inside also the receiver is still the enclosing SectionData, so this title
                // labels the section, not the button.
                title = context.getString(R.string.cache_management_disk_cache_label)
                diskCacheItems.add(it)
            }

            MenuRadioGroupData<Int>().apply {
                title = context.getString(R.string.cache_management_max_size_label)
                // Restores the stored radio id, so the previous choice is shown checked on each
                // rebuild.
                boxCheckedId = ApplicationStore.dataStore.diskCacheSelectedId.get()
                description = context.getString(R.string.cache_management_max_size_description)
                // newRadioId is used as an index into menuRadioButtonDataList, so ids must equal
                // list positions. For example, id 2 gives value 100, and 100 × 1024 × 1024 =
                // 104,857,600 bytes. The chosen id is saved so later builds check it again.
                onCheckedChangeListener = { _, newRadioId, _ ->
                    val size = menuRadioButtonDataList[newRadioId].value.toLong() * 1024L * 1024L
                    GlideBuilder().setDiskCache(InternalCacheDiskCacheFactory(context, size))
                    ApplicationStore.dataStore.diskCacheSelectedId.set(newRadioId)
                }
                // The order of the additions below sets the indexes: 0 is 5 MB, 1 is 50 MB, 2 is
                // 100 MB and 3 is 250 MB.
                val radioButtons = ArrayList<MenuRadioButtonData<Int>>(4)
                MenuRadioButtonData(
                    title = context.getString(R.string.cache_management_max_size_5MB),
                    value = 5
                ).also {
                    radioButtons.add(it)
                }

                MenuRadioButtonData(
                    title = context.getString(R.string.cache_management_max_size_50MB),
                    value = 50
                ).also {
                    radioButtons.add(it)
                }

                MenuRadioButtonData(
                    title = context.getString(R.string.cache_management_max_size_100MB),
                    value = 100
                ).also {
                    radioButtons.add(it)
                }

                MenuRadioButtonData(
                    title = context.getString(R.string.cache_management_max_size_250MB),
                    value = 250
                ).also {
                    radioButtons.add(it)
                }

                menuRadioButtonDataList = radioButtons
            }.also {
                diskCacheItems.add(it)
            }
            menuList = Observable.just(diskCacheItems)

        }.also { data.add(it) }

        SectionData().apply {

            // Section title; the buttons below set their own titles inside apply.
            title = context.getString(R.string.cache_management_clear_caches_label)
            val clearItems = ArrayList<MenuData>(2)

            MenuButtonData().apply {
                title = context.getString(R.string.cache_management_clear_disk_label)
                onClickListener = View.OnClickListener {
                    // subscribeOn makes the first doOnComplete run on an IO thread, which Glide's
                    // clearDiskCache requires. observeOn then moves the rebuild onto the main
                    // thread so showContent updates the UI there. Any error is only printed.
                    Completable.complete()
                            .subscribeOn(Schedulers.io())
                            .doOnComplete {
                                Glide.get(context).clearDiskCache()
                             }
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnComplete {
                                displayContentFromStorage()
                            }
                            .subscribe({}, { it.printStackTrace()})
                }
            }.also {
                clearItems.add(it)
            }

            MenuButtonData().apply {
                title = context.getString(R.string.cache_management_clear_memory_label)
                onClickListener = View.OnClickListener {
                    // Runs directly in the click handler on the main thread, which Glide's
                    // clearMemory requires.
                    Glide.get(context).clearMemory()
                }
            }.also {
                clearItems.add(it)
            }
            menuList = Observable.just(clearItems)

        }.also { data.add(it) }
        view.showContent(data)
    }

    companion object {
        /**
         * Must match the same constant in ImageCacheListSettingsPresenter, since both read the
         * same directory.
         */
        private const val CACHE_DIRECTORY_NAME = "image_manager_disk_cache"
    }
}

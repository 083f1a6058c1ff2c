package com.velnemex.features.explorer.resources.presenters

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.velnemex.R
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.extensions.getAppContext
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.commons.presenters.IMenuView.MenuButtonData
import com.velnemex.features.commons.presenters.IMenuView.MenuRadioButtonData
import com.velnemex.features.commons.presenters.IMenuView.MenuRadioGroupData
import com.velnemex.features.commons.presenters.IMenuView.SectionData
import com.velnemex.features.explorer.resources.presenters.views.IImageCacheSettingsView
import com.velnemex.helpers.ImageCacheHelper
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList

/**
 * Builds the cache management menu: disk cache stats, a max size choice and clear actions.
 */
class ImageCacheSettingsPresenter(view: IImageCacheSettingsView) : BasePresenter<IImageCacheSettingsView>() {

    init {
        mView = view
    }

    override fun onViewCreated() {
        super.onViewCreated()
        displayContentFromStorage()
    }

    /**
     * This is also called after the disk cache is cleared, so the whole menu is rebuilt with fresh
     * figures.
     */
    private fun displayContentFromStorage() {
        val context = getAppContext()
        val data = ArrayList<SectionData>(3)
        SectionData().apply {

            MenuButtonData().apply {
                // Count and size are read from disk each time the menu is built, on the calling
                // thread.
                title = context.getString(R.string.cache_management_image_list_button_label,
                        ImageCacheHelper.getNumberImageCache(File(context.cacheDir, CACHE_DIRECTORY_NAME)),
                        ImageCacheHelper.getSizeImageCache(File(context.cacheDir, CACHE_DIRECTORY_NAME)))
                onClickListener = {
                    mView.goToImageCacheListSettings()
                }
            }.also {
                // Within also, `it` is the button, while `title` and `menuList` belong to the
                // enclosing section.
                title = context.getString(R.string.cache_management_disk_cache_label)
                menuList = ArrayList(2).apply {
                    add(it)
                }
            }

            MenuRadioGroupData<Int>().apply {
                title = context.getString(R.string.cache_management_max_size_label)
                // Restores the persisted choice. It must be a valid position among the four
                // buttons added below.
                boxCheckedId = ApplicationStore.getInstance().dataStore.diskCacheSelectedId.get()
                description = context.getString(R.string.cache_management_max_size_description)
                onCheckedChangeListener = { _, newRadioId ->
                    val size = menuRadioButtonDataList[newRadioId].value * 10000000
                    GlideBuilder().setDiskCache(InternalCacheDiskCacheFactory(context, size.toLong()))
                    ApplicationStore.getInstance().dataStore.diskCacheSelectedId.set(newRadioId)
                }
                menuRadioButtonDataList = ArrayList(4)
                MenuRadioButtonData<Int>().apply {
                    this.title = context.getString(R.string.cache_management_max_size_5MB)
                    this.value = 5
                }.also {
                    addMenuRadioButtonData(it)
                }

                MenuRadioButtonData<Int>().apply {
                    this.title = context.getString(R.string.cache_management_max_size_50MB)
                    this.value = 50
                }.also {
                    addMenuRadioButtonData(it)
                }

                MenuRadioButtonData<Int>().apply {
                    this.title = context.getString(R.string.cache_management_max_size_100MB)
                    this.value = 100
                }.also {
                    addMenuRadioButtonData(it)
                }

                MenuRadioButtonData<Int>().apply {
                    this.title = context.getString(R.string.cache_management_max_size_250MB)
                    this.value = 250
                }.also {
                    addMenuRadioButtonData(it)
                }

            }.also {
                menuList.add(it)
            }

        }.also { data.add(it) }

        SectionData().apply {

            title = context.getString(R.string.cache_management_clear_caches_label)
            menuList = ArrayList(2)

            MenuButtonData().apply {
                title = context.getString(R.string.cache_management_clear_disk_label)
                onClickListener = {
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
                menuList.add(it)
            }

            MenuButtonData().apply {
                title = context.getString(R.string.cache_management_clear_memory_label)
                onClickListener = {
                    Glide.get(context).clearMemory()
                }
            }.also {
                menuList.add(it)
            }

        }.also { data.add(it) }
        mView.showContent(data)
    }

    companion object {
        /**
         * Must match the directory read by ImageCacheListSettingsPresenter, or the two screens
         * describe different folders.
         */
        private const val CACHE_DIRECTORY_NAME = "image_manager_disk_cache"
    }
}

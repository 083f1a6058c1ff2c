/*
 * Inspects a cache directory's regular files, skipping one named "journal", and reports their
 * count and size.
 */
package com.velnemex.helper

import java.io.File

object ImageCacheHelper {

    fun getImageCache(dir: File): List<File> {
        if (dir.exists().not()) return emptyList()

        return dir.listFiles()
            ?.filter { it.isFile && it.name != "journal" }
            .orEmpty()
    }

    fun getNumberImageCache(dir: File): Int {
        return getImageCache(dir).size
    }

    fun getSizeImageCache(dir: File): Int {
        // Each file is truncated to whole kilobytes before summing, so files of 1500 and 800 bytes
        // add up to 1.
        return getImageCache(dir).sumOf { (it.length() / 1024).toInt() }
    }
}

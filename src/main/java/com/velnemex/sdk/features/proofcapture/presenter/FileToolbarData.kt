/*
 * Plain holder for the toolbar settings that the file presenter passes to showCameraToolbar:
 * button visibility, the add-button listener and its tint.
 */
package com.velnemex.sdk.features.proofcapture.presenter

import android.view.View

class FileToolbarData(val showTakePictureButton: Boolean,
                      val showAddPictureButton: Boolean,
                      val addPictureListener: View.OnClickListener,
                      val addPictureColorTint: Int,
                      val removeAddPictureButton: Boolean)

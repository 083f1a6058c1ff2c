/*
 * Bundles what a camera toolbar needs: which buttons to show or remove, their click listeners, and
 * the add-picture tint.
 */
package com.velnemex.sdk.features.proofcapture.presenter

import android.view.View

data class CameraToolbarData(
    val showTakePictureButton: Boolean,
    val addPictureListener: View.OnClickListener,
    val takePictureListener: View.OnClickListener,
    val addPictureColorTint: Int,
    val removeAddPictureButton: Boolean
)

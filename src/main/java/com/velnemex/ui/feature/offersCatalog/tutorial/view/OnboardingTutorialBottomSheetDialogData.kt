/*
 * Display data for the tutorial sheet: the image for step one.
 */
package com.velnemex.ui.feature.offersCatalog.tutorial.view

import com.velnemex.sparrow.utils.ImageSource

data class OnboardingTutorialBottomSheetDialogData(val drawerStep1Image: ImageSource)

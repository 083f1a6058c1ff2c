/*
 * Declares the view contract of the A/B testing settings screen, adding nothing to
 * MenuViewContract.
 */
package com.velnemex.features.explorer.testing.presenters.views

import com.velnemex.ui.shared.base.MenuViewContract

interface IABTestingSettingsView : MenuViewContract

/*
 * A dialog base that passes an optional layout resource, -1 by default, to DialogFragment's
 * constructor; JvmOverloads also gives it a no-argument constructor.
 */
package com.velnemex.ui.shared.base

import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment @JvmOverloads constructor(@LayoutRes layoutRes: Int = -1) :
    DialogFragment(layoutRes)

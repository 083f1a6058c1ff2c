/*
 * Marks a view as a LifecycleOwner without adding any members.
 */
package com.velnemex.ui.shared.contract

import androidx.lifecycle.LifecycleOwner

interface ViewContract : LifecycleOwner

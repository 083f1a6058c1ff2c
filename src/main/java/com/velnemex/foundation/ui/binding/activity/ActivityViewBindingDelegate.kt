package com.velnemex.foundation.ui.binding.activity

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Inflates the activity's binding on first access and makes its root the activity's content view.
 */
class ActivityViewBindingDelegate<T : ViewBinding>(
    private val activity: Activity,
    private val inflate: (LayoutInflater) -> T
) : ReadOnlyProperty<Activity, T> {

    private var binding: T? = null

    override fun getValue(thisRef: Activity, property: KProperty<*>): T =
        binding ?: inflate(activity.layoutInflater).also {
            binding = it
            activity.setContentView(it.root)
        }
}

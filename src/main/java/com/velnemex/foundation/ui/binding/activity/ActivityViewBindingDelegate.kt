package com.velnemex.foundation.ui.binding.activity

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Inflates the binding on first read and makes its root the activity's content view.
 */
class ActivityViewBindingDelegate<T : ViewBinding>(
    private val activity: AppCompatActivity?,
    private val bindingInflater: (LayoutInflater) -> T
) : ReadOnlyProperty<AppCompatActivity, T> {

    constructor(bindingInflater: (LayoutInflater) -> T) : this(null, bindingInflater)

    private var binding: T? = null

    override fun getValue(thisRef: AppCompatActivity, property: KProperty<*>): T {
        binding?.let { return it }
        val host = activity ?: thisRef
        return bindingInflater(host.layoutInflater).also {
            binding = it
            host.setContentView(it.root)
        }
    }
}

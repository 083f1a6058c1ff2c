package com.velnemex.foundation.ui.binding.activity

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Inflates the binding and makes its root the activity's content view, as the given activity is
 * created (before its fragments get their views), or on first read if that comes earlier.
 */
class ActivityViewBindingDelegate<T : ViewBinding>(
    private val activity: AppCompatActivity?,
    private val bindingInflater: (LayoutInflater) -> T
) : ReadOnlyProperty<AppCompatActivity, T> {

    constructor(bindingInflater: (LayoutInflater) -> T) : this(null, bindingInflater)

    private var binding: T? = null

    init {
        activity?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_CREATE) bind(activity)
        })
    }

    override fun getValue(thisRef: AppCompatActivity, property: KProperty<*>): T = bind(activity ?: thisRef)

    private fun bind(host: AppCompatActivity): T {
        binding?.let { return it }
        return bindingInflater(host.layoutInflater).also {
            binding = it
            host.setContentView(it.root)
        }
    }
}

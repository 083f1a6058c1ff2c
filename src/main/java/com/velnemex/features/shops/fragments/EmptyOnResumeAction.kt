/*
 * A function object that does nothing when invoked, usable as a no-op callback.
 */
package com.velnemex.features.shops.fragments

private object EmptyOnResumeAction : () -> Unit {
    override fun invoke() {}
}

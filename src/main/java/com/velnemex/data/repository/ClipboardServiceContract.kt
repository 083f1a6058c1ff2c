/*
 * Declares one operation that clips text under a given label.
 */
package com.velnemex.data.repository

interface ClipboardServiceContract {
    fun clip(text: String, label: String)
}

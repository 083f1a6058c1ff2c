/*
 * Sets a TextView's text from an optional TextContent, passing null through when content is
 * absent.
 */
package com.velnemex.extensions

import android.widget.TextView
import com.velnemex.core.models.entities.ui.TextContent

fun TextView.textContent(content: TextContent?) {
    text = content?.asString()
}

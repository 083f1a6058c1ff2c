/*
 * Models announcements as either plain text, optionally forced, or a screen opening that is always
 * forced and carries a view to focus.
 */
package com.velnemex.helper

import android.view.View
import com.velnemex.sparrow.utils.StringSource

sealed class AnnouncementType(val text: StringSource, val isForced: Boolean) {

    class Text(text: StringSource, isForced: Boolean = false) : AnnouncementType(
        text,
        isForced
    )
    class ScreenOpen(val viewToFocus: View, text: StringSource) : AnnouncementType(text, true)
}

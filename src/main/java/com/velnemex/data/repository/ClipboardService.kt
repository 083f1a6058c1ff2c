package com.velnemex.data.repository

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * Puts a text on the system clipboard, e.g. the referral code.
 */
class ClipboardService(private val context: Context) : ClipboardServiceContract {

    override fun clip(text: String, label: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    }
}

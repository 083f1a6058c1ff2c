/*
 * Contract for copying text, with a label, to a clipboard.
 */
package com.velnemex.core.services

interface ClipboardService {
	fun clip(text: String, label: String)
}

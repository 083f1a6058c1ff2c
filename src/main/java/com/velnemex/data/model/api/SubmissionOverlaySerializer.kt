/*
 * Ties the shared EnumSerializer base to the SubmissionOverlay type.
 */
package com.velnemex.data.model.api

import com.velnemex.core.json.kotlinx.EnumSerializer

internal class SubmissionOverlaySerializer : EnumSerializer<SubmissionOverlay>(SubmissionOverlay::class)

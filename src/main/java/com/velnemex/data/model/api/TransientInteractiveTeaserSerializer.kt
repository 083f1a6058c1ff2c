/*
 * Specializes TransientSerializer for InteractiveTeaser, using that type's generated serializer.
 */
package com.velnemex.data.model.api

import com.velnemex.core.json.kotlinx.TransientSerializer

internal class TransientInteractiveTeaserSerializer() : TransientSerializer<InteractiveTeaser>(
    InteractiveTeaser.serializer()
)

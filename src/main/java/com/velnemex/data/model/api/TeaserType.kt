/*
 * Lists the three teaser kinds that Teaser.getType can return.
 */
package com.velnemex.data.model.api

enum class TeaserType {
    STATIC, VIDEO, INTERACTIVE
}

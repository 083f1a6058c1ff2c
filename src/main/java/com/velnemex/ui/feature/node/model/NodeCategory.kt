/*
 * Defines the fixed set of categories used to classify a node.
 */
package com.velnemex.ui.feature.node.model

enum class NodeCategory {
    ONGOING,
    EXPIRED,
    USED,
    PREVIEW
}

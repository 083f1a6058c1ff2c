/*
 * Lists four node states: ongoing, expired, used and preview.
 */
package com.velnemex.features.node.views;

public enum NodeCategory {
    ONGOING,
    EXPIRED,
    USED,
    PREVIEW
}

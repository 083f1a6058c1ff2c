/*
 * Kinds of teaser; Teaser.getType chooses INTERACTIVE, then VIDEO, then STATIC.
 */
package com.velnemex.core.models.entities.offers;

public enum TeaserType {
    STATIC,
    VIDEO,
    INTERACTIVE,
}

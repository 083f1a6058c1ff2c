/*
 * Result kinds that ClickDetectorHelper.onRelease returns when it classifies a touch.
 */
package com.velnemex.helpers;

public enum ClickType {
    NO_CLICK,
    SHORT_CLICK,
    LONG_CLICK
}

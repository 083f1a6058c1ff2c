/*
 * Stand-in for the Adjust attribution SDK (com.adjust.sdk:adjust-android), for builds where it is
 * not served.
 */
package com.adjust.sdk;

public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}

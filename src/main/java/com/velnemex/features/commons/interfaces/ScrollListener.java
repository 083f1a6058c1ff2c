/*
 * Callback through which a view reports a vertical scroll by the amount dy.
 */
package com.velnemex.features.commons.interfaces;

public interface ScrollListener {
    void viewScrolled(int dy);
}

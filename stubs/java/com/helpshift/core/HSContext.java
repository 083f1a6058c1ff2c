/*
 * Stand-in for the Helpshift support SDK (com.helpshift:helpshift-sdkx), for builds where it is not
 * served: the install flag the app clears before each install.
 */
package com.helpshift.core;

import java.util.concurrent.atomic.AtomicBoolean;

public final class HSContext {
    public static final AtomicBoolean installCallSuccessful = new AtomicBoolean(false);

    private HSContext() {
    }
}

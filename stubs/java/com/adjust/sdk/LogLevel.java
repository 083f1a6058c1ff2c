/*
 * Stand-in for the Adjust attribution SDK (com.adjust.sdk:adjust-android), for builds where it is
 * not served: the log levels the app picks.
 */
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE,
    ASSERT
}

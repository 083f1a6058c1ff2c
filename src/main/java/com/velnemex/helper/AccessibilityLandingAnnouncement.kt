/*
 * Declares an announcement contract that exposes only a string name.
 */
package com.velnemex.helper

interface AccessibilityLandingAnnouncement {
    val announcementName: String
}

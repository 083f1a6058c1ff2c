/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), for builds where it is
 * not served: when the last fetch happened (-1 before any).
 */
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigInfo {
    long getFetchTimeMillis();
}

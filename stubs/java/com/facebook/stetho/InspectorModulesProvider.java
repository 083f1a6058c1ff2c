/*
 * Stand-in for the Stetho debug bridge (com.facebook.stetho:stetho), for builds where it is not
 * served: the type of the inspector modules the app passes along.
 */
package com.facebook.stetho;

public interface InspectorModulesProvider {
}

/*
 * Stand-in for the Titanium SDK (org.appcelerator.kroll / org.appcelerator.titanium), the host of
 * the geofencing, parse and mat modules, for builds where it is not served. The JavaScript object
 * a callback runs against; there is no JavaScript runtime here.
 */
package org.appcelerator.kroll;

public class KrollObject {
}

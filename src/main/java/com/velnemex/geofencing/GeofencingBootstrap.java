/*
 * Titanium external-module entry point whose bootstrap call forwards to a native method.
 */
package com.velnemex.geofencing;

import org.appcelerator.kroll.KrollExternalModule;

public class GeofencingBootstrap implements KrollExternalModule {

	public void bootstrap() {
		nativeBootstrap();
	};

    private native void nativeBootstrap();
}

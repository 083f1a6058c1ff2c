/*
 * Forwards the Kroll external-module bootstrap call straight to a native method.
 */
package com.velnemex.mat;

import org.appcelerator.kroll.KrollExternalModule;

public class MatBootstrap implements KrollExternalModule
{
    
    @Override
    public void bootstrap()
    {
        nativeBootstrap();
    }

	
    private native void nativeBootstrap();
}

/*
 * Stand-in for the Titanium SDK (org.appcelerator.kroll / org.appcelerator.titanium), the host of
 * the geofencing, parse and mat modules, for builds where it is not served. The host's activity
 * base, with the resumed flag the modules read.
 */
package org.appcelerator.titanium;

import androidx.appcompat.app.AppCompatActivity;

public abstract class TiBaseActivity extends AppCompatActivity {
    public boolean isResumed = false;

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }
}

/*
 * Activity whose onCreate only runs the default setup, with no view or handling of its own.
 */
package com.velnemex.geofencing;

import android.app.Activity;
import android.os.Bundle;

public class HandleNotificationActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
    }		
}

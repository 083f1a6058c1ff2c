package com.velnemex.geofencing;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Provides methods to write SimpleGeofence objects to SharedPreferences,
 * and to read them from SharedPreferences. The whole list of SimpleGeofence
 * objects is stored as a single JSON string under one preference key.
 *
 */
public class SimpleGeofenceStore {
    /**
     * Preference file name. The whole list lives under one key, which getListGeofences,
     * setGeofence and clearGeofence must spell alike.
     */
    private static final String SHARED_PREFERENCES = "SharedPreferences";
    // Create the SharedPreferences storage with private access only
    private final SharedPreferences mPrefs;
    
    /**
     * Set the preferences object to private access mode.
     *
     * @param context
     */
    public SimpleGeofenceStore(Context context) {
        mPrefs = context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
    }
    
    /**
     * No bounds check: a position outside the stored list throws IndexOutOfBoundsException.
     * Returns null when nothing is stored.
     */
    public SimpleGeofence getGeofence(int position) {
    	
    	List<SimpleGeofence> geoList =  getListGeofences();
    	if( geoList != null && geoList.size() > 0)
    		return geoList.get(position);
    	else
    		return null;
    }
    
    public List<SimpleGeofence> getListGeofences(){
        // get json data
        String jsonString = mPrefs.getString("com.velnemex.geofencing.KEY_GEOFENCE",  "");
        if (jsonString != null && !jsonString.isEmpty()){
            Gson gson = new Gson();
            Type type = new TypeToken<List<SimpleGeofence>>() {}.getType();
            
            List<SimpleGeofence> list = gson.fromJson(jsonString, type);
        	// A missing key, an empty string and an empty JSON array all give null, never an empty
        	// list.
        	if(list != null && list.size() > 0)
        		return list;
        	else return null;
        }
        else
            return null;
    }

    public void setGeofence(String json_data){
    	// store json data
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("com.velnemex.geofencing.KEY_GEOFENCE", json_data);
        // commit writes synchronously; its success result is ignored.
        editor.commit();
    }
    
    public void clearGeofence(){
		SharedPreferences.Editor editor = mPrefs.edit();
        editor.remove("com.velnemex.geofencing.KEY_GEOFENCE");
        editor.commit();    	
    }
    
}

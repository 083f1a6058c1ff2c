package com.velnemex.geofencing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;

/**
 * Titanium module that hands geofences to Google Play services and keeps their parameters in
 * SimpleGeofenceStore. Geofences are registered only in onConnected, after startGeoFencing has
 * built mGeofenceList and connected mApiClient.
 */
public class GeofencingModule extends KrollModule 
implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener  {

	// Standard Debugging variables
    private static final String TAG = "GeofencingModule";
    private static final boolean DBG = TiConfig.LOGD;
    private static final String ModuleName = "Geofencing";
    
    // Event callback names (from js file)
    public static final String  EVENT_GEOFENCING_ENTER_CALLBACK 	= "Geofencing_Callback";

    private LocationServices 			mLocationService;
    private GoogleApiClient 			mApiClient;
    private List<Geofence> 				mGeofenceList;
    private List<SimpleGeofence>		mGeofenceParams;
    private SimpleGeofenceStore 		mGeofenceStorage;
    private PendingIntent 				mGeofenceRequestIntent;
    
    private MockLocationTest 			_locationTest;
    private LocationListener 			_locationListener;
    private boolean 					_allowed = false;
    /**
     * Default Constructor
     */
    public GeofencingModule() {
        super(ModuleName);
    }
    
    /**
     * Hook called at the application creation
     * 
     * @param app The current TiApplication instance
     */
    public static void onAppCreate(TiApplication app) {
        Log.d(TAG, "inside onAppCreate");
    }

    /**
     * Map failed connection to google api client
     */
	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// Only logged: no geofences are registered and no reconnect is tried, though the regions
		// were already written to storage.
		int errorCode = result.getErrorCode();
        Log.e(TAG, "Connection to Google Play services failed with error code " + errorCode);		
	}

	/**
	 * Map successfull connection to the google api client
	 */
	@Override
	public void onConnected(Bundle connectionHint) {
		//start geofencing
		mGeofenceRequestIntent = getGeofenceTransitionPendingIntent();

        // Submit the request to the geofence_services
        try {
            LocationServices.GeofencingApi.addGeofences(mApiClient, mGeofenceList, mGeofenceRequestIntent);
        } catch (SecurityException securityException) {
            // Catch exception generated if the app does not use ACCESS_FINE_LOCATION permission.
            logSecurityException(securityException);
        }
        // mGeofenceRequestIntent is set only here, so the removals in stopGeoFencing and
        // removeGeofencer act only after a successful connection.
        Log.e(TAG, "start_geofence_service" + mGeofenceRequestIntent);
	}

	/**
	 * Map suspended connection to google client server
	 */
	@Override
	public void onConnectionSuspended(int reason) {
		// cancel request when no longer in connection
		if(mGeofenceRequestIntent != null)
			LocationServices.GeofencingApi.removeGeofences(
                mApiClient,
                mGeofenceRequestIntent
        );
	}

	/**
	 * check if google play service is available
	 * @return true if available - else return false
	 */
    private boolean isGooglePlayServicesAvailable() {
        // Check that Google Play services is available
        int resultCode =
                GooglePlayServicesUtil.isGooglePlayServicesAvailable(TiApplication.getInstance());
        // If Google Play services is available
        if (ConnectionResult.SUCCESS == resultCode) {
            // log the status
            Log.d(TAG, "Google Play services is available.");
            // Continue
            return true;
        // Google Play services was not available for some reason
        } else {
        	Log.e(TAG, "Google Play services is unavailable.");
            return false;
        }
    }
    
    /**
     * Create a PendingIntent that triggers an IntentService in your
     * app when a geofence transition occurs.
     */
    private PendingIntent getGeofenceTransitionPendingIntent() {
        // Request code 0 and the same target service give the same PendingIntent on every call, so
        // removeGeofences with it drops everything added through it. FLAG_UPDATE_CURRENT keeps
        // that one and replaces its extras.
        Intent intent = new Intent(TiApplication.getInstance(), GeofenceTransitionsIntentService.class);
        // Setting the flag to FLAG_UPDATE_CURRENT signifies that the pending
        // intent will already exist, so we just want to update it. Play services fills in the
        // transition extras, so the intent must be mutable (Android 12+ requires the flag).
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            flags |= PendingIntent.FLAG_MUTABLE;
        return PendingIntent.getService(TiApplication.getInstance(), 0, intent, flags);
    }
    
    // HANDLE SECURITY EXCEPTION
	private void logSecurityException(SecurityException securityException)
	{
	    Log.e(TAG, "Invalid location permission. " +
	            "You need to use ACCESS_FINE_LOCATION with geofences", securityException);
	}   

    // Methods
    public void stopGeoFencing()
    {	
    	if(mGeofenceStorage == null)
    		mGeofenceStorage = new SimpleGeofenceStore(TiApplication.getInstance());
    	
    	mGeofenceStorage.clearGeofence();
    	
    	// Storage is cleared even when no intent exists yet; in that case nothing is removed from
    	// Play services.
    	if(mGeofenceRequestIntent != null)
    		LocationServices.GeofencingApi.removeGeofences(
	                mApiClient,
	                mGeofenceRequestIntent
	        );
    	
    }
    
    /**
     * Expects "regions" as an array of maps. latitude and longitude must be Double. radius,
     * duration, period and max are parsed from their string form, so "30" and an Integer 30 both
     * work. A missing key or wrong type throws out of this method, since only SecurityException is
     * caught.
     */
    public void startGeoFencing(KrollDict params)
    {
    	try{
        	Object m = params.get("regions");
        	
        	Object[] regions = (Object[])m;
        	// Both lists are rebuilt on every call. Request ids are the array indexes "0", "1", …,
        	// so the same ids come back on every call.
        	mGeofenceList = new ArrayList<Geofence>();
        	mGeofenceParams = new ArrayList<SimpleGeofence>();
        	
        	for(int i = 0; i < regions.length; i++){
        		Map<String, Object> region = (Map<String, Object>)regions[i];
        		
	        	SimpleGeofence geofence = new SimpleGeofence(
		                String.valueOf(i),
		                // Get latitude, longitude, and radius
		                ((Double)region.get("latitude")).doubleValue(),
		                ((Double)region.get("longitude")).doubleValue(),
		                Float.parseFloat(region.get("radius").toString()),
		                // Set the expiration time
		                Geofence.NEVER_EXPIRE,
		                // Detect entry, dwell and exit transitions
		                Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_DWELL | Geofence.GEOFENCE_TRANSITION_EXIT,
		                
		                region.get("offerId").toString(),
		                region.get("nodeId").toString(),
		                region.get("page").toString(),
		                region.get("message").toString(),
		                Integer.parseInt(region.get("duration").toString()),
		                Integer.parseInt(region.get("period").toString()),
		                Integer.parseInt(region.get("max").toString()),
		                
		                region.get("start_at").toString(),
		                region.get("end_at").toString()
	        	);
	        	
	        	// check if geofence is in the storage
	        	geofence = checkGeofenceInStorage(geofence);
	        	
	        	mGeofenceList.add(geofence.toGeofence());
	        	mGeofenceParams.add(geofence);
        	
        	}
        	
        	// An empty array returns before storage is touched, so the earlier stored list and any
        	// earlier registration stay as they are.
        	if(mGeofenceList.size() == 0) return;
        	
        	// update geofence in the storage
        	storeGeofenceParams(mGeofenceParams);        	
        	
	        // Storage was already rewritten above, so offerIds and removeGeofencer see the new
	        // regions even when Play services is missing.
	        if(!isGooglePlayServicesAvailable()){
	    		Log.e(TAG, "Google Play services unavailable.");
	            return;
	        }
	        
	        
	        // create google client api
	        mApiClient = new GoogleApiClient.Builder(TiApplication.getInstance())
			    .addApi(LocationServices.API)
			    .addConnectionCallbacks(this)
			    .addOnConnectionFailedListener(this)
			    .build();
	        
	        // connect to geoApi
	        mApiClient.connect();
	        
        } catch (SecurityException securityException) {
            // Catch exception generated if the app does not use ACCESS_FINE_LOCATION permission.
        	logSecurityException(securityException);
        }
    }

    /**
     * Copy the push counters of a stored geofence with the same offer id
     */
    private SimpleGeofence checkGeofenceInStorage(SimpleGeofence geofence){
    	// create a store if not available
    	if(mGeofenceStorage == null)
    		mGeofenceStorage = new SimpleGeofenceStore(TiApplication.getInstance());
    	
    	// get all geofence from storage
    	List<SimpleGeofence> list = mGeofenceStorage.getListGeofences();
    	// loop through to check if offer id is equal then update
    	if(list != null && list.size() > 0){
    		// The first stored entry with the same offer id wins. For example, a stored offer "A"
    		// with numberPush 2 gives the new "A" numberPush 2 and the same lastPush.
    		for(SimpleGeofence geo : list){
    			if(geo.getOfferId().equals(geofence.getOfferId())){
    				geofence.setNumberPush(geo.getNumberPush());
    				geofence.setLastPush(geo.getLastPush());
    				break;
    			}
    		}
    	}
    	return geofence;
    }

    /**
     * Update geofence to persistant storage
     */
    private void storeGeofenceParams(List<SimpleGeofence> mGeofenceParams){
    	if(mGeofenceStorage == null)
    		mGeofenceStorage = new SimpleGeofenceStore(TiApplication.getInstance());
    	
    	// storing geofence to storage
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps List<SimpleGeofence> at runtime, the same type
        // getListGeofences reads back. The whole stored list is replaced.
        Type type = new TypeToken<List<SimpleGeofence>>() {}.getType();
    	String json = gson.toJson(mGeofenceParams, type);
    	mGeofenceStorage.setGeofence(json);	
    }
    
    /**
     * Remove Geofencer from google play services and storage
     */
    public void removeGeofencer(String offerId){
		if(mGeofenceStorage == null)
			mGeofenceStorage = new SimpleGeofenceStore(TiApplication.getInstance());	
    	
    	// Every stored entry with this offer id is removed, not just the first, and geoList
    	// collects the rest. Nothing changes when no entry matches or nothing is stored.
    	boolean changed = false;
    	List<Geofence> geoList = new ArrayList<Geofence>();
	    //get geofences 
	    List<SimpleGeofence> list = mGeofenceStorage.getListGeofences();
	    
	    if(list != null && list.size() > 0){
	    	Iterator<SimpleGeofence> iterator = list.iterator();
	    	
	    	while(iterator.hasNext()){
	    		SimpleGeofence geo = iterator.next();
	    		if(geo.getOfferId().equals(offerId)){
	    			iterator.remove();
	    			changed = true;
	    		}
	    		else
	    			geoList.add(geo.toGeofence());
	    	}
	    	
	    	if(changed){
	    		// store param in storage
	    		storeGeofenceParams(list);
	    		// When no entry remains, stopGeoFencing clears storage and unregisters instead.
	    		if(geoList.size() > 0){
	    			// recreate geofence
	    	    	mGeofenceList = geoList;
		    		// Without an intent (no connection yet) only storage changes. Otherwise all
		    		// geofences on the intent are removed and the rest are added again under their
		    		// old ids.
		    		if(mGeofenceRequestIntent != null){
		                LocationServices.GeofencingApi.removeGeofences(
		                    mApiClient,
		                    mGeofenceRequestIntent
		                );	
		                // Submit the request to the geofence_services
		                LocationServices.GeofencingApi.addGeofences(mApiClient, mGeofenceList, mGeofenceRequestIntent);
		            }
	    		}else
	    			// remove all geofencing
	    			stopGeoFencing();
	    		
	    	}	    	
	    }
    }
    
    /**
     * Fetch list of geofence offer ids
     */
    public Object[] offerIds(){
		// Returns distinct offer ids in HashSet order, not storage order, or an empty array when
		// nothing is stored.
		if(mGeofenceStorage == null)
			mGeofenceStorage = new SimpleGeofenceStore(TiApplication.getInstance());		
		
		//get geofence from storage
	    List<SimpleGeofence> list = mGeofenceStorage.getListGeofences();
    	ArrayList< Object> listOfferIds = new ArrayList<Object>();
	    
    	if(list != null && list.size() > 0){
	    	for(SimpleGeofence geo : list)
	    		listOfferIds.add(geo.getOfferId());

	    	//save list ids to set and to list again so that there is no duplicates
	    	HashSet<Object> set = new HashSet< Object>();
	    	set.addAll(listOfferIds);
	    	listOfferIds.clear();
	    	listOfferIds.addAll(set);
    	}
    	
	    return listOfferIds.toArray();
    }
    
    /**
     * Simulate a mock location for dev purpose
     */
    public void getMockLocation(double lat, double lon){
		// A new MockLocationTest is made on every call. The listener must exist before
		// setLocationManager, which passes it to requestLocationUpdates.
		_locationTest = new MockLocationTest();
		setLocationListener();
		setLocationManager();
		 
        createMockLocation(lat, lon);
    }
	/**
	 * Link locationManager
	 */
	private void setLocationManager() {		
		TiApplication appContext = TiApplication.getInstance();
		final Activity activity = appContext.getCurrentActivity();
		// _allowed records whether the GPS test provider was added; createMockLocation pushes a
		// location only when it is true.
		_allowed = _locationTest.addTestProvider(activity, LocationManager.GPS_PROVIDER, false, false, false, false, false, false, false, 0, 1);
          
		// request gps updates every 5 seconds or 10 meters
		LocationManager lm = _locationTest.getLocationManager();
		lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 10, _locationListener);
	}
	 
	/**
	 * Set LocationListener to process provider location changes
	 */
	private void setLocationListener() {
	   _locationListener = new LocationListener() {
	     
		   	public void onProviderDisabled(String provider) {}
	    	public void onProviderEnabled(String provider) {}
	    	public void onStatusChanged(String provider, int status, Bundle extras) {}

	        public void onLocationChanged(Location location) {
	             Log.e(TAG, "onLocationChanged " + location);
	        }
	   };
	}

	private void createMockLocation(double latit, double lng) {

	  LocationProvider provider = _locationTest.getLocationManager().getProvider(LocationManager.GPS_PROVIDER);
	  if(provider != null)
	  {
	       // When a GPS provider is present, it is removed and set up again, which refreshes
	       // _allowed and registers the listener again. clearLocation runs only on this path.
	       _locationTest.getLocationManager().removeTestProvider(LocationManager.GPS_PROVIDER);
	       setLocationManager();
	       _locationTest.clearLocation();
	  }
	  long time = System.currentTimeMillis();

	  if (_allowed) {
	          _locationTest.addNewLocation(latit, lng,3.0f, 0,0f,0f, time);
	  } else {
	       Log.e(TAG, "Invalid locations.Try again");
	  }
	}     
}

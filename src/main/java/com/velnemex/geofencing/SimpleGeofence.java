/*
 * Holds one circular geofence together with the offer data that goes with it, and converts itself
 * into a Play services Geofence in toGeofence. GeofencingModule creates one per JavaScript region,
 * using the region's index as id, copies the push counters of any stored entry with the same offer
 * id, and saves the whole list as JSON through Gson in SimpleGeofenceStore, which also reads it
 * back. Only the id, center and radius are final; every other field has a setter.
 */
package com.velnemex.geofencing;

import com.google.android.gms.location.Geofence;

public class SimpleGeofence {
    
    // Instance variables
    private final String mId;
    /**
     * Center in degrees and radius in meters, as setCircularRegion reads them; these and mId
     * cannot change after construction.
     */
    private final double mLatitude;
    private final double mLongitude;
    private final float mRadius;
    /**
     * Passed on as the expiration in milliseconds; GeofencingModule passes Geofence.NEVER_EXPIRE.
     */
    private long mExpirationDuration;
    /**
     * Bitmask of Geofence transition flags; the module sets enter, dwell and exit together.
     */
    private int mTransitionType;
    
    private String mOfferId;
    private String mNodeId;
    private String mPage;
    private String mMessage;
    /**
     * Seconds of loitering before a dwell transition; toGeofence multiplies by 1000, so 30 gives a
     * 30000 ms delay, and the int product only holds up to 2147483 seconds.
     */
    private int mDuration;
    private int mPeriod;
    private int mMax;
    private String mStartAt;
    private String mEndAt;
    /**
     * Push counters are not used by toGeofence; they default to an empty string and zero and are
     * carried over from stored entries with the same offer id.
     */
    private String mLastPush;
    private int mNumberPush;

    
    public SimpleGeofence(
            String geofenceId,
            double latitude,
            double longitude,
            float radius,
            long expiration,
            int transition,
            
            String offerId,
            String nodeId,
            String page,
            String message,
            int duration,
            int period,
            int max,
            String startAt,
            String endAt){

    	// Delegates with no previous push, so a fresh region starts with lastPush empty and
    	// numberPush zero.
    	this(geofenceId, latitude, longitude, radius, expiration, transition, offerId, nodeId, page, message,  duration, period, max, startAt, endAt, "", 0);
    }
    
    public SimpleGeofence(
            String geofenceId,
            double latitude,
            double longitude,
            float radius,
            long expiration,
            int transition,
            
            String offerId,
            String nodeId,
            String page,
            String message,
            int duration,
            int period,
            int max,
            String startAt,
            String endAt,
            String lastPush,
            int numberPush){
        // Set the instance fields from the constructor
        this.mId = geofenceId;
        this.mLatitude = latitude;
        this.mLongitude = longitude;
        this.mRadius = radius;
        this.mExpirationDuration = expiration;
        this.mTransitionType = transition;
        
        this.mOfferId = offerId;
        this.mNodeId = nodeId;
        this.mPage = page;
        this.mMessage = message;
        this.mDuration = duration;
        this.mPeriod = period;
        this.mMax = max;
        
        this.mStartAt = startAt;
        this.mEndAt = endAt;
        
        this.mLastPush = lastPush;
        this.mNumberPush = numberPush;
    }

    /**
     * @return the id
     */
    public String getId() {
        return mId;
    }
    /**
     * @return the latitude
     */
    public double getLatitude() {
        return mLatitude;
    }
    /**
     * @return the longitude
     */
    public double getLongitude() {
        return mLongitude;
    }
    /**
     * @return the radius
     */
    public float getRadius() {
        return mRadius;
    }

    public long getExpirationDuration(){
        return mExpirationDuration;
    }
    
    /**
     * @return the transition type
     */
    public int getTransitionType() {
        return mTransitionType;
    }

	/**
	 * Offer id, not mId, identifies a geofence across calls: the module matches on it to keep
	 * counters, remove regions and list unique ids.
	 */
	public String getOfferId() {
		return mOfferId;
	}

	public String getNodeId() {
		return mNodeId;
	}

	public String getPage() {
		return mPage;
	}

	public String getMessage() {
		return mMessage;
	}

	public int getDuration() {
		return mDuration;
	}

	public int getPeriod() {
		return mPeriod;
	}

	public int getMax() {
		return mMax;
	}

	public String getStartAt() {
		return mStartAt;
	}

	public String getEndAt() {
		return mEndAt;
	}
    
	public String getLastPush() {
		return mLastPush;
	}

	public int getNumberPush() {
		return mNumberPush;
	}
	


	public void setExpirationDuration(long mExpirationDuration) {
		this.mExpirationDuration = mExpirationDuration;
	}

	public void setTransitionType(int mTransitionType) {
		this.mTransitionType = mTransitionType;
	}

	public void setOfferId(String mOfferId) {
		this.mOfferId = mOfferId;
	}

	public void setNodeId(String mNodeId) {
		this.mNodeId = mNodeId;
	}

	public void setPage(String mPage) {
		this.mPage = mPage;
	}

	public void setMessage(String mMessage) {
		this.mMessage = mMessage;
	}

	public void setDuration(int mDuration) {
		this.mDuration = mDuration;
	}

	public void setPeriod(int mPeriod) {
		this.mPeriod = mPeriod;
	}

	public void setMax(int mMax) {
		this.mMax = mMax;
	}

	public void setStartAt(String mStartAt) {
		this.mStartAt = mStartAt;
	}

	public void setEndAt(String mEndAt) {
		this.mEndAt = mEndAt;
	}

	public void setLastPush(String mLastPush) {
		this.mLastPush = mLastPush;
	}

	/**
	 * Together with setLastPush, called on the newly built geofence before it is saved, so the
	 * stored counters outlive a fresh start.
	 */
	public void setNumberPush(int mNumberPush) {
		this.mNumberPush = mNumberPush;
	}

	/**
     * Creates a Location Services Geofence object from a SimpleGeofence.
     *
     * @return A Geofence object
     */
    public Geofence toGeofence() {
        // Build a new Geofence object
        return new Geofence.Builder()
                .setRequestId(mId)
                .setTransitionTypes(mTransitionType)
                .setLoiteringDelay(mDuration * 1000)
                .setCircularRegion(mLatitude, mLongitude, mRadius)
                .setExpirationDuration(mExpirationDuration)
                .build();
    }
}

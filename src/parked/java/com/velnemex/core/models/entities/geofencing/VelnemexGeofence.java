/*
 * A geofence loaded from stored JSON plus a database node, which can be turned into a Play
 * Services Geofence for registration. convertToVelnemexGeofence is the path from a database row,
 * and toGeofence builds the platform object from the id, fence and trigger.
 */
package com.velnemex.core.models.entities.geofencing;

import com.google.android.gms.location.Geofence;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velnemex.core.models.IValidate;
import com.velnemex.core.models.database.geofences.DbVelnemexGeofence;
import com.velnemex.core.models.entities.BaseEntity;
import com.velnemex.core.models.entities.offers.nodes.Node;
import com.velnemex.extensions.GsonExtensionKt;

import org.parceler.Parcel;

/**
 * One watched region with its alert message. mNode has no JSON annotations, and
 * convertToVelnemexGeofence sets it from the database node after parsing.
 */
@Parcel
public class VelnemexGeofence extends BaseEntity {

	@SerializedName("id") @Expose
	Long mId;

	@SerializedName("fence") @Expose @IValidate.RequiredField
	Fence mFence;

	@SerializedName("trigger") @Expose
	GeofenceTrigger mGeofenceTrigger;

	@SerializedName("transition_type") @Expose
	int mTransitionType;

	@SerializedName("message") @Expose @IValidate.RequiredField
	String mMessage;
	
	Node mNode;
	
	public VelnemexGeofence() {
	}

	/**
	 * The id and node stay null here, and toGeofence needs the id set first.
	 */
	public VelnemexGeofence(Fence fence, GeofenceTrigger geofenceTrigger, int transitionType, String message) {
		mFence = fence;
		mGeofenceTrigger = geofenceTrigger;
		mTransitionType = transitionType;
		mMessage = message;
	}

	public Long getId() {
		return mId;
	}

	public void setId(Long id) {
		mId = id;
	}

	public Fence getFence() {
		return mFence;
	}

	public void setFence(Fence fence) {
		mFence = fence;
	}

	public GeofenceTrigger getGeofenceTrigger() {
		return mGeofenceTrigger;
	}

	public void setGeofenceTrigger(GeofenceTrigger geofenceTrigger) {
		mGeofenceTrigger = geofenceTrigger;
	}

	public int getTransitionType() {
		return mTransitionType;
	}

	public void setTransitionType(int transitionType) {
		mTransitionType = transitionType;
	}

	public String getMessage() {
		return mMessage;
	}

	public void setMessage(String message) {
		mMessage = message;
	}
	
	public Node getNode() {
		return mNode;
	}

	public void setNode(Node node) {
		mNode = node;
	}

	/**
	 * Builds a circular region from the fence that never expires, using the id as the request id.
	 * The dwell duration is multiplied by 1000 for the loitering delay, which the builder takes in
	 * milliseconds; for example, 30 becomes 30000. mId, mFence and the trigger must all be
	 * non-null, or this throws NullPointerException.
	 */
	public Geofence toGeofence() {

		return new Geofence.Builder()
				.setRequestId(mId.toString())
				.setTransitionTypes(mTransitionType)
				.setCircularRegion(
						mFence.getLatitude(),
						mFence.getLongitude(),
						mFence.getRadius()
				)
				.setExpirationDuration(Geofence.NEVER_EXPIRE)
				.setLoiteringDelay(getGeofenceTrigger().getDwellDuration() * 1000)
				.build();
	}

	/**
	 * A null row gives null. Otherwise the row's JSON is parsed with the annotation-aware Gson,
	 * and then the node and id are taken from the row; the row's id replaces any id that was in
	 * the JSON.
	 */
	public static VelnemexGeofence convertToVelnemexGeofence(DbVelnemexGeofence dbGeofence) {
		if (dbGeofence != null) {
			Gson gson = GsonExtensionKt.getAnnotatedGson();
			VelnemexGeofence velnemexGeofence = gson.fromJson(dbGeofence.getJsonData(), VelnemexGeofence.class);
			velnemexGeofence.setNode(Node.Companion.fromDbNode(dbGeofence.getDbNode()));
			velnemexGeofence.setId(dbGeofence.getId());
			return velnemexGeofence;
		}
		return null;
	}
}

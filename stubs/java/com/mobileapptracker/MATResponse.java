/*
 * Stand-in for the MobileAppTracker (MAT) attribution SDK (package com.mobileapptracker), for
 * builds where it is not served: the response handler the app implements.
 */
package com.mobileapptracker;

import org.json.JSONObject;

public interface MATResponse {
    void enqueuedActionWithRefId(String refId);

    void didSucceedWithData(JSONObject data);

    void didFailWithError(JSONObject error);
}

/*
 * Converts pixel measures to dp using the system display metrics, reports the screen size in
 * pixels, and formats a distance in metres as metric or imperial text according to the current
 * user's market.
 */
package com.velnemex.helpers;

import android.content.res.Resources;

import com.velnemex.core.stores.ApplicationStore;
import com.velnemex.helper.ShopsHelper;

public class MetricsHelper
{
    private MetricsHelper() { throw new IllegalStateException("Utility class"); }

	public static int convertPxToDp(float pixels) {
		// Truncates toward zero: 100 px at density 2.0 gives 50, and at 3.0 gives 33.
		return (int) (pixels / Resources.getSystem().getDisplayMetrics().density);
	}

	public static int getScreenWidth() {
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}
	
	public static int getScreenHeight() {
		return Resources.getSystem().getDisplayMetrics().heightPixels;
	}

	public static float getDistanceInDp(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        // Euclidean distance in pixels, e.g. (0,0) to (30,40) is 50 px, which becomes 25 dp at
        // density 2.
        float pixelDistance = (float) Math.sqrt((dx * dx) + (dy * dy));
        return convertPxToDp(pixelDistance);
    }

	public static String convertDistance(final double distanceInMeters) {
		if (ApplicationStore.getInstance().getUserStore().getUser().getMarketItem().isMetricSystem()) {
			return ShopsHelper.metersDistanceToString(distanceInMeters);
		}
		// Non-metric markets get the distance converted to miles before formatting.
		return ShopsHelper.milesDistanceToString(ShopsHelper.INSTANCE.metersToMiles(distanceInMeters));
	}
}

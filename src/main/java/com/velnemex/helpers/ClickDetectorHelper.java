package com.velnemex.helpers;

import android.view.MotionEvent;

public class ClickDetectorHelper {

    /**
     * In milliseconds, compared against the difference of Date.getTime() values.
     */
    private static final int MAX_CLICK_DURATION = 200;

    /**
     * In dp, as measured by MetricsHelper.getDistanceInDp.
     */
    private static final int MAX_CLICK_DISTANCE = 10;

    private Float startPressedX;
    
    private Float startPressedY;

    private Long startClickTime;

    /**
     * To get it works we need to call this method first with the event on the Action Down of the click.
     *
     * @param event the Action down MotionEvent
     */
    public void onTouch(MotionEvent event) {
        startClickTime = PropertiesFactoryHelper.getCurrentDate().getTime();
        startPressedX = event.getX();
        startPressedY = event.getY();
    }

    /**
     * @param event Action up of the click
     * @return the type of click
     */
    public ClickType onRelease(MotionEvent event) {
        // Without a prior onTouch the result is NO_CLICK. Start values are never reset, so a later
        // release without a new press reuses them.
        if (startPressedX != null && startPressedY != null && startClickTime != null) {
            // Both limits are strict. 150 ms with 5 dp of movement is a short click; reaching 200
            // ms or 10 dp makes it long.
            if (PropertiesFactoryHelper.getCurrentDate().getTime() - startClickTime < MAX_CLICK_DURATION && MetricsHelper.getDistanceInDp(startPressedX, startPressedY, event.getX(), event.getY()) < MAX_CLICK_DISTANCE) {
                return ClickType.SHORT_CLICK;
            } else {
                return ClickType.LONG_CLICK;
            }
        } else {
            return ClickType.NO_CLICK;
        }
    }
}

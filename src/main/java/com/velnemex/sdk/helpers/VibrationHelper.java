/*
 * Vibrates the device once for the given duration through the application's Vibrator service, and
 * does nothing when the device has no vibrator.
 */
package com.velnemex.sdk.helpers;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.velnemex.sdk.SharedApplication;

public class VibrationHelper {

    private VibrationHelper() {
        throw new IllegalStateException("Utility class");
    }

    public static void sendVibration(long milliseconds) {

        Vibrator vibrator = (Vibrator) SharedApplication.getInstance().getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            // API 26 and later use a one-shot effect at amplitude 255, the highest value
            // VibrationEffect accepts; older releases use the duration-only call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, 255));
            } else {
                vibrator.vibrate(milliseconds);
            }
        }
    }
}

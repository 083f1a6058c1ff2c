/*
 * Static helpers around the legacy android.hardware.Camera API. They check for camera hardware and
 * permission, pick a camera by facing, open it, choose a size, compute display orientation, and
 * turn captured picture bytes into an upright bitmap. A typical path starts with getCameraId and
 * then getCameraInstance with that id. Setup uses getOptimalSize and getCameraDisplayOrientation,
 * and once a picture arrives transformCameraPicture runs with the same id. The hardware and
 * permission checks read through the shared application context, so that instance must exist
 * before they are called.
 */
package com.velnemex.sdk.helpers;

import android.Manifest.permission;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.view.Surface;

import androidx.core.content.PermissionChecker;

import com.velnemex.sdk.SharedApplication;
import com.velnemex.sdk.core.model.sharedentities.offer.ShmCameraFacing;

import java.util.List;

public class CameraHelper
{
    private CameraHelper()
    {
        throw new IllegalStateException("Utility class");
    }

    public static boolean checkCameraHardware()
    {
        return SharedApplication.getInstance().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    public static boolean checkCameraPermission()
    {
        return PermissionChecker.checkSelfPermission(SharedApplication.getInstance().getApplicationContext(), permission.CAMERA) == PermissionChecker.PERMISSION_GRANTED;
    }


    /**
     * Returns -1 when the device has no cameras. Otherwise it returns the index of the first
     * camera facing the requested way, or the last index if none does, so a BACK request on a
     * front-only device gets that front camera.
     */
    public static int getCameraId(ShmCameraFacing cameraFacing)
    {
        int cameraId = -1;
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++)
        {
            // Falls back to the last camera when none faces the requested way
            cameraId = i;
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if ((info.facing == Camera.CameraInfo.CAMERA_FACING_BACK && cameraFacing == ShmCameraFacing.BACK) ||
                    (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT && cameraFacing == ShmCameraFacing.FRONT)
            )
            {
                break;
            }
        }
        return cameraId;
    }

    /**
     * Returns null instead of throwing when the camera cannot be opened, for example when another
     * app holds it or the id is -1; callers must check.
     */
    public static Camera getCameraInstance(int cameraId)
    {
        Camera c = null;
        try
        {
            c = Camera.open(cameraId); // attempt to get a Camera instance
        }
        catch (Exception e)
        {
            LoggerHelper.log("camera not available " + e.getMessage());
        }
        return c; // returns null if camera is unavailable
    }

    /**
     * Among sizes whose width/height ratio is within 0.1 of height/width, picks the one whose
     * height is nearest the requested height. If none qualifies, it falls back to the non-square
     * size with the nearest height. Example: width 1080 and height 1920 give a target of about
     * 1.778, so 1920x1080 (ratio 1.778, height gap 840) qualifies while 1440x1080 (ratio 1.333)
     * does not.
     */
    public static Camera.Size getOptimalSize(List<Camera.Size> sizes, int width, int height)
    {
        if (sizes == null) return null;

        Camera.Size optimalSize = null;


        final double ASPECT_TOLERANCE = 0.1;
        double targetRatio = (double) height / width;

        double minDiff = Double.MAX_VALUE;

        int targetHeight = height;

        Camera.Size biggest = null;
        double biggestDiff = Double.MAX_VALUE;

        // Try to find an size match aspect ratio and size
        for (Camera.Size size : sizes)
        {
            double ratio = (double) size.width / size.height;

            // Square sizes are never chosen as the fallback, so if every size is square and none
            // matches the ratio the result is null.
            if (Math.abs(size.height - targetHeight) < biggestDiff && ratio != 1.0)
            {
                biggestDiff = Math.abs(size.height - targetHeight);
                biggest = size;
            }

            // The strict less-than keeps the first of several sizes with the same height gap.
            if (Math.abs(size.height - targetHeight) < minDiff && Math.abs(ratio-targetRatio) <= ASPECT_TOLERANCE)
            {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetHeight);
            }
        }

        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null)
        {
            optimalSize = biggest;
        }


        return optimalSize;
    }

    /**
     * Returns the clockwise rotation that makes the camera image upright for the current display
     * rotation. Example: a back camera mounted at 90 on a display at ROTATION_0 gives
     * (90-0+360)%360 = 90. A front camera mounted at 270 with the display at 90 gives (270+90)%360
     * = 0, then (360-0)%360 = 0.
     */
    public static int getCameraDisplayOrientation(Activity activity,
            int cameraId)
    {
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay()
                .getRotation())
        {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
                break;
        }
        CameraInfo info = new CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int result;
        if (info.facing == CameraInfo.CAMERA_FACING_FRONT)
        {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360; // compensate the mirror
        } else
        { // back-facing
            // Adding 360 before the modulo keeps the result non-negative when the display rotation
            // exceeds the mount orientation.
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }


    /**
     * Front-camera pictures are first flipped horizontally by a matrix that negates x; every
     * picture is then rotated by rotationInDegree, typically the value from
     * getCameraDisplayOrientation. createBitmap shifts the transformed image back to the origin
     * and filters it. The bytes must decode to a bitmap, since its width is read straight away.
     */
    public static Bitmap transformCameraPicture(byte[] picture, int cameraID, int rotationInDegree)
    {
        Matrix matrix = new Matrix();
        CameraInfo info = new CameraInfo();
        Camera.getCameraInfo(cameraID, info);

        Bitmap original = BitmapFactory.decodeByteArray(picture, 0, picture.length);
        int width = original.getWidth();
        int height = original.getHeight();

        if (info.facing == CameraInfo.CAMERA_FACING_FRONT)
        {
            Matrix matrixMirrorY = new Matrix();
            matrixMirrorY.setValues(new float[] { -1, 0, 0, 0, 1, 0, 0, 0, 1 });

            matrix.postConcat(matrixMirrorY);

        }

        matrix.postRotate(rotationInDegree);

        return Bitmap.createBitmap(original, 0, 0, width, height, matrix, true);
    }


    /**
     * Passes when the shorter side of the configured picture size is at least 2448 pixels, so
     * 3264x2448 passes and 2592x1944 does not.
     */
    public static boolean hasAGoodResolution(Camera camera)
    {
        Camera.Size pictureSize = camera.getParameters().getPictureSize();
        return (pictureSize.width < pictureSize.height ? pictureSize.width : pictureSize.height) >= 2448;
    }
}

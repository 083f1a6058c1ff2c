/*
 * Turns image files and descriptors into size-capped, EXIF-upright bitmaps or JPEG bytes, and
 * manages proof pictures stored as files named from a fixed prefix plus the proof id.
 * compressImage wraps getScaledBitmap, which sizes a target from decoded bounds, samples the
 * decode through calculateInSampleSize, draws onto a new bitmap and then rotates it per EXIF. The
 * storage methods share FOLDER_NAME and PREFIX_PICTURE_NAME, so the path emitted by
 * savePictureToInternalStorage is what loadImageFromStorage, loadImageFromStoragetoBytes and
 * deleteImageFromStorage take back, and removeAllPictures matches only files carrying that prefix.
 */
package com.velnemex.sdk.helpers;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.ParcelFileDescriptor;

import androidx.exifinterface.media.ExifInterface;

import com.velnemex.sdk.VelnemexSdk;
import com.velnemex.sdk.core.model.Constants;
import com.velnemex.sdk.core.errors.exceptions.ShmProofPictureNotDeletedException;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Static helpers for decoding, resizing, rotating, storing and deleting proof pictures kept under
 * the app-private "velnemex" folder.
 */
public class ImageHelper {

    private static final String FOLDER_NAME = "velnemex";
    /**
     * Joined with the proof id to name each stored picture, e.g. proof 42 becomes "picture_42";
     * removeAllPictures selects files by this prefix.
     */
    private static final String PREFIX_PICTURE_NAME = "picture_";

    private ImageHelper() { throw new IllegalStateException("Utility class"); }

    /**
     * The result is the getScaledBitmap output encoded into an in-memory buffer with the given
     * format and quality, so sizing and EXIF rotation are already applied to the bytes.
     */
    public static byte[] compressImage(Context context, String imagePath, float maxWidth, float maxHeight,
                                       Bitmap.CompressFormat compressFormat, Bitmap.Config bitmapConfig, int quality) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap scaledBitmap = getScaledBitmap(context, imagePath, maxWidth, maxHeight, bitmapConfig);
        scaledBitmap.compress(compressFormat, quality, baos);
        return baos.toByteArray();
    }


    public static Bitmap getScaledBitmap(Context context, String imgPath, float maxWidth, float maxHeight,
                                         Bitmap.Config bitmapConfig) {
        Bitmap scaledBitmap = null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only dimensions into options and allocates no pixels, so decodeFile
        // returns null here and the stream fallback below runs as well.
        options.inJustDecodeBounds = true;

        Bitmap bmp = BitmapFactory.decodeFile(imgPath, options);

        if (bmp == null) {
            try {
                InputStream inputStream = new FileInputStream(imgPath);
                BitmapFactory.decodeStream(inputStream, null, options);
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;

        float imgRatio;
        // A negative size means the bounds pass could not read the header, so a full decode is
        // tried to get real dimensions.
        if (actualWidth < 0 || actualHeight < 0) {
            Bitmap myBitmap = BitmapFactory.decodeFile(imgPath);
            actualWidth = myBitmap.getWidth();
            actualHeight = myBitmap.getHeight();
        }

        imgRatio = (float) actualWidth / (float) actualHeight;

        float maxRatio = maxWidth / maxHeight;

        // Fits the image inside maxWidth x maxHeight keeping its aspect ratio by pinning the side
        // that overflows more to its limit. E.g. 4000x3000 into 1280x720: imgRatio 1.33 < maxRatio
        // 1.78, so the scale 720/3000 = 0.24 gives 960x720. Images already within both limits keep
        // their size.
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imgRatio < maxRatio) {
                imgRatio = maxHeight / actualHeight;
                actualWidth = (int) (imgRatio * actualWidth);
                actualHeight = (int) maxHeight;
            } else if (imgRatio > maxRatio) {
                imgRatio = maxWidth / actualWidth;
                actualHeight = (int) (imgRatio * actualHeight);
                actualWidth = (int) maxWidth;
            } else {
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;
            }
        }

        // Sampling targets the screen size, not maxWidth/maxHeight, so the decode is only a coarse
        // power-of-two reduction and the exact target size comes from the canvas scale below.
        options.inSampleSize = calculateInSampleSize(options.outHeight, options.outWidth, DeviceHelper.getScreenWidth(), DeviceHelper.getScreenHeight());
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];

        try {
            bmp = BitmapFactory.decodeFile(imgPath, options);
            if (bmp == null) {
                try {
                    InputStream inputStream = new FileInputStream(imgPath);
                    BitmapFactory.decodeStream(inputStream, null, options);
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }

        try {
            // An OutOfMemoryError here is caught and printed, leaving scaledBitmap null.
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, bitmapConfig);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }

        // After the full decode, options.outWidth/outHeight hold the sampled bitmap's size, so
        // these ratios map the decoded pixels onto the target; e.g. 2000 decoded pixels wide drawn
        // into 960 gives 0.48.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, 0, 0);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        // FILTER_BITMAP_FLAG turns on bilinear filtering so the downscale is smoother.
        canvas.drawBitmap(bmp, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

        ExifInterface exif;
        try {
            exif = new ExifInterface(imgPath);
            // 6, 3 and 8 are the EXIF orientation codes ExifInterface names ORIENTATION_ROTATE_90,
            // _180 and _270; any other value, including the default 0 when the tag is absent,
            // leaves the matrix as identity.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Matrix matrix = new Matrix();
            if (orientation == 6) {
                matrix.postRotate(90);
            } else if (orientation == 3) {
                matrix.postRotate(180);
            } else if (orientation == 8) {
                matrix.postRotate(270);
            }
            // Rotation happens after scaling, so a 90 or 270 degree turn swaps the final width and
            // height, e.g. 960x720 becomes 720x960.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return scaledBitmap;
    }

    public static Bitmap scaleBitmapToWidth(Bitmap bitmap, int width) {
        // Height follows the source aspect ratio and is truncated, e.g. 1000x750 scaled to width
        // 400 gives 400x300; filtering is off.
        float ratio = (float) bitmap.getHeight() / (float) bitmap.getWidth();
        int height = (int) (width * ratio);
        return Bitmap.createScaledBitmap(bitmap, width, height, false);
    }

    /**
     * Caps the longer side at width and scales the other by the same ratio, e.g. 2000x1000 with a
     * limit of 1000 gives 1000x500, and 800x1600 gives 500x1000. Square images take the else
     * branch. A bitmap already within the limit is returned as the same instance.
     */
    public static Bitmap limitBitmapSize(Bitmap bitmap, int width) {
        Bitmap bitmapLimit = bitmap;

        if (bitmap.getWidth() > width || bitmap.getHeight() > width) {
            if (bitmap.getWidth() > bitmap.getHeight()) {
                float ratio = (float) bitmap.getHeight() / (float) bitmap.getWidth();
                int height = (int) (width * ratio);
                bitmapLimit = Bitmap.createScaledBitmap(bitmap, width, height, false);
            } else {
                float ratio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
                int newWidth = (int) (width * ratio);
                bitmapLimit = Bitmap.createScaledBitmap(bitmap, newWidth, width, false);
            }
        }
        return bitmapLimit;
    }

    /**
     * Keeps the bottom height rows at full width; a height larger than the bitmap gives a negative
     * y, which Bitmap.createBitmap rejects with IllegalArgumentException.
     */
    public static Bitmap createBottomCroppedBitmap(Bitmap bitmap, int height) {
        return Bitmap.createBitmap(bitmap, 0, (bitmap.getHeight() - height), bitmap.getWidth(), height);
    }

    public static Bitmap getSampleBitmap(
                                           ParcelFileDescriptor parcelFileDescriptor,
                                           int reqWidth, int reqHeight) {

        FileInputStream fileDescriptor = new FileInputStream(parcelFileDescriptor.getFileDescriptor());
        // The descriptor's content is read into memory once, using its stat size as the length, so
        // both decode passes below work from the same bytes without rewinding a stream.
        byte[] byteArray = StreamHelper.INSTANCE.readBinaryStream(fileDescriptor, (int) parcelFileDescriptor.getStatSize());


        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);

        // Arguments go as height, width, then requested width and height, matching
        // calculateInSampleSize's parameter order.
        options.inSampleSize = calculateInSampleSize(options.outHeight, options.outWidth, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
    }

    public static Single<String> savePictureToInternalStorage(Context context, Bitmap bitmapImage, Long proofId) {
        // The write runs on subscription, on whatever thread the caller subscribes with. The
        // picture is always encoded as JPEG at quality 100, and an existing file for the same
        // proof id is overwritten.
        return Single.create(emitter -> {
            FileOutputStream fos;
            try {
                ContextWrapper cw = new ContextWrapper(context.getApplicationContext());
                File directory = cw.getDir(FOLDER_NAME, Context.MODE_PRIVATE);
                File pictureFile = new File(directory, PREFIX_PICTURE_NAME + proofId);
                fos = new FileOutputStream(pictureFile);
                bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                LoggerHelper.log("bitmap saved " + pictureFile.getAbsolutePath());
                fos.close();
                // Success emits the absolute path, which is the value the load and delete methods
                // expect.
                emitter.onSuccess(pictureFile.getAbsolutePath());
            } catch (IOException e) {
                emitter.onError(e);

                LoggerHelper.log("savePictureToInternalStorage: error:");
                e.printStackTrace();
            }
        });
    }

    public static void removeAllPictures(Context context) {
        ContextWrapper cw = new ContextWrapper(context.getApplicationContext());
        File directory = cw.getDir(FOLDER_NAME, Context.MODE_PRIVATE);
        // Files without the picture prefix are kept; a failed delete becomes
        // ShmProofPictureNotDeletedException and goes to the SDK error logger, so the loop carries
        // on with the next file.
        for (File file : directory.listFiles()) {
            if (file.getName().startsWith(PREFIX_PICTURE_NAME)) {
                try {
                    if(!file.delete()) {
                        throw new ShmProofPictureNotDeletedException();
                    }
                } catch (Exception exception) {
                    ((VelnemexSdk) VelnemexSdk.getInstance()).onLogError(exception);
                }
            }
        }
    }

    /**
     * Returns null when the file is missing or cannot be opened or decoded.
     */
    public static Bitmap loadImageFromStorage(String path) {
        Bitmap b = null;
        try {
            File f = new File(path);
            b = BitmapFactory.decodeStream(new FileInputStream(f));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    public static byte[] loadImageFromStoragetoBytes(String path) {
        // Decodes the full-size file and re-encodes it as JPEG at the shared upload quality, so
        // the bytes differ from the file's own bytes even for a JPEG source.
        Bitmap b = BitmapFactory.decodeFile(path);


        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        b.compress(Bitmap.CompressFormat.JPEG, Constants.IMAGE_TO_UPLOAD_QUALITY, stream);

        return stream.toByteArray();
    }

    /**
     * A failed delete, including one for a path that does not exist, is only logged and nothing is
     * reported to the caller.
     */
    public static void deleteImageFromStorage(String path) {
        try {
            File fileToDelete = new File(path);
            if (!fileToDelete.delete()) {
                LoggerHelper.log("Could not delete bitmap " + path + " from internal storage");
            } else {
                LoggerHelper.log("Delete bitmap " + path + " from internal storage");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Bitmap rotate(Bitmap x, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Filtering is on; angles that are not multiples of 90 enlarge the result to the rotated
        // bounding box.
        return Bitmap.createBitmap(x, 0, 0, x.getWidth(), x.getHeight(), matrix, true);
    }

    public static Observable<String> deleteAllPicturesFromInternalStorage(Context context) {
        // Unlike removeAllPictures, this deletes every file in the folder whatever its prefix. It
        // emits each path that was deleted, logs failures without emitting them, and completes
        // after the loop.
        return Observable.create(emitter -> {
            ContextWrapper cw = new ContextWrapper(context.getApplicationContext());
            File directory = cw.getDir(FOLDER_NAME, Context.MODE_PRIVATE);
            for (File file : directory.listFiles()) {
                if (!file.delete()) {
                    LoggerHelper.log("Could not delete bitmap " + file.getAbsolutePath() + " from internal storage");
                } else {
                    LoggerHelper.log("Delete bitmap " + file.getAbsolutePath() + " from internal storage");
                    emitter.onNext(file.getAbsolutePath());

                }
            }
            emitter.onComplete();
        });
    }

    /**
     * Doubles the sample size while either halved dimension divided by it still reaches its
     * request. E.g. height 4000 and width 3000 against reqWidth 1080 and reqHeight 1920: the
     * halves are 2000 and 1500; at 1, 2000 >= 1920, so the size becomes 2; at 2, 1000 and 750 both
     * fall short, so 2 is returned. Images within both limits return 1.
     */
    public static int calculateInSampleSize(int height, int width, int reqWidth, int reqHeight) {

        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight || (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

}

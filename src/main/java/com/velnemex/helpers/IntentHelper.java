/*
 * Builds a chooser that offers both document pickers for images and the camera, with one copy of
 * each intent addressed to each app that can handle it. The camera intent writes into a new
 * temporary file from ImageHelper.createImageFile, shared through a FileProvider content Uri. The
 * file's path is also copied onto the chooser under IMAGE_PICKED_EXTRA, so the caller can locate
 * the captured photo afterwards.
 */
package com.velnemex.helpers;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class IntentHelper {

    public static final String IMAGE_PICKED_EXTRA = "image_picked_data";

    private IntentHelper() { throw new IllegalStateException("Utility class"); }

    public static Intent getPickFileIntent(Context context) {
        List<Intent> allIntents = new ArrayList<>();

        // Opens documents, with the MediaStore external images Uri as the intent's data.
        Intent filesIntent = new Intent("android.intent.action.OPEN_DOCUMENT", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        Intent photoIntent = createTakePictureIntent(context);

        addIntentsToList(context, allIntents, filesIntent);
        addIntentsToList(context, allIntents, photoIntent);

        // Stays null when no app resolves either intent, and callers then receive null.
        Intent fileIntent = null;
        if (!allIntents.isEmpty()) {
            // The last entry becomes the chooser's main intent and the rest go in
            // EXTRA_INITIAL_INTENTS; with two document apps and one camera app, the camera intent
            // is main, because camera intents are added last.
            fileIntent = Intent.createChooser(allIntents.remove(allIntents.size()-1), "");
            fileIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toArray(new Parcelable[0]));

            if (photoIntent != null)
            {
                fileIntent.putExtra(IMAGE_PICKED_EXTRA, photoIntent.getStringExtra(IMAGE_PICKED_EXTRA));
            }

        }
        return fileIntent;
    }

    private static List<Intent> addIntentsToList(Context context, List<Intent> list, Intent intent) {
        if (intent != null) {
            List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(intent, 0);
            for (ResolveInfo resolveInfo : resInfo) {
                String packageName = resolveInfo.activityInfo.packageName;
                // Each copy is pinned to a single package, so every chooser entry launches one
                // specific app.
                Intent targetedIntent = new Intent(intent);
                targetedIntent.setPackage(packageName);
                list.add(targetedIntent);
            }
        }

        return list;
    }

    private static Intent createTakePictureIntent(Context context) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                // An IOException leaves photoFile null, so this returns null and the chooser
                // offers only document pickers.
                photoFile = ImageHelper.createImageFile(context);
            } catch (IOException ignored) {

            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                final Uri uriFile = FileProvider.getUriForFile(context, "com.velnemex", photoFile);

                takePictureIntent.putExtra(IMAGE_PICKED_EXTRA, "file://"+photoFile.getAbsolutePath());
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriFile);

                // The Uri is placed in ClipData so the read and write grant flags below apply to
                // it, letting the camera app write the photo into the file.
                final ClipData clip = ClipData.newRawUri("", uriFile);

                takePictureIntent.setClipData(clip);
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                return takePictureIntent;
            }
        }
        return null;
    }
}

/*
 * Starts the system gallery picker or the camera for a result, which comes back to the calling
 * activity's onActivityResult under the request code. The camera writes its photo to the file the
 * caller names, so the caller reads it from that path afterwards.
 */
package com.prirara.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

public class IntentUtil {

    /** Request code of the gallery picker; the result's data holds the picked image's uri. */
    public static final int REQUEST_PICK_PHOTO = 0;

    /**
     * The result returns under REQUEST_PICK_PHOTO, which is 0, so the caller must not use 0 for
     * another request.
     */
    public static void pickPhotoFromGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK_PHOTO);
    }

    /**
     * Opens the camera to write its picture to dir/fileName (dir is created if missing). From
     * Android 7 the file is shared through the app's FileProvider ("<package>.fileProvider").
     */
    public static void takePhoto(Activity activity, String dir, String fileName, int requestCode) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, fileName);
        Uri uri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, requestCode);
    }
}

package com.dormerex.core;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;

/**
 * Starts the camera or the gallery for FilePickerDialog, always with request code 99 (the code the
 * dialog checks, for permissions too). A camera photo is written to the app's cache under
 * "camera/" and shared with the camera app through the FileProvider "&lt;package&gt;.provider".
 */
public final class FilePickerResolver {
    private static final int REQUEST_CODE = 99;

    private final Activity activity;
    private Uri cameraUri;
    private boolean cameraStarted;

    public FilePickerResolver(Activity activity) {
        this.activity = activity;
    }

    /** The photo the last camera start writes to; null before any. */
    public Uri getCameraUri() {
        return cameraUri;
    }

    /** Asks for the CAMERA permission first; the dialog calls again once it is granted. */
    public void openCamera(Fragment fragment) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE);
            return;
        }
        File dir = new File(activity.getCacheDir(), "camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        cameraUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        cameraStarted = true;
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    public void openGallery(Fragment fragment, boolean allowMultiple) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (allowMultiple) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        cameraStarted = false;
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    /** True when the result comes back from the camera: it was started last and returned no content URI. */
    public boolean isCameraResult(Intent data) {
        return cameraStarted && cameraUri != null && (data == null || data.getData() == null);
    }
}

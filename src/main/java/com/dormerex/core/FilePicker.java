package com.dormerex.core;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows a FilePickerDialog and turns what it hands back (a content or camera URI) into a local copy
 * in the app's cache ("picked/"), reported through FilePickerCallbacks.Listener. Used by
 * ChangeDueFragment and IdCardSampleFragment (slip photos, document pages) and ScanQrActivity.
 */
public final class FilePicker {
    public static final Companion Companion = new Companion();
    public static final Companion COMPANION = Companion;
    private static final String TAG = "file_picker";

    private final FragmentManager fragmentManager;
    private final boolean allowMultiple;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FilePickerDialog pickerDialog;
    private FilePickerCallbacks.Listener listener;
    private long nextId;

    public FilePicker(FragmentManager fragmentManager, boolean allowMultiple) {
        this.fragmentManager = fragmentManager;
        this.allowMultiple = allowMultiple;
    }

    public static final class Companion {
        public FilePicker newInstance(FragmentManager fragmentManager, boolean allowMultiple) {
            return new FilePicker(fragmentManager, allowMultiple);
        }

        public FilePicker newInstance(FragmentManager fragmentManager) {
            return newInstance(fragmentManager, false);
        }

        /** The form with a defaults mask: bit 2 gives allowMultiple its default, false. */
        public FilePicker newInstance(Companion companion, FragmentManager fragmentManager, boolean allowMultiple, int mask, Object marker) {
            return newInstance(fragmentManager, (mask & 2) == 0 && allowMultiple);
        }

        public FilePicker newInstanceDefault(Companion companion, FragmentManager fragmentManager, boolean allowMultiple, int mask, Object marker) {
            return newInstance(companion, fragmentManager, allowMultiple, mask, marker);
        }
    }

    public boolean getAllowMultiple() {
        return allowMultiple;
    }

    public void setPickerDialog(FilePickerDialog dialog) {
        this.pickerDialog = dialog;
    }

    public void setPicker(FilePickerDialog dialog) {
        setPickerDialog(dialog);
    }

    public void setListener(FilePickerCallbacks.Listener listener) {
        this.listener = listener;
    }

    public void setCallbacks(FilePickerCallbacks.Listener listener) {
        setListener(listener);
    }

    public void show() {
        if (pickerDialog == null) {
            pickerDialog = FilePickerDialog.Companion.newInstance();
        }
        final FilePickerDialog dialog = pickerDialog;
        dialog.setListener((uri, type, isCameraResult) -> onPicked(dialog.requireContext().getApplicationContext(), uri, type));
        dialog.show(fragmentManager, TAG);
    }

    public void open() {
        show();
    }

    public void showPicker() {
        show();
    }

    private void onPicked(final Context context, final Uri uri, final PickedType type) {
        final long id = nextId++;
        final FilePickerCallbacks.Listener callbacks = listener;
        if (callbacks != null) {
            callbacks.onPickStarted(id);
        }
        new Thread(() -> {
            try {
                final File file = copyToCache(context, uri, id);
                mainHandler.post(() -> {
                    if (callbacks != null) callbacks.onFilePicked(id, new PickedFile(file, uri, type));
                });
            } catch (final Exception e) {
                mainHandler.post(() -> {
                    if (callbacks != null) callbacks.onPickFailed(id, e);
                });
            }
        }).start();
    }

    private static File copyToCache(Context context, Uri uri, long id) throws Exception {
        File dir = new File(context.getCacheDir(), "picked");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = uri.getLastPathSegment();
        if (name == null || name.isEmpty()) {
            name = "file";
        }
        name = name.replaceAll("[^A-Za-z0-9._-]", "_");
        File out = new File(dir, System.currentTimeMillis() + "_" + id + "_" + name);
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new java.io.FileNotFoundException(String.valueOf(uri));
        }
        try (InputStream input = in; OutputStream output = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                output.write(buffer, 0, n);
            }
        }
        return out;
    }
}

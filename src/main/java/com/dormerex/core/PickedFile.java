package com.dormerex.core;

import android.net.Uri;

import java.io.File;

/** A file FilePicker copied into the app's cache from what the user picked. */
public final class PickedFile {
    private final File file;
    private final Uri uri;
    private final PickedType type;

    public PickedFile(File file, Uri uri, PickedType type) {
        this.file = file;
        this.uri = uri;
        this.type = type;
    }

    public File getFile() {
        return file;
    }

    public Uri getUri() {
        return uri;
    }

    public PickedType getType() {
        return type;
    }
}

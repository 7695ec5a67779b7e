package com.dormerex.core;

/** The callbacks of FilePicker. */
public final class FilePickerCallbacks {
    private FilePickerCallbacks() {}

    /** Each pick has an id: started, then either picked (a local copy) or failed. Called on the main thread. */
    public interface Listener {
        void onPickStarted(long id);

        void onPickFailed(long id, Throwable throwable);

        void onFilePicked(long id, PickedFile file);
    }
}

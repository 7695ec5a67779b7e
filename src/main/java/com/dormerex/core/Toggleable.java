package com.dormerex.core;

/**
 * Told how a session refresh ended: hide when the session was refreshed and the work can go on,
 * show when the refresh failed.
 */
public interface Toggleable {
    void show();

    void hide();
}

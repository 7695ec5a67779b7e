/*
 * Pairs a Camera with its integer id in two final public fields, so both travel together as one
 * value.
 */
package com.dormerex.core;

import android.hardware.Camera;

import java.util.Objects;

public class CameraHolder {
    public final int cameraId;
    public final Camera camera;

    public CameraHolder(Camera camera, int cameraId) {
        Objects.requireNonNull(camera, "Camera cannot be null");
        this.camera = camera;
        this.cameraId = cameraId;
    }

    /**
     * Unlike the constructor, which throws on a null camera, this returns null for one, so callers
     * must check the result.
     */
    public static CameraHolder of(Camera camera, int cameraId) {
        if (camera == null) {
            return null;
        }
        return new CameraHolder(camera, cameraId);
    }
}

/*
 * Wraps input content info (a content URI, its description and an optional link URI) behind one
 * interface that works on any API level. On API 25 and later the wrapper delegates to the platform
 * InputContentInfo. Below that, a plain holder keeps the three values, requestPermission does
 * nothing and there is no platform object to return.
 */
package com.dormerex.core;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class InputContentCompat {
    /**
     * Chosen once at construction and never replaced; every getter forwards to it.
     */
    public final InputContentInfoApi impl;

    public final Uri getContentUri() {
        return this.impl.getContentUri();
    }

    public final ClipDescription getDescription() {
        return this.impl.getDescription();
    }

    public final Uri getLinkUri() {
        return this.impl.getLinkUri();
    }

    public final void requestPermission() {
        this.impl.requestPermission();
    }

    public final Object getInputContentInfo() {
        return this.impl.getInputContentInfo();
    }

    public InputContentCompat(Uri contentUri, ClipDescription description, Uri linkUri) {
        InputContentCompat.InputContentInfoApi api;
        // The platform InputContentInfo class exists from API 25, so older devices get the plain
        // holder.
        if (Build.VERSION.SDK_INT >= 25) {
            api = (InputContentCompat.InputContentInfoApi) (new InputContentCompat.InputContentInfoApi25(contentUri, description, linkUri));
        } else {
            api = (InputContentCompat.InputContentInfoApi) (new InputContentCompat.InputContentInfoBase(contentUri, description, linkUri));
        }

        this.impl = api;
    }

    /**
     * Returns null for a null argument and on devices below API 25. Otherwise the object is cast
     * to InputContentInfo, which throws ClassCastException for any other type.
     */
    public static InputContentCompat wrapInputContentInfo(Object inputContentInfo) {
        InputContentCompat result;
        if (inputContentInfo == null) {
            result = null;
        } else if (Build.VERSION.SDK_INT < 25) {
            result = null;
        } else {
            result = new InputContentCompat((InputContentCompat.InputContentInfoApi) (new InputContentCompat.InputContentInfoApi25(inputContentInfo)));
        }

        return result;
    }

    /**
     * Used by wrapInputContentInfo to wrap an existing implementation without creating a new
     * platform object.
     */
    public InputContentCompat(InputContentCompat.InputContentInfoApi impl) {
        this.impl = impl;
    }

    public interface InputContentInfoApi {
        ClipDescription getDescription();

        Object getInputContentInfo();

        Uri getContentUri();

        void requestPermission();

        Uri getLinkUri();
    }

    public static final class InputContentInfoApi25 implements InputContentInfoApi {
        /**
         * Holds the platform object itself, which getInputContentInfo returns unchanged.
         */
        public final InputContentInfo info;

        @Override
        public Uri getContentUri() {
            return this.info.getContentUri();
        }

        @Override
        public ClipDescription getDescription() {
            return this.info.getDescription();
        }

        @Override
        public Uri getLinkUri() {
            return this.info.getLinkUri();
        }

        @Override
        public void requestPermission() {
            this.info.requestPermission();
        }

        @Override
        public Object getInputContentInfo() {
            return this.info;
        }

        public InputContentInfoApi25(Uri contentUri, ClipDescription description, Uri linkUri) {
            this.info = new InputContentInfo(contentUri, description, linkUri);
        }

        public InputContentInfoApi25(Object inputContentInfo) {
            this.info = (InputContentInfo) inputContentInfo;
        }
    }

    public static final class InputContentInfoBase implements InputContentInfoApi {
        public final Uri contentUri;
        public final ClipDescription description;
        public final Uri linkUri;

        @Override
        public Uri getContentUri() {
            return this.contentUri;
        }

        @Override
        public ClipDescription getDescription() {
            return this.description;
        }

        @Override
        public Uri getLinkUri() {
            return this.linkUri;
        }

        @Override
        public void requestPermission() {
        }

        @Override
        public Object getInputContentInfo() {
            return null;
        }

        public InputContentInfoBase(Uri contentUri, ClipDescription description, Uri linkUri) {
            this.contentUri = contentUri;
            this.description = description;
            this.linkUri = linkUri;
        }
    }
}

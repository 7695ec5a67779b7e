/*
 * Stand-in for the Google-certificates lookup result of play-services-basement (not served), under
 * the name the copied CallableValue uses: its six-argument constructor (the last is the synthetic
 * accessor marker) and getValue, the result's message.
 */
package com.google.android.gms.common;

public class TaskBase {

    private final String message;

    public TaskBase(boolean allowed, int status, int type, String message, Throwable cause, Object marker) {
        this.message = message;
    }

    public String getValue() {
        return message;
    }
}

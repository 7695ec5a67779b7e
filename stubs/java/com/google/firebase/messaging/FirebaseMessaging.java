/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging, not served): the
 * push token of this installation, made once at random, as a completed task.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.UUID;
import java.util.concurrent.Executor;

public final class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return new Task<String>() {
            @Override
            public boolean isSuccessful() {
                return true;
            }

            @Override
            public boolean isCanceled() {
                return false;
            }

            @Override
            public String getResult() {
                return token;
            }

            @Override
            public Exception getException() {
                return null;
            }

            @Override
            public Task<String> addOnSuccessListener(Executor executor, OnSuccessListener<? super String> listener) {
                listener.onSuccess(token);
                return this;
            }

            @Override
            public Task<String> addOnFailureListener(Executor executor, OnFailureListener listener) {
                return this;
            }
        };
    }
}

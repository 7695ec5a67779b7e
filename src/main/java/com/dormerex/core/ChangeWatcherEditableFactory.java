/*
 * getInstance creates the factory lazily, once, with double-checked locking on LOCK. The
 * constructor's class lookup fills the static changeWatcherClazz, which newEditable checks on
 * every call.
 */
package com.dormerex.core;

import android.annotation.SuppressLint;
import android.text.Editable;
import androidx.emoji2.text.SpannableBuilder;

/**
 * Editable factory that uses the hidden android.text.DynamicLayout$ChangeWatcher class when it can be loaded.
 */
public final class ChangeWatcherEditableFactory extends Editable.Factory {
    @SuppressLint("PrivateApi")
    public ChangeWatcherEditableFactory() {
        // Any failure to load leaves changeWatcherClazz null, which sends newEditable to the
        // default Editable.Factory.
        try {
            changeWatcherClazz = getClass().getClassLoader().loadClass("android.text.DynamicLayout$ChangeWatcher");
        } catch (Throwable ignored) {
        }
    }

    public static final Object LOCK = new Object();
    /**
     * volatile so threads that skip the lock still see a fully built instance.
     */
    public static volatile Editable.Factory instance;

    public static Editable.Factory getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new ChangeWatcherEditableFactory();
                }
            }
        }
        return instance;
    }

    @Override
    public Editable newEditable(CharSequence source) {
        if (changeWatcherClazz != null) {
            return SpannableBuilder.create(changeWatcherClazz, source);
        }
        return super.newEditable(source);
    }

    public static Class<?> changeWatcherClazz;
}

/*
 * Stand-in for the service client class of play-services (not served) whose flags the copied
 * ClientFactory reads, under the name it uses; the value is the stand-in's.
 */
package com.google.android.gms.common.internal;

public final class ServiceClientImpl {

    public static final int CLIENT_FLAGS = 0;

    private ServiceClientImpl() {
    }
}

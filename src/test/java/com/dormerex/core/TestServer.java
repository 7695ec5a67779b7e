package com.dormerex.core;

import com.dormerex.stubs.LocalServer;

import java.io.File;

import retrofit2.Retrofit;

/** The local server of stubs/server, started once for the tests on a free loopback port. */
public final class TestServer {

    private static LocalServer server;

    public static synchronized LocalServer get() throws Exception {
        if (server == null) {
            server = LocalServer.start(0, new File("stubs/server/data.json"));
            System.setProperty("api_base_url", server.baseUrl());
            // Retrofit reads its platform once from java.vm.name: as "Dalvik" it delivers each
            // callback on the main looper, as on a device.
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            try {
                Class.forName("retrofit2.Platform", true, Retrofit.class.getClassLoader());
            } finally {
                System.setProperty("java.vm.name", vm);
            }
        }
        return server;
    }
}

package com.jm.joinmamas.testing;

import com.jm.joinmamas.api.ReadableRetrofitUrl;

import java.io.IOException;

import standin.backend.BackendStandIn;

/**
 * One backend stand-in for the whole test run; the app is pointed at it before JmApp builds its
 * component, so call get() from a test class's static initializer or @BeforeClass.
 */
public final class TestBackend {

    private static BackendStandIn server;

    private TestBackend() {
    }

    public static synchronized BackendStandIn get() {
        if (server == null) {
            try {
                server = BackendStandIn.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(ReadableRetrofitUrl.URL_SETTING, server.url());
        }
        return server;
    }
}

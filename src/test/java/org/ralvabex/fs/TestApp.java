package org.ralvabex.fs;

import standin.backend.BackendStandIn;

/**
 * The application under test (robolectric.properties): starts the backend stand-in before the app,
 * so that Urls reads its address.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        BackendStandIn.startOnce();
        super.onCreate();
    }
}

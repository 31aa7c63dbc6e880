package com.wy.mobile.app;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

/**
 * Robolectric calls the Application's onTerminate after every test; WyApp's ends the process,
 * which here is the test JVM. Everything else of WyApp runs as it is.
 */
@Implements(WyApp.class)
public class ShadowWyApp extends ShadowApplication {
    @Implementation
    public void onTerminate() {
    }
}

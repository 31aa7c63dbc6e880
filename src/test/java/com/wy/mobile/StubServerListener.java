package com.wy.mobile;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import stubserver.StubServer;

/**
 * Surefire's run listener: starts the server stand-in and points the app's server settings at it
 * before any test, so that the IM kit, whose media base is fixed when the first application starts
 * it, gets the stand-in's address.
 */
public class StubServerListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        StubServer.baseUrl();
    }
}

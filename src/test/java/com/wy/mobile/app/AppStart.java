package com.wy.mobile.app;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): `mvn -q test -Dtest=AppStart` starts the program under Robolectric
 * from the manifest's launcher against the server stand-in and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        AppHost.launch();
        AppHost.run(1000);
        System.out.print(AppHost.screen());
    }

    @After
    public void end() throws Exception {
        AppHost.close();
    }
}

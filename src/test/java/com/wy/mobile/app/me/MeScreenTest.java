package com.wy.mobile.app.me;

import com.wy.imui.IMUIManager;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The me screens' tests. Each leaves the IM kit as the app leaves it when it closes (listeners
 * dropped, logged out), since the kit outlives a test in this JVM.
 */
@RunWith(RobolectricTestRunner.class)
abstract class MeScreenTest {

    @After
    public void closeApp() {
        IMUIManager.getInstance().onDestroy();
    }
}

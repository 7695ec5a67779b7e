package com.dormerex.android.umay;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dormerex.core.AppContext2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainAppTest {

    @Test
    public void manifestApplicationStartsAndHoldsItsTools() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApp);
        assertNotNull(((MainApp) app).getFirebaseAnalytics());
        assertSame(app.getApplicationContext(), AppContext2.getInstance());
    }
}

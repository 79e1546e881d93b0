package com.jm.joinmamas;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jm.joinmamas.storage.storage.StorageService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JmAppTest {

    @Test
    public void onCreateBuildsTheComponentInjectsTheManagersAndCountsTheLaunch() {
        JmApp app = (JmApp) RuntimeEnvironment.getApplication();

        assertSame(app, JmApp.getInstance());
        AppComponent component = app.getAppComponent();
        assertSame(component, JmApp.componentOf(app));
        assertSame(component.getStorageService(), app.storageService);
        assertSame(component.getCurrentLocationManager(), app.currentLocationManager);
        assertNotNull(app.vkManager);
        assertNotNull(app.logManager);
        assertNotNull(app.chatManager);
        assertNotNull(app.gdprManager);
        assertNotNull(app.deviceManager);

        StorageService storage = component.getStorageService();
        assertFalse(storage.isRepeatLaunch());
        storage.incrementLaunchAppCount();
        assertTrue(storage.isRepeatLaunch());
    }
}

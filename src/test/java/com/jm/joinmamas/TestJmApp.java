package com.jm.joinmamas;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Method;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

import rx.schedulers.Schedulers;

/**
 * Robolectric creates this in place of JmApp in every test (its name makes it do so). After each
 * test it stops the Rx work that the test's app left running, so that none of it (a poll, a
 * request that gets a 401) reaches the next test's app, and it lets ButterKnife take clicks again
 * (a click disables them until a main-looper task that ends with the test).
 */
public class TestJmApp extends JmApp implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        Schedulers.shutdown();
        Schedulers.start();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }
}

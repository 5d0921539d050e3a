package ru.selvavio;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * A device's runtime always has a default uncaught-exception handler, which ACRA (App.attachBaseContext) wraps;
 * surefire's JVM has none, so one is set before the first test creates the application.
 */
public class DeviceHandlerListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        if (Thread.getDefaultUncaughtExceptionHandler() == null)
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> error.printStackTrace());
    }
}

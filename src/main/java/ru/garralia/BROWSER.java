/*
 * Static holder for the application, log, toast and factory given to init; each getter returns
 * null until init runs, and a later init replaces all four.
 */
package ru.garralia;

import android.app.Application;

import java.io.IOException;

import ru.brisarex.interfaces.ILog;
import ru.brisarex.interfaces.IToast;

@SuppressWarnings("unused")
public class BROWSER {

    private static final String LOG_TAG = BROWSER.class.getName();

    private static Application mApplication = null;
    private static ILog mLog = null;
    private static IToast sToast = null;

    private static Factory sFactory;

    /**
     * Only stores references, so nothing here throws the declared IOException, though callers must
     * still handle it.
     */
    public static void init(Application application, ILog log, IToast toast, Factory factory) throws IOException {
        mLog = log;
        mApplication = application;
        sToast = toast;

        sFactory = factory;

    }

    public static IToast getToast() {
        return sToast;
    }

    /**
     * Package-private, so only ru.garralia classes reach the log directly.
     */
    static ILog getLog() {
        return mLog;
    }

    public static Application getApplication() {
        return mApplication;
    }

    public static Factory getFactory() { return sFactory; }

}

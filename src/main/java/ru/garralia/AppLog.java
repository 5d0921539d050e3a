/*
 * Forwards exceptions, with their context, to the log held by BROWSER.
 */
package ru.garralia;

import android.content.Context;

//лог
@SuppressWarnings("unused")
public class AppLog {
    public static void e(Context context, Throwable ex) {
        BROWSER.getLog().e(context, ex);
    }

}

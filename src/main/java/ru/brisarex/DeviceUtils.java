package ru.brisarex;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

@SuppressWarnings("unused")
public class DeviceUtils {
    /**
     * The device's id (Settings.Secure.ANDROID_ID). When it can't be read, defaultValue is
     * returned instead.
     */
    public static String getDeviceId(Context context, String defaultValue) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return TextUtils.isEmpty(id) ? defaultValue : id;
        } catch (SecurityException ex) {
            return defaultValue;
        }
    }
}

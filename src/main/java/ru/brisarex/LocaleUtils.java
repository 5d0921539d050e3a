package ru.brisarex;

import android.content.Context;

import java.util.Locale;

@SuppressWarnings("unused")
public class LocaleUtils {
    /**
     * The language of the app's current configuration, e.g. "ru".
     */
    public static String currentLanguageName(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale == null ? Locale.getDefault().getLanguage() : locale.getLanguage();
    }
}

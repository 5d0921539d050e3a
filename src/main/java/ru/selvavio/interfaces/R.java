package ru.selvavio.interfaces;

import androidx.annotation.StringRes;

public final class R {
    private R() {
    }

    public static final class string {
        public static final @StringRes int app_name = 0x7f120029;

        private string() {
        }
    }
}

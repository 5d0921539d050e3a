package ru.selvavio.api

import android.content.Context

/**
 * Настройки api, хранятся в том же файле "syan", что и AppPrefs.
 */
object AppPreferences {

    /**
     * пароль ди-джея; null, пока не задан
     */
    fun getDjPassword(context: Context): String? =
            context.getSharedPreferences("syan", Context.MODE_PRIVATE).getString("dj_password", null)
}

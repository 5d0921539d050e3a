package ru.quaretia

import android.content.Context

/**
 * Errors of the menu library go to the log given to MENU.init.
 */
object AppLog {
    @JvmStatic
    fun e(context: Context?, ex: Throwable) {
        MENU.log.e(context, ex)
    }
}

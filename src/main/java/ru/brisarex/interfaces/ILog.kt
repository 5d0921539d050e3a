package ru.brisarex.interfaces

import android.content.Context

/**
 * Error log of the app, handed to the library modules (MENU, BROWSER) at start.
 */
interface ILog {
    fun e(ex: Throwable)

    fun e(context: Context?, ex: Throwable)
}

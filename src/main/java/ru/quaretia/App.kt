package ru.quaretia

import android.app.Application

/**
 * The menu library's access to the Application, the one given to MENU.init.
 */
object App {
    @JvmStatic
    fun getInstance(): Application = MENU.application
}

package ru.quaretia.service

import ru.quaretia.MENU
import java.io.File

/**
 * Strings kept on disk by key, one file per key in the app's files folder, so a large menu JSON
 * fits.
 */
object CacheStore {
    private fun file(key: String) = File(MENU.application.filesDir, "cache_$key")

    fun readValue(key: String, default: String?): String? {
        val file = file(key)
        return if (file.exists()) file.readText() else default
    }

    fun setValue(key: String, value: String) {
        file(key).writeText(value)
    }
}

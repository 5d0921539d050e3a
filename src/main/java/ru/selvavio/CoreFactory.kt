package ru.selvavio

/**
 * Gives App its core: the object that starts the app's modules.
 */
object CoreFactory {
    fun getCoreBase(): Core = Core
}

package ru.quaretia

import ru.quaretia.db.MenuDatabase

/**
 * A device runs one App per process; Robolectric makes a new App, and so a new MENU.db, for every test, while the
 * DAO companions keep the database of the first test that touched them. Each test that starts the App calls
 * share() first, so every test and every companion work on one database, as on a device; it starts empty.
 */
object SharedMenuDatabase {
    private var first: MenuDatabase? = null

    fun share() {
        first?.let { MENU.db = it } ?: run { first = MENU.db }
        Thread { MENU.db.clearAllTables() }.apply { start(); join() }
    }
}

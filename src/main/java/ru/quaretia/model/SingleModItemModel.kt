package ru.quaretia.model

/**
 * A radio row of a "single" section. A click checks it and unchecks the other items of the
 * section, so one stays checked.
 */
class SingleModItemModel(val modSection: ModSection, val modItem: ModItem) {
    fun onClick() {
        modSection.items?.forEach { it.checked = it === modItem }
    }
}

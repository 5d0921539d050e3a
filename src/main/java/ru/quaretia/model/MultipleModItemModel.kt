package ru.quaretia.model

/**
 * A check box row of a "multiple" section: a click toggles only its own item.
 */
class MultipleModItemModel(val modSection: ModSection, val modItem: ModItem) {
    fun onClick() {
        modItem.checked = !modItem.checked
    }
}

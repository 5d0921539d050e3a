package ru.quaretia.model

/**
 * A counted row of a "default" section: title, cost and count of modItem, changed by
 * OnDefaultModsClickListener.onPlus/onMinus(modItem).
 */
class DefaultModItemModel(val modSection: ModSection, val modItem: ModItem)

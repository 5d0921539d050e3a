package ru.selvavio.menu

/**
 * Model variable of fragment_menu_item_modifiers; the layout reads nothing from it.
 */
class MenuItemModifiersModel

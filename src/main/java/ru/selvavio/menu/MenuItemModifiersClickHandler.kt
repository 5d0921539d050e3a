package ru.selvavio.menu

/**
 * Click handler variable of fragment_menu_item_modifiers; the layout binds no click to it.
 */
interface MenuItemModifiersClickHandler

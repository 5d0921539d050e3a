/*
 * Extends the shared menu item model with display strings computed once at construction. Its
 * bindable modelItem setter also records the chosen modificator on the item.
 */
package ru.selvavio.menu

import androidx.databinding.Bindable

import kotlin.text.Regex

import ru.selvavio.BR
import ru.selvavio.Core
import ru.quaretia.fragments.MenuItemModel
import ru.quaretia.model.BarMenuItem

class AppMenuItemModel(item: BarMenuItem, isBasket: Boolean, sectionItem: ru.quaretia.model.SectionItem?): MenuItemModel(item, isBasket, sectionItem) {


    val sectionTitle: String? = item.sectionTitle
    /**
     * Modificator items get their weight after a space, e.g. title Tea and weight 200 give "Tea
     * 200".
     */
    val basketTitle: String? = item.title + if (item.isModificator) " ${item.weight}" else ""
    val basketMods: String? = item.parseMods()?.map { it.title }?.joinToString()

    /**
     * Each semicolon and the whitespace after it become a newline, so "a; b;c" gives three lines.
     */
    val menuInfoDescription: String? = item.description?.replace(Regex(";\\s*"), "\n")

    @get:Bindable override var modelItem: BarMenuItem = super.modelItem
        set(value) {
        field = value
        // Broadcasts only on an actual change; modelItem is notified every time.
        if (item.selectedModificator != value) {
            item.selectedModificator = value
            Core.sendMenuItemModificatorChangedBroadcast(item.id, value.externalId)
        }
        notifyPropertyChanged(BR.modelItem)
    }
}

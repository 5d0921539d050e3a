package ru.quaretia.model

import java.io.Serializable

/**
 * A group of modifiers offered for the items of a section. type is "single" (one checked item),
 * "multiple" (any checked items) or "default" (a count per item).
 */
class ModSection : Serializable {
    var id: String? = null
    var type: String? = null
    var title: String? = null
    var items: List<ModItem>? = null

    /**
     * True when one of the given chosen mods belongs to this section.
     */
    fun hasAny(mods: List<ModItem>): Boolean = mods.any { it.groupId == id }

    fun isAnyChecked(): Boolean = items?.any { it.isChecked } ?: false
}

package ru.quaretia.common

import ru.quaretia.model.BarMenuItem
import ru.quaretia.model.MenuData
import ru.quaretia.model.ModItem
import ru.quaretia.model.SectionItem

/**
 * Collects items from all nested sections, in the order getChildrenRecursive returns them.
 */
fun MenuData.getItemsRecursive(): List<BarMenuItem> {
    var result = emptyList<BarMenuItem>()
    sections?.getChildrenRecursive()?.forEach {
        // plus builds a new list on each pass, so result is never changed in place.
        result = result.plus(it.items)
    }
    return result
}

fun MenuData.findSectionById(id: String?): SectionItem? {
    return sections?.getChildrenRecursive()?.firstOrNull { section ->
        section.id == id
    }
}

/**
 * Returns null when parseMods does. A count of 0 shows only the title. A count of 2 with the title
 * "Сыр" gives "2шт x Сыр". Entries are joined with ", ".
 */
fun BarMenuItem.getModsBasketText(modSectionId: String?): String? {
    return parseMods()
        ?.filter { modItem: ModItem ->
            modItem.groupId == modSectionId
        }
        ?.map { modItem ->
            if (modItem.count == 0) {
                modItem.title
            } else {
                "${modItem.count}шт x ${modItem.title}"
            }
        }
        ?.joinToString()
}

/**
 * The two-argument form of findSectionById.
 */
@JvmName("findSectionByIdIn")
fun findSectionById(menuData: MenuData, id: String?): SectionItem? = menuData.findSectionById(id)

/**
 * Every section of the tree, each followed by its descendants. Sets level (level for this list,
 * one more for each step down) and titlesPath of the children ("A" under A, "A/B" under B).
 */
fun List<SectionItem>.getChildrenRecursive(level: Int = 1): List<SectionItem> {
    val result = mutableListOf<SectionItem>()
    forEach { section ->
        section.level = level
        section.sections?.forEach { child ->
            child.titlesPath = if (section.titlesPath.isNullOrEmpty()) section.title else section.titlesPath + "/" + section.title
        }
        result.add(section)
        result.addAll(section.sections?.getChildrenRecursive(level + 1) ?: emptyList())
    }
    return result
}

/**
 * The child sections of group as found in menuData, null when menuData has no such section.
 */
fun getChildrenSections(group: SectionItem, menuData: MenuData): List<SectionItem>? =
    menuData.findSectionById(group.id)?.sections

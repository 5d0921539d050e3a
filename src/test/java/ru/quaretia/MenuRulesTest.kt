/*
 * Plain JUnit tests with no Android runner. The item costs 200 and carries three mods, built from
 * JSON: in group 1, one with count 2 and one with count 0, and in group 2, one with count 0.
 */
package ru.quaretia

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import ru.quaretia.common.fromJson
import ru.quaretia.common.getModsBasketText
import ru.quaretia.common.toJsonArray
import ru.quaretia.model.BarMenuItem
import ru.quaretia.model.ModItem

/**
 * The basket text of chosen mods and the price rules of BarMenuItem.
 */
class MenuRulesTest {
    private fun mod(group: String, title: String, cost: String, count: Int) = fromJson(ModItem::class.java,
        """{"groupId":"$group","title":"$title","cost":"$cost","count":$count}""")

    private val item = BarMenuItem().apply {
        cost = "200"
        mods = listOf(mod("1", "Сыр", "30", 2), mod("1", "Бекон", "50", 0), mod("2", "Соус", "20", 0)).toJsonArray()
    }

    @Test
    fun modsBasketText() {
        // A count above one is written as "2шт x" before the title, and count 0 gives the bare
        // title. A group with no mods gives an empty string, and an item with no mods at all gives
        // null.
        assertEquals("2шт x Сыр, Бекон", item.getModsBasketText("1"))
        assertEquals("Соус", item.getModsBasketText("2"))
        assertEquals("", item.getModsBasketText("3"))
        assertNull(BarMenuItem().getModsBasketText("1"))
    }

    @Test
    fun prices() {
        // 200 + 30 x 2 + 50 + 20: a mod with count 0 counts once
        assertEquals(330.0, item.calcFullCostWithoutCount(), 0.001)
        assertEquals(330.0, item.calcFullCost(), 0.001)
        item.ordersCount = 3
        // calcFullCost multiplies the 330 by ordersCount 3.
        assertEquals(990.0, item.calcFullCost(), 0.001)
        assertEquals("200 ₽", item.costWithRub.toString())
        // A fraction is kept, and a whole number is shown without ".0".
        assertEquals("99.5 ₽", BarMenuItem.getCostWithRub(99.5).toString())
        assertEquals("450 ₽", BarMenuItem.getCostWithRub(450).toString())
    }
}

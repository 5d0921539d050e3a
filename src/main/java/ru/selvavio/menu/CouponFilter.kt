package ru.selvavio.menu

import ru.quaretia.model.BarMenuItem

/**
 * Matches only items whose sectionName equals "gifts_coupon" exactly, case included.
 */
internal object CouponFilter : (BarMenuItem) -> Boolean {
    override fun invoke(it: BarMenuItem): Boolean = it.sectionName == "gifts_coupon"
}

/*
 * Predicate that keeps only menu items whose section name equals the coupons group name.
 */
package ru.selvavio.menu

import ru.quaretia.model.BarMenuItem
import ru.selvavio.api.model.COUPONS_GROUP_NAME

internal object CouponFilter : (BarMenuItem) -> Boolean {
    override fun invoke(it: BarMenuItem): Boolean = it.sectionName == COUPONS_GROUP_NAME
}

package ru.quaretia.fragments.orders

import ru.quaretia.model.BarMenuItem

/**
 * Клики в карточке блюда с модификаторами: количество и добавление в корзину
 */
interface OrderModsItemClickHandler {
    fun onModsPlusClick(barMenuItem: BarMenuItem)

    fun onModsMinusClick(barMenuItem: BarMenuItem)

    fun onModsAdd()
}

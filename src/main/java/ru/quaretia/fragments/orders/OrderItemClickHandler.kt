package ru.quaretia.fragments.orders

import ru.quaretia.model.BarMenuItem

/**
 * Клики по кнопкам блюда в списке и в карточке: плюс, минус, избранное
 */
interface OrderItemClickHandler {
    fun onPlusClick(barMenuItem: BarMenuItem)

    fun onMinusClick(barMenuItem: BarMenuItem)

    fun onFavoriteClick(barMenuItem: BarMenuItem)
}

package ru.quaretia.fragments.orders

/**
 * Хост карточки блюда: закрывает карточку, когда заказ добавлен или обнулён
 */
interface OrderItemInfoFragmentListener {
    fun close()
}

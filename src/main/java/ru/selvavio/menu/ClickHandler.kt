package ru.selvavio.menu

/**
 * Действия над заказом в истории: повторить и удалить
 */
interface ClickHandler {
    fun onReplyClick(model: OrderModel)

    fun onDeleteClick(model: OrderModel)
}

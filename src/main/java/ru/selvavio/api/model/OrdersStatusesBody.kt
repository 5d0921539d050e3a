package ru.selvavio.api.model

/**
 * тело запроса статусов заказов
 */
class OrdersStatusesBody {
    var ids: Array<String> = arrayOf()
}

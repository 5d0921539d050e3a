package ru.selvavio.api.model

/**
 * условия доставки для пользователя
 */
class MenuDeliveryResponse : ResultResponse() {
    /**
     * скидка, доля суммы (0.1 - 10%)
     */
    var discount: Double? = null

    /**
     * минимальная сумма заказа
     */
    var mincost: Double? = null

    var user: User? = null
}

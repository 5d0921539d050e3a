package ru.selvavio.api.model

/**
 * ответ на отправку заказа
 */
class SendOrdersResponse : ResultResponse() {
    /**
     * "success" - заказ принят
     */
    var status: String? = null
    var order: Order? = null

    /**
     * сколько минут идёт отсчёт до готовности заказа
     */
    var timer: Long? = null

    /**
     * сообщение о принятом заказе
     */
    var win: Win? = null

    class Order {
        var id: String? = null
        /**
         * итог с доставкой и скидками, число строкой
         */
        var totalCost: String? = null
    }

    class Win {
        var title: String? = null
        var text: String? = null
    }
}

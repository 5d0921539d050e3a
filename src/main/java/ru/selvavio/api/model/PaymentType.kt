package ru.selvavio.api.model

/**
 * способ оплаты
 */
class PaymentType {
    /**
     * название для кнопки
     */
    var name: String? = null

    /**
     * код, ONLINE - оплата картой на сайте
     */
    var code: String? = null
}

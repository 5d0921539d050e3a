package ru.selvavio.api.model

/**
 * район доставки
 */
class Location {
    var id: String? = null
    var name: String? = null
    var terms: Terms? = null

    /**
     * условия доставки
     */
    class Terms {
        /**
         * сумма, с которой доставка бесплатна
         */
        var deliveryFree: Double? = null
        var deliveryCost: Double? = null
        var deliveryInfo: String? = null
    }

    override fun toString(): String = name ?: ""
}

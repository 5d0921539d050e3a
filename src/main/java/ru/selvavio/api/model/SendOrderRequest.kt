/*
 * The order body sent to the server, carrying the client's contacts, the delivery or pickup
 * details, the payment, costs, bonuses, coupon and ordered positions.
 */
package ru.selvavio.api.model

import java.io.Serializable

/**
 * заказ, отправляемый на сервер
 */
class SendOrderRequest : Serializable {
    /**
     * Only token and the optional parts may stay null; the other strings default to empty text.
     */
    var token: String? = null
    var name: String = ""
    var mail: String = ""
    /**
     * желаемое время, yyyy-MM-dd HH:mm:ss
     */
    var datetime: String = ""
    var phone: String = ""
    var city: String = ""
    var location: String = ""
    var street: String? = null
    var home: String? = null
    var housing: String? = null
    var entrance: String? = null
    var floor: String? = null
    var apart: String? = null
    var point: String? = null
    var pointId: String? = null
    /**
     * 1 - самовывоз, 0 - доставка
     */
    var type: Int = 0
    var comment: String = ""
    var payment: String? = null
    var paymentType: String? = null
    /**
     * Amounts default to 0.0, and the coupon fields stay null unless they are set.
     */
    var bonusesMinus: Double = 0.0
    var orderCost: Double = 0.0
    var deliveryCost: Double = 0.0
    var product: ArrayList<String> = ArrayList()
    /**
     * Each OrderItem nests its modifiers as further OrderItems in its own mods list.
     */
    var items: ArrayList<OrderItem> = ArrayList()
    var couponName: String? = null
    var couponDiscount: Double? = null
    var couponType: String? = null
}

package ru.selvavio.api.model

import java.io.Serializable

/**
 * позиция заказа (модификаторы - такие же позиции)
 */
class OrderItem : Serializable {
    var id: String = ""
    var external_id: String? = null
    var amount: Int = 0
    var mods: ArrayList<OrderItem> = ArrayList()
}

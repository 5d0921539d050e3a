/*
 * Server reply pairing order ids with status strings; items may be null.
 */
package ru.selvavio.api.model

/**
 * заказы и их статусы
 */
class OrdersResponse : ResultResponse() {
    var items: List<Item>? = null

    class Item {
        var id: String? = null
        var status: String? = null
    }
}

package ru.selvavio.menu

/**
 * The id, number and timer of a sent order, carried from the server's answer into the order history.
 */
class OrderResponse {
    var order_id: String? = null
    var order_number: String? = null
    var timer: Long? = null
}

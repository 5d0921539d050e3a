/*
 * Delivery address fields that toString joins into one comma-separated line.
 */
package ru.selvavio.api.model

import java.io.Serializable

/**
 * адрес доставки
 */
class Address : Serializable {
    /**
     * Street is printed without a label, and the other parts get theirs; null or empty parts are
     * skipped, so street Ленина with apartment 3 prints "Ленина, кв. 3".
     */
    var street: String? = null
    var house: String? = null
    var housing: String? = null
    var entrance: String? = null
    var floor: String? = null
    var apartment: String? = null

    /**
     * адрес одной строкой, например "Ленина, д. 5, кв. 3"
     */
    override fun toString(): String = listOf("" to street, "д. " to house, "корп. " to housing,
            "под. " to entrance, "эт. " to floor, "кв. " to apartment)
            .filter { !it.second.isNullOrEmpty() }
            .joinToString(", ") { it.first + it.second }
}

/*
 * Pickup point id and name; toString prints the name or empty text.
 */
package ru.selvavio.api.model

import java.io.Serializable

/**
 * точка самовывоза
 */
class PickupPoint : Serializable {
    var id: String? = null
    var name: String? = null

    override fun toString(): String = name ?: ""
}

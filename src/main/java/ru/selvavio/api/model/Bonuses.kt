package ru.selvavio.api.model

/**
 * бонусы клиента
 */
class Bonuses {
    /**
     * баланс, число строкой
     */
    var balance: String? = null
}

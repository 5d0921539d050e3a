package ru.selvavio.api.model

/**
 * промокод клиента
 */
class Promocode {
    /**
     * код (привязка данных читает его как поле)
     */
    @JvmField
    var code: String? = null

    /**
     * текст, которым клиент делится промокодом
     */
    var shareMessage: String? = null
}

package ru.selvavio.api.model

/**
 * ответ на запрос СМС кода
 */
class SelvaVioResponse : ResultResponse() {
    /**
     * токен, к которому привязан отправленный код
     */
    var token: String? = null
}

package ru.selvavio.api.model

/**
 * ответ на проверку СМС кода
 */
class CheckSmsResponse : ResultResponse() {
    /**
     * зарегистрированный пользователь; null - пользователь новый
     */
    var user: User? = null
}

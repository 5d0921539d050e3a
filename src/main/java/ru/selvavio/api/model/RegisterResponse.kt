package ru.selvavio.api.model

/**
 * ответ на регистрацию
 */
class RegisterResponse : ResultResponse() {
    var user: User? = null

    /**
     * приветственные бонусы; не null - показываем приветствие
     */
    var hello_bonuses: Double? = null
}

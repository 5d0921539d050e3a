package ru.selvavio.api.model

/**
 * тексты оповещений
 */
class NotifyResponse : ResultResponse() {
    /**
     * после успешной регистрации
     */
    var regSuccess: NotifyInfo? = null

    /**
     * приветствие с начисленными бонусами
     */
    var welcome: NotifyInfo? = null
}

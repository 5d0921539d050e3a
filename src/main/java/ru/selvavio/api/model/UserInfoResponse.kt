package ru.selvavio.api.model

/**
 * информация по пользователю
 */
class UserInfoResponse : ResultResponse() {
    var user: User? = null
}

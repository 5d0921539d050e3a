package ru.selvavio.api.model

/**
 * ответ на заявку на вход
 */
class AuthResponse : ResultResponse()

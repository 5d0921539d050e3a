package ru.selvavio.api.model

/**
 * ответ на отключение планшета
 */
class TablesResponse : ResultResponse()

package ru.selvavio.api.model

/**
 * стол планшета
 */
class TableResponse : ResultResponse()

package ru.selvavio.api.model

/**
 * ответ на заявку на песню
 */
class SongResponse : ResultResponse()

package ru.selvavio.api.model

/**
 * список песен столика
 */
class SongsResponse : ResultResponse()

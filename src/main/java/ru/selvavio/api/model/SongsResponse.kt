package ru.selvavio.api.model

/**
 * список песен столика
 */
class SongsResponse : ResultResponse() {
    var items: List<RequestSongItem>? = null
}

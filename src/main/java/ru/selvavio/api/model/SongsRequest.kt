package ru.selvavio.api.model

/**
 * тело запроса сохранения песен
 */
class SongsRequest {
    var items: Array<RequestSongItem> = arrayOf()
}

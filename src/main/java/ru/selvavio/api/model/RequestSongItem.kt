package ru.selvavio.api.model

/**
 * песня в запросе сохранения
 */
class RequestSongItem {
    /**
     * id записи; null для новой песни
     */
    var objectId: String? = null
    var song: String? = null
    var executed: Boolean? = null

    /**
     * true - удалить песню
     */
    var deleted: Boolean? = null
}

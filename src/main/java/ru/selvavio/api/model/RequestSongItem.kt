package ru.selvavio.api.model

/**
 * песня в запросе сохранения
 */
class RequestSongItem

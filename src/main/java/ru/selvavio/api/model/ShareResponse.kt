package ru.selvavio.api.model

/**
 * текст для "Поделиться ссылкой"
 */
class ShareResponse : ResultResponse() {
    var share_text: String? = null
}

package ru.selvavio.api.model

/**
 * Общая часть ответов сервера: при ошибке приходит объект error, иначе он null.
 */
open class ResultResponse {

    var error: ErrorInfo? = null

    /**
     * описание ошибки
     */
    class ErrorInfo {
        var message: String? = null
    }
}

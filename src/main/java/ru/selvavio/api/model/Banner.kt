package ru.selvavio.api.model

/**
 * баннер акции
 */
class Banner {
    /**
     * адрес картинки
     */
    var filePath: String? = null

    /**
     * порядок показа
     */
    var sort: Int? = null
}

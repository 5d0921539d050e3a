package ru.quaretia.model

/**
 * Values of SectionItem.contentType. Any other value is a list of items.
 */
object ContentType {
    const val CONTENT_TYPE_IMAGES = 1
}

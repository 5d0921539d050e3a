package ru.quaretia.model

import java.io.Serializable

/**
 * The menu response and the cached menu: the section tree and the image of the favourites tile.
 */
class MenuData : Serializable {
    var sections: List<SectionItem>? = null
    var imageForFavorites: String? = null
}

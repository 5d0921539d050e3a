package ru.quaretia.model

/**
 * Plus and minus of a row of a "default" modifier section.
 */
interface OnDefaultModsClickListener {
    fun onPlus(modItem: ModItem)

    fun onMinus(modItem: ModItem)
}

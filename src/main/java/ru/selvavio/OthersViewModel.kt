/*
 * Supplies the constant text bound into the "more" screen layout.
 */
package ru.selvavio

class OthersViewModel {

    val about = "Наши контакты"
}

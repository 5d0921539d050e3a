package ru.selvavio.api.model

/**
 * время работы: непустой title - заказы сейчас не принимаются
 */
class WorkTimeResponse : ResultResponse() {
    var title: String? = null
    var desc: String? = null
}

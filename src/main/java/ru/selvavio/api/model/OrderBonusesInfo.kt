package ru.selvavio.api.model

/**
 * правила списания бонусов
 */
class OrderBonusesInfo : ResultResponse() {
    /**
     * какой процент заказа можно оплатить бонусами
     */
    var maxPercents: Double? = null
}

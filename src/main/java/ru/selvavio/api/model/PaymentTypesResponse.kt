/*
 * Payment methods for the client; the list stays null unless set.
 */
package ru.selvavio.api.model

/**
 * способы оплаты
 */
class PaymentTypesResponse : ResultResponse() {
    var paymentTypes: List<PaymentType>? = null
}

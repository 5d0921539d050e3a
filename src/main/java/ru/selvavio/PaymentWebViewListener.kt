package ru.selvavio

import android.content.Context
import android.net.http.SslCertificate

/**
 * What the payment page's web view client needs from its screen: the loading state, the pinned
 * gateway certificates and the payment result.
 */
interface PaymentWebViewListener {
    fun setLoading(show: Boolean)

    fun getContext(): Context

    fun getCertificates(): ArrayList<SslCertificate>

    /**
     * Called when the bank returns to PaymentActivity.returnUrl; bankOrderId is its orderId parameter.
     */
    fun onPaymentResult(bankOrderId: String)
}

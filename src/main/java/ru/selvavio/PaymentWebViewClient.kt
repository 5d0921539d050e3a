package ru.selvavio

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslCertificate
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Web view client of the payment page. It reports loading, lets an SSL error pass only for a pinned
 * certificate and catches the bank's return URL.
 */
class PaymentWebViewClient(private val listener: PaymentWebViewListener) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        listener.setLoading(true)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        listener.setLoading(false)
    }

    @Suppress("OverridingDeprecatedMember")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url != null && url.startsWith(PaymentActivity.returnUrl)) {
            listener.setLoading(false)
            listener.onPaymentResult(Uri.parse(url).getQueryParameter("orderId") ?: "")
            return true
        }
        return false
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        val certificate = error?.certificate
        if (certificate != null && listener.getCertificates().any { it.isSame(certificate) }) {
            handler?.proceed()
        } else {
            super.onReceivedSslError(view, handler, error)
        }
    }

    // SslCertificate gives its X509 form only from API 29, so the names and the validity are compared
    private fun SslCertificate.isSame(other: SslCertificate) =
        issuedTo.dName == other.issuedTo.dName &&
            issuedBy.dName == other.issuedBy.dName &&
            validNotBeforeDate == other.validNotBeforeDate &&
            validNotAfterDate == other.validNotAfterDate
}

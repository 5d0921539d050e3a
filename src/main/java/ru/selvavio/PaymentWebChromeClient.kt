package ru.selvavio

import android.webkit.WebChromeClient

/**
 * Chrome client of the payment page. The bank page's JavaScript dialogs and windows keep the
 * default handling.
 */
class PaymentWebChromeClient : WebChromeClient()

/*
 * Loads an order's online payment page in a web view and shows a success dialog when the page
 * reports payment. The companion's startActivity packs the order number and sum into the intent.
 * onCreate then loads bundled certificates, configures the web view and installs a client. That
 * client reaches back through a listener for progress display, context, the certificate list and
 * the success callback. Order data comes from saved state when present, otherwise from the intent,
 * and onSaveInstanceState stores it along with the web view history.
 */
package ru.selvavio

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.http.SslCertificate
import android.os.Bundle
import android.os.PersistableBundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.io.BufferedInputStream
import java.io.IOException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import kotlinx.android.synthetic.main.activity_payment.*

class PaymentActivity : AppCompatActivity() {

    // Filled in onCreate before the client exists, and the same list instance is handed out by
    // getCertificates.
    private val certificates: ArrayList<SslCertificate> = ArrayList()
    private var orderNumber: String = ""
    // Only whole units are kept: a sum of 1499.90 becomes 1499 through toInt, which truncates
    // toward zero.
    private var amount: Int = 0

    companion object {

        private const val AMOUNT_KEY = "AMOUNT_KEY"
        private const val ORDER_NUMBER_KEY = "ORDER_NUMBER_KEY"
        private const val TAG = "PaymentActivity"
        /**
         * loadSSLCertificates reads these in order and skips any file that fails to parse, logging
         * a warning.
         */
        private val CERTIFICATES = intArrayOf(R.raw.xtech02, R.raw.urbrr)

        /**
         * Computed on first read and then cached. The four arguments fill the format of
         * selvavio_url.
         */
        val returnUrl: String by lazy {
            App.instance.getString(R.string.selvavio_url, "action", "onlinePay", "opResult", "1")
        }

        /**
         * The sum is stored as a Double, matching the getDoubleExtra read in onCreate.
         */
        fun startActivity(
            context: Activity,
            orderNumber: String,
            sum: Double
        ) {
            val intent = Intent(context, PaymentActivity::class.java)
            intent.putExtra(ORDER_NUMBER_KEY, orderNumber)
            intent.putExtra(AMOUNT_KEY, sum)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs before the client is created, so the list is already filled when the listener
        // first returns it.
        loadSSLCertificates()
        setContentView(R.layout.activity_payment)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // The wide viewport and overview mode fit the page to the screen width, and pinch zoom
        // works without on-screen zoom buttons.
        webview.settings.javaScriptEnabled = true
        webview.settings.domStorageEnabled = true
        webview.settings.builtInZoomControls = true
        webview.settings.displayZoomControls = false
        webview.settings.loadWithOverviewMode = true
        webview.settings.useWideViewPort = true

        webview.webChromeClient = PaymentWebChromeClient()
        webview.webViewClient = PaymentWebViewClient(object : PaymentWebViewListener {

            override fun setLoading(show: Boolean) {
                progressView?.apply {
                    visibility = if (show) View.VISIBLE else View.GONE
                }
            }

            override fun getContext(): Context {
                return this@PaymentActivity
            }

            override fun getCertificates(): ArrayList<SslCertificate> {
                return certificates
            }

            override fun onPaymentResult(bankOrderId: String) {
                // The OK button also dismisses the dialog, so both OK and Back end in the dismiss
                // listener, which opens the history screen.
                AlertDialog.Builder(this@PaymentActivity)
                    .setTitle("Заказ $orderNumber успешно оплачен")
                    .setMessage("Ожидайте звонка оператора для подтверждения")
                    .setOnDismissListener {
                        finish()
                        showResultActivity()
                    }
                    .setPositiveButton("OK") { _, _ ->
                        finish()
                    }
                    .create()
                    .show()
            }
        })

        // Saved state takes precedence. A recreated screen gets its pages back from the saved web
        // view state, and loads the order page again only when none was saved.
        when {
            (savedInstanceState != null) -> {
                orderNumber = savedInstanceState.getString(ORDER_NUMBER_KEY, orderNumber)
                amount = savedInstanceState.getDouble(AMOUNT_KEY, amount.toDouble()).toInt()
                // restoreState returns null when the bundle holds no web view state; only then is
                // the order page loaded fresh.
                if (webview.restoreState(savedInstanceState) == null) registerOrder()
            }
            (intent != null) -> {
                // A missing extra leaves an empty order number, and the amount stays 0.
                orderNumber = intent.getStringExtra(ORDER_NUMBER_KEY) ?: ""
                amount = intent.getDoubleExtra(AMOUNT_KEY, amount.toDouble()).toInt()
                registerOrder()
            }
        }
    }


    private fun showResultActivity() {
        // Started from the application context because this activity is finishing. That context
        // needs NEW_TASK, and the extra asks MainActivity for its history fragment.
        val resultIntent = Intent(application, MainActivity::class.java)
        resultIntent.putExtra(MainActivity.FRAGMENT_KEY, MainActivity.HISTORY_FRAGMENT_KEY)
        resultIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        application.startActivity(resultIntent)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    private fun registerOrder() {
        // Order "A17" with amount 1499 loads the API base followed by
        // "?action=onlinePay&orderNumber=A17&amount=1499".
        webview?.loadUrl(App.instance.getString(R.string.selvavio_api) + "?action=onlinePay&orderNumber=" + this.orderNumber + "&amount=" + this.amount)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState?.putString(ORDER_NUMBER_KEY, orderNumber)
        outState?.putDouble(AMOUNT_KEY, amount.toDouble())
        // Writes the web view history into the same bundle, and onCreate reads it back through
        // restoreState.
        webview?.saveState(outState)
    }

    private fun loadSSLCertificates() {

        try {

            // The outer catch only covers the factory lookup failing; in that case the list stays
            // empty.
            val x509cf = CertificateFactory.getInstance("X.509")
            for (resId in CERTIFICATES) {
                val res = resources.openRawResource(resId)
                val bis = BufferedInputStream(res)
                try {
                    // The per-resource catch keeps one unreadable file from stopping the rest.
                    val cert = x509cf.generateCertificate(bis)
                    if (cert is X509Certificate) {
                        val sslCert = SslCertificate(cert)
                        certificates.add(sslCert)
                    } else {
                        Log.w(TAG, "Wrong Certificate format: $resId")
                    }
                } catch (e: CertificateException) {
                    Log.w(TAG, "Cannot read certificate: $resId")
                } finally {
                    try {
                        bis.close()
                        res.close()
                    } catch (ignored: IOException) {
                        ignored.printStackTrace()
                    }

                }

            }
        } catch (e: CertificateException) {
            e.printStackTrace()
        }
    }
}

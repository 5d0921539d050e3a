// Stands in for the Kotlin Android Extensions synthetic properties of layout activity_payment
// (the compiler plugin does not work with Kotlin 2.x): only the views PaymentActivity uses, found
// in the activity by id.
package kotlinx.android.synthetic.main.activity_payment

import android.app.Activity
import android.view.View
import android.webkit.WebView
import ru.selvavio.R

val Activity.webview: WebView get() = findViewById<WebView>(R.id.webview)
val Activity.progressView: View? get() = findViewById<View>(R.id.progressView)

/*
 * Robolectric tests of the in-app browser. BrowserWebViewClient is given a java.lang.reflect.Proxy
 * as its listener, which returns the test activity, forwards startActivity to it and reports not
 * detached. The shadow activity then hands back each started intent in order. A true result means
 * the client handled the link with an intent, and false leaves the load to the WebView.
 * HtmlOutInterface's form parsing is checked through a stub fragment that keeps what
 * saveFormValues receives.
 */
package ru.garralia

import org.junit.Before
import ru.quaretia.SharedMenuDatabase
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.WebView
import androidx.core.util.Pair
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.garralia.fragments.IHtmlOutInterface
import java.lang.reflect.Proxy

/**
 * The in-app browser's rules: BrowserWebViewClient's link routing and HtmlOutInterface's form data.
 */
@RunWith(RobolectricTestRunner::class)
class BrowserRulesTest {
    @Before fun shareDatabase() = SharedMenuDatabase.share()

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Any listener method other than the three named here returns null from the proxy.
     */
    private val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BrowserWebViewClient.IBrowserClientListener::class.java)) { _, method, args ->
        when (method.name) {
            "getActivity" -> activity
            "startActivity" -> activity.startActivity(args[0] as Intent)
            "isDetached" -> false
            else -> null
        }
    } as BrowserWebViewClient.IBrowserClientListener

    @Test
    fun linksGoToIntentsOrStay() {
        val client = BrowserWebViewClient(listener)
        val webView = WebView(activity)
        val started = shadowOf(activity)

        // A tel link becomes a dial intent with the same data, and the WebView does not load it.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:+79123456789"))
        started.nextStartedActivity.let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("tel:+79123456789", it.dataString) }

        // The mailto address goes into EXTRA_EMAIL, and the subject and cc query parameters go
        // into their own extras, each address as a one-element array.
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:info@example.com?subject=Hi&cc=boss@example.com"))
        started.nextStartedActivity.let {
            assertEquals(Intent.ACTION_SEND, it.action)
            assertArrayEquals(arrayOf("info@example.com"), it.getStringArrayExtra(Intent.EXTRA_EMAIL))
            assertEquals("Hi", it.getStringExtra(Intent.EXTRA_SUBJECT))
            assertArrayEquals(arrayOf("boss@example.com"), it.getStringArrayExtra(Intent.EXTRA_CC))
        }

        // An outside https page opens through ACTION_VIEW with its full address.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://other.example/page"))
        started.nextStartedActivity.let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals("https://other.example/page", it.dataString) }

        // The app's own pages stay in the WebView.
        val endpoint = activity.getString(R.string.selvavio_endpoint)
        // false, and no intent is started, so the page loads inside the WebView.
        assertFalse(client.shouldOverrideUrlLoading(webView, endpoint + "frames/about.php"))
        assertNull(started.nextStartedActivity)

        // A foreign host opens outside even when its path or query names the app's hosts.
        val foreign = "https://other.example/selvavio.ru/?back=$endpoint"
        // Only the host is compared. The app's address inside the path or query does not keep the
        // page in the WebView.
        assertTrue(client.shouldOverrideUrlLoading(webView, foreign))
        assertEquals(foreign, started.nextStartedActivity.dataString)
    }

    @Test
    fun formDataIsEncodedInWindows1251() {
        var saved: List<Pair<String, String>>? = null
        val host = activity
        val fragment = object : IHtmlOutInterface {
            override fun getActivity(): Activity = host
            override fun getContext(): Context = host
            override fun saveFormValues(formData: List<Pair<String, String>>) { saved = formData }
        }
        // Empty values such as pass= are dropped. Each Cyrillic letter comes back as one percent
        // escape, so the four-letter login gives four escapes and the six-letter city gives six.
        HtmlOutInterface(fragment).processFormData("&login=Иван&pass=&city=Москва")
        assertEquals(listOf("login" to "%C8%E2%E0%ED", "city" to "%CC%EE%F1%EA%E2%E0"), saved!!.map { it.first to it.second })

        saved = null
        // With no value left, saveFormValues is never called and saved stays null.
        HtmlOutInterface(fragment).processFormData("&pass=")
        assertNull(saved)
    }
}

/*
 * Drives the login, registration, bonuses and others screens through Robolectric against
 * StubServer, reading the SMS codes straight from the server. Each screen is built with
 * Robolectric.buildActivity. The Intent it starts, read through shadowOf(...).nextStartedActivity,
 * is used to build the next screen, so extras such as the SMS token pass along the chain as they
 * would in the app. Steps whose result arrives later are wrapped in waitFor, and the main looper
 * is run by hand with idle or idleFor before views are read. AppPrefs holds what the flow stores,
 * such as the token, the name and the skip flag.
 */
package ru.selvavio.bonuses

import org.junit.Before
import ru.quaretia.SharedMenuDatabase
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.tabs.TabLayout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.selvavio.AppPrefs
import ru.selvavio.MainActivity
import ru.selvavio.OthersFragment
import ru.selvavio.R
import ru.selvavio.api.SelvaVioApi
import ru.selvavio.browser.AppBrowserFragment
import ru.selvavio.menu.MenuScreens.waitFor
import stubserver.StubServer
import java.time.Duration

/**
 * Through the screens against the replacement server: SMS login, registration, the
 * bonuses and others tabs, the in-app browser's link routing.
 */
@RunWith(RobolectricTestRunner::class)
class LoginBonusesOthersTest {
    @Before fun shareDatabase() = SharedMenuDatabase.share()


    companion object {
        @BeforeClass @JvmStatic fun startServer() = StubServer.start(18080)
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()
    }

    /**
     * Runs every task queued on the main looper, so posted UI work finishes before the assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Phone in, "Войти": the server's token goes to SmsActivity. */
    private fun smsScreen(phone: String): SmsActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Typing key by key, "+79995551122" is later looked up on the server as "89995551122", so
        // the number is sent in that form.
        phone.forEach { login.findViewById<EditText>(R.id.phone).append(it.toString()) } // key by key
        // The button is checked as enabled only once the whole number is typed.
        login.findViewById<Button>(R.id.login_button).apply { assertTrue(isEnabled) }.performClick()
        // The SMS request answers later, so the test waits for the activity it starts.
        val next = waitFor { shadowOf(login).nextStartedActivity }
        assertEquals(SmsActivity::class.java.name, next.component?.className)
        // SmsActivity is built from that same Intent, so the token extra reaches it.
        return Robolectric.buildActivity(SmsActivity::class.java, next).setup().get()
    }

    private fun SmsActivity.enter(code: String) {
        findViewById<EditText>(R.id.code_text).setText(code)
        findViewById<Button>(R.id.accept_button).performClick()
    }

    @Test
    fun newUserRegistersWithPromoCodeAndSeesBonuses() {
        val sms = smsScreen("+79995551122")
        sms.enter(StubServer.lastSmsCode("89995551122"))
        // A new phone leads to registration rather than the main screen.
        val regIntent = waitFor { shadowOf(sms).nextStartedActivity }
        assertEquals(RegistrationActivity::class.java.name, regIntent.component?.className)

        // A rotation keeps the SMS token the registration is sent with.
        val reg = Robolectric.buildActivity(RegistrationActivity::class.java, regIntent).setup().recreate().get()
        reg.findViewById<EditText>(R.id.name_text).setText("Анна")
        reg.findViewById<EditText>(R.id.promocode_text).setText("ivan01")
        reg.findViewById<CheckBox>(R.id.confidentiality_check).isChecked = true
        // Advances the main looper's clock by a second, so tasks posted with a delay of up to that
        // long run before the done button is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        reg.findViewById<Button>(R.id.done_button).apply { assertTrue(isEnabled) }.performClick()
        // A notice with tag "dialog" appears after registration; MainActivity starts only after it
        // is dismissed, so the test waits for the next activity only after dismissing it.
        val notice = waitFor { reg.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment? }
        idle()
        notice.dismiss()
        val mainIntent = waitFor { shadowOf(reg).nextStartedActivity }
        // This extra opens the main screen on the bonuses tab.
        assertEquals("BONUSES_FRAGMENT_KEY", mainIntent.getStringExtra("FRAGMENT_KEY"))
        // Registration has stored the token in AppPrefs; it is read here to fetch the expected
        // values.
        val token = AppPrefs.getToken()!!

        // The bonuses tab shows the server's balance and promo code, and the welcome notice.
        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()
        val user = SelvaVioApi.userInfo(token).blockingGet().user!!
        val fragment = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as BonusesFragment
        // The fragment loads its data later, so the test waits until the balance text is no longer
        // empty.
        waitFor { fragment.view?.findViewById<TextView>(R.id.bonuses_text)?.text?.toString()?.ifEmpty { null } }
        assertEquals(user.bonuses.balance, fragment.requireView().findViewById<TextView>(R.id.bonuses_text).text.toString())
        assertEquals(user.promocode.code, fragment.requireView().findViewById<TextView>(R.id.promocode_text).text.toString())
        // The welcome notice lives in the fragment's child fragment manager, and its title is read
        // from the arguments.
        val welcome = fragment.childFragmentManager.findFragmentByTag("dialog") as DialogFragment
        assertEquals("Добро пожаловать!", welcome.requireArguments().getString("TITLE_KEY"))
    }

    @Test
    fun wrongCodeShowsServerErrorThenKnownUserReturns() {
        // Spaces and dashes are dropped: "8 999 000-00-01" is looked up as 89990000001, a phone
        // that is already registered.
        val sms = smsScreen("8 999 000-00-01")
        sms.enter("wrong")
        val layout = sms.findViewById<ru.selvavio.common.CalligraphyTextInputLayout>(R.id.code_layout)
        // The server's error text appears on the input layout, not in a dialog.
        assertEquals("Неверный код", waitFor { layout.error }.toString())

        sms.enter(StubServer.lastSmsCode("89990000001"))
        val next = waitFor { shadowOf(sms).nextStartedActivity }
        // A known user goes straight to the main screen, and their name is saved.
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals("Иван", AppPrefs.getReg_name())
    }

    @Test
    fun skipLeavesLoginForGood() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.skip_main).performClick()
        // Skip finishes the login and stores the skip flag in AppPrefs.
        assertTrue(login.isFinishing && AppPrefs.getBonusesSkippedByUser())
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // With the flag set, the main screen starts no other activity.
        assertNull(shadowOf(main).nextStartedActivity)

        // Opened from the bonuses tab, the login has no skip link, also after a rotation.
        val advanced = Intent(main, LoginActivity::class.java).putExtra(LoginActivity.ADVANCED_VIEW_KEY, true)
        // recreate() checks that the hidden skip link stays hidden after a rotation.
        val again = Robolectric.buildActivity(LoginActivity::class.java, advanced).setup().recreate().get()
        assertEquals(View.GONE, again.findViewById<TextView>(R.id.skip_main).visibility)
    }

    @Test
    fun othersRowsOpenPagesShareAndBrowserRoutesLinks() {
        // The skip flag is set first, so the main screen opens without sending the user to login.
        AppPrefs.setBonusesSkippedByUser(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Tab index 3 shows OthersFragment, as the back-stack check below confirms.
        main.findViewById<TabLayout>(R.id.main_tabs).getTabAt(3)!!.select()
        idle()
        val fm = main.supportFragmentManager
        main.findViewById<View>(R.id.about_view).performClick()
        idle()
        val browser = fm.findFragmentById(R.id.fragment_container) as AppBrowserFragment
        val webView = browser.requireView().findViewById<WebView>(R.id.webview)
        // The page is on the endpoint's host, the replacement server answers it, its links stay in the app.
        val endpoint = main.getString(R.string.selvavio_endpoint)
        val pageUrl = shadowOf(webView).lastLoadedUrl
        assertTrue(pageUrl.startsWith(endpoint + "frames/about.php?name="))
        // The page is fetched over HTTP straight from the server to check its content.
        assertTrue(java.net.URL(pageUrl).readText().contains("Наши контакты"))
        val client = shadowOf(webView).webViewClient
        // False means the WebView loads the link itself, so it stays in the app.
        assertFalse(client.shouldOverrideUrlLoading(webView, endpoint + "frames/delivery.php"))

        // tel: goes to the dialer, an outside host to another app.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:+79990000001"))
        assertEquals(Intent.ACTION_DIAL, shadowOf(main).nextStartedActivity.action)
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://other.example/page"))
        assertEquals("https://other.example/page", shadowOf(main).nextStartedActivity.dataString)

        // The browser was added to the back stack, so popping it returns to the others list.
        fm.popBackStackImmediate()
        assertTrue(fm.findFragmentById(R.id.fragment_container) is OthersFragment)
        main.findViewById<View>(R.id.share_view).performClick()
        val share = waitFor { shadowOf(main).nextStartedActivity }
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text equals the share text the server returns.
        assertEquals(SelvaVioApi.getShareText().blockingGet().share_text, share.getStringExtra(Intent.EXTRA_TEXT))
        main.findViewById<View>(R.id.rate_view).performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).nextStartedActivity.action)
    }
}

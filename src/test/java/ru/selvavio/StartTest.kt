/*
 * Robolectric tests of the app's start. The manifest's App and launcher intent lead to
 * MainActivity, which for a new user first starts LoginActivity and shows a toolbar and four tabs
 * with the menu in the container. A new intent's FRAGMENT_KEY selects the history tab, and
 * selecting the last tab shows OthersFragment. AppLog.e is checked separately: for a network
 * error, its dialog's OK button runs the given action once.
 */
package ru.selvavio

import org.junit.Before
import ru.quaretia.SharedMenuDatabase
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import ru.selvavio.bonuses.LoginActivity
import ru.selvavio.menu.AppOrdersHistoryFragment
import ru.selvavio.menu.TopMenuFragment
import java.net.UnknownHostException

/**
 * The start: App from the manifest, MainActivity by its launcher intent with its toolbar
 * and tabs, the first-run login prompt, and FRAGMENT_KEY choosing the tab; AppLog's network error dialog.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before fun shareDatabase() = SharedMenuDatabase.share()

    @Test
    fun startShowsToolbarTabsAndRoutes() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        // The launcher intent comes from the merged manifest and must name MainActivity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component?.className)

        // setup takes the activity through create, start and resume. The idle call then runs
        // posted work, such as the login start and the first fragment commit.
        val controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        // A new user (no token, no skip) is asked to log in first.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        val toolbar = activity.findViewById<Toolbar>(R.id.app_toolbar)
        assertNotNull(activity.supportActionBar)
        // The toolbar holds its own title and icon views under the platform ids.
        assertNotNull(toolbar.findViewById<TextView>(android.R.id.title))
        assertNotNull(toolbar.findViewById<ImageView>(android.R.id.icon))
        val tabs = activity.findViewById<TabLayout>(R.id.main_tabs)
        assertEquals(listOf("Меню", "Заказы", "Бонусы", "Ещё"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(0, tabs.selectedTabPosition)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is TopMenuFragment)

        // newIntent delivers to the running activity instead of creating a new one.
        // "HISTORY_FRAGMENT_KEY" selects tab 1 and the history fragment.
        controller.newIntent(Intent(app, MainActivity::class.java).putExtra("FRAGMENT_KEY", "HISTORY_FRAGMENT_KEY"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, tabs.selectedTabPosition)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is AppOrdersHistoryFragment)

        // Selecting a tab alone swaps the container's fragment once the looper runs.
        tabs.getTabAt(3)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is OthersFragment)
    }

    @Test
    fun networkErrorDialogRunsItsActionOnOk() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var retried = 0
        // An UnknownHostException counts as a network error, so AppLog.e shows a dialog that holds
        // the Runnable.
        AppLog.e(activity, UnknownHostException("localhost"), Runnable { retried++ })
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs work posted by the click before the count is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, retried)
    }
}

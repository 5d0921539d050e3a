package ru.selvavio.menu

import ru.quaretia.SharedMenuDatabase
import android.view.View
import androidx.viewpager.widget.ViewPager
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.quaretia.service.ApiService
import ru.selvavio.MainActivity
import ru.selvavio.R
import ru.selvavio.api.model.Banner
import ru.selvavio.menu.MenuScreens.basketCount
import ru.selvavio.menu.MenuScreens.row
import ru.selvavio.menu.MenuScreens.texts
import ru.selvavio.menu.MenuScreens.waitFor
import stubserver.StubServer

/**
 * From MainActivity against the stub server: the menu tab, a section with subsections,
 * a section's items with +, favourites and banners.
 */
// Tall enough for every tile of the menu.
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner::class)
class MenuBrowseTest {
    @Before fun shareDatabase() = SharedMenuDatabase.share()

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StubServer.start(18080)
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()
    }

    @Before
    fun loadMenu() = ApiService.resetMenuDataObservable()

    @Test
    fun walkTheMenu() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = activity.findViewById<View>(R.id.fragment_container)
        waitFor("sections", { texts(screen) }) { texts(screen).containsAll(listOf("Избранное", "Пицца", "Горячее", "Напитки")) }

        // Banners come in the list's header, sorted by sort.
        waitFor("banners") { activity.supportFragmentManager.findFragmentByTag("banners_fragment")?.view
            ?.findViewById<ViewPager>(R.id.pager)?.adapter?.count == 2 }
        val banners = BannersFragment::class.java.getDeclaredField("banners").apply { isAccessible = true }
            .get(activity.supportFragmentManager.findFragmentByTag("banners_fragment")) as List<*>
        assertEquals(listOf(1, 2), banners.map { (it as Banner).sort })

        // No favourites yet: the empty group shows.
        row(screen, "Избранное").performClick()
        waitFor("empty favourites") { activity.findViewById<View>(R.id.empty_group)?.visibility == View.VISIBLE }
        activity.onBackPressed()

        // A section with subsections opens as tabs.
        waitFor("top menu back") { texts(screen).contains("Горячее") }
        row(screen, "Горячее").performClick()
        waitFor("tabs") { texts(screen).containsAll(listOf("Супы", "Мясо", "Борщ")) }
        activity.onBackPressed()

        // One without opens its items; + puts one in the basket and the row shows the count.
        waitFor("top menu again") { texts(screen).contains("Напитки") }
        row(screen, "Напитки").performClick()
        waitFor("items") { texts(screen).contains("Морс") }
        row(screen, "Морс").findViewById<View>(R.id.plus_button).performClick()
        waitFor("count on the row", { basketCount("301").toString() + texts(row(screen, "Морс")) }) { texts(row(screen, "Морс")).contains("1") }
        assertEquals(1, basketCount("301"))

        // The heart puts the item in the favourites list.
        row(screen, "Морс").findViewById<View>(R.id.favorite).performClick()
        activity.onBackPressed()
        waitFor("top menu") { texts(screen).contains("Избранное") }
        row(screen, "Избранное").performClick()
        waitFor("favourites") { texts(screen).contains("Морс") }
        assertTrue(texts(screen).none { it == "Лимонад" })
    }
}

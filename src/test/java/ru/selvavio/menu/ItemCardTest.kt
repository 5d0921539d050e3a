package ru.selvavio.menu

import ru.quaretia.SharedMenuDatabase
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import io.reactivex.schedulers.Schedulers
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.quaretia.MenuItemInfoActivity
import ru.quaretia.MenuItemsActivity
import ru.quaretia.OrderItemInfoActivity
import ru.quaretia.OrderItemsActivity
import ru.quaretia.db.BasketItemDao
import ru.quaretia.db.FavoriteItemDao
import ru.quaretia.service.ApiService
import ru.selvavio.R
import ru.selvavio.menu.MenuScreens.basketCount
import ru.selvavio.menu.MenuScreens.find
import ru.selvavio.menu.MenuScreens.row
import ru.selvavio.menu.MenuScreens.section
import ru.selvavio.menu.MenuScreens.texts
import ru.selvavio.menu.MenuScreens.waitFor
import stubserver.StubServer

/**
 * Issue 7: the item card pager from a list, its counters and heart, the modifier rules, and the
 * library's own list and gallery screens started through the factory's activities.
 */
@RunWith(RobolectricTestRunner::class)
class ItemCardTest {
    @Before fun shareDatabase() = SharedMenuDatabase.share()

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StubServer.start(18080)
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()
    }

    @Before
    fun loadMenu() = ApiService.resetMenuDataObservable()

    private fun open(cls: Class<out Activity>, title: String) = Robolectric.buildActivity(cls,
        Intent().putExtra("SECTION_ITEM_KEY", section(title))).setup().get()

    /** Taps a row of the list and opens the activity it starts. */
    private fun tap(list: Activity, text: String): AppCompatActivity {
        val screen = list.findViewById<View>(R.id.fragment_container)
        waitFor(text) { texts(screen).contains(text) }
        row(screen, text).performClick()
        val intent = shadowOf(list).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<AppCompatActivity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun card(activity: AppCompatActivity) = activity.supportFragmentManager.fragments.first { it.isResumed }.requireView()

    @Test
    fun cardPagesCountsAndHeart() {
        val cards = tap(open(OrderItemsActivity::class.java, "Напитки"), "Морс")
        assertTrue(cards is OrderItemInfoActivity)
        waitFor("Морс card") { texts(card(cards)).contains("Морс") }
        cards.findViewById<ViewPager>(R.id.pager).currentItem = 1
        waitFor("next card") { texts(card(cards)).contains("Лимонад") }

        card(cards).findViewById<View>(R.id.plus_button).performClick()
        waitFor("+ on the card", { basketCount("302").toString() + texts(card(cards)) }) { basketCount("302") == 1 && texts(card(cards)).contains("1") }
        card(cards).findViewById<View>(R.id.minus_button).performClick()
        waitFor("- on the card") { basketCount("302") == 0 }

        val hearted = { FavoriteItemDao.getByIdFlowable("302").blockingFirst().isNotEmpty() }
        card(cards).findViewById<View>(R.id.favorite).performClick()
        waitFor("heart on") { hearted() }
        card(cards).findViewById<View>(R.id.favorite).performClick()
        waitFor("heart off") { !hearted() }
    }

    @Test
    fun modifierRules() {
        val cards = tap(open(OrderItemsActivity::class.java, "Пицца"), "Пепперони")
        waitFor("mods") { find(card(cards), "Томатный") != null }
        val mod = { title: String -> find(card(cards), title)!!.parent as View }
        val checked = { title: String -> mod(title).findViewById<CompoundButton>(R.id.radio_button).isChecked }

        // single: choosing one unchecks the other
        mod("Сырный").performClick()
        waitFor("single keeps one") { checked("Сырный") && !checked("Томатный") }
        // multiple: toggles
        val cheese = { mod("Сыр").findViewById<CompoundButton>(R.id.check_box).isChecked }
        mod("Сыр").performClick(); waitFor("checked") { cheese() }
        mod("Сыр").performClick(); waitFor("unchecked") { !cheese() }
        mod("Сыр").performClick(); waitFor("checked again") { cheese() }
        // default: counts up and down
        repeat(2) { mod("Халапеньо").findViewById<View>(R.id.mod_plus_btn).performClick() }
        mod("Халапеньо").findViewById<View>(R.id.mod_minus_btn).performClick()
        waitFor("default count") { (mod("Халапеньо").findViewById<TextView>(R.id.mod_count_view)).text.toString() == "1" }

        // add writes one basket row with those mods and closes the card
        card(cards).findViewById<View>(R.id.mods_add_button).performClick()
        waitFor("added") { cards.isFinishing }
        val row = BasketItemDao.allSingle.subscribeOn(Schedulers.io()).blockingGet().single { it.id == "103" }
        assertEquals(setOf("Сырный" to 0, "Сыр" to 0, "Халапеньо" to 1), row.parseMods()!!.map { it.title to it.count }.toSet())
    }

    @Test
    fun libraryScreens() {
        val items = open(MenuItemsActivity::class.java, "Напитки")
        waitFor("items") { texts(items.findViewById(R.id.fragment_container)).contains("Морс") }

        // An image section opens the gallery; an image opens zoomable in the info pager.
        val info = tap(open(MenuItemsActivity::class.java, "Наш зал"), "Веранда")
        assertTrue(info is MenuItemInfoActivity)
        waitFor("zoomable image") { card(info).findViewById<ImageView>(R.id.iv_photo)?.scaleType == ImageView.ScaleType.MATRIX }
    }
}

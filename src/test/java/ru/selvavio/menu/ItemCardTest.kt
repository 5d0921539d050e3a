/*
 * Robolectric tests of the item card pager, its counters, heart, modificator spinner and modifier
 * kinds, and of the library screens that the menu factory starts. The stub server runs once for
 * the class, and the menu data is reloaded before each test. Screens are opened through build,
 * which records each controller so that closeScreens can tear them all down after the test. tap
 * and started follow the app's own navigation: they take the intent the list started, pass it
 * through a Parcel, and build the activity it names. card returns the view of the resumed
 * fragment, which each test reads and taps.
 */
package ru.selvavio.menu

import ru.quaretia.SharedMenuDatabase
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import org.junit.After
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
import org.robolectric.android.controller.ActivityController
import ru.quaretia.MENU
import ru.quaretia.MenuItemInfoActivity
import ru.quaretia.MenuItemsActivity
import ru.quaretia.OrderItemInfoActivity
import ru.quaretia.OrderItemsActivity
import ru.quaretia.db.BasketItemDao
import ru.quaretia.db.FavoriteItemDao
import ru.quaretia.service.ApiService
import ru.selvavio.R
import ru.selvavio.menu.MenuScreens.basket
import ru.selvavio.menu.MenuScreens.basketCount
import ru.selvavio.menu.MenuScreens.find
import ru.selvavio.menu.MenuScreens.row
import ru.selvavio.menu.MenuScreens.section
import ru.selvavio.menu.MenuScreens.texts
import ru.selvavio.menu.MenuScreens.waitFor
import stubserver.StubServer

/**
 * The item card pager from a list, its counters and heart, the modificator choice, the modifier
 * rules, and the library's own screens started through the factory's activities.
 */
@RunWith(RobolectricTestRunner::class)
class ItemCardTest {
    @Before fun shareDatabase() = SharedMenuDatabase.share()

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StubServer.start(18080)
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()
    }

    /**
     * section() waits on this reload before it reads ApiService.menuData, so each test sees a
     * freshly loaded menu.
     */
    @Before
    fun loadMenu() = ApiService.resetMenuDataObservable()

    /** Screens a test started, closed after it so that none of them keeps working on the next test's basket. */
    private val screens = mutableListOf<ActivityController<out Activity>>()

    /**
     * Closes the screens newest first, moving each through pause, stop and destroy in lifecycle
     * order.
     */
    @After
    fun closeScreens() = screens.reversed().forEach { it.pause().stop().destroy() }

    /**
     * The controller is added to screens before setup runs, so the list holds it even when setup
     * throws.
     */
    private fun <T : Activity> build(cls: Class<T>, intent: Intent = Intent()) =
        Robolectric.buildActivity(cls, intent).also { screens.add(it) }.setup().get()

    /**
     * The section is looked up by title after the menu has loaded, and is passed to the screen as
     * the "SECTION_ITEM_KEY" extra.
     */
    private fun open(cls: Class<out Activity>, title: String) = build(cls, Intent().putExtra("SECTION_ITEM_KEY", section(title)))

    /** Taps a row of the list and opens the activity it starts. */
    private fun tap(list: Activity, text: String): AppCompatActivity {
        val screen = list.findViewById<View>(R.id.fragment_container)
        // Waits for the row's text, since the list fills in asynchronously after the screen is
        // built.
        waitFor(text) { texts(screen).contains(text) }
        row(screen, text).performClick()
        return started(list)
    }

    /** Builds the activity `from` started last, its Intent copied through a Parcel as a device delivers it. */
    private fun started(from: Activity): AppCompatActivity {
        val parcel = Parcel.obtain()
        // Takes the intent off the shadow's queue, so each started intent is read once.
        shadowOf(from).nextStartedActivity.writeToParcel(parcel, 0)
        // Rewinds the parcel so the intent is read from the start of what was just written.
        parcel.setDataPosition(0)
        val intent = Intent.CREATOR.createFromParcel(parcel)
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<AppCompatActivity>
        return build(cls, intent)
    }

    /**
     * The first fragment that is resumed is taken as the card on screen; the pager and counter
     * reads all go through it.
     */
    private fun card(activity: AppCompatActivity) = activity.supportFragmentManager.fragments.first { it.isResumed }.requireView()

    @Test
    fun cardPagesCountsAndHeart() {
        val cards = tap(open(OrderItemsActivity::class.java, "Напитки"), "Морс")
        assertTrue(cards is OrderItemInfoActivity)
        waitFor("Морс card") { texts(card(cards)).contains("Морс") }
        // Page 1 holds Лимонад, whose id "302" is the one the counters below are checked against.
        cards.findViewById<ViewPager>(R.id.pager).currentItem = 1
        waitFor("next card") { texts(card(cards)).contains("Лимонад") }
        // Cuts each text at " x", so the count and the "Добавлено: n" line can be compared without
        // what follows it.
        val shown = { listOf(R.id.count, R.id.count_text).map { card(cards).findViewById<TextView>(it).text.toString().substringBefore(" x") } }
        assertEquals(listOf("0", "Добавлено: 0"), shown())

        // After each tap the card's count and its "added" line give what the basket holds, and keep it
        // once the tap's write and the basket stream have both come back.
        listOf(R.id.plus_button to 1, R.id.plus_button to 2, R.id.minus_button to 1, R.id.minus_button to 0).forEach { (button, n) ->
            card(cards).findViewById<View>(button).performClick()
            // n follows the taps +, +, −, −, giving 1, 2, 1, 0. The show lambda prints the basket
            // count and the card texts when the wait times out.
            waitFor("$n on the card", { basketCount("302").toString() + shown() }) { basketCount("302") == n && shown() == listOf("$n", "Добавлено: $n") }
            // About 20 × (20 ms of looper + 10 ms of sleep), giving late writes or stream
            // emissions time to change the card before it is checked again.
            repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(10) }
            assertEquals(listOf("$n", "Добавлено: $n"), shown())
        }

        // The heart counts as on while a favourites row with id 302 exists.
        val hearted = { FavoriteItemDao.getByIdFlowable("302").blockingFirst().isNotEmpty() }
        card(cards).findViewById<View>(R.id.favorite).performClick()
        waitFor("heart on") { hearted() }
        card(cards).findViewById<View>(R.id.favorite).performClick()
        waitFor("heart off") { !hearted() }
    }

    @Test
    fun choosingModificatorChangesCardItem() {
        val cards = tap(open(OrderItemsActivity::class.java, "Пицца"), "Маргарита 40 см")
        val shown = { listOf(R.id.name, R.id.cost).map { card(cards).findViewById<TextView>(it).text.toString() } }
        waitFor("40 см card", shown) { shown() == listOf("Маргарита 40 см", "650 ₽") }
        // Selection 1 is the 30 см variant; false skips the animation so the change applies
        // directly.
        card(cards).findViewById<Spinner>(R.id.modificators).setSelection(1, false)
        waitFor("30 см card", shown) { shown() == listOf("Маргарита 30 см", "450 ₽") }
        // The framework may report a selection without its row view, as on a state restore.
        val spinner = card(cards).findViewById<Spinner>(R.id.modificators)
        // Calls the listener again for position 1 with a null row view; the card must keep the 30
        // см item and its 450 ₽ cost.
        spinner.onItemSelectedListener!!.onItemSelected(spinner, null, 1, 1)
        waitFor("30 см card kept", shown) { shown() == listOf("Маргарита 30 см", "450 ₽") }
    }

    @Test
    fun modifierRules() {
        val cards = tap(open(OrderItemsActivity::class.java, "Пицца"), "Пепперони")
        waitFor("mods") { find(card(cards), "Томатный") != null }
        // The title TextView's parent is taken as the mod's row, which holds its radio button,
        // check box or counter.
        val mod = { title: String -> find(card(cards), title)!!.parent as View }
        val checked = { title: String -> mod(title).findViewById<CompoundButton>(R.id.radio_button).isChecked }

        // single: choosing one unchecks the other
        mod("Сырный").performClick()
        // Сырный and Томатный are the two choices of a single-choice group, so checking one
        // unchecks the other.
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
        // Adding writes exactly one row for Пепперони (id 103), and single() fails on none or
        // more.
        val row = basket().single { it.id == "103" }
        // The checked single and multiple mods are stored with count 0, and the counted mod with
        // its count of 1.
        assertEquals(setOf("Сырный" to 0, "Сыр" to 0, "Халапеньо" to 1), row.parseMods()!!.map { it.title to it.count }.toSet())
    }

    @Test
    fun libraryScreens() {
        val items = open(MenuItemsActivity::class.java, "Напитки")
        waitFor("items") { texts(items.findViewById(R.id.fragment_container)).contains("Морс") }

        // An image section opens the gallery; an image opens zoomable in the info pager.
        val info = tap(open(MenuItemsActivity::class.java, "Наш зал"), "Веранда")
        assertTrue(info is MenuItemInfoActivity)
        // The info pager's image is taken as zoomable when its scale type is MATRIX.
        waitFor("zoomable image") { card(info).findViewById<ImageView>(R.id.iv_photo)?.scaleType == ImageView.ScaleType.MATRIX }
    }

    @Test
    fun factoryScreensOpenWithTheirData() {
        val drinks = section("Напитки").items
        // Puts the first drink in the basket so that the basket screen has a row to show; the
        // expected text for it is Морс.
        BasketItemDao.insertOneItemObservable(drinks[0]).subscribeOn(Schedulers.io()).blockingFirst()
        // A bare activity serves only as the context from which the factory starts each screen.
        val host = build(Activity::class.java)
        val f = MENU.factory
        // Each factory start is paired with a text its screen must show. Index 1 of the drinks is
        // Лимонад for both info screens.
        listOf<Pair<() -> Unit, String>>(
            { f.startOrderItemsActivity(host, section("Напитки")) } to "Лимонад",
            { f.startOrderGroupsActivity(host, section("Горячее")) } to "Супы",
            { f.startGalleryGroupsActivity(host, section("Горячее")) } to "Мясо",
            { f.startGalleryItemsActivity(host, section("Наш зал")) } to "Веранда",
            { f.startOrderItemInfoActivity(host, 1, drinks, false) } to "Лимонад",
            { f.startMenuItemInfoActivity(host, "Напитки", 1, drinks, false) } to "Лимонад",
            { f.startBasketActivity(host) } to "Морс"
        ).forEach { (start, text) ->
            start()
            // started() takes this intent off the host's queue, so each loop sees only the screen
            // it just started.
            val screen = started(host)
            waitFor("${screen.javaClass.simpleName} shows $text", { texts(card(screen)) }) { texts(card(screen)).contains(text) }
        }
    }
}

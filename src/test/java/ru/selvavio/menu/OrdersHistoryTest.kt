/*
 * Drives the order-history screen end to end under Robolectric against the in-process stub server
 * on port 18080. Each order is first sent through SelvaVioApi and then written to the local
 * history through OrderHistoryItemDao under the server's id, so the app and the server hold the
 * same order ids. The test then opens MainActivity on the history fragment, waits for the list to
 * load, and checks the row order, the status text, the countdown, and the row menu's repeat and
 * delete entries. StubServer.statusStepMillis is static server state: the test shortens it and the
 * class teardown puts it back.
 */
package ru.selvavio.menu

import org.junit.Before
import ru.quaretia.SharedMenuDatabase
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.brisarex.recyclerview.RecyclerBindingAdapter
import ru.quaretia.BasketActivity
import ru.quaretia.db.OrderHistoryItemDao
import ru.quaretia.model.OrderHistoryItem
import ru.quaretia.model.OrderWithItems
import ru.quaretia.model.OrderedItem
import ru.selvavio.MainActivity
import ru.selvavio.R
import ru.selvavio.api.SelvaVioApi
import ru.selvavio.api.model.OrderItem
import ru.selvavio.api.model.SendOrderRequest
import ru.selvavio.menu.BasketCheckoutPaymentTest.Companion.item
import ru.selvavio.menu.MenuScreens.basket
import ru.selvavio.menu.MenuScreens.io
import ru.selvavio.menu.MenuScreens.waitFor
import stubserver.StubServer
import java.time.Duration

/**
 * Two orders the server holds are listed newest first with the server's statuses, the
 * running timer counts down in the state, repeat refills the basket (without the gift), delete
 * removes the order.
 */
@RunWith(RobolectricTestRunner::class)
class OrdersHistoryTest {
    /**
     * Runs before every test, ahead of the DAO calls in order() and the activity built below.
     */
    @Before fun shareDatabase() = SharedMenuDatabase.share()


    companion object {
        // One server serves the whole class, on the same port as the stubbed address client's
        // default URL.
        @BeforeClass @JvmStatic fun startServer() = StubServer.start(18080)
        // The test sets the static statusStepMillis to 1, so it is put back to the 10-minute value
        // that seed() uses before the server stops.
        @AfterClass @JvmStatic fun stopServer() { StubServer.statusStepMillis = 10 * 60 * 1000; StubServer.stop() }
    }

    /** Sends a pickup order to the server and stores it as OrderActivity does after success. */
    private fun order(dateTime: Long, vararg items: ru.quaretia.model.BarMenuItem): String {
        val response = SelvaVioApi.sendOrders(SendOrderRequest().apply {
            name = "Пётр"; phone = "89123456789"; type = 1; pointId = "1"
            // Items of section gifts_coupon are left out of the request but are still stored
            // locally below, so the server's total counts only the other items. Each line is sent
            // with amount 1, and an item with a null id throws here.
            this.items = ArrayList(items.filter { it.sectionName != "gifts_coupon" }.map { i -> OrderItem().also { it.id = i.id!!; it.amount = 1 } })
        }).blockingGet()
        // Stored under the server's id, which serves both as the id and as the shown number.
        io(OrderHistoryItemDao.insertOrderWithItems(OrderWithItems().also {
            it.order = OrderHistoryItem().also { o ->
                o.id = response.order!!.id; o.number = o.id; o.timer = response.timer; o.dateTime = dateTime
                // totalCost comes back as a string such as "450" (fmt drops zero decimals) and is
                // read as a Double.
                o.sum = response.order!!.totalCost!!.toDouble()
            }
            it.items = items.map { i -> OrderedItem.createFromItem(i) }
        }))
        return response.order!!.id!!
    }

    @Test
    fun historyListsStatusesCountsDownRepeatsAndDeletes() {
        // With a 1 ms step, the server's status index is the elapsed ms capped at 3, so every
        // order reads "выполнен" a few ms after it is stored.
        StubServer.statusStepMillis = 1 // every order is done at once
        // Clears orders left by other tests so that the list holds exactly the two made here.
        io(OrderHistoryItemDao.deleteAllObservable())
        val gift = item("901", "0").apply { sectionName = "gifts_coupon" }
        // Dated two days back (172,800,000 ms), so it sorts after the order made now.
        val old = order(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L, item("301", "150"), gift)
        val new = order(System.currentTimeMillis(), item("101", "450"))

        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("FRAGMENT_KEY", "HISTORY_FRAGMENT_KEY")).setup().get()
        val fragment = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as AppOrdersHistoryFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.list)
        @Suppress("UNCHECKED_CAST")
        val adapter = { list.adapter as RecyclerBindingAdapter<OrderModel> }
        // Waits until both rows exist and each carries a status fetched from the server.
        waitFor { adapter().items.takeIf { it.size == 2 && it.all { m -> m.orderWithItems.order.state != null } } }
        assertEquals(listOf(new, old), adapter().items.map { it.orderWithItems.order.id })
        assertEquals("выполнен", adapter().items[1].state.toString())

        // The newest order's timer runs: its row counts down, the old one has no timer.
        val newRow = waitFor { list.findViewHolderForAdapterPosition(0) as RecyclerBindingAdapter.BindingHolder? }
        val oldRow = waitFor { list.findViewHolderForAdapterPosition(1) as RecyclerBindingAdapter.BindingHolder? }
        assertNotNull(newRow.timer)
        assertNull(oldRow.timer)
        val state = { newRow.itemView.findViewById<TextView>(R.id.state).text.toString() }
        val before = state()
        // A done order with a running timer shows the status, a space and minutes:seconds, for
        // example "выполнен 0:29".
        assertTrue(before, before.matches(Regex("выполнен \\d+:\\d\\d")))
        Thread.sleep(1100)
        // Both wall-clock time and the main looper's clock move by 1.1 s, more than one second, so
        // the shown seconds must change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertNotEquals(before, state())

        // Repeat: the basket gets the old order's items without the gift, then the basket opens.
        val menu = {
            (oldRow.itemView as ViewGroup).getChildAt(0).performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).listView
        }
        // Each menu() call clicks the old row's first child and takes the dialog it opens; entry 0
        // is repeat.
        menu().performItemClick(null, 0, 0)
        val basketIntent = waitFor { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == BasketActivity::class.java.name } }
        assertNotNull(basketIntent)
        // Only item 301 comes back: the gift 901 stored with the old order is not put in the
        // basket.
        assertEquals(listOf("301"), basket().map { it.id })

        // Entry 1 deletes the old order, which leaves one row.
        menu().performItemClick(null, 1, 1)
        waitFor { adapter().items.takeIf { it.size == 1 } }
        assertEquals(new, adapter().items.single().orderWithItems.order.id)
    }
}

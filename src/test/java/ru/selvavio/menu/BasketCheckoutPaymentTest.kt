/*
 * Robolectric tests that drive the basket, checkout, address and payment screens against the stub
 * HTTP server, which is started once for the class on port 18080. Before each test the basket
 * table is emptied, and rows are written straight through BasketItemDao on the io scheduler. The
 * first test goes from basket totals to the checkout intent. The second goes from checkout
 * validation through the address screen and coupon to a server order and its online payment page.
 * The third sends a pickup order with coupons and cash. MenuScreens.waitFor polls the main looper
 * until the asynchronous screens show the expected values.
 */
package ru.selvavio.menu

import ru.quaretia.SharedMenuDatabase
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintHelper
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import okhttp3.OkHttpClient
import okhttp3.Request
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.quaretia.BasketActivity
import ru.quaretia.common.fromJson
import ru.quaretia.common.toJsonArray
import ru.quaretia.db.BasketItemDao
import ru.quaretia.db.OrderHistoryItemDao
import ru.quaretia.model.BarMenuItem
import ru.quaretia.model.ModItem
import ru.quaretia.service.ApiService
import ru.selvavio.AppPrefs
import ru.selvavio.MainActivity
import ru.selvavio.PaymentActivity
import ru.selvavio.PaymentWebViewClient
import ru.selvavio.R
import ru.selvavio.api.SelvaVioApi
import ru.selvavio.menu.MenuScreens.basket
import ru.selvavio.menu.MenuScreens.io
import ru.selvavio.menu.MenuScreens.waitFor
import stubserver.StubServer
import java.time.Duration

/**
 * Against the replacement server: the basket's totals, delivery, minimum sum and bonuses;
 * the checkout's validation, address, coupon and send; the ONLINE order's payment page and result.
 */
@RunWith(RobolectricTestRunner::class)
class BasketCheckoutPaymentTest {
    @Before fun shareDatabase() = SharedMenuDatabase.share()


    companion object {
        // The port must match the one in the payment URL asserted in the online test, which points
        // at localhost:18080.
        @BeforeClass @JvmStatic fun startServer() = StubServer.start(18080)
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()

        /** A menu row as the server's menu has it (id, cost), with mods when given. */
        fun item(id: String, cost: String, vararg mods: String) = BarMenuItem().apply {
            // Builds the other fields from id, so item("301", "150") gives externalId "ext-301"
            // and title "Позиция 301", both in section "Раздел".
            this.id = id; externalId = "ext-$id"; title = "Позиция $id"; this.cost = cost; sectionTitle = "Раздел"
            // Each mod string is parsed into a ModItem and the list is written back as a JSON
            // array; with no mods the field keeps its default.
            if (mods.isNotEmpty()) this.mods = mods.map { fromJson(ModItem::class.java, it) }.toJsonArray()
        }

    }

    /**
     * A mod costing 30 that goes on item 103, so 103 counts as 550 in the totals (450 + 520 + 30 =
     * 1000 in the online test).
     */
    private val cheese = """{"id":"12","externalId":"mod-12","groupId":"1","title":"Сырный","cost":"30"}"""

    @Before
    fun clean() {
        // Blocks until the delete has finished, so every test starts from an empty basket whatever
        // the test before it left.
        io(BasketItemDao.deleteAllObservable())
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** The checkout form's shown views, laid out in their order, each below the one before it. */
    private fun assertFormTopToBottom(checkout: Activity) {
        // Lets pending layout run, so that top and bottom hold the positions of the views as they
        // are after the last visibility change (such as the pickup tap).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The lowest bottom edge so far; each shown child's top must be at or below it. Helpers
        // are skipped, and so is address_view, which lies over street_view.
        var bottom = 0
        (checkout.findViewById<View>(R.id.name_edit_text).parent as ViewGroup).children
            .filter { it.visibility == View.VISIBLE && it !is ConstraintHelper && it.id != R.id.address_view } // address_view covers street_view to take its taps
            .forEach {
                assertTrue("${it.resources.getResourceEntryName(it.id)} at ${it.top} overlaps the view above (to $bottom)", it.top >= bottom)
                bottom = it.bottom
            }
        // Fails when no view was counted or none was laid out, so an empty or unmeasured form
        // cannot pass.
        assertTrue(bottom > 0)
    }

    /**
     * The only test here that logs in: its totals depend on the seeded user's 5 % discount and
     * bonus limits, which the basket reads once the token is set.
     */
    @Test
    fun basketTotalsDeliveryMinimumAndBonuses() {
        // Иван (server seed): 500 bonuses, 5 % discount, 30 % of an order payable by bonuses.
        val token = SelvaVioApi.sendSmsCode("89990000001").blockingGet().token!!
        SelvaVioApi.checkSmsCode(token, StubServer.lastSmsCode("89990000001")).blockingGet()
        AppPrefs.setToken(token)
        io(BasketItemDao.insertOneItemObservable(item("301", "150")))

        val basket = Robolectric.buildActivity(BasketActivity::class.java).setup().get()
        val order = basket.findViewById<Button>(R.id.do_order_button)
        // 150 - 5 % + 150 delivery (Центр, free from 1500) is below the minimum of 500.
        waitFor { order.takeIf { it.isEnabled && it.text.toString() == "Оформить: 292.5 ₽" } }
        assertEquals("150 ₽", text(basket, R.id.order_delivery_cost))
        order.performClick()
        // The minimum is checked on the tap, not by disabling the button: the button stays enabled
        // at 292.5.
        assertEquals("Минимальная сумма заказа 500.0", ShadowToast.getTextOfLatestToast())

        // Two single inserts of 101 versus one insert of 103 with cheese: 150 + 450 + 450 + 520 +
        // 30 = 1600 before the discount.
        io(BasketItemDao.insertOneItemObservable(item("101", "450")))
        io(BasketItemDao.insertOneItemObservable(item("101", "450")))
        io(BasketItemDao.insertItemObservable(item("103", "520", cheese)))
        // 1600 - 5 % = 1520: delivery is free. Both rows of 101 show as one line.
        waitFor { order.takeIf { it.text.toString() == "Оформить: 1520 ₽" } }
        assertEquals("1600 ₽", text(basket, R.id.order_cost))
        assertEquals("0 ₽", text(basket, R.id.order_delivery_cost))
        // Three lines for 301, 101 (its two rows merged) and 103.
        assertEquals(3, basket.findViewById<RecyclerView>(R.id.list).adapter!!.itemCount)

        // At most min(balance 500, 30 % of 1520 = 456) bonuses.
        basket.findViewById<View>(R.id.use_bonuses).performClick()
        val dialog = waitFor { ShadowDialog.getLatestDialog() as AlertDialog? }
        val bonuses = dialog.findViewById<EditText>(R.id.bonuses)
        // The field opens at the limit; 456 is below the balance of 500, so the percentage cap
        // decides.
        assertEquals("456", bonuses.text.toString())
        bonuses.setText("500")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // An amount over the limit leaves the dialog open, so the same field and button are used
        // again below.
        assertEquals("Вы можете использовать максимум 456 бонусов", ShadowToast.getTextOfLatestToast())
        bonuses.setText("100")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // 100 is within the limit, so the dialog closes and the basket label takes the amount.
        assertTrue(!dialog.isShowing)
        assertEquals("Использовать 100 бонусов", text(basket, R.id.use_bonuses))
        // 1420 is under 1500 again: delivery 150; Пригород charges 400.
        assertEquals("Оформить: 1570 ₽", order.text.toString())
        // Position 2 is Пригород: 1420 + 400 = 1820, and the location id passed on below is "3".
        basket.findViewById<Spinner>(R.id.locations_spinner).setSelection(2)
        waitFor { order.takeIf { it.text.toString() == "Оформить: 1820 ₽" } }

        Thread.sleep(1100) // the button takes one tap a second
        order.performClick()
        // Takes the intent the tap started off the shadow's queue; its extras carry the bonuses
        // and the chosen location to the checkout.
        val next = shadowOf(basket).nextStartedActivity
        assertEquals(OrderActivity::class.java.name, next.component?.className)
        assertEquals(100.0, next.getDoubleExtra(OrderActivity.OFF_BONUSES_AMOUNT_KEY, 0.0), 0.0)
        assertEquals("3", next.getStringExtra(OrderActivity.ARG_LOCATION_ID))
    }

    /**
     * Starts the checkout directly with no bonuses and location "1". It goes on to an order that
     * the stub server stores and later marks as paid.
     */
    @Test
    fun checkoutValidatesSendsAndPaysOnline() {
        // Reloads the menu data before the checkout screen is built.
        ApiService.resetMenuDataObservable() // the gift coupon looks in the menu
        io(BasketItemDao.insertOneItemObservable(item("101", "450")))
        io(BasketItemDao.insertItemObservable(item("103", "520", cheese)))
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val intent = Intent(app, OrderActivity::class.java)
            .putExtra(OrderActivity.OFF_BONUSES_AMOUNT_KEY, 0.0).putExtra(OrderActivity.ARG_LOCATION_ID, "1")
        val checkout = Robolectric.buildActivity(OrderActivity::class.java, intent).setup().get()
        val payments = checkout.findViewById<RadioGroup>(R.id.payment_radioGroup)
        // 1000 + 150 delivery (Центр, free from 1500).
        waitFor { payments.takeIf { it.childCount == 3 && text(checkout, R.id.do_order_line1) == "Заказать: 1150 ₽" } }
        val send = checkout.findViewById<View>(R.id.do_order_view)
        checkout.findViewById<EditText>(R.id.name_edit_text).setText("Пётр")
        // With only the name filled, the first check to fail is the phone; the address check comes
        // after it.
        send.performClick()
        assertEquals("Внимание! Вы не указали Номер телефона", ShadowToast.getTextOfLatestToast())
        checkout.findViewById<EditText>(R.id.phone).setText("89123456789")
        // Each send tap is spaced by more than a second, as in the basket test, or the tap would
        // be ignored.
        Thread.sleep(1100)
        send.performClick()
        assertEquals("Поле Адрес доставки должно иметь минимум 3 символов", ShadowToast.getTextOfLatestToast())

        // The address screen suggests streets, then returns the address.
        checkout.findViewById<View>(R.id.address_view).performClick()
        // The address screen is started for a result, so its intent is read from the for-result
        // queue and its answer is fed back with receiveResult.
        val forResult = shadowOf(checkout).nextStartedActivityForResult
        val addressScreen = Robolectric.buildActivity(AddressActivity::class.java, forResult.intent).setup()
        var address = addressScreen.get()
        val street = address.findViewById<AutoCompleteTextView>(R.id.street_view)
        street.setText("Лен")
        // The stub answers "Лен" with two street suggestions; the first is Ленина.
        waitFor { street.adapter?.takeIf { it.count == 2 } }
        assertEquals("Ленина", street.adapter.getItem(0))
        street.setText("Ленина")
        // The second address row's value field takes the house number.
        address.findViewById<ViewGroup>(R.id.address_row_2).findViewById<EditText>(R.id.value_text_view).setText("5")
        // Recreating before done checks that the street and house survive a configuration change.
        address = addressScreen.recreate().get() // a rotation keeps the address
        address.findViewById<View>(R.id.done_button).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(address).resultCode)
        // Delivers the address screen's result intent to the checkout, as the framework would on
        // return.
        shadowOf(checkout).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(address).resultIntent)

        // SALE10: 10 % off 1150.
        checkout.findViewById<EditText>(R.id.coupon_text).setText("SALE10")
        checkout.findViewById<View>(R.id.coupon_button).performClick()
        waitFor { checkout.findViewById<View>(R.id.coupon_description).takeIf { it.visibility == View.VISIBLE } }
        // The 10 % applies to the total including delivery: 1150 × 0.1 = 115, so 1150 − 115 =
        // 1035.
        assertEquals("Заказать: 1035 ₽", text(checkout, R.id.do_order_line1))
        assertEquals("(1150 ₽ - 115 ₽)", text(checkout, R.id.do_order_line2))
        (0 until payments.childCount).map { payments.getChildAt(it) as RadioButton }.first { it.text == "Онлайн картой" }.performClick()
        Thread.sleep(1100)
        // Sends with the Онлайн картой type chosen, so the order waits for payment.
        send.performClick()

        // The server priced the items, mods, delivery and coupon as the screen did; the history
        // holds the order and the basket is empty.
        val success = waitFor { checkout.supportFragmentManager.findFragmentByTag("order_success_dialog") as DialogFragment? }
        // Waits until the history row has both items, since the order and its items may be written
        // at different times.
        val stored = waitFor { OrderHistoryItemDao.getAllOrdersWithItemsFlowable().blockingFirst().firstOrNull()?.takeIf { it.items.size == 2 } }
        assertEquals(1035.0, stored.order.sum, 0.0)
        assertEquals(listOf("101", "103"), stored.items.map { it.id }.sorted())
        // The basket is empty once the order is stored, whereas the rows inserted above are still
        // in it before the send.
        assertTrue(basket().isEmpty())
        val id = stored.order.id!!
        // The server status is read by the stored order id, which is also the order number on the
        // payment URL.
        assertEquals("ожидает оплаты", SelvaVioApi.getOrdersStatuses(arrayOf(id)).blockingGet().items!!.single().status)

        // Closing the dialog opens the payment page, which answers unpaid until test code pays.
        success.dismiss()
        // The payment screen starts only after the success dialog is dismissed, so it is polled
        // for rather than read at once.
        val payIntent = waitFor { shadowOf(checkout).nextStartedActivity }
        assertEquals(PaymentActivity::class.java.name, payIntent.component?.className)
        // A rotation keeps the order and its page.
        val payment = Robolectric.buildActivity(PaymentActivity::class.java, payIntent).setup().recreate().get()
        val webview = payment.findViewById<WebView>(R.id.webview)
        val url = webview.url
        // The amount is the order total times 100: 1035 × 100 = 103500.
        assertEquals("http://localhost:18080/syan/api.php?action=onlinePay&orderNumber=$id&amount=103500", url)
        // Redirects are off so that the paid answer's Location header can be read and handed to
        // the web view client.
        val http = OkHttpClient.Builder().followRedirects(false).build()
        assertTrue(http.newCall(Request.Builder().url(url).build()).execute().body!!.string().contains("не оплачен"))
        StubServer.paid = true
        // With paid set, the same URL answers with a redirect whose Location is the page the app
        // watches for.
        val back = http.newCall(Request.Builder().url(url).build()).execute().header("Location")!!
        // The client must claim this URL (return true) and show the result dialog instead of
        // loading it.
        assertTrue((shadowOf(webview).webViewClient as PaymentWebViewClient).shouldOverrideUrlLoading(webview, back))
        val result = waitFor { ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog? }
        assertEquals("Заказ $id успешно оплачен", result.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        // Drains what was started before OK, so the list below holds only what the OK tap starts.
        while (shadowOf(app).nextStartedActivity != null) Unit // what started before OK
        result.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(payment.isFinishing)
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        // single() fails when MainActivity is started twice, so the history opens only once.
        val history = started.single { it.component?.className == MainActivity::class.java.name } // opens once
        assertEquals("HISTORY_FRAGMENT_KEY", history.getStringExtra("FRAGMENT_KEY"))
        // StubServer.paid is shared by every test in the class; it is reset so the next test's
        // orders start unpaid.
        StubServer.paid = false
    }

    /**
     * A pickup order for three rows: two single inserts of 101 and one of 103 with no mods, so 450
     * + 450 + 520 = 1420.
     */
    @Test
    fun pickupOrderWithCouponsAndCash() {
        ApiService.resetMenuDataObservable() // the gift coupon looks in the menu
        io(BasketItemDao.insertOneItemObservable(item("101", "450")))
        io(BasketItemDao.insertOneItemObservable(item("101", "450")))
        io(BasketItemDao.insertOneItemObservable(item("103", "520")))
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val intent = Intent(app, OrderActivity::class.java).putExtra(OrderActivity.ARG_LOCATION_ID, "1")
        val screen = Robolectric.buildActivity(OrderActivity::class.java, intent).setup()
        var checkout = screen.get()
        var points = checkout.findViewById<Spinner>(R.id.points_spinner)
        val payments = checkout.findViewById<RadioGroup>(R.id.payment_radioGroup)
        // 1420 + 150 delivery; pickup has none.
        waitFor { points.takeIf { it.count == 2 && payments.childCount == 3 && text(checkout, R.id.do_order_line1) == "Заказать: 1570 ₽" } }
        // Checked once with the delivery fields shown and again after the pickup tap hides or
        // shows fields, to catch overlaps in either layout.
        assertFormTopToBottom(checkout)
        checkout.findViewById<View>(R.id.pickup_check_box).performClick()
        assertFormTopToBottom(checkout)
        // Pickup drops the 150 delivery, so the total falls back to the item sum.
        assertEquals("Заказать: 1420 ₽", text(checkout, R.id.do_order_line1))
        // Position 1 is the second of the two points; the server later records it as pointId "2".
        points.setSelection(1)
        checkout.findViewById<EditText>(R.id.name_edit_text).setText("Пётр")
        checkout.findViewById<EditText>(R.id.phone).setText("89123456789")

        // MINUS150 takes 150 off; GIFT then replaces it with a free dessert.
        var coupon = checkout.findViewById<EditText>(R.id.coupon_text)
        coupon.setText("MINUS150")
        checkout.findViewById<View>(R.id.coupon_button).performClick()
        // MINUS150 is a fixed amount: 1420 − 150 = 1270.
        waitFor { checkout.takeIf { text(it, R.id.do_order_line1) == "Заказать: 1270 ₽" } }
        assertEquals("(1420 ₽ - 150 ₽)", text(checkout, R.id.do_order_line2))
        // A rotation keeps the pickup and the discount; clearing the code drops the discount.
        checkout = screen.recreate().get()
        points = checkout.findViewById(R.id.points_spinner)
        // After recreate, the screen's views are new objects, so the spinner and field are looked
        // up again.
        waitFor { points.takeIf { it.count == 2 && text(checkout, R.id.do_order_line1) == "Заказать: 1270 ₽" } }
        points.setSelection(1)
        coupon = checkout.findViewById(R.id.coupon_text)
        coupon.setText("")
        checkout.findViewById<View>(R.id.coupon_button).performClick()
        // An empty code sent with the button removes the discount and clears the second total
        // line.
        waitFor { checkout.takeIf { text(it, R.id.do_order_line1) == "Заказать: 1420 ₽" && text(it, R.id.do_order_line2) == "" } }
        coupon.setText("GIFT")
        checkout.findViewById<View>(R.id.coupon_button).performClick()
        waitFor { checkout.takeIf { text(it, R.id.coupon_description) == "Подарок: Десерт в подарок" } }
        // A gift coupon adds an item at no cost, so the total stays 1420.
        assertEquals("Заказать: 1420 ₽", text(checkout, R.id.do_order_line1))
        Thread.sleep(1100)
        checkout.findViewById<View>(R.id.do_order_view).performClick() // the first payment type, cash

        // The server holds the pickup order with its point, items (the gift at 0), coupon and total;
        // the history keeps the gift in its section, which repeating an order leaves out.
        val success = waitFor { checkout.supportFragmentManager.findFragmentByTag("order_success_dialog") as DialogFragment? }
        val stored = waitFor { OrderHistoryItemDao.getAllOrdersWithItemsFlowable().blockingFirst().firstOrNull() }
        // The gift is stored in the history under section "gifts_coupon", which is how it is told
        // apart from ordered items.
        assertEquals("gifts_coupon", stored.items.single { it.id == "901" }.sectionName)
        val order = StubServer.storedOrder(stored.order.id!!)
        val request = order["request"] as JsonObject
        assertEquals(listOf(1420.0, true), listOf(order["total"], order["pickup"]))
        assertEquals("2 пр. Мира, 25 GIFT gift CASH",
            listOf("pointId", "point", "couponName", "couponType", "paymentType").joinToString(" ") { request.get(it).asString })
        assertEquals(listOf("101 x2", "103 x1", "901 x1"),
            request.getAsJsonArray("items").map { it.asJsonObject.let { i -> "${i.get("id").asString} x${i.get("amount").asInt}" } })
        success.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        // Dismissing the success dialog of a cash order opens MainActivity on the history, with no
        // payment page in between.
        assertEquals("HISTORY_FRAGMENT_KEY", shadowOf(app).nextStartedActivity.getStringExtra("FRAGMENT_KEY"))
    }
}

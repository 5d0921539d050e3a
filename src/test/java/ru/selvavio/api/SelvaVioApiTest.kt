/*
 * Runs the app's SelvaVioApi and TablesApiOld calls against StubServer, which is started once on
 * port 18080 before any test of the class and stopped after the last one. Most checks call an API
 * method, wait for its result with blockingGet and compare fields of the response. StubServer is
 * also read and set directly: the SMS code it issued, the pushes it received and its opening
 * hours. The login helper gets a token by running the send and check SMS calls in that order, and
 * later calls use that token.
 */
package ru.selvavio.api

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.selvavio.api.model.ApiItem
import ru.selvavio.api.model.CouponType
import ru.selvavio.api.model.OrderItem
import ru.selvavio.api.model.RequestSongItem
import ru.selvavio.api.model.SendOrderRequest
import ru.slartus.dadata.api.Api
import stubserver.StubServer
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream

/**
 * SelvaVioApi and TablesApiOld, as the started App set them up, against the replacement server, started in-process.
 */
@RunWith(RobolectricTestRunner::class)
class SelvaVioApiTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StubServer.start(18080)
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()
    }

    private lateinit var app: Application

    @Before
    fun init() {
        app = RuntimeEnvironment.getApplication() // App from the manifest: its start has run SelvaVioApi.init
    }

    /** Logs in by SMS code and returns the token. */
    private fun login(phone: String): String {
        // The "!!" fails the test here if the server answers without a token.
        val token = SelvaVioApi.sendSmsCode(phone, "dev").blockingGet().token!!
        // The code is read back from the server, so no SMS is needed; the check's result is not
        // inspected, and only the token is returned.
        SelvaVioApi.checkSmsCode(token, StubServer.lastSmsCode(phone)).blockingGet()
        return token
    }

    @Test
    fun smsCodeAndRegister() {
        // Runs the full flow for a new phone: bad number, token, wrong code, right code, bad promo
        // code, registration, then a second login.
        assertEquals("Неверный номер телефона", SelvaVioApi.sendSmsCode("123").blockingGet().error?.message)
        val token = SelvaVioApi.sendSmsCode("89995550001").blockingGet().token!!
        assertEquals("Неверный код", SelvaVioApi.checkSmsCode(token, "x").blockingGet().error?.message)
        val check = SelvaVioApi.checkSmsCode(token, StubServer.lastSmsCode("89995550001")).blockingGet()
        // A correct code for an unregistered phone gives neither an error nor a user, which is why
        // registration comes next.
        assertTrue(check.error == null && check.user == null)
        assertEquals("Промокод NOPE не найден", SelvaVioApi.register(token, "Анна", "NOPE").blockingGet().error?.message)
        // The promo code is given in lower case here, while the menu call below shows Ivan's code
        // as "IVAN01".
        val reg = SelvaVioApi.register(token, "Анна", "ivan01").blockingGet()
        assertEquals(200.0, reg.hello_bonuses)
        assertEquals("Анна", SelvaVioApi.userInfo(token).blockingGet().user?.name)
        assertEquals("Пользователь не найден", SelvaVioApi.userInfo("bad").blockingGet().error?.message)
        // A fresh login for the same phone now returns the user, so the registration was stored on
        // the server.
        val again = SelvaVioApi.sendSmsCode("89995550001").blockingGet().token!!
        assertEquals("Анна", SelvaVioApi.checkSmsCode(again, StubServer.lastSmsCode("89995550001")).blockingGet().user?.name)
    }

    @Test
    fun menuDeliveryAndBonuses() {
        // A null token gives the anonymous terms: no user, no discount and a minimum order of 500.
        val anonymous = SelvaVioApi.getMenuDelivery(null).blockingGet()
        assertTrue(anonymous.user == null && anonymous.discount == 0.0 && anonymous.mincost == 500.0)
        // Phone 89990000001 belongs to the user whose promo code is IVAN01.
        val ivan = SelvaVioApi.getMenuDelivery(login("89990000001")).blockingGet()
        assertEquals(0.05, ivan.discount)
        assertEquals("IVAN01", ivan.user?.promocode?.code)
        assertTrue(ivan.user!!.bonuses.balance!!.toDouble() >= 500)
        assertEquals(30.0, SelvaVioApi.orderBonusesInfo().blockingGet().maxPercents)
        // The banners are sorted by their sort field, so the order the server sends them in does
        // not matter.
        assertEquals(listOf(1, 2), SelvaVioApi.banners().blockingGet().map { it.sort }.sortedBy { it })
    }

    /**
     * Pickup sets type 1 and point "2", one of the pickup point ids checked below; delivery sets
     * type 0 and no point. Each order holds item 101 twice, with mod 31 twice.
     */
    private fun order(pickup: Boolean, street: String?, coupon: String?) = SendOrderRequest().apply {
        name = "Гость"; phone = "89990001122"; location = "Центр"; this.street = street; type = if (pickup) 1 else 0
        pointId = if (pickup) "2" else null; paymentType = "CASH"; couponName = coupon
        items = arrayListOf(OrderItem().apply {
            id = "101"; amount = 2; mods = arrayListOf(OrderItem().apply { id = "31"; amount = 2 })
        })
    }

    @Test
    fun orderSendAndStatuses() {
        // (450 + 2 x 40) x 2 = 1060, delivery free from 1500: +150, coupon 10 %
        val sent = SelvaVioApi.sendOrders(order(false, "Ленина", "SALE10")).blockingGet()
        assertEquals("success", sent.status)
        // Traced: 1060 for the items plus 150 for delivery below 1500 is 1210, and 10 % off that
        // is 1089, so the coupon applies after delivery is added. The pickup order below has no
        // delivery and no coupon and stays at 1060.
        assertEquals("1089", sent.order?.totalCost)
        assertEquals("1060", SelvaVioApi.sendOrders(order(true, null, null)).blockingGet().order?.totalCost)
        // A delivery order with an empty street is refused with an error, not sent.
        assertEquals("Укажите адрес доставки", SelvaVioApi.sendOrders(order(false, "", null)).blockingGet().error?.message)
        // The unknown id "0" gets no entry, so only the sent order comes back.
        val statuses = SelvaVioApi.getOrdersStatuses(arrayOf(sent.order!!.id!!, "0")).blockingGet().items!!
        assertEquals(listOf(sent.order!!.id to "принят"), statuses.map { it.id to it.status })
    }

    @Test
    fun couponKinds() {
        val percent = SelvaVioApi.checkCoupon("SALE10", 950.0).blockingGet()
        assertTrue(percent.type == CouponType.Percent && percent.discount == 0.1)
        // MINUS150 gives no type on a 500 order but a discount of 150 on a 1200 order.
        assertNull(SelvaVioApi.checkCoupon("MINUS150", 500.0).blockingGet().type)
        assertEquals(150.0, SelvaVioApi.checkCoupon("MINUS150", 1200.0).blockingGet().discount)
        val gift = SelvaVioApi.checkCoupon("GIFT", 900.0).blockingGet()
        assertTrue(gift.type == CouponType.Gift && gift.discount == 901.0)
        assertEquals("Купон XYZ не найден", SelvaVioApi.checkCoupon("XYZ", 900.0).blockingGet().text)
    }

    @Test
    fun locationsPointsPaymentTypesAndTime() {
        val locations = SelvaVioApi.getLocations().blockingGet()
        // Locations print as their names, in the server's order; the first one's free-delivery
        // threshold is the 1500 used in the order total above.
        assertEquals(listOf("Центр", "Северный", "Пригород"), locations.map { it.toString() })
        assertEquals(1500.0, locations[0].terms?.deliveryFree)
        assertEquals(listOf("1", "2"), SelvaVioApi.getPickupPoints().blockingGet().map { it.id })
        assertTrue(SelvaVioApi.paymentTypes().blockingGet().paymentTypes!!.any { it.code == "ONLINE" })
        // Equal opening and closing hours make the server report itself closed; the test then
        // leaves the hours set to cover the whole day.
        StubServer.openFrom = "24:00"; StubServer.openTo = "24:00"
        assertEquals("24:00", SelvaVioApi.time().blockingGet().to)
        assertEquals("Сейчас мы закрыты", SelvaVioApi.getWorkTime().blockingGet().title)
        StubServer.openFrom = "00:00"; StubServer.openTo = "23:59"
        assertEquals("", SelvaVioApi.getWorkTime().blockingGet().title)
        // This checks the address suggestion call of the dadata client as well.
        assertEquals("Ленина", Api.getAddress("token", "Город Лен").blockingGet().addressSuggestions[0].address.street)
    }

    @Test
    fun findSaveDelete() {
        // An unknown class gives an empty list, not an error.
        assertTrue(SelvaVioApi.find("Missing", JSONObject()).isEmpty())
        ApiItem(app, "Guest").apply { put("name", "Оля"); put("age", 30) }.save()
        ApiItem(app, "Guest").apply { put("name", "Петя"); put("age", 40) }.save()
        ApiItem(app, "Guest").apply { put("name", "Вера"); put("age", 100) }.save()
        // The query matches items whose fields equal the given ones; single() also checks that
        // exactly one item matched.
        val found = SelvaVioApi.find("Guest", JSONObject().put("name", "Оля"))
        assertEquals(30, found.single().getInt("age", 0))
        found[0].delete()
        // After the delete only two items are left; "-age" sorts by age in descending order, so
        // 100 comes before 40.
        assertEquals(listOf("Вера", "Петя"), SelvaVioApi.find("Guest", JSONObject(), "-age").map { it.getString("name") })
        // An item made with a context can go into an Intent or a Bundle.
        ObjectOutputStream(ByteArrayOutputStream()).writeObject(ApiItem(app, "Guest").apply { put("name", "Оля") })
    }

    @Test
    fun tableAndSongs() {
        // The table number is sent as a string and comes back as an Int.
        assertEquals(14, SelvaVioApi.changeTable("tablet-2", "14").blockingGet().tableNum)
        assertEquals(14, SelvaVioApi.getTable("tablet-2").blockingGet().tableNum)
        SelvaVioApi.saveSongs("tablet-2", "14", null, arrayOf(RequestSongItem().apply { song = "Калинка" })).blockingGet()
        val song = SelvaVioApi.getSongsList("tablet-2", "14", null, null).blockingGet().items!!.single()
        assertEquals("Калинка" to false, song.song to song.executed)
        // Saving a song with deleted set removes it, so the answer holds no items.
        song.deleted = true
        assertTrue(SelvaVioApi.saveSongs("tablet-2", "14", null, arrayOf(song)).blockingGet().items!!.isEmpty())
    }

    @Test
    fun changeTableNotifiesDjs() {
        // Changing the table twice for the same device moves its row instead of adding a second
        // one.
        TablesApiOld.changeTable(app, 7, "tablet-1")
        TablesApiOld.changeTable(app, 8, "tablet-1")
        val rows = ParseQuery.getQuery(app, "Table").whereEqualTo("DeviceId", "tablet-1").find()
        assertEquals(8, rows.single().getInt("table_num", 0))
        TablesApiOld.changeTable(app, TablesApiOld.UNSELECTED_TABLE_NUM, "") // no device: no table is freed
        assertEquals(1, ParseQuery.getQuery(app, "Table").whereEqualTo("DeviceId", "tablet-1").find().size)
        // The last push the server received carries "addSongToTable" in its English contents.
        assertEquals("addSongToTable", StubServer.pushes().last().getAsJsonObject("contents").get("en").asString)
        // With the device id given, the unselected number deletes that device's row.
        TablesApiOld.changeTable(app, TablesApiOld.UNSELECTED_TABLE_NUM, "tablet-1")
        assertTrue(ParseQuery.getQuery(app, "Table").whereEqualTo("DeviceId", "tablet-1").find().isEmpty())
        // Staff number -200 maps to the name "Официант1", and DJ 101 to tables 11 through 20.
        assertEquals("Официант1", TablesApiOld.getStaffTableName(app, -200))
        assertEquals(listOf(11, 12, 13, 14, 15, 16, 17, 18, 19, 20), TablesApiOld.getDjTablesNums(app, 101).toList())
    }
}

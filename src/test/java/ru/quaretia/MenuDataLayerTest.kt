/*
 * Robolectric tests of the menu data layer, each starting from the empty shared database. The
 * basket DAO counts and removes rows, favourites toggle, and order history is read back newest
 * first with its items. The last test loads the menu from a local stub server, checks that basket
 * and favourite rows mark the loaded items, and then checks the cached copy. Its final step
 * restarts loading with the server stopped and expects an equal menu from the cache.
 */
package ru.quaretia

import org.junit.Before
import io.reactivex.Observable
import io.reactivex.observers.BaseTestConsumer.TestWaitStrategy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.quaretia.common.ObservableUtils
import ru.quaretia.common.fromJson
import ru.quaretia.common.getItemsRecursive
import ru.quaretia.common.toJsonArray
import ru.quaretia.db.BasketItemDao
import ru.quaretia.db.FavoriteItemDao
import ru.quaretia.db.OrderHistoryItemDao
import ru.quaretia.model.BarMenuItem
import ru.quaretia.model.BasketItem
import ru.quaretia.model.FavoriteItem
import ru.quaretia.model.MenuData
import ru.quaretia.model.ModItem
import ru.quaretia.model.OrderHistoryItem
import ru.quaretia.model.OrderWithItems
import ru.quaretia.model.OrderedItem
import ru.quaretia.service.ApiService
import ru.quaretia.service.CacheStore
import ru.selvavio.menu.MenuScreens.basket
import ru.selvavio.menu.MenuScreens.io
import stubserver.StubServer
import java.util.concurrent.TimeUnit

/**
 * The menu data layer through the program's own classes: the App from the manifest runs MENU.init, the DAO
 * companions work on MENU.db, ApiService loads the menu from the stub server.
 */
@RunWith(RobolectricTestRunner::class)
class MenuDataLayerTest {
    @Before fun shareDatabase() = SharedMenuDatabase.share()

    /**
     * Each test item has a fixed cost of "100" and an external id derived from its id.
     */
    private fun item(id: String) = BarMenuItem().apply { this.id = id; externalId = "ext-$id"; title = "Позиция $id"; cost = "100" }

    @Test
    fun basketCounting() {
        io(BasketItemDao.deleteAllObservable())
        val a = item("101").apply { ordersCount = 5 }
        // Each insert of the same item adds its own row with count 1, whatever count the item
        // carries.
        io(BasketItemDao.insertOneItemObservable(a))
        io(BasketItemDao.insertOneItemObservable(a))
        assertEquals(listOf(1, 1), basket().map { it.ordersCount })
        // Minus by item removes one of the two rows, so single() finds exactly one left.
        io(BasketItemDao.menuMinusOrderObservable(a))
        val row = basket().single()
        // The mods JSON and the count of 3 are written back by the update, and the mods read back
        // unchanged.
        row.mods = listOf(fromJson(ModItem::class.java, """{"groupId":"1","title":"Сыр","cost":"30"}""")).toJsonArray()
        row.ordersCount = 3
        io(BasketItemDao.menuUpdateOrderObservable(row))
        assertEquals(row.mods, basket().single().mods)
        // Minus by the row's dbId lowers the count from 3 to 2.
        io(BasketItemDao.menuMinusOrderObservable(row.dbId!!))
        assertEquals(2, basket().single().ordersCount)
        // A row with count 0 counts as one: one minus removes it.
        io(BasketItemDao.insertItemObservable(item("103").apply { ordersCount = 0 }))
        assertEquals(2, basket().size)
        io(BasketItemDao.menuMinusOrderObservable(item("103")))
        assertEquals(listOf("101"), basket().map { it.id })
    }

    @Test
    fun favouritesToggle() {
        val c = item("201")
        // The toggle returns true when it adds the favourite and false when it removes it.
        // getByIdFlowable's first value shows the row after each toggle.
        assertEquals(true, io(ObservableUtils.makeObservable { FavoriteItemDao.toggleFavorite(c) }))
        assertEquals(listOf("201"), FavoriteItemDao.getByIdFlowable("201").blockingFirst().map { it.id })
        assertEquals(false, io(ObservableUtils.makeObservable { FavoriteItemDao.toggleFavorite(c) }))
        assertTrue(FavoriteItemDao.getByIdFlowable("201").blockingFirst().isEmpty())
    }

    @Test
    fun orderReadBackOnceWithItems() {
        io(OrderHistoryItemDao.deleteAllObservable())
        // Order 1001 gets dateTime 1000 and order 1002 gets dateTime 1001.
        listOf("1001" to listOf("101", "301"), "1002" to listOf("103")).forEachIndexed { i, (number, ids) ->
            io(OrderHistoryItemDao.insertOrderWithItems(OrderWithItems().also {
                it.order = OrderHistoryItem().also { o -> o.id = number; o.number = number; o.dateTime = 1000L + i; o.sum = 500.0 }
                it.items = ids.map { id -> OrderedItem.createFromItem(item(id)) }
            }))
        }
        // The basket is cleared after sending; the history keeps its items.
        io(BasketItemDao.deleteAllObservable())
        val orders = OrderHistoryItemDao.getAllOrdersWithItemsFlowable().blockingFirst()
        // Read back in the reverse of insertion: 1002, with the later dateTime, comes first.
        assertEquals(listOf("1002", "1001"), orders.map { it.order.id })
        // Each order keeps its own items in insertion order, so item 103 stays with 1002.
        assertEquals(listOf(listOf("103"), listOf("101", "301")), orders.map { o -> o.items.map { it.id } })
    }

    @Test
    fun menuFromServerCountsCacheAndBack() {
        StubServer.start(18080)
        // An empty cache value and a null menuData make the next load go to the server.
        CacheStore.setValue("MenuData", "")
        ApiService.menuData = null
        // An empty cache goes straight to the server.
        ApiService.resetMenuDataObservable()
        var online: MenuData? = null
        // Polls up to 201 times at 50 ms, about ten seconds, until the sections arrive. If they
        // never do, online lacks sections and the later asserts fail.
        for (i in 0..200) {
            online = ApiService.menuData
            if (online?.sections != null) break
            Thread.sleep(50)
        }
        // The basket and favourites tables give the menu its counts and hearts; a row with count 0 counts as one.
        val dbItem = item("101").apply { ordersCount = 0 }
        // The rows are inserted through MENU.db's own DAOs rather than the companions.
        io(Observable.fromCallable { MENU.db.basketItemDao().insert(BasketItem.createFromItem(dbItem)) })
        io(Observable.fromCallable { MENU.db.favoriteItemDao().insert(FavoriteItem.createFromItem(dbItem)) })
        // Waits up to ten seconds for a menu where item 101 has count 1 and is marked favourite.
        ApiService.getBasketDataObservable().filter { m -> m.getItemsRecursive().any { it.id == "101" && it.ordersCount == 1 && it.favorite } }
            .timeout(10, TimeUnit.SECONDS).blockingFirst()
        StubServer.stop()
        val cached = fromJson(MenuData::class.java, CacheStore.readValue("MenuData", null)!!)
        // Items are compared as "sectionTitle/title" strings, in tree order.
        val titles = { m: MenuData? -> m?.getItemsRecursive()?.map { it.sectionTitle + "/" + it.title } }
        assertTrue(titles(online)!!.contains("Пицца/Маргарита"))
        assertEquals(titles(online), titles(cached))
        // With the server gone, the menu comes from the cache.
        val observer = ApiService.getApiDataObservable().skip(1).test()
        ApiService.resetMenuDataObservable()
        observer.awaitCount(1, TestWaitStrategy.SLEEP_10MS, 10_000)
        // A different object with the same titles, which means it was built from the cached JSON.
        assertNotSame(online, observer.values()[0])
        assertEquals(titles(online), titles(observer.values()[0]))
    }
}

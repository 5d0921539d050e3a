/*
 * Stores placed orders in Room and reads them back joined with their items as OrderWithItems. The
 * companion keeps one DAO from MENU.db and one shared newest-first stream. insertOrderWithItems
 * writes the order row before its items, so each item can carry the order's new row id.
 */
package ru.quaretia.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Flowable
import io.reactivex.Observable
import ru.quaretia.MENU
import ru.quaretia.common.ObservableUtils
import ru.quaretia.model.BasketItem
import ru.quaretia.model.OrderHistoryItem
import ru.quaretia.model.OrderWithItems

@Dao
interface OrderHistoryItemDao {
    @Insert
    fun insert(item: OrderHistoryItem): Long

    @Query("SELECT * from ${OrderHistoryItem.TABLE_NAME}")
    fun getAllFlowable(): Flowable<List<OrderHistoryItem>>

    @Transaction
    @Query("SELECT * from ${OrderHistoryItem.TABLE_NAME} ORDER BY ${OrderHistoryItem.CREATED_AT} desc")
    fun loadOrdersWithItems(): Flowable<List<OrderWithItems>>

    @Delete
    fun delete(item: OrderHistoryItem)

    @Query("DELETE FROM ${OrderHistoryItem.TABLE_NAME}")
    fun deleteAll()

    companion object {
        private val dao = MENU.db.orderHistoryItemDao()

        private val allOrdersWithItemsFlowable = dao.loadOrdersWithItems()
        fun getAllOrdersWithItemsFlowable() = allOrdersWithItemsFlowable
        // The order must be inserted first, because its returned row id is set as each item's
        // orderHistoryItemDbId link. Each item is then inserted through the ordered-item DAO.
        fun insertOrderWithItems(item: OrderWithItems) = ObservableUtils.makeObservable {
            val orderDbId = dao.insert(item.order)
            item.items.forEach {
                it.orderHistoryItemDbId = orderDbId
                MENU.db.orderedItemDao().insert(it)
            }
        }

        fun deleteAll() = dao.deleteAll()

        fun deleteAllObservable(): Observable<Any> = ObservableUtils.makeObservable {
            dao.deleteAll()
        }

        fun deleteObservable(item: OrderHistoryItem): Observable<Any> = ObservableUtils.makeObservable {
            dao.delete(item)
        }
    }
}

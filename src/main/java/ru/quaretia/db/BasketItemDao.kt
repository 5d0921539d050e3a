/*
 * Keeps the bar basket in a Room table. Rows are read back as BarMenuItem and written as
 * BasketItem, built by BasketItem.createFromItem. The companion holds one DAO taken from MENU.db
 * when it loads. Its helpers pick a query by which ids are known and insert rows with fresh row
 * ids. They also lower a row's ordersCount by one, deleting the row when the count would reach
 * zero.
 */
package ru.quaretia.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import ru.quaretia.MENU
import ru.quaretia.common.ObservableUtils
import ru.quaretia.model.BarMenuItem
import ru.quaretia.model.BasketItem

@Dao
interface BasketItemDao {
    @Query("SELECT * from ${BasketItem.TABLE_NAME}")
    fun getAll(): List<BarMenuItem>

    @Query("SELECT * from ${BasketItem.TABLE_NAME}")
    fun getAllFlowable(): Flowable<List<BarMenuItem>>

    @Query("SELECT * from ${BasketItem.TABLE_NAME}")
    fun getAllSingle(): Single<List<BarMenuItem>>

    /**
     * Filters on the row key; only the dbId variant of menuMinusOrderObservable uses it.
     */
    @Query("SELECT * from ${BasketItem.TABLE_NAME} where ${BasketItem.DB_ID} LIKE :dbId")
    fun getByDbId(dbId: Long): List<BarMenuItem>

    @Query("SELECT * from ${BasketItem.TABLE_NAME} where ${BasketItem.ID} LIKE :id")
    fun getById(id: String): List<BarMenuItem>

    /**
     * Matches rows where both the item id and the external id match; the companion calls this
     * overload only when neither is null.
     */
    @Query("SELECT * from ${BasketItem.TABLE_NAME} where ${BasketItem.ID} LIKE :id and ${BasketItem.EXTERNAL_ID} LIKE :externalId")
    fun getById(id: String, externalId: String): List<BarMenuItem>

    @Query("SELECT * from ${BasketItem.TABLE_NAME} where ${BasketItem.ID} LIKE :id")
    fun getByIdFlowable(id: String): Flowable<List<BarMenuItem>>

    @Query("SELECT * from ${BasketItem.TABLE_NAME} where ${BasketItem.ID} LIKE :id and ${BasketItem.EXTERNAL_ID} LIKE :externalId")
    fun getByIdFlowable(id: String, externalId: String): Flowable<List<BarMenuItem>>

    /**
     * Returns the SQLite row id of the inserted row.
     */
    @Insert
    fun insert(item: BasketItem): Long

    @Insert
    fun insertAll(vararg items: BasketItem)

    @Update
    fun update(item: BasketItem)

    @Delete
    fun delete(item: BasketItem)

    @Query("DELETE FROM ${BasketItem.TABLE_NAME}")
    fun deleteAll()

    companion object {
        private val dao = MENU.db.basketItemDao()

        // Built once and shared by all callers; Room's Flowable emits again after each change to
        // the basket table.
        val allFlowable = dao.getAllFlowable()
        val allSingle = dao.getAllSingle()
        // Uses the most specific query the non-null ids allow: both ids, then the item id alone,
        // then the whole basket. Without an item id, externalId is ignored.
        fun getByIdFlowable(itemId: String?, externalId: String?) =
            if (itemId != null && externalId != null) {
                dao.getByIdFlowable(itemId, externalId)
            } else if (itemId != null) {
                dao.getByIdFlowable(itemId)
            } else {
                dao.getAllFlowable()
            }

        fun insertOneItemObservable(item: BarMenuItem) = item.let {
            // Clears dbId on the caller's own object so Room stores a new row. The new row always
            // starts at ordersCount 1.
            it.dbId = null
            ObservableUtils.makeObservable {
                dao.insert(BasketItem.createFromItem(it).apply { ordersCount = 1 })
            }
        }

        // Same as above, but keeps whatever ordersCount the item already carries.
        fun insertItemObservable(item: BarMenuItem) = item.let {
            it.dbId = null
            ObservableUtils.makeObservable {
                dao.insert(BasketItem.createFromItem(it))
            }
        }

        fun insertAllObservable(items: List<BarMenuItem>) = ObservableUtils.makeObservable {
            insertAll(items)
        }

        // Converts all items first, then inserts them in one DAO call.
        fun insertAll(items: List<BarMenuItem>) {
            val basketItems = items.map { BasketItem.createFromItem(it) }
            // Cleared so that new rows get generated ids
            basketItems.forEach { it.dbId = null }
            dao.insertAll(*basketItems.toTypedArray())
        }

        fun deleteAll() = dao.deleteAll()

        fun deleteAllObservable(): Observable<Any> = ObservableUtils.makeObservable {
            dao.deleteAll()
        }

        fun menuUpdateOrderObservable(item: BarMenuItem): Observable<Any> = ObservableUtils.makeObservable {
            // Room's update finds the stored row by the primary key of the converted item.
            dao.update(BasketItem.createFromItem(item))
        }

        // Lowers ordersCount on the row with this dbId; if no row matches, nothing changes. For
        // example, a count of 1 becomes 0 and the row is deleted, while a count of 3 becomes 2 and
        // is saved.
        fun menuMinusOrderObservable(dbId: Long): Observable<Any> = ObservableUtils.makeObservable {
            val items = dao.getByDbId(dbId)

            if (items.isNotEmpty()) {
                val lastItem = items.last()
                lastItem.ordersCount--
                if (lastItem.ordersCount <= 0) {
                    dao.delete(BasketItem.createFromItem(lastItem))
                } else {
                    dao.update(BasketItem.createFromItem(lastItem))
                }
            }
        }

        // Finds rows by id and externalId, narrows them with filter, and changes only the last
        // remaining row. A count of 1 deletes the row; a count of 2 is saved as 1.
        fun menuMinusOrderObservable(
            item: BarMenuItem,
            filter: (BarMenuItem) -> Boolean = { true }
        ): Observable<Any> =
                ObservableUtils.makeObservable {
                    val items = menuLoadOrders(item.id, item.externalId).filter(filter)

                    if (items.isNotEmpty()) {
                        val lastItem = items.last()
                        if (lastItem.ordersCount <= 1) {
                            dao.delete(BasketItem.createFromItem(lastItem))
                        } else {
                            lastItem.ordersCount--
                            dao.update(BasketItem.createFromItem(lastItem))
                        }
                    }
                }

        // Plain-list version of getByIdFlowable's query choice.
        private fun menuLoadOrders(itemId: String? = null, externalId: String? = null) = if (itemId != null && externalId != null) {
            dao.getById(itemId, externalId)
        } else if (itemId != null) {
            dao.getById(itemId)
        } else {
            dao.getAll()
        }

    }
}

package ru.quaretia.db

import androidx.room.Dao
import androidx.room.Insert
import ru.quaretia.model.OrderedItem

/**
 * Items of the orders in the history. They are read with their order through
 * OrderHistoryItemDao.loadOrdersWithItems.
 */
@Dao
interface OrderedItemDao {
    @Insert
    fun insert(item: OrderedItem): Long
}

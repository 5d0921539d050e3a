package ru.quaretia.db

import androidx.room.Database
import androidx.room.RoomDatabase
import ru.quaretia.model.BasketItem
import ru.quaretia.model.FavoriteItem
import ru.quaretia.model.OrderHistoryItem
import ru.quaretia.model.OrderedItem

/**
 * The menu library's database: basket, favourites and the order history with its items. MENU.init
 * builds it.
 */
@Database(
    entities = [BasketItem::class, FavoriteItem::class, OrderHistoryItem::class, OrderedItem::class],
    version = 1,
    exportSchema = false
)
abstract class MenuDatabase : RoomDatabase() {
    abstract fun basketItemDao(): BasketItemDao

    abstract fun favoriteItemDao(): FavoriteItemDao

    abstract fun orderHistoryItemDao(): OrderHistoryItemDao

    abstract fun orderedItemDao(): OrderedItemDao
}

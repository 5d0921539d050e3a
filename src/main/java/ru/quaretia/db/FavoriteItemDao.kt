/*
 * Stores favourite menu items in a Room table keyed by item id and reads them back as BarMenuItem.
 * The companion takes one DAO from MENU.db when it loads. toggleFavorite looks for a row with the
 * item's id, then deletes it or inserts one. getByIdFlowable picks either the per-id stream or the
 * whole-table stream.
 */
package ru.quaretia.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Flowable
import ru.quaretia.MENU
import ru.quaretia.model.BarMenuItem
import ru.quaretia.model.FavoriteItem

@Dao
interface FavoriteItemDao {

    @Query("SELECT * from ${FavoriteItem.TABLE_NAME}")
    fun getAll(): List<BarMenuItem>

    @Query("SELECT * from ${FavoriteItem.TABLE_NAME}")
    fun getAllFlowable(): Flowable<List<BarMenuItem>>

    @Query("SELECT * from ${FavoriteItem.TABLE_NAME} where ${FavoriteItem.ID} LIKE :id")
    fun getById(id: String): List<BarMenuItem>

    @Query("SELECT * from ${FavoriteItem.TABLE_NAME} where ${FavoriteItem.ID} LIKE :id")
    fun getByIdFlowable(id: String): Flowable<List<BarMenuItem>>

    @Insert
    fun insert(item: FavoriteItem): Long

    @Update
    fun update(item: FavoriteItem)

    @Query("DELETE FROM ${FavoriteItem.TABLE_NAME} where ${FavoriteItem.ID} LIKE :id")
    fun deleteById(id: String)

    @Delete
    fun delete(item: FavoriteItem)

    companion object {
        private val dao = MENU.db.favoriteItemDao()

        // Returns the new favourite state: false after removing an existing row, true after
        // inserting one. With a null id nothing is written, and item.favorite is returned
        // unchanged.
        fun toggleFavorite(item: BarMenuItem) =
                item.id?.let {
                    if (dao.getById(it).firstOrNull() != null) {
                        dao.deleteById(it)
                        false
                    } else {
                        dao.insert(FavoriteItem.createFromItem(item))
                        true
                    }
                } ?: item.favorite

        // A null id streams the whole favourites table instead.
        fun getByIdFlowable(itemId: String?) =
                if (itemId != null) {
                    dao.getByIdFlowable(itemId)
                } else {
                    dao.getAllFlowable()
                }
    }

}

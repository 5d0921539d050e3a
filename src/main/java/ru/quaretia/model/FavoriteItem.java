package ru.quaretia.model;

import androidx.room.Entity;

/**
 * A favourite menu item; rows are matched by the item id.
 */
@Entity(tableName = FavoriteItem.TABLE_NAME)
public class FavoriteItem extends BarMenuItem {
    public static final String TABLE_NAME = "FavoriteItem";
    public static final String ID = "id";

    public static FavoriteItem createFromItem(BarMenuItem item) {
        FavoriteItem favoriteItem = new FavoriteItem();
        favoriteItem.copyFrom(item);
        // Своя строка с новым ключом
        favoriteItem.setDbId(null);
        return favoriteItem;
    }
}

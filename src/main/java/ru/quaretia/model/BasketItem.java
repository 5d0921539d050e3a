package ru.quaretia.model;

import androidx.room.Entity;

/**
 * A basket row: a copy of the menu item with its ordersCount and chosen mods.
 */
@Entity(tableName = BasketItem.TABLE_NAME)
public class BasketItem extends BarMenuItem {
    public static final String TABLE_NAME = "BasketItem";
    public static final String DB_ID = "dbId";
    public static final String ID = "id";
    public static final String EXTERNAL_ID = "externalId";

    public static BasketItem createFromItem(BarMenuItem item) {
        BasketItem basketItem = new BasketItem();
        basketItem.copyFrom(item);
        return basketItem;
    }
}

package ru.quaretia.model;

import androidx.room.Entity;

/**
 * A frozen copy of a basket row in a sent order, linked to the order by orderHistoryItemDbId.
 * It has its own table, so clearing the basket keeps the history.
 */
@Entity(tableName = OrderedItem.TABLE_NAME)
public class OrderedItem extends BarMenuItem {
    public static final String TABLE_NAME = "OrderedItem";
    public static final String ORDER_HISTORY_ITEM_DB_ID = "orderHistoryItemDbId";

    private Long orderHistoryItemDbId;

    public static OrderedItem createFromItem(BarMenuItem item) {
        OrderedItem orderedItem = new OrderedItem();
        orderedItem.copyFrom(item);
        orderedItem.setDbId(null);
        return orderedItem;
    }

    public Long getOrderHistoryItemDbId() {
        return orderHistoryItemDbId;
    }

    public void setOrderHistoryItemDbId(Long orderHistoryItemDbId) {
        this.orderHistoryItemDbId = orderHistoryItemDbId;
    }
}

package ru.quaretia.model;

import androidx.room.Embedded;
import androidx.room.Relation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An order of the history with its ordered items.
 */
public class OrderWithItems implements Serializable {
    @Embedded
    public OrderHistoryItem order;

    @Relation(parentColumn = OrderHistoryItem.DB_ID, entityColumn = OrderedItem.ORDER_HISTORY_ITEM_DB_ID)
    public List<OrderedItem> items = new ArrayList<>();
}

package ru.quaretia.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A sent order as kept in the history: the server id and number, the countdown timer, the time it
 * was sent and its sum. state is the server status, refreshed by the history screen.
 */
@Entity(tableName = OrderHistoryItem.TABLE_NAME)
public class OrderHistoryItem implements Serializable {
    public static final String TABLE_NAME = "OrderHistoryItem";
    public static final String DB_ID = "dbId";
    public static final String ID = "id";
    public static final String CREATED_AT = "dateTime";

    @PrimaryKey(autoGenerate = true)
    private Long dbId;
    private String id;
    // Минуты обратного отсчёта после отправки
    private Long timer;
    private String number;
    private long dateTime;
    private double sum;
    private String state;

    public Long getDbId() {
        return dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getTimer() {
        return timer;
    }

    public void setTimer(Long timer) {
        this.timer = timer;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public double getSum() {
        return sum;
    }

    public void setSum(double sum) {
        this.sum = sum;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}

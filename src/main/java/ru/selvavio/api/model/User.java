package ru.selvavio.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model; a field missing from the JSON stays null, which is why discount is a boxed Double.
 * ordersCount arrives as a string, not a number.
 */
public class User {
    @SerializedName("id")
    @Expose
    public String id; // Идентификатор в системе

    @SerializedName("name")
    @Expose
    public String name; // Имя клиента

    @SerializedName("phone")
    @Expose
    public String phone; // Номер телефона
    // Информация о скидках
    @SerializedName("discount")
    @Expose
    public Double discount; // Размер скидки
    // Информация о бонусах клиента
    @SerializedName("bonuses")
    @Expose
    public Bonuses bonuses; // Бонусы клиента

    @SerializedName("promocode")
    @Expose
    public Promocode promocode; // Промокод клиента

    @SerializedName("device_id")
    @Expose
    public String deviceId; // ID устройства

    // Информация о заказах клиента
    @SerializedName("orders_count")
    @Expose
    public String ordersCount; // Количество заказов клиента
    // Текст
    @SerializedName("text")
    @Expose
    public String text;
}

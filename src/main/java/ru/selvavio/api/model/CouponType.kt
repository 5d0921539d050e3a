package ru.selvavio.api.model

import com.google.gson.annotations.SerializedName

/**
 * тип скидки, предоставляемой по купону
 */
enum class CouponType {
    /**
     * The JSON values "percent", "cash" and "gift" map to these constants. Gson yields null for
     * any other value.
     */
    @SerializedName("percent")
    /**
     * процент скидки
     */
    Percent,

    @SerializedName("cash")
    /**
     * денежная скидка
     */
    Cash,

    @SerializedName("gift")
    /**
     * подарок
     */
    Gift
}

package ru.selvavio.api.model

import com.google.gson.annotations.SerializedName

/**
 * стол планшета
 */
class TableResponse : ResultResponse() {
    /**
     * номер стола
     */
    @SerializedName("table_num")
    var tableNum: Int? = null
}

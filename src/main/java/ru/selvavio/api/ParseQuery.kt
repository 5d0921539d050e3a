package ru.selvavio.api

import android.content.Context
import org.json.JSONObject
import ru.selvavio.api.model.ApiItem

/**
 * Запрос в стиле Parse: условия на равенство собираются в JSON и уходят в SelvaVioApi.find.
 */
class ParseQuery(private val className: String) {

    private val condition = JSONObject()

    fun whereEqualTo(key: String, value: String): ParseQuery {
        condition.put(key, value)
        return this
    }

    fun find(): List<ApiItem> = SelvaVioApi.find(className, condition)

    companion object {
        fun getQuery(context: Context, className: String): ParseQuery = ParseQuery(className)
    }
}

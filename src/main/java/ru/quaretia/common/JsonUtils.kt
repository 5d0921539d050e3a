/*
 * Gson helpers that turn any value into a JSON string and back, each building its own Gson
 * instance. clone makes a copy by serializing with toJson and parsing with fromJson, so only
 * fields Gson writes carry over. fromJsonArray returns null for null input.
 */
package ru.quaretia.common

import com.google.gson.Gson
import com.google.gson.GsonBuilder

inline fun <reified T> T.clone(clazz: Class<T>): T {
    return fromJson(clazz, toJson())
}

fun <T> T.toJson(): String {
    return GsonBuilder()
        .create()
        .toJson(this)
}

fun <T> List<T>.toJsonArray(): String {
    return GsonBuilder()
        .create()
        .toJsonTree(this)
        .toString()
}

fun <T> fromJson(clazz: Class<T>, json: String): T {
    return GsonBuilder()
        .create()
        .fromJson(json, clazz)
}

fun <T> fromJsonArray(clazz: Class<Array<T>?>, json: String?): Array<T>? {
    return if (json == null) null else Gson()
        .fromJson(json, clazz)
}

/**
 * The extension form of fromJson: SectionItem::class.java.fromJson(json).
 */
@JvmName("fromJsonExt")
fun <T> Class<T>.fromJson(json: String): T = fromJson(this, json)

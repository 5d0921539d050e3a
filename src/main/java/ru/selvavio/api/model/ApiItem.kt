/*
 * Generic record whose fields all live in the values map under string keys, with typed getters
 * that read each entry back through its text form. Every put and date setter sets changed to true.
 * createdAt and updatedAt are kept as GMT strings in one fixed pattern and are parsed on each
 * read. save and delete hand the whole object to SelvaVioApi.
 */
package ru.selvavio.api.model

import android.content.Context
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.SimpleTimeZone
import ru.selvavio.api.SelvaVioApi

/**
 * базовая модель для объектов Parse
 */
open class ApiItem() : Serializable {

    companion object {
        private val KEY_CREATED_AT = "createdAt"
        private val KEY_UPDATED_AT = "updatedAt"
        private val KEY_CLASS_NAME = "className"

        val KEY_OBJECT_ID = "objectId"
    }

    /**
     * The no-arg constructor leaves context unset, and reading it then throws
     * UninitializedPropertyAccessException. It is not serialized.
     */
    @Transient
    lateinit var context: Context

    constructor(context: Context, className: String): this() {
        this.context = context
        this.className = className
    }

    /**
     * имя класса (таблицы) хранения в Parse
     */
    @SerializedName("classname")
    lateinit var className: String

    /**
     * значения полей модели
     */
    var values = HashMap<String, Any>()

    /**
     * Reads through getString, so a missing id reads as an empty string.
     */
    @get:SerializedName("objectId")
    var objectId: String
        get() = getString(KEY_OBJECT_ID)
        set(value) {
            put(KEY_OBJECT_ID, value)
        }

    @get:SerializedName("updatedAt")
    var updatedAt: Date?
        get() = if (!values.containsKey(KEY_UPDATED_AT)) {
            null
        } else {
            // The stored text must match the pattern in getDateFormat, or parse throws
            // ParseException.
            getDateFormat().parse(values[KEY_UPDATED_AT].toString())
        }
        set(value) {
            // The epoch start is stored as "1970-01-01 00:00:00.000"; assigning null throws
            // NullPointerException.
            values[KEY_UPDATED_AT] = getDateFormat().format(value!!)
            changed = true
        }

    @get:SerializedName("createdAt")
    var createdAt: Date?
        get() = if (!values.containsKey(KEY_CREATED_AT)) {
            null
        } else {
            getDateFormat().parse(values[KEY_CREATED_AT].toString())
        }
        set(value) {
            values[KEY_CREATED_AT] = getDateFormat().format(value!!)
            changed = true
        }

    /**
     * формат дат
     */
    private fun getDateFormat(): DateFormat {
        // A new formatter is built on each call, so none is shared; GMT keeps the stored text
        // independent of the device time zone.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
        dateFormat.timeZone = SimpleTimeZone(0, "GMT")
        return dateFormat
    }

    /**
     * модель изменена
     */
    var changed: Boolean = false

    /**
     * сохранение в облаке
     */
    fun save() {
        SelvaVioApi.save(this)
    }

    /**
     * удаление из облака
     */
    fun delete() {
        SelvaVioApi.delete(this)
    }

    fun getString(field: String): String {
        return if (values.containsKey(field)) {
                // A missing key, a null value or the literal text "null" all read as an empty
                // string.
                if (values[field] == null || "null" == values[field].toString()) "" else values[field].toString()
            } else {
                ""
            }
    }

    fun getInt(field: String, defaultValue: Int): Int {
        if (values[field] != null) {
            // The value's text must be a plain integer: "12" gives 12, but a Double 12.0 prints as
            // "12.0" and toInt throws NumberFormatException.
            return values[field].toString().toInt()
        }
        return defaultValue
    }

    fun getBoolean(field: String): Boolean? {
        // True only when the text is exactly "true"; a missing, null or other value gives false,
        // never null.
        return values.containsKey(field) && values[field] != null && "true" == values[field].toString()
    }

    /**
     * установка значения
     */
    fun put(field: String, value: Int) {
        values[field] = value
        changed = true
    }

    /**
     * установка значения boolean
     */
    fun put(field: String, value: Boolean) {
        values[field] = value
        changed = true
    }

    /**
     * установка произвольного значения
     */
    fun putAny(field: String, value: Any) {
        values[field] = value
        changed = true
    }

    fun put(field: String, value: String?) {
        // A null value removes the key, so later reads treat the field as missing.
        if (value != null) {
            values[field] = value
        } else {
            values.remove(field)
        }
        changed = true
    }
}

/*
 * Reads and writes user and session values in the private shared preferences file "syan" through
 * the App instance, so it works only once App has been constructed. Each setter saves with
 * apply(), which writes to disk in the background while readers see the new value at once.
 * getHttpParams combines the stored name, phone and token into a query string.
 */
package ru.selvavio

import android.content.Context
import ru.brisarex.getRusPhone
import java.net.URLEncoder

object AppPrefs {
    /**
     * Returns null until a token has been stored; setToken(null) removes the key.
     */
    fun getToken(): String? {
        return App.getInstance().getSharedPreferences("syan", Context.MODE_PRIVATE).getString("Token", null)
    }

    fun setToken(value: String?) {
        App.getInstance().getSharedPreferences("syan", Context.MODE_PRIVATE).edit().putString("Token", value).apply()
    }

    /**
     * Defaults to false when the flag has never been written.
     */
    fun getBonusesSkippedByUser(): Boolean =
        App.getInstance().getSharedPreferences("syan", Context.MODE_PRIVATE).getBoolean("bonuses.skipped", false)

    fun setBonusesSkippedByUser(value: Boolean) {
        App.getInstance().getSharedPreferences("syan", Context.MODE_PRIVATE).edit()
            .putBoolean("bonuses.skipped", value)
            .apply()
    }

    fun getReg_name(): String? {
        return App.getInstance().getSharedPreferences("syan", Context.MODE_PRIVATE).getString("reg_name", null)
    }

    fun setReg_name(value: String?) {
        App.getInstance().getSharedPreferences("syan", Context.MODE_PRIVATE).edit()
            .putString("reg_name", value).apply()
    }

    /**
     * Kept separate from the registration name and used as its fallback in getHttpParams.
     */
    fun getLast_order_name(): String? {
        return App.getInstance().getSharedPreferences("syan", Context.MODE_PRIVATE).getString("last_order_name", null)
    }

    fun setLast_order_name(value: String?) {
        App.getInstance().getSharedPreferences("syan", Context.MODE_PRIVATE).edit()
            .putString("last_order_name", value).apply()
    }

    fun getReg_phone(): String? {
        return App.getInstance().getSharedPreferences("syan", Context.MODE_PRIVATE).getString("reg_phone", null)
    }

    fun setReg_phone(value: String?) {
        App.getInstance().getSharedPreferences("syan", Context.MODE_PRIVATE).edit()
            .putString("reg_phone", value).apply()
    }

    fun getLast_order_phone(): String? {
        return App.getInstance().getSharedPreferences("syan", Context.MODE_PRIVATE).getString("last_order_phone", null)
    }

    fun setLast_order_phone(value: String?) {
        App.getInstance().getSharedPreferences("syan", Context.MODE_PRIVATE).edit()
            .putString("last_order_phone", value).apply()
    }

    fun getLocation_id(): String? {
        return App.getInstance().getSharedPreferences("syan", Context.MODE_PRIVATE).getString("location_id", null)
    }

    fun setLocation_id(value: String?) {
        App.getInstance().getSharedPreferences("syan", Context.MODE_PRIVATE).edit()
            .putString("location_id", value).apply()
    }

    fun getHttpParams(): String {
        // Registration values take priority over last-order values for both phone and name, and an
        // empty string is used when neither is stored. The phone goes through getRusPhone("8")
        // and, unlike name and token, is appended without URL encoding.
        val rusPhone = (getReg_phone()
            ?: getLast_order_phone() ?: "").getRusPhone("8")
        // Name and token are URL-encoded, giving for example name=Ivan&phone=…&token=abc. Absent
        // name or token values give name= or token= with nothing after them.
        return "name=" + URLEncoder.encode(getReg_name()
            ?: getLast_order_name() ?: "", "UTF-8") +
                "&phone=" + rusPhone +
                "&token=" + URLEncoder.encode(getToken() ?: "", "UTF-8")
    }

    // The property forms of the accessors above, as callers write them (AppPrefs.token); their
    // JVM names keep them apart from the getX()/setX() functions.
    val token: String?
        @JvmName("token") get() = getToken()

    /**
     * Each read goes back to the preferences file rather than a cached field, and each write goes
     * straight to preferences.
     */
    var reg_name: String?
        @JvmName("reg_name") get() = getReg_name()
        @JvmName("reg_name") set(value) = setReg_name(value)

    var reg_phone: String?
        @JvmName("reg_phone") get() = getReg_phone()
        @JvmName("reg_phone") set(value) = setReg_phone(value)

    var last_order_name: String?
        @JvmName("last_order_name") get() = getLast_order_name()
        @JvmName("last_order_name") set(value) = setLast_order_name(value)

    var last_order_phone: String?
        @JvmName("last_order_phone") get() = getLast_order_phone()
        @JvmName("last_order_phone") set(value) = setLast_order_phone(value)

    var location_id: String?
        @JvmName("location_id") get() = getLocation_id()
        @JvmName("location_id") set(value) = setLocation_id(value)

    /**
     * Built anew on each access, so it reflects the latest stored values.
     */
    val httpParams: String
        @JvmName("httpParams") get() = getHttpParams()

}

/*
 * Holds a from and a to time of day as "HH:mm" text and turns each into a Calendar on the current
 * day.
 */
package ru.selvavio.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Calendar
import java.util.GregorianCalendar

class TimeResponse: ResultResponse() {

    /**
     * время начала, формат - HH:mm
     */
    @SerializedName("from")
    @Expose
    var from: String? = null

    /**
     * время окончания, формат - HH:mm
     */
    @SerializedName("to")
    @Expose
    var to: String? = null

    fun getHour(time: String?): Int? {
        // For "9:30" the part before the first colon gives 9; a null or non-numeric part gives
        // null.
        return time?.split(":")?.get(0)?.toIntOrNull()
    }

    fun getMinutes(time: String?): Int? {
        // Text without a colon makes get(1) throw IndexOutOfBoundsException.
        return time?.split(":")?.get(1)?.toIntOrNull()
    }

    /**
     * получение календаря с датой и установленным временем from
     */
    fun fromTime(): Calendar {
        // Starts from the current moment, so the date, seconds and milliseconds stay as now;
        // "22:30" gives today at 22:30, and a null or unparsable part becomes 0.
        val time = GregorianCalendar.getInstance()
        val fromHour = getHour(from)
        time.set(Calendar.HOUR_OF_DAY, fromHour ?: 0)
        val fromMinutes = getMinutes(from)
        time.set(Calendar.MINUTE, fromMinutes ?: 0)
        return time
    }

    /**
     * получение календаря с датой и установленным временем to
     */
    fun toTime(): Calendar {
        val time = GregorianCalendar.getInstance()
        val toHour = getHour(to)
        time.set(Calendar.HOUR_OF_DAY, toHour ?: 0)
        val toMinutes = getMinutes(to)
        time.set(Calendar.MINUTE, toMinutes ?: 0)
        return time
    }
}

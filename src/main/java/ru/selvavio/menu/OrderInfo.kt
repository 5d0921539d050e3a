/*
 * Holds order checkout details as an observable, serializable model for data binding. pickup and
 * address notify their own bindable ids. Changing date refreshes three derived texts: the day with
 * its genitive month name, the time as HH:mm, and a one-hour delivery window.
 */
package ru.selvavio.menu

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import ru.selvavio.BR
import ru.selvavio.api.model.Address
import ru.selvavio.api.model.PickupPoint

class OrderInfo : BaseObservable(), Serializable {
    @get:Bindable
    var pickup: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.pickup)
        }
    var pickupPoint: PickupPoint? = null
    var name = ""
    var phone = ""
    var email = ""
    @get:Bindable
    var address = Address()
        set(value) {
            field = value
            notifyPropertyChanged(BR.address)
        }
    var cutlery = ""
    var comment = ""

    private val months = listOf(
        "января",
        "февраля",
        "марта",
        "апреля",
        "мая",
        "июня",
        "июля",
        "августа",
        "сентября",
        "октября",
        "ноября",
        "декабря"
    )

    /**
     * Defaults to the same time tomorrow; setting it notifies dateText, timeText and deliveryText
     * because all three are computed from it.
     */
    var date: Date = GregorianCalendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }.time
        set(value) {
            field = value
            notifyPropertyChanged(BR.deliveryText)
            notifyPropertyChanged(BR.timeText)
            notifyPropertyChanged(BR.dateText)
        }

    @get:Bindable
    val dateText: String
        get() {
            // Calendar.MONTH is zero-based, which matches the list index, so 5 March gives "05
            // марта".
            val calendar = GregorianCalendar.getInstance().apply { time = date }
            return calendar.get(Calendar.DAY_OF_MONTH).toString().padStart(2, '0') +
                " " + months[calendar.get(Calendar.MONTH)]
        }


    private fun getTime(date: Date): String {
        val calendar = GregorianCalendar.getInstance().apply { time = date }
        return calendar.get(Calendar.HOUR_OF_DAY).toString().padStart(2, '0') +
            ":" + calendar.get(Calendar.MINUTE).toString().padStart(2, '0')
    }

    @get:Bindable
    val timeText: String
        get() {
            return getTime(date)
        }

    @get:Bindable
    val deliveryText: String
        get() {
            // The window ends one hour after date: 14:30 yields "с 14:30 до 15:30", and 23:30 ends
            // at 00:30 while dateText still shows the start day.
            val calendar = GregorianCalendar.getInstance().apply {
                time = date
                add(Calendar.HOUR_OF_DAY, 1)
            }
            return "Доставка будет осуществлена $dateText с $timeText до ${getTime(
                calendar.time
            )}"
        }
}

/*
 * Wraps one OrderWithItems as a history row. Each property is derived on every read: date, bold
 * title, cost, the items line, a status with a running countdown, and a status background.
 * timeLeft reads the clock each time, so the Bindable state text changes between reads even though
 * the order does not. The two ISamable methods let the list diff match rows by order id and treat
 * only state or timer changes as new content.
 */
package ru.selvavio.menu

import android.graphics.drawable.Drawable
import android.text.Spanned
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import ru.brisarex.model.ISamable
import ru.selvavio.App
import ru.selvavio.R
import ru.quaretia.model.BarMenuItem
import ru.quaretia.model.OrderWithItems
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Строка истории заказов. Пока идёт таймер заказа (в минутах от времени заказа), в статусе
 * показывается обратный отсчёт; OrderCountdownTimer обновляет его раз в секунду.
 */
class OrderModel(val orderWithItems: OrderWithItems) : BaseObservable(), ISamable {

    /**
     * A new formatter on each read. dateTime is taken as epoch milliseconds and shown in the
     * device's default time zone.
     */
    val date: String
        get() = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale("ru")).format(Date(orderWithItems.order.dateTime))

    /**
     * The number is preferred, then the id. With neither, the bold part is only "№".
     */
    val title: Spanned
        get() = HtmlCompat.fromHtml("Заказ <b>№" + (orderWithItems.order.number ?: orderWithItems.order.id ?: "") + "</b>",
            HtmlCompat.FROM_HTML_MODE_LEGACY)

    val cost: CharSequence
        get() = BarMenuItem.getCostWithRub(orderWithItems.order.sum)

    /**
     * Titles A with count 2 and B with count 1 give "A x2, B". A null title leaves only " x2".
     */
    val itemsInfo: String
        get() = orderWithItems.items.joinToString(", ") { item ->
            (item.title ?: "") + if (item.ordersCount > 1) " x" + item.ordersCount else ""
        }

    /**
     * Миллисекунды до конца таймера заказа, 0 когда таймера нет или он истёк
     */
    val timeLeft: Long
        get() {
            // The timer is in minutes. dateTime T with timer 15 ends at T + 900000 ms.
            val end = orderWithItems.order.dateTime + (orderWithItems.order.timer ?: 0L) * 60_000
            return maxOf(end - System.currentTimeMillis(), 0L)
        }

    @get:Bindable
    val state: CharSequence?
        get() {
            val left = timeLeft
            if (left <= 0) return orderWithItems.order.state
            // Rounds up to whole seconds. 61001 ms gives 62 s, shown as "01:02", and 1 ms still
            // shows "00:01". Locale.US keeps the digits ASCII.
            val seconds = (left + 999) / 1000
            val countdown = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
            val state = orderWithItems.order.state
            return if (state.isNullOrEmpty()) countdown else "$state $countdown"
        }

    val stateBackground: Drawable?
        get() {
            // Lowercased with a Russian locale. Both spellings of the rejected state match. Any
            // other state, null included, gets the active background.
            val state = orderWithItems.order.state?.lowercase(Locale("ru"))
            val resId = when (state) {
                "выполнен" -> R.drawable.bg_order_state_done
                "отклонен", "отклонён" -> R.drawable.bg_order_state_rejected
                else -> R.drawable.bg_order_state_active
            }
            return ContextCompat.getDrawable(App.getInstance(), resId)
        }

    override fun areIdsTheSame(item: Any?): Boolean {
        return item is OrderModel && item.orderWithItems.order.id == orderWithItems.order.id
    }

    /**
     * Only state and timer are compared, so a changed sum, date or item list on its own does not
     * count as changed content.
     */
    override fun areContentsTheSame(item: Any?): Boolean {
        return item is OrderModel && item.orderWithItems.order.state == orderWithItems.order.state &&
            item.orderWithItems.order.timer == orderWithItems.order.timer
    }
}

package ru.selvavio.menu

import android.os.CountDownTimer
import ru.selvavio.BR

/**
 * The interval is 1000 ms, so the bound item property refreshes once a second until the timer
 * finishes.
 */
class OrderCountdownTimer(private val item: OrderModel, millisInFuture: Long)
    : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // The state is refreshed on every tick
        item.notifyPropertyChanged(BR.state)
    }

    override fun onFinish() {
        // IGNORE
    }
}

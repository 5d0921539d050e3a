package ru.selvavio.menu

import android.os.CountDownTimer

/**
 * The interval is 1000 ms, so the bound item property refreshes once a second until the timer
 * finishes.
 */
class OrderCountdownTimer(private val item: OrderModel, millisInFuture: Long)
    : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // 26 is the data-binding property id refreshed on every tick
        item.notifyPropertyChanged(26)
    }

    override fun onFinish() {
        // IGNORE
    }
}

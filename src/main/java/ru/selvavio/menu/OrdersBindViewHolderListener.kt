package ru.selvavio.menu

import ru.brisarex.recyclerview.RecyclerBindingAdapter

/**
 * A recycled row first stops the countdown of the order it showed before. While the bound order's
 * timer still runs, a new countdown refreshes its state text every second.
 */
class OrdersBindViewHolderListener : RecyclerBindingAdapter.OnBindViewHolderListener<OrderModel> {

    override fun onBindViewHolder(holder: RecyclerBindingAdapter.BindingHolder, position: Int, item: OrderModel) {
        holder.timer?.cancel()
        holder.timer = null
        val timeLeft = item.timeLeft
        if (timeLeft > 0) {
            holder.timer = OrderCountdownTimer(item, timeLeft).start()
        }
    }
}

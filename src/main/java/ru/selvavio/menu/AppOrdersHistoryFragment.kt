/*
 * Shows the locally stored order history as a list and keeps each order's state in step with the
 * server. loadData subscribes to the stored orders, asks the API for the statuses of their ids,
 * writes each status onto its order, sorts the orders newest first and pushes them into mData and
 * the adapter. Tapping or long-pressing a finished order opens a two-entry dialog that either
 * refills the basket from that order or deletes it from storage. Every subscription is passed to
 * addToDisposable, and the loading indicator is switched on before each call and off in its
 * callbacks.
 */
package ru.selvavio.menu

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import ru.brisarex.dip2px
import ru.brisarex.recyclerview.RecyclerBindingAdapter
import ru.brisarex.recyclerview.VerticalSpaceItemDecoration
import ru.selvavio.App
import ru.selvavio.BR
import ru.selvavio.R
import ru.selvavio.api.SelvaVioApi
import ru.selvavio.api.model.COUPONS_GROUP_NAME
import ru.selvavio.api.model.OrdersResponse
import ru.quaretia.AppLog
import ru.quaretia.MENU
import ru.quaretia.common.ObservableUtils
import ru.quaretia.db.BasketItemDao
import ru.quaretia.db.OrderHistoryItemDao
import ru.quaretia.fragments.orders.OrdersHistoryFragment
import ru.quaretia.model.OrderWithItems

class AppOrdersHistoryFragment : OrdersHistoryFragment<OrderModel>(), ClickHandler {
    /**
     * Makes this fragment's toolbar the activity's action bar, then sets its title and icon and
     * turns off the home and up buttons.
     */
    private fun restoreState() {
        (activity as AppCompatActivity).setSupportActionBar(view?.findViewById(R.id.app_toolbar))
        setSupportActionBarText("Заказы")
        supportActionBar?.setIcon(R.drawable.ic_bar_orders_active)
        supportActionBar?.setHomeButtonEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume rather than once, so the action bar is set up again whenever the
        // fragment returns to the front.
        restoreState()
    }

    override val viewResId: Int
        get() = R.layout.fragment_orders_history

    override fun addDecorations() {
        // The spacing is 4 dp converted to pixels. The decoration is added only while the fragment
        // has a context and the list view exists.
        val space = dip2px(4, App.instance)
        if (context != null) {
            mListView?.addItemDecoration(VerticalSpaceItemDecoration(0, space, 0, space))
        }
    }

    override val itemResId: Int
        get() = R.layout.fragment_app_orders_history_item

    /**
     * Builds the adapter from the current mData, wrapping each stored order in an OrderModel, or
     * from an empty list when mData is null. The fragment is also handed to each row under
     * BR.clickHandler, and a tap and a long press both open the same order menu.
     */
    override fun createAdapter() = RecyclerBindingAdapter<OrderModel>(
        itemResId,
        BR.model,
        mData?.map { OrderModel(it) } ?: emptyList(),
        mapOf(BR.clickHandler to this)
    )
        .setOnItemClickListener(
            object : RecyclerBindingAdapter.OnItemClickListener<OrderModel> {
                override fun onItemClick(position: Int, item: OrderModel) {
                    showOrderMenu(item)
                }
            }
        )
        .setItemLongClickListener(
            object : RecyclerBindingAdapter.OnItemLongClickListener<OrderModel> {
                override fun onItemLongClick(position: Int, item: OrderModel): Boolean {
                    showOrderMenu(item)
                    return true
                }
            }
        )
        .setOnBindViewHolderListener(OrdersBindViewHolderListener())

    private fun showOrderMenu(item: OrderModel) {
        // The menu opens only when the state is null or, after lowercasing, is empty or one of the
        // listed names, the first of which appears in both spellings, with е and with ё. Any other
        // state text returns early and no dialog is shown.
        val state = item.state?.toString()?.toLowerCase()
        if (state != null && !listOf(
                "",
                "отклонен",
                "отклонён",
                "выполнен"
            ).contains(state)
        ) {
            return
        }
        context?.also { context ->
            val items = arrayOf("Повторить", "Удалить")
            AlertDialog.Builder(context)
                .setItems(items) { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                    // The dialog is dismissed before the action runs. The index is the position in
                    // items, so a change to the order of items must keep this mapping in step.
                    when (which) {
                        0 -> onReplyClick(item)
                        1 -> onDeleteClick(item)
                    }
                }
                .show()
        }
    }

    /**
     * Subscribes to the stored orders. For each emission it requests statuses for their non-null
     * ids and merges those statuses into the orders before showing them.
     */
    override fun loadData(reload: Boolean?) {
        addToDisposable(
            OrderHistoryItemDao.getAllOrdersWithItemsFlowable()
                .toObservable()
                .switchMap { orders: List<OrderWithItems> ->
                    val orderIds = orders
                        .map { it.order.id }
                        .filterNotNull()
                        .toTypedArray()
                    // Pairs the latest stored list with the status response. combineLatest first
                    // emits once both sources have emitted, and emits again whenever the stored
                    // list changes while this inner stream is current. Because switchMap drops the
                    // previous inner stream on each outer emission, statuses are requested again
                    // for each new set of ids.
                    Observable.combineLatest<List<OrderWithItems>, OrdersResponse, Pair<List<OrderWithItems>, OrdersResponse>>(
                        OrderHistoryItemDao.getAllOrdersWithItemsFlowable().toObservable(),
                        SelvaVioApi.getOrdersStatuses(orderIds).toObservable(),
                        object :
                            BiFunction<List<OrderWithItems>, OrdersResponse, Pair<List<OrderWithItems>, OrdersResponse>> {
                            override fun apply(
                                basketOrders: List<OrderWithItems>,
                                webOrders: OrdersResponse
                            ): Pair<List<OrderWithItems>, OrdersResponse> {
                                return Pair(basketOrders, webOrders)
                            }
                        }
                    )
                }
                .map { data: Pair<List<OrderWithItems>, OrdersResponse> ->
                    val (basketOrders, webOrders) = data
                    // Each stored order takes the status of the API item with the same id. An
                    // order with no match, or a response whose items are null, gets a null state,
                    // which overwrites any earlier one.
                    for (orderWithItems in basketOrders) {
                        val status = webOrders.items?.firstOrNull { order -> order.id == orderWithItems.order.id }
                        orderWithItems.order.state = status?.status
                    }
                    basketOrders
                }
                .doOnSubscribe {
                    // Runs when the chain is subscribed: it hides the empty-list group and shows
                    // loading until the first result or an error arrives.
                    view?.findViewById<Group>(R.id.empty_group)?.visibility = View.GONE
                    setLoading(true)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data: List<OrderWithItems> ->
                    setLoading(false)
                    // Each emission holds every stored order, so it replaces what mData holds.
                    mData?.clear()

                    // Orders are sorted by dateTime in descending order, so the newest come first.
                    val sortedData = data.sortedByDescending { it.order.dateTime }

                    mData?.addAll(sortedData)

                    // The empty group is shown when mData is empty or null. The adapter then gets
                    // a fresh OrderModel list built from mData.
                    view?.findViewById<Group?>(R.id.empty_group)?.visibility = if (mData?.size ?: 0 == 0) View.VISIBLE else View.GONE
                    val items = mData
                        ?.map { item -> OrderModel(item) } ?: emptyList()
                    mAdapter?.updateList(items)
                }, { t: Throwable ->
                    setLoading(false)
                    // On an error, loading is turned off and the error is logged, and the list
                    // keeps what it showed before.
                    AppLog.e(activity, t)
                })
        )
    }

    override fun onReplyClick(model: OrderModel) {
        setLoading(true)
        addToDisposable(
            ObservableUtils
                .makeObservable {
                    // Clearing the basket before inserting leaves it holding exactly this order's
                    // items, without items from the COUPONS_GROUP_NAME section.
                    BasketItemDao.deleteAll()
                    BasketItemDao.insertAll(model.orderWithItems.items.filter { item -> item.sectionName != COUPONS_GROUP_NAME })
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    setLoading(false)
                    // The basket screen opens only after both writes succeed, and it opens on the
                    // main thread.
                    MENU.factory.startBasketActivity(activity!!)
                }, { t: Throwable ->
                    setLoading(false)
                    AppLog.e(activity, t)
                })
        )
    }

    override fun onDeleteClick(model: OrderModel) {
        setLoading(true)
        addToDisposable(
            OrderHistoryItemDao
                .deleteObservable(model.orderWithItems.order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // IGNORE
                }, { t: Throwable ->
                    setLoading(false)
                    AppLog.e(activity, t)
                })
        )
    }
}

/*
 * Shows a menu item's detail screen for building an order and writes basket changes through
 * BasketItemDao, running the work on the io scheduler and handling results on the main thread.
 * When isBasket is true, the mod plus and minus buttons change basket rows directly. Otherwise
 * they change only the local count in mMenuItemModel, and onModsAdd later saves the composed item.
 * subscribe joins the basket and favorite streams and recomputes the shown order count and
 * favorite flag, so plusOrder and minusOrder never set counts themselves. mListener is assigned in
 * onAttach and must be set before any click can close the screen.
 */
package ru.quaretia.fragments.orders

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import kotlin.math.max

import ru.quaretia.AppLog
import ru.quaretia.BR
import ru.quaretia.R
import ru.quaretia.common.toJsonArray
import ru.quaretia.db.BasketItemDao
import ru.quaretia.db.FavoriteItemDao
import ru.quaretia.fragments.MenuItemInfoFragment
import ru.quaretia.model.BarMenuItem
import ru.quaretia.model.BasketItem

/**
 * Фрагмент описания блюда для заказа
 */
open class OrderItemInfoFragment : MenuItemInfoFragment(), OrderItemClickHandler, OrderModsItemClickHandler {

    companion object {
        /**
         * isBasket may be null, and every check compares it with true, so null behaves like false.
         */
        fun newInstance(item: BarMenuItem, isBasket: Boolean?): Fragment {
            val bundle = Bundle()
            bundle.putSerializable(MenuItemInfoFragment.ITEM_KEY, item)
            bundle.putSerializable(MenuItemInfoFragment.IS_BASKET_KEY, isBasket)
            val fragment = OrderItemInfoFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Reading this before onAttach has run throws UninitializedPropertyAccessException.
     */
    private lateinit var mListener: OrderItemInfoFragmentListener

    override fun onModsPlusClick(barMenuItem: BarMenuItem) {
        if (isBasket == true) {
            addToDisposable(BasketItemDao
                .insertOneItemObservable(barMenuItem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // ok
                }, { e ->
                    AppLog.e(activity, e)
                })
            )
        } else {
            // This count belongs to an item not yet in the basket; onModsAdd copies it into
            // ordersCount.
            mMenuItemModel.count++
        }
    }

    override fun onModsMinusClick(barMenuItem: BarMenuItem) {
        if (isBasket == true) {
            // The count drops before the write, so the close check after success sees the new
            // value: 1 becomes 0 and the screen closes, while 0 stays 0 because of the clamp.
            barMenuItem.ordersCount = max(0, barMenuItem.ordersCount - 1)
            // The predicate limits removal to basket rows whose mods equal this item's mods.
            addToDisposable(BasketItemDao
                .menuMinusOrderObservable(barMenuItem) { basketItem ->
                    basketItem.mods == barMenuItem.mods
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (barMenuItem.ordersCount <= 0) {
                        mListener.close()
                    }
                }, { e ->
                    AppLog.e(activity, e)
                })
            )
        } else {
            // A count of 1 becomes 0 and closes the screen, and a count already at 0 stays 0 and
            // also closes it.
            mMenuItemModel.count = max(mMenuItemModel.count - 1, 0)
            if (mMenuItemModel.count <= 0) {
                mListener.close()
            }
        }
    }

    override fun onModsAdd() {
        val item = BasketItem.createFromItem(mMenuItemModel.modelItem)
        // Takes, from every mod group, the entries that are checked or have a positive count; a
        // null section or null items list adds nothing, and the result is stored as a JSON array.
        item.mods = (mMenuItemModel.section?.mods
            ?.flatMap { mod ->
                mod.items
                    ?.filter { modItem ->
                        modItem.checked || modItem.count > 0
                    }
                    ?: emptyList()
            } ?: emptyList()).toJsonArray()
        item.ordersCount = mMenuItemModel.count
        addToDisposable(BasketItemDao
            .insertItemObservable(item)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The screen closes only after the insert succeeds; on failure the error is logged
                // and the screen stays open.
                mListener.close()
            }, { e ->
                AppLog.e(activity, e)
            })
        )
    }

    override fun getViewResId() = R.layout.fragment_order_menu_item_info

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // bind returns null for a layout without data binding, and then onCreateView returns null.
        return DataBindingUtil
            .bind<ViewDataBinding>(inflater.inflate(getViewResId(), container, false))
            ?.let { binding ->
                binding.root.findViewById<SwipeRefreshLayout>(R.id.refresh)?.let { refresh ->
                    refresh.isEnabled = false
                }
                // This fragment serves as both the item click handler and the mods click handler.
                binding.setVariable(BR.model, mMenuItemModel)
                binding.setVariable(BR.clickHandler, this)
                binding.setVariable(BR.modsClickHandler, this)
                binding.root
            }
    }

    private fun minusOrder(barMenuItem: BarMenuItem) {
        addToDisposable(BasketItemDao
            .menuMinusOrderObservable(barMenuItem)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The basket stream in subscribe sets the count from the rows, so a failed write
                // leaves it as it was.
            }, { e ->
                AppLog.e(activity, e)
            })
        )
    }

    private fun plusOrder(barMenuItem: BarMenuItem) {
        addToDisposable(BasketItemDao.insertOneItemObservable(barMenuItem)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // ok, the basket stream sets the count
            }, { e ->
                AppLog.e(activity, e)
            })
        )
    }

    override fun onPlusClick(barMenuItem: BarMenuItem) {
        // The try catches only errors thrown while the chain is built; errors during the write
        // reach the subscribe error callback.
        try {
            plusOrder(barMenuItem)
        } catch (e: Throwable) {
            AppLog.e(null, e)
        }
    }

    override fun onMinusClick(barMenuItem: BarMenuItem) {
        try {
            minusOrder(barMenuItem)
        } catch (e: Throwable) {
            AppLog.e(null, e)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context is checked first, then the activity; if neither implements the listener,
        // activity!! is evaluated for the message and throws if the activity is null.
        mListener =
            if (context is OrderItemInfoFragmentListener) {
                context
            } else if (activity is OrderItemInfoFragmentListener) {
                activity as OrderItemInfoFragmentListener
            } else {
                throw ClassCastException("${activity!!} must implement OrderItemInfoFragmentListener")
            }
    }

    /**
     * Left empty because the data arrives through the streams opened in subscribe.
     */
    override fun loadData() {
    }

    override fun subscribe() {
        val model = mMenuItemModel
        // combineLatest emits once both sources have emitted, then again on each change of either;
        // every matching row adds at least 1, so rows with counts 3 and 0 give 3 + 1 = 4.
        val flowProcess = Flowable
            .combineLatest(
                BasketItemDao.allFlowable,
                FavoriteItemDao.getByIdFlowable(model.item.id),
                BiFunction { items: List<BarMenuItem>, favItems: List<*> ->
                    val basketItems = items
                        .filter { basket ->
                            basket.id == model.modelItem.id && basket.externalId == model.modelItem.externalId
                        }
                        .filter { basket ->
                            basket.mods == model.item.mods
                        }
                    // Rows must match the model item's id and externalId as well as the mods of
                    // model.item.
                    Pair(basketItems, favItems)
                }
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (items, favItems) ->
                model.modelItem.ordersCount = items.fold(0) { acc, item ->
                    acc + max(item.ordersCount, 1)
                }
                // The item is a favorite when the favorite stream returned any row for its id.
                model.item.isFavorite = favItems.any()
                // Notified after both fields are updated, so the bindings redraw with consistent
                // values.
                model.modelItem.notifyPropertyChanged(BR.ordersCount)
                model.refreshBindings()
            }, { e ->
                AppLog.e(activity, e)
            })
        // Registered so the stream ends with the fragment's other subscriptions.
        addToDisposable(flowProcess)
    }
}

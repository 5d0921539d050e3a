/*
 * Shows one menu item's details and keeps its order count and favorite flag in step with the local
 * database. subscribe combines the full basket stream with the favorite stream for the current
 * item id. It runs on onStart and whenever the model reports a modelItem change, each time
 * disposing the previous subscription first; onStop disposes it. Results are applied on the main
 * thread and the model's bindings are refreshed. newInstance passes the item and the basket flag
 * as serializable arguments.
 */
package ru.selvavio.menu

import android.os.Bundle

import androidx.databinding.Observable
import androidx.fragment.app.Fragment

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlin.math.max

import ru.brisarex.safelyDispose
import ru.quaretia.fragments.MenuItemInfoFragment
import ru.selvavio.BR
import ru.selvavio.R
import ru.quaretia.db.BasketItemDao
import ru.quaretia.db.FavoriteItemDao
import ru.quaretia.fragments.orders.OrderItemInfoFragment
import ru.quaretia.model.BarMenuItem

class AppOrderItemInfoFragment : OrderItemInfoFragment() {
    companion object {
        fun newInstance(item: BarMenuItem?, isBasket: Boolean?): Fragment {
            val args = Bundle()
            args.putSerializable(MenuItemInfoFragment.ITEM_KEY, item)
            args.putSerializable(MenuItemInfoFragment.IS_BASKET_KEY, isBasket)
            val fragment = AppOrderItemInfoFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()
        // Both values are optional; each is applied only when non-null.
        homeAsUpIndicatorIconResId?.run { setHomeAsUpIndicator(this) }
        fragmentTitle?.run { setTitle(this) }
    }

    override val homeAsUpIndicatorIconResId: Int? get() = R.drawable.ic_close

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The section title becomes the fragment title that onResume applies.
        fragmentTitle = mItem.sectionTitle
    }

    override fun initItemModel() {
        super.initItemModel()
        mMenuItemModel.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // AppMenuItemModel.setModelItem notifies modelItem, so picking another
                // modificator rebuilds the stream for the new item.
                if (propertyId == BR.modelItem) {
                    subscribe()
                }
            }
        })
    }

    var subscriber: Disposable? = null

    override fun onStart() {
        super.onStart()
        subscribe()
    }

    override fun onStop() {
        super.onStop()
        subscriber?.safelyDispose()
    }

    override fun subscribe() {
        // The model built by initItemModel must be an AppMenuItemModel, or this cast throws
        // ClassCastException.
        val itemModel = mMenuItemModel as AppMenuItemModel

        subscriber?.safelyDispose()
        // Basket rows count only when id and externalId match modelItem and mods match item. The
        // same dish with another modificator or other mods is therefore counted separately.
        subscriber = Flowable.combineLatest(
                BasketItemDao.allFlowable,
                FavoriteItemDao.getByIdFlowable(itemModel.modelItem.id))
        { basketItems, favoriteItems -> Pair(basketItems.filter { it.id == itemModel.modelItem.id && it.externalId == itemModel.modelItem.externalId }.filter { it.mods == itemModel.item.mods }, favoriteItems) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Each matching row adds its ordersCount but at least 1: rows with 0 and 3
                    // give 1 + 3 = 4, and no rows give 0.
                    itemModel.modelItem.ordersCount = it.first.map { max(it.ordersCount, 1) }.fold(0) { acc: Int, i: Int -> acc + i }
                    // Favorite is true when the favorite query returned any row for this id.
                    itemModel.item.favorite = it.second.any()
                    itemModel.refreshBindings()
                }) {
                    ru.quaretia.AppLog.e(activity, it)
                }
    }

    override fun getViewResId(): Int = R.layout.fragment_app_order_menu_item_info
}

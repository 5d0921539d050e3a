/*
 * Watches the basket table through BasketItemDao.allFlowable, starting in onViewCreated. Each
 * emission is grouped into lines and copied into mData. The adapter then gets new models, and the
 * onDataChanged and refreshInfo hooks run. Plus and minus write to the table on the io scheduler
 * and draw nothing themselves: the changed rows come back through the same subscription.
 * mSubscriber ends with the view, while the click writes live in a CompositeDisposable that ends
 * with the fragment.
 */
package ru.quaretia.fragments.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlin.math.max

import ru.braretro.BaseFragment
import ru.brisarex.recyclerview.RecyclerBindingAdapter
import ru.quaretia.AppLog
import ru.quaretia.BR
import ru.quaretia.MENU
import ru.quaretia.R
import ru.quaretia.common.ObservableUtils
import ru.quaretia.db.BasketItemDao
import ru.quaretia.db.FavoriteItemDao
import ru.quaretia.fragments.MenuItemModel
import ru.quaretia.model.BarMenuItem
import ru.quaretia.model.BasketItem

/**
 * The basket. The table keeps one row per unit added from the menu, so rows of the same item with
 * the same mods are shown as one line whose ordersCount is their sum. Plus adds one row to such a
 * line and minus takes one off it.
 */
open class BasketMenuItemsFragment : BaseFragment(), OrderItemClickHandler {

    companion object {
        fun newInstance(): Fragment = BasketMenuItemsFragment()
    }

    protected lateinit var mListView: RecyclerView
    protected var mAdapter: RecyclerBindingAdapter<MenuItemModel>? = null
    /**
     * Holds the grouped lines in display order, so a tapped position indexes straight into it.
     */
    protected val mData: MutableList<BarMenuItem> = ArrayList()
    /**
     * Kept apart from compositeDisposable because reloadData replaces it and onDestroyView stops
     * it.
     */
    protected var mSubscriber: Disposable? = null
    private val compositeDisposable = CompositeDisposable()

    open fun getViewResId(): Int = R.layout.fragment_basket_menu_items

    open fun getItemResId(): Int = R.layout.fragment_basket_menu_item

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(getViewResId(), container, false)
        mListView = view.findViewById<RecyclerView>(R.id.list)
        mListView.layoutManager = LinearLayoutManager(view.context)
        // The fragment itself is handed to the adapter as the clickHandler variable, which is how
        // the row buttons reach the OrderItemClickHandler methods.
        mAdapter = RecyclerBindingAdapter(getItemResId(), BR.model, emptyList<MenuItemModel>(), BR.clickHandler, this)
            .setOnItemClickListener(object : RecyclerBindingAdapter.OnItemClickListener<MenuItemModel> {
                override fun onItemClick(position: Int, item: MenuItemModel) {
                    // The info screen receives the grouped mData, so a position counts lines, not
                    // table rows.
                    activity?.let { MENU.factory.startOrderItemInfoActivity(it, position, mData, true) }
                }
            })
        mListView.adapter = mAdapter
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.basket_title))
        homeAsUpIndicatorIconResId?.let { setHomeAsUpIndicator(it) }
        // Runs for each new view; reloadData disposes any earlier subscription first.
        reloadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mSubscriber?.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    protected fun addToDisposable(disposable: Disposable?) {
        disposable?.let { compositeDisposable.add(it) }
    }

    /**
     * (Re)subscribes to the basket table. Every change refills mData, the list, then calls
     * onDataChanged and refreshInfo.
     */
    fun reloadData() {
        // Disposing before resubscribing keeps two subscriptions from refilling mData at once.
        mSubscriber?.dispose()
        // Rows are grouped by id, externalId and mods text, in first-seen order. The first row of
        // each group is copied with its dbId, and its ordersCount is set to the group's sum, with
        // any count below 1 taken as 1. Example: three rows of one item with the same mods and
        // counts 0, 0 and 2 give one line with ordersCount 1 + 1 + 2 = 4. The same item with other
        // mods stays a separate line.
        mSubscriber = BasketItemDao.allFlowable
            .map { rows ->
                rows.groupBy { "${it.id}|${it.externalId}|${it.mods}" }.values.map { group ->
                    BasketItem.createFromItem(group.first()).apply { ordersCount = group.sumBy { max(it.ordersCount, 1) } }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ items ->
                mData.clear()
                mData.addAll(items)
                // Every emission rebuilds the models for all lines and hands the adapter a new
                // list.
                mAdapter?.updateList(mData.map { MENU.factory.newInstanceMenuItemModel(it, true) })
                // The hooks run after mData and the adapter are updated, so overrides see the new
                // lines.
                onDataChanged()
                refreshInfo()
            }, { AppLog.e(activity, it) })
    }

    open fun onDataChanged() {
    }

    open fun refreshInfo() {
    }

    override fun onPlusClick(barMenuItem: BarMenuItem) {
        // Adds a row for this item; the line's count grows when the table emits again.
        addToDisposable(BasketItemDao.insertOneItemObservable(barMenuItem)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { AppLog.e(activity, it) }))
    }

    override fun onMinusClick(barMenuItem: BarMenuItem) {
        // The filter compares the mods text, the same text that separates lines in reloadData.
        addToDisposable(BasketItemDao.menuMinusOrderObservable(barMenuItem) { it.mods == barMenuItem.mods }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { AppLog.e(activity, it) }))
    }

    override fun onFavoriteClick(barMenuItem: BarMenuItem) {
        // There is no observeOn, so the empty success callback and the error logging both run on
        // the io thread.
        addToDisposable(ObservableUtils.makeObservable { FavoriteItemDao.toggleFavorite(barMenuItem) }
            .subscribeOn(Schedulers.io())
            .subscribe({}, { AppLog.e(activity, it) }))
    }
}

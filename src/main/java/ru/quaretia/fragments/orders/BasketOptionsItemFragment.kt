package ru.quaretia.fragments.orders

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.TextView

import androidx.fragment.app.Fragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlin.math.max

import ru.quaretia.AppLog
import ru.quaretia.MENU
import ru.quaretia.R
import ru.quaretia.db.BasketItemDao
import ru.quaretia.model.BarMenuItem

/**
 * A fragment without a view: it puts the basket icon with the count of ordered units into the
 * toolbar, and a tap on it opens the basket.
 */
open class BasketOptionsItemFragment : Fragment() {

    companion object {
        fun newInstance(): Fragment = BasketOptionsItemFragment()
    }

    protected var menuItem: MenuItem? = null
    protected var mOrdersCountMenuItem: TextView? = null
    private var mSubscriber: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * The basket is watched from the moment the item exists, so the first count always reaches it.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.basket_options_menu, menu)
        menuItem = menu.findItem(R.id.basket)
        val actionView = menuItem?.actionView
        mOrdersCountMenuItem = actionView?.findViewById(R.id.basket_count)
        actionView?.setOnClickListener { activity?.let { MENU.factory.startBasketActivity(it) } }
        super.onCreateOptionsMenu(menu, inflater)

        mSubscriber?.dispose()
        mSubscriber = BasketItemDao.allFlowable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ refreshInfo(it) }, { AppLog.e(activity, it) })
    }

    override fun onDestroy() {
        super.onDestroy()
        mSubscriber?.dispose()
    }

    open fun refreshInfo(items: List<BarMenuItem>) {
        mOrdersCountMenuItem?.text = items.sumBy { max(it.ordersCount, 1) }.toString()
    }
}

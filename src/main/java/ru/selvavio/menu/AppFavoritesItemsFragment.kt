/*
 * Shows only the menu items marked favorite, reusing the order-items list fragment. loadData
 * subscribes to the basket data stream on the io scheduler, flattens it with getItemsRecursive and
 * keeps items whose favorite is true. It then hands them to the adapter as menu item models on the
 * main thread. The empty-state group is hidden while loading and shown again only when the
 * filtered list is empty. The action bar is reset to a back arrow and the favorites title on every
 * resume, and the subscription is disposed in onDestroy.
 */
package ru.selvavio.menu

import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import ru.selvavio.R
import ru.quaretia.AppLog
import ru.quaretia.MENU
import ru.quaretia.common.getItemsRecursive
import ru.quaretia.service.ApiService

class AppFavoritesItemsFragment : AppOrderItemsFragment() {
    private fun restoreState() {
        // Runs from onResume, so the favorites title and back icon are restored each time this
        // fragment returns to the foreground.
        setSupportActionBarText(getString(R.string.menu_favorites))
        setSupportActionIcon(null)
        supportActionBar?.setIcon(null)
        supportActionBar?.setHomeButtonEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
    }

    override fun onResume() {
        super.onResume()
        restoreState()
    }

    override fun setTitle(title: String) {
        // The title argument is not used; the activity title always comes from fragmentTitle.
        activity?.title = fragmentTitle
    }

    override fun loadData(reload: Boolean?) {
        mMenuDataSubscriber =
                ApiService.getBasketDataObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {
                            view?.findViewById<Group>(R.id.empty_group)?.visibility = View.GONE
                            setLoading(true)
                        }
                        .subscribe({ menuData ->
                            mData.clear()
                            // A null menuData or null recursive list yields an empty list, so the
                            // empty group shows. Favorite must be exactly true, so a null flag
                            // counts as not favorite.
                            mData.addAll(
                                    menuData?.getItemsRecursive()?.filter { it.favorite == true }?.toList() ?: listOf()
                            )
                            setLoading(false)
                            view?.findViewById<Group>(R.id.empty_group)?.visibility = if (mData.size == 0) View.VISIBLE else View.GONE
                            mAdapter.updateList(mData.map { item -> MENU.getFactory().newInstanceMenuItemModel(item, false) })
                        }) {
                            // On error the spinner stops, but mData and the adapter keep their
                            // previous contents.
                            setLoading(false)
                            AppLog.e(activity, it)
                        }
    }

    private var mMenuDataSubscriber: Disposable? = null

    override fun onDestroy() {
        super.onDestroy()
        mMenuDataSubscriber?.dispose()
    }

    companion object {
        fun newInstance(): Fragment = AppFavoritesItemsFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turns off the view with id refresh, if the layout has one.
        view.findViewById<View>(ru.crapps.syan.R.id.refresh)?.isEnabled = false
    }

    override fun getViewResId(): Int = R.layout.fragment_app_favorites_menu
}

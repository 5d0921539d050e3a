/*
 * Lists the menu items of one section. The section is found by id anywhere in the loaded tree, and
 * with the flag set its subsections' items are included. loadData reads the basket-backed menu
 * data, searches and flattens it on an IO thread, and refreshes mData and the adapter on the main
 * thread. The flag comes from the fragment arguments in onCreate.
 */
package ru.selvavio.menu

import android.os.Bundle
import androidx.fragment.app.Fragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.quaretia.AppLog
import ru.quaretia.MENU
import ru.quaretia.common.getChildrenRecursive
import ru.quaretia.fragments.MenuItemsFragment
import ru.quaretia.fragments.orders.OrderItemsFragment
import ru.quaretia.model.SectionItem
import ru.quaretia.service.ApiService
import ru.selvavio.R

/**
 * The app's order list of one section. With hasSubSection the items of the section's subsections
 * are listed too.
 */
open class AppOrderItemsFragment : OrderItemsFragment() {

    protected var hasSubSection = false

    override fun getName() = AppOrderItemsFragment::class.java.name

    override fun getItemResId(): Int = R.layout.fragment_app_order_menu_items_item

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so the flag is already set when the base class's onCreate
        // runs. Missing arguments or a missing key give false.
        hasSubSection = arguments?.getBoolean(HAS_SUB_SECTION_KEY) ?: false
        super.onCreate(savedInstanceState)
    }

    override fun loadData(reload: Boolean?) {
        setLoading(true)
        // The section is matched by id against every level of the tree. If sections is null or no
        // section matches, the result is an empty list, which clears the rows rather than failing.
        addToDisposable(ApiService.getBasketDataObservable()
                .map { t ->
                    val section = t.sections?.getChildrenRecursive()?.find { it.id == mSectionItem?.id }
                    (if (hasSubSection) section?.let { listOf(it).getChildrenRecursive(it.level ?: 1) } else section?.let { listOf(it) })
                            ?.flatMap { it.items } ?: listOf()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Clearing before addAll makes a reload replace the rows instead of appending
                    // to them. The models are built with false as the basket flag.
                    mData.clear()
                    mData.addAll(it)
                    setLoading(false)
                    mAdapter.updateList(mData.map { MENU.factory.newInstanceMenuItemModel(it, false) })
                }, {
                    // A failed load also ends the loading state, and the error goes to AppLog.e
                    // with the hosting activity.
                    setLoading(false)
                    AppLog.e(activity, it)
                }))
    }

    companion object {
        const val HAS_SUB_SECTION_KEY = "HAS_SUB_SECTION_KEY"

        fun newInstance(sectionItem: SectionItem?, hasSubSection: Boolean): Fragment {
            val args = Bundle()
            // A null section is simply not put into the arguments.
            sectionItem?.let { args.putSerializable(MenuItemsFragment.SECTION_ITEM_KEY, it) }
            args.putBoolean(HAS_SUB_SECTION_KEY, hasSubSection)
            val fragment = AppOrderItemsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Lists the menu items of one section for ordering, taken from the basket data stream, and lets
 * the user add, remove or inspect each item. The adapter binds one model per entry of mData and
 * passes this fragment as the click handler, so row taps and plus/minus buttons come back here.
 * Row taps, and plus clicks on items whose section has modifiers, open the item info activity at
 * that item's index in mData. Other plus clicks and every minus click go to BasketItemDao on the
 * io scheduler. loadData replaces mData and the adapter list whenever basketDataObservable emits.
 */
package ru.quaretia.fragments.orders

import android.os.Bundle

import androidx.fragment.app.Fragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import ru.brisarex.recyclerview.RecyclerBindingAdapter
import ru.quaretia.AppLog
import ru.quaretia.BR
import ru.quaretia.MENU
import ru.quaretia.R
import ru.quaretia.common.findSectionById
import ru.quaretia.common.getChildrenRecursive
import ru.quaretia.db.BasketItemDao
import ru.quaretia.fragments.MenuItemModel
import ru.quaretia.fragments.MenuItemsFragment
import ru.quaretia.model.BarMenuItem
import ru.quaretia.model.SectionItem
import ru.quaretia.service.ApiService

open class OrderItemsFragment : MenuItemsFragment(), OrderItemClickHandler {

    override fun getName() = OrderItemsFragment::class.java.name
    override fun getItemResId(): Int {
        return R.layout.fragment_order_menu_items_item
    }

    companion object {
        /**
         * The section is put in the arguments only when it is non-null, so a null parentGroup
         * gives an empty Bundle.
         */
        fun newInstance(parentGroup: SectionItem?): Fragment {
            val fragment = OrderItemsFragment()
            val arguments = Bundle()
            if (parentGroup != null) {
                arguments.putSerializable(MenuItemsFragment.SECTION_ITEM_KEY, parentGroup)
            }
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun createAdapter(): RecyclerBindingAdapter<MenuItemModel> {
        return RecyclerBindingAdapter(
                getItemResId(),
                BR.model,
                mData.map { MENU.factory.newInstanceMenuItemModel(it, false) },
                BR.clickHandler,
                this
        ).setOnItemClickListener(object : RecyclerBindingAdapter.OnItemClickListener<MenuItemModel> {
            override fun onItemClick(position: Int, item: MenuItemModel) {
                onClick(item.item)
            }
        })
    }

    override fun onPlusClick(barMenuItem: BarMenuItem) {
       // Without a section of its own, the fragment looks up the item's section by sectionId in
       // ApiService.menuData; if menuData is null the section is null, its mods count is taken as
       // 0, and the item is inserted directly.
       val sectionItem = if(mSectionItem!=null) mSectionItem!! else ApiService.menuData?.findSectionById(barMenuItem.sectionId)
        // Items whose section has modifiers are configured on the info screen instead of being added directly
        if ((sectionItem?.mods?.size ?: 0) > 0) {
            // indexOfFirst gives -1 when no entry in mData has the same id.
            MENU.factory.startOrderItemInfoActivity(activity!!, mData.indexOfFirst{it.getId() == barMenuItem.getId()}, mData, false)
        } else {
            // A successful insert does nothing here, and a failure is only logged.
            addToDisposable(BasketItemDao.insertOneItemObservable(barMenuItem)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({}, { e -> AppLog.e(null, e) })
            )
        }
    }

    override fun onMinusClick(barMenuItem: BarMenuItem) {
        addToDisposable(BasketItemDao.menuMinusOrderObservable(barMenuItem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { e -> AppLog.e(null, e) })
        )
    }

    override fun onClick(item: BarMenuItem) {
        MENU.factory.startOrderItemInfoActivity(activity!!, mData.indexOfFirst{it.getId() == item.getId()}, mData, false)
    }

    override fun getViewResId(): Int = R.layout.fragment_menu

    override fun loadData(reload: Boolean?) {
        setLoading(true)
        addToDisposable(ApiService.basketDataObservable
                .map { menuData -> menuData.sections?.getChildrenRecursive()?.find { section -> section.id == mSectionItem?.id }?.items?: arrayListOf() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // Clears and refills the same list instance rather than assigning a
                            // new one.
                            mData.clear()
                            mData.addAll(it.toList())
                            setLoading(false)
                            mAdapter.updateList(mData.map {  MENU.factory.newInstanceMenuItemModel(it, false, mSectionItem)}.toList())
                        },
                        {
                            // On an error the spinner is stopped and the error is logged with the
                            // activity.
                            setLoading(false)
                            AppLog.e(activity, it)
                        }
                )
        )
    }
}

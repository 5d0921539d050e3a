/*
 * Centralizes how the app opens its activities and creates its fragments and item models. Each
 * method only forwards its arguments to the target class's startActivity or newInstance helper.
 * The class is open, but only the methods marked open can be replaced, so a subclass can swap the
 * basket activity, the order and basket fragments and the menu item model while the gallery and
 * menu entries stay fixed. An instance is stored in MENU.factory by MENU.init.
 */
package ru.quaretia

import android.app.Activity
import androidx.fragment.app.Fragment
import ru.quaretia.common.findSectionById
import ru.quaretia.fragments.MenuGroupsFragment
import ru.quaretia.fragments.MenuItemInfoFragment
import ru.quaretia.fragments.MenuItemModel
import ru.quaretia.fragments.MenuItemsFragment
import ru.quaretia.fragments.gallery.GalleryGroupsFragment
import ru.quaretia.fragments.gallery.GalleryItemsFragment
import ru.quaretia.fragments.orders.BasketMenuItemsFragment
import ru.quaretia.fragments.orders.BasketOptionsItemFragment
import ru.quaretia.fragments.orders.OrderGroupsFragment
import ru.quaretia.fragments.orders.OrderItemInfoFragment
import ru.quaretia.fragments.orders.OrderItemsFragment
import ru.quaretia.model.BarMenuItem
import ru.quaretia.model.SectionItem
import ru.quaretia.service.ApiService

open class Factory {

    fun startOrderActivity(activity: Activity) {
    }

    /**
     * Open so a subclass can start a different basket screen; the base version goes to
     * BasketActivity.
     */
    open fun startBasketActivity(activity: Activity) {
        BasketActivity.startActivity(activity)
    }

    fun startGalleryGroupsActivity(activity: Activity, sectionItem: SectionItem) {
        GalleryGroupsActivity.startActivity(activity, sectionItem)
    }

    fun startGalleryItemsActivity(activity: Activity, sectionItem: SectionItem) {
        GalleryItemsActivity.startActivity(activity, sectionItem)
    }

    fun startOrderGroupsActivity(activity: Activity, sectionItem: SectionItem) {
        OrderGroupsActivity.startActivity(activity, sectionItem)
    }

    /**
     * startIndex, items and the nullable isBasket are forwarded unchanged; the menu variant below
     * differs only by also taking a title and routing to MenuItemInfoActivity.
     */
    fun startOrderItemInfoActivity(activity: Activity, startIndex: Int, items: List<BarMenuItem>, isBasket: Boolean?) {
        OrderItemInfoActivity.startActivity(activity, startIndex, items, isBasket)
    }

    fun startOrderItemsActivity(activity: Activity, sectionItem: SectionItem) {
        OrderItemsActivity.startActivity(activity, sectionItem)
    }

    fun startMenuItemsActivity(activity: Activity, sectionItem: SectionItem) {
        MenuItemsActivity.startActivity(activity, sectionItem)
    }

    fun startMenuItemInfoActivity(activity: Activity, title: String, startIndex: Int, items: List<BarMenuItem>, isBasket: Boolean?) {
        MenuItemInfoActivity.startActivity(activity, title, startIndex, items, isBasket)
    }


    open fun newInstanceOrderGroupsFragment(parentGroup: SectionItem): Fragment {
        return OrderGroupsFragment.newInstance(parentGroup)
    }

    /**
     * Unlike the groups variant, parentGroup may be null here and is passed on as is.
     */
    open fun newInstanceOrderItemsFragment(parentGroup: SectionItem?): Fragment {
        return OrderItemsFragment.newInstance(parentGroup)
    }


    open fun newInstanceOrderItemInfoFragment(item: BarMenuItem, isBasket: Boolean?): Fragment {
        return OrderItemInfoFragment.newInstance(item, isBasket)
    }

    fun newInstanceMenuItemInfoFragment(item: BarMenuItem, isBasket: Boolean?): Fragment {
        return MenuItemInfoFragment.newInstance(item, isBasket)
    }

    open fun newInstanceBasketOptionsItemFragment(): Fragment {
        return BasketOptionsItemFragment.newInstance()
    }

    open fun newInstanceBasketMenuItemsFragment(): Fragment {
        return BasketMenuItemsFragment.newInstance()
    }

    fun newInstanceMenuItemsFragment(sectionItem: SectionItem): Fragment {
        return MenuItemsFragment.newInstance(sectionItem)
    }

    fun newInstanceGalleryItemsFragment(sectionItem: SectionItem): Fragment {
        return GalleryItemsFragment.newInstance(sectionItem)
    }

    fun newInstanceGalleryGroupsFragment(sectionItem: SectionItem): Fragment {
        return GalleryGroupsFragment.newInstance(sectionItem)
    }

    fun newInstanceMenuGroupsFragment(parentGroup: SectionItem): Fragment {
        return MenuGroupsFragment.newInstance(parentGroup)
    }

    /**
     * The default for sectionItem is computed at each call that omits it: it looks up
     * item.sectionId in the current menu data via findSectionById, and it is null when
     * ApiService.getMenuData() returns null. A caller that already knows the section can pass it
     * and skip that lookup.
     */
    open fun newInstanceMenuItemModel(item: BarMenuItem, isBasket: Boolean, sectionItem: SectionItem? = ApiService.getMenuData()?.let { findSectionById(it, item.sectionId) }): MenuItemModel {
        return MenuItemModel(item, isBasket, sectionItem)
    }
}

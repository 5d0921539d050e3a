/*
 * Supplies the menu library's Factory with this app's classes. Section groups open
 * TopMenuFragment. A section's items open AppOrderItemsFragment. Item info, basket options and
 * basket items open the App fragment variants. Every item model is an AppMenuItemModel.
 */
package ru.selvavio.menu

import androidx.fragment.app.Fragment
import ru.quaretia.Factory
import ru.quaretia.fragments.MenuItemModel
import ru.quaretia.model.BarMenuItem
import ru.quaretia.model.SectionItem

/**
 * The app's screens and item model for the menu library; Core hands an instance to MENU.init.
 */
class AppFactory : Factory() {

    override fun newInstanceOrderGroupsFragment(parentGroup: SectionItem): Fragment {
        return TopMenuFragment.newInstance(parentGroup)
    }

    override fun newInstanceOrderItemsFragment(parentGroup: SectionItem?): Fragment {
        // hasSubSection = false lists only the section's own items. A null parentGroup leaves the
        // section key out of the arguments.
        return AppOrderItemsFragment.newInstance(parentGroup, hasSubSection = false)
    }

    override fun newInstanceOrderItemInfoFragment(item: BarMenuItem, isBasket: Boolean?): Fragment {
        return AppOrderItemInfoFragment.newInstance(item, isBasket)
    }

    override fun newInstanceBasketOptionsItemFragment(): Fragment {
        return AppBasketOptionsItemFragment.newInstance()
    }

    override fun newInstanceBasketMenuItemsFragment(): Fragment {
        return AppBasketMenuItemsFragment.newInstance()
    }

    override fun newInstanceMenuItemModel(item: BarMenuItem, isBasket: Boolean, sectionItem: SectionItem?): MenuItemModel {
        return AppMenuItemModel(item, isBasket, sectionItem)
    }
}

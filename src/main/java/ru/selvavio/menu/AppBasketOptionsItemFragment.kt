/*
 * Adds app styling to the basket options menu. After the base class builds the menu, it applies a
 * font from assets to the order-count item and hides menuItem until refreshInfo reports a
 * non-empty basket.
 */
package ru.selvavio.menu

import android.graphics.Typeface
import android.view.Menu
import android.view.MenuInflater

import ru.selvavio.App
import ru.selvavio.R
import ru.quaretia.fragments.orders.BasketOptionsItemFragment
import ru.quaretia.model.BarMenuItem

class AppBasketOptionsItemFragment: BasketOptionsItemFragment(){
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val typeface = Typeface.createFromAsset(App.instance.assets, getString(R.string.app_basket_menu_item_font))

        mOrdersCountMenuItem?.setTypeface(typeface)
        menuItem?.isVisible = false
    }

    override fun refreshInfo(items: List<BarMenuItem>) {
        super.refreshInfo(items)
        // Visible only while the list holds at least one item.
        menuItem?.isVisible = items.any()
    }

    companion object {

        fun newInstance(): BasketOptionsItemFragment = AppBasketOptionsItemFragment()
    }
}

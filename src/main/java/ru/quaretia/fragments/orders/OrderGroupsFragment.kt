/*
 * Reuses the group-tree screen for ordering by overriding only what it opens. Subgroups become the
 * factory's order groups fragments, and item lists become its order items fragments.
 */
package ru.quaretia.fragments.orders

import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.quaretia.MENU
import ru.quaretia.fragments.MenuGroupsFragment
import ru.quaretia.model.SectionItem

/**
 * The menu groups for ordering: deeper levels and item lists come from the factory's order
 * screens.
 */
open class OrderGroupsFragment : MenuGroupsFragment() {

    companion object {
        fun newInstance(parentGroup: SectionItem): Fragment {
            val args = Bundle()
            // The group is stored under the parent's GROUP_KEY, so MenuGroupsFragment reads it as
            // usual.
            args.putSerializable(MenuGroupsFragment.GROUP_KEY, parentGroup)
            val fragment = OrderGroupsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun newMenuGroupsFragmentInstance(item: SectionItem): Fragment {
        return MENU.factory.newInstanceOrderGroupsFragment(item)
    }

    override fun newMenuItemsFragmentInstance(parentGroup: SectionItem): Fragment {
        return MENU.factory.newInstanceOrderItemsFragment(parentGroup)
    }
}

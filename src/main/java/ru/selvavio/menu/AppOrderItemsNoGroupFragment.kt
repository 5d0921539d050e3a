package ru.selvavio.menu

import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.quaretia.fragments.MenuItemsFragment
import ru.quaretia.model.SectionItem
import ru.selvavio.R

/**
 * The items of a top-level group opened on its own: the section's title and a back arrow in the
 * toolbar, the items of its subsections included.
 */
class AppOrderItemsNoGroupFragment : AppOrderItemsFragment() {

    override fun onResume() {
        super.onResume()
        setSupportActionBarText(mSectionItem?.title)
        setSupportActionIcon(null)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
    }

    companion object {
        fun newInstance(parentGroup: SectionItem): Fragment {
            val args = Bundle()
            args.putSerializable(MenuItemsFragment.SECTION_ITEM_KEY, parentGroup)
            args.putBoolean(AppOrderItemsFragment.HAS_SUB_SECTION_KEY, true)
            val fragment = AppOrderItemsNoGroupFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

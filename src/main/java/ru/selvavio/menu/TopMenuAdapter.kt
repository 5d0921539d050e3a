/*
 * Binds the top menu list. The entry whose id equals TopMenuFragment.ID_BANNERS becomes a header
 * row, and every other SectionItem is a data-bound row from the base adapter. onCreateViewHolder
 * builds a BannersViewHolder over layout_top_menu_header for the header type, passing it the
 * hosting fragment, and onBindViewHolder hands that holder a BannersFragment.
 */
package ru.selvavio.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import ru.brisarex.recyclerview.RecyclerBindingAdapter
import ru.selvavio.R
import ru.quaretia.model.SectionItem

class TopMenuAdapter(val fragment: Fragment, @LayoutRes holderLayout: Int, variableId: Int, items: List<SectionItem>) : RecyclerBindingAdapter<SectionItem>(holderLayout, variableId, items) {
    /**
     * The cast holds because any type other than ITEM_TYPE was created as a BannersViewHolder;
     * each bind of the header passes a new BannersFragment instance.
     */
    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        if (getItemViewType(position) == ITEM_TYPE) {
            super.onBindViewHolder(holder, position)
        } else {
            (holder as BannersViewHolder).addFragment(BannersFragment())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        return when (viewType) {
            ITEM_TYPE -> super.onCreateViewHolder(parent, viewType)
            else -> BannersViewHolder(
                fragment,
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_top_menu_header, parent, false)
            )
        }
    }

    /**
     * The banners entry reports HEADER_TYPE; every other row is bound through RecyclerBindingAdapter.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position].id == TopMenuFragment.ID_BANNERS) HEADER_TYPE else ITEM_TYPE
    }

    companion object {
        /**
         * Used only to tell the two row kinds apart.
         */
        private const val HEADER_TYPE = 0
        private const val ITEM_TYPE = 1
    }
}

package ru.quaretia.fragments.gallery

import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.brisarex.recyclerview.RecyclerBindingAdapter
import ru.quaretia.BR
import ru.quaretia.R
import ru.quaretia.fragments.MenuItemModel
import ru.quaretia.fragments.MenuItemsFragment
import ru.quaretia.model.SectionItem

/**
 * The images of one section, full width. Tapping one opens it in the info pager, where an
 * image-only item can be zoomed.
 */
class GalleryItemsFragment : MenuItemsFragment() {

    companion object {
        fun newInstance(sectionItem: SectionItem): Fragment {
            val args = Bundle()
            args.putSerializable(MenuItemsFragment.SECTION_ITEM_KEY, sectionItem)
            val fragment = GalleryItemsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getName(): String = GalleryItemsFragment::class.java.name

    override fun getItemResId(): Int = R.layout.fragment_gallery_items_item

    override fun createAdapter(): RecyclerBindingAdapter<MenuItemModel> {
        // The image row binds the item itself.
        return super.createAdapter().setOnBindViewHolderListener(object : RecyclerBindingAdapter.OnBindViewHolderListener<MenuItemModel> {
            override fun onBindViewHolder(holder: RecyclerBindingAdapter.BindingHolder, position: Int, item: MenuItemModel) {
                holder.binding?.setVariable(BR.item, item.item)
                holder.binding?.executePendingBindings()
            }
        })
    }
}

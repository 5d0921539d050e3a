/*
 * Reuses the group-tree screen for image sections by overriding only what it opens. Deeper levels
 * come from the factory's gallery groups fragment, and sections with content come from its gallery
 * items fragment.
 */
package ru.quaretia.fragments.gallery

import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.quaretia.MENU
import ru.quaretia.fragments.MenuGroupsFragment
import ru.quaretia.model.SectionItem

/**
 * The image sections under one section: a tile opens a deeper level or the section's images.
 */
class GalleryGroupsFragment : MenuGroupsFragment() {

    companion object {
        fun newInstance(sectionItem: SectionItem): Fragment {
            val args = Bundle()
            // The section is stored under the parent's GROUP_KEY, so MenuGroupsFragment reads it
            // the usual way.
            args.putSerializable(MenuGroupsFragment.GROUP_KEY, sectionItem)
            val fragment = GalleryGroupsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getItemsFragment(sectionItem: SectionItem): Fragment {
        return MENU.factory.newInstanceGalleryItemsFragment(sectionItem)
    }

    override fun newMenuGroupsFragmentInstance(item: SectionItem): Fragment {
        return MENU.factory.newInstanceGalleryGroupsFragment(item)
    }
}

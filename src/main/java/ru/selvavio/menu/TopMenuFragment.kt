/*
 * Shows the top-level menu as a grid built on OrderGroupsFragment, and prepends two synthetic
 * entries when data loads: a full-width banners header and a favorites tile. Tapping favorites
 * puts AppFavoritesItemsFragment in fragment_container on the back stack, and onBackPressed pops
 * that stack; other taps go to the base handler, whose group and item fragment choices are
 * overridden here. The app bar's offset is tracked by the listener, saved with instance state,
 * restored in onCreate and applied in onViewCreated.
 */
package ru.selvavio.menu

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import androidx.recyclerview.widget.GridLayoutManager
import ru.brisarex.dip2px
import ru.brisarex.recyclerview.RecyclerBindingAdapter
import ru.brisarex.recyclerview.VerticalSpaceItemDecoration
import ru.braretro.BaseFragment
import ru.braretro.IBackButtonSupportFragment
import ru.quaretia.fragments.MenuGroupsFragment
import ru.selvavio.App
import ru.selvavio.BR
import ru.selvavio.R
import ru.quaretia.fragments.orders.OrderGroupsFragment
import ru.quaretia.model.SectionItem
import ru.quaretia.service.ApiService

class TopMenuFragment : OrderGroupsFragment(), IBackButtonSupportFragment, AppBarLayout.OnOffsetChangedListener {

    override val columnCount: Int get() {
        return 2
    }

    override val viewResId: Int get() {
        return R.layout.fragment_top_menu
    }

    override val itemResId: Int get() {
        return R.layout.fragment_app_menu_groups_item
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            appbarOffset = savedInstanceState.getInt(ARG_APPBAR_OFFSET, appbarOffset)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The banners header spans the whole row of the grid.
        (mListView?.layoutManager as? GridLayoutManager)?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // The item is read from the adapter's list, so with [banners, favorites, A] position 0
            // gets span 2 and the rest get 1; a position outside the list also gets 1.
            override fun getSpanSize(position: Int): Int =
                if ((mListView?.adapter as? TopMenuAdapter)?.items?.getOrNull(position)?.id == ID_BANNERS) columnCount else 1
        }
        appBarLayout?.addOnOffsetChangedListener(this)
        // A saved offset of 0 means the bar was fully expanded; any other value, e.g. -120 after
        // scrolling, reopens it fully collapsed without animation, so partial positions are not
        // restored.
        appBarLayout?.setExpanded(appbarOffset == 0, false)
    }

    override fun onDestroyView() {
        // onViewCreated adds the listener again for every new view, so removing it here keeps each
        // recreation from registering one more.
        appBarLayout?.removeOnOffsetChangedListener(this)
        super.onDestroyView()
    }

    // The app bar holding the activity's toolbar, if there is one.
    private val appBarLayout: AppBarLayout?
        get() = activity?.findViewById<View>(R.id.app_toolbar)?.parent as? AppBarLayout

    override fun createAdapter(): RecyclerBindingAdapter<SectionItem> {
        // toList() gives the adapter a snapshot, so items added to mData later do not show up in
        // this adapter instance.
        return TopMenuAdapter(this, itemResId, BR.item, mData.toList())
            .setOnItemClickListener(object : RecyclerBindingAdapter.OnItemClickListener<SectionItem> {
                override fun onItemClick(position: Int, item: SectionItem) {
                    onClick(item)
                }
            })
    }

    var appbarOffset = 0
    private fun restoreState() {
        setSupportActionBarText("")
        setSupportActionIcon(R.drawable.logo)
        supportActionBar?.setHomeButtonEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        setFavoritesImage()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the toolbar is reset to the logo, an empty title and no up
        // button each time this fragment comes to the front.
        restoreState()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun addItemDecorations() {
        val margin = dip2px(4, App.instance)
        val padding = dip2px(2, App.instance)
        mListView?.addItemDecoration(VerticalSpaceItemDecoration(margin, padding, margin, padding))
    }

    override fun newMenuGroupsFragmentInstance(item: SectionItem): Fragment {
        // A group with two or more subsections opens in MenuHolderFragment; a group with zero or
        // one goes to the base fragment.
        return if (item.sections.size > 1) {
            MenuHolderFragment.newInstance(item)
        } else {
            super.newMenuGroupsFragmentInstance(item)
        }
    }

    override fun newMenuItemsFragmentInstance(parentGroup: SectionItem): Fragment {
        return AppOrderItemsNoGroupFragment.newInstance(parentGroup)
    }

    private fun setFavoritesImage() {
    }

    override fun onDataLoaded() {
        val item = SectionItem(ID_FAVORITES, "favorites", "Избранное")
        item.imgSrc = ApiService.getMenuData()?.imageForFavorites
        // Favorites is inserted first and banners then goes in ahead of it, so loaded [A, B]
        // becomes [banners, favorites, A, B].
        mData!!.add(0, item)
        // The banners header goes above everything.
        mData.add(0, SectionItem(ID_BANNERS, "banners", ""))
        setFavoritesImage()
    }

    override fun onClick(item: SectionItem) {
        if (item.id == ID_FAVORITES) {
            fragmentManager?.beginTransaction()?.replace(R.id.fragment_container, AppFavoritesItemsFragment())
                    ?.addToBackStack(ID_FAVORITES)?.commit()
        } else {
            super.onClick(item)
        }
    }

    override fun onBackPressed(): Boolean {
        // Returning true reports the back press as consumed by the pop, e.g. when leaving
        // favorites; with an empty back stack it returns false so the caller handles it.
        if ((fragmentManager?.backStackEntryCount ?: 0) > 0) {
            fragmentManager?.popBackStack()
            return true
        }
        return false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(ARG_APPBAR_OFFSET, appbarOffset)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
        appbarOffset = offset
    }

    companion object {

        private const val ARG_APPBAR_OFFSET = "ARG_APPBAR_OFFSET"
        private const val ID_FAVORITES = "-1"
        const val ID_BANNERS = "-2"

        fun newInstance(sectionItem: SectionItem): BaseFragment {
            val fragment = TopMenuFragment()
            val args = Bundle()
            // putSerializable requires SectionItem to be Serializable; the group is stored under
            // the key defined by MenuGroupsFragment.
            args.putSerializable(MenuGroupsFragment.GROUP_KEY, sectionItem)
            fragment.arguments = args
            return fragment
        }
    }
}

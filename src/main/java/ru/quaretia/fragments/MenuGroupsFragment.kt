/*
 * Shows a refreshable list of SectionItem groups, either the top-level sections of the API data or
 * the children of an owner group, and opens a deeper level when an entry is tapped. onCreate
 * restores the owner group and cached list from saved state or arguments and builds the adapter.
 * onCreateView wires the list and swipe layout. onActivityCreated starts a load only when nothing
 * was restored. loadData fetches on the io scheduler, sorts, and delivers on the main thread,
 * where single-child chains are collapsed before the adapter is refreshed; subscriptions live in
 * one CompositeDisposable disposed in onDestroy.
 */
package ru.quaretia.fragments

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.brisarex.recyclerview.RecyclerBindingAdapter
import ru.brisarex.recyclerview.VerticalSpaceItemDecoration
import ru.braretro.BaseFragment
import ru.quaretia.AppLog
import ru.quaretia.BR
import ru.quaretia.MENU
import ru.quaretia.R
import ru.quaretia.common.getChildrenSections
import ru.quaretia.model.ContentType
import ru.quaretia.model.DataContainer
import ru.quaretia.model.SectionItem
import ru.quaretia.service.ApiService

open class MenuGroupsFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    companion object {
        const val GROUP_KEY = "GROUP_KEY"

        private const val DATA_KEY = "ListFragment.DATA_KEY"

        private const val FIRST_VISIBLE_POSITION_KEY = "ListFragment.FIRST_VISIBLE_POSITION_KEY"
        private const val FIRST_VISIBLE_VIEW_KEY = "ListFragment.FIRST_VISIBLE_VIEW_KEY"

        /**
         * A null group leaves GROUP_KEY out of the arguments, so the fragment shows the top-level
         * sections.
         */
        fun newInstance(parentGroup: SectionItem?): Fragment {
            val args = Bundle()
            parentGroup?.let { args.putSerializable(GROUP_KEY, it) }

            val fragment = MenuGroupsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Created in onCreate, after mData has been restored, so the first bind already shows any
     * cached items.
     */
    private var mAdapter: RecyclerBindingAdapter<SectionItem>? = null

    /**
     * Null means the root level; it is taken from saved state when present, otherwise from the
     * arguments.
     */
    var ownerGroup: SectionItem? = null
        protected set
    protected var mSwipeRefreshLayout: SwipeRefreshLayout? = null
    protected var mListView: RecyclerView? = null

    private val compositeDisposable = CompositeDisposable()

    protected var mData = arrayListOf<SectionItem>()
    /**
     * Returns the live backing list, so callers see later clears and reloads.
     */
    val data: ArrayList<SectionItem>
        get() = mData

    private fun addToDisposable(disposable: Disposable?) {
        disposable?.let { compositeDisposable.add(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    protected open val itemResId: Int
        get() = R.layout.fragment_menu_groups_item

    /**
     * The root and level-1 groups share one layout; any other level, for example level 2, uses the
     * children layout.
     */
    protected open val viewResId: Int
        get() = if (ownerGroup == null || ownerGroup?.level == 1) R.layout.fragment_menu_groups else R.layout.fragment_menu_groups_children

    private val firstVisibleItemPosition: Int
        get() {
            // GridLayoutManager extends LinearLayoutManager, so grid lists also report a position;
            // -1 means no usable manager.
            if (mListView?.layoutManager != null && mListView?.layoutManager is LinearLayoutManager) {
                return (mListView?.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            }
            return -1
        }

    private fun setFirstVisibleItemPosition(position: Int) {
        // Only called from onCreateView, after mListView has been assigned.
        val layoutManager = mListView!!.layoutManager
        if (layoutManager != null) {
            val itemCount = layoutManager.itemCount
            // Only positions below the adapter's item count are scrolled to.
            if (position != -1 && position < itemCount) {
                layoutManager.scrollToPosition(position)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(DATA_KEY)) {
                // Safe casts: a missing container or a non-ArrayList list yields an empty mData,
                // which makes onActivityCreated fetch again.
                val data = (savedInstanceState.getSerializable(DATA_KEY) as? DataContainer<SectionItem>)?.data
                mData = (data as? ArrayList<SectionItem>) ?: arrayListOf()
            }

            if (savedInstanceState.containsKey(GROUP_KEY)) {
                ownerGroup = savedInstanceState.getSerializable(GROUP_KEY) as SectionItem?
            }
        } else {
            arguments?.let { args ->
                if (args.containsKey(GROUP_KEY)) {
                    ownerGroup = args.getSerializable(GROUP_KEY) as SectionItem?
                }
            }
        }
        mAdapter = createAdapter()
    }

    protected open fun createAdapter(): RecyclerBindingAdapter<SectionItem> {
        // The adapter gets a copy, so later changes to mData reach it only through updateList.
        return RecyclerBindingAdapter(itemResId, BR.item, mData.toList())
            .setOnItemClickListener(object : RecyclerBindingAdapter.OnItemClickListener<SectionItem> {
                override fun onItemClick(position: Int, item: SectionItem) {
                    onClick(item)
                }
            })
    }

    /**
     * The getter computes the title from ownerGroup: the app name at the root, otherwise the title
     * prefixed by a non-empty titlesPath, e.g. "Menu" and "Drinks" give "Menu/Drinks".
     */
    override var fragmentTitle: String? = null
        set(fragmentTitle) {
        field = fragmentTitle }

        get() {
        var title: String? = getString(R.string.app_name)
        ownerGroup?.let {
            title = it.title
            if (!TextUtils.isEmpty(it.titlesPath)) title = it.titlesPath + "/" + title
        }
        return title
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Skipped after a restore that brought data back, so that data is reused rather than
        // fetched again.
        if (mData.size == 0) reloadData()
    }

    protected open fun onClick(item: SectionItem) {
        // More than one child section opens another groups level; zero or one opens the items
        // screen. For example, sections.size 1 goes to getItemsFragment.
        val fragment = if (item.sections.size > 1) newMenuGroupsFragmentInstance(item) else getItemsFragment(item)
        fragmentManager?.beginTransaction()?.replace(
            R.id.fragment_container,
            fragment
        )?.addToBackStack(item.id)
            ?.commit()
    }

    protected fun showMenuItems(groupItem: SectionItem) {
        startMenuItemsActivity(groupItem)
    }

    protected open fun getItemsFragment(sectionItem: SectionItem): Fragment {
        // Image-typed sections open the gallery; every other content type opens the plain items
        // list.
        return if (ContentType.CONTENT_TYPE_IMAGES == sectionItem.contentType) {
            newGalleryItemsFragmentInstance(sectionItem)
        } else {
            newMenuItemsFragmentInstance(sectionItem)
        }
    }

    protected open fun newMenuItemsFragmentInstance(parentGroup: SectionItem): Fragment {
        return MENU.getFactory().newInstanceMenuItemsFragment(parentGroup)
    }

    protected fun newGalleryItemsFragmentInstance(parentGroup: SectionItem): Fragment {
        return MENU.getFactory().newInstanceGalleryItemsFragment(parentGroup)
    }

    protected open fun newMenuGroupsFragmentInstance(item: SectionItem): Fragment {
        return MENU.getFactory().newInstanceMenuGroupsFragment(item)
    }

    protected open fun startMenuItemsActivity(item: SectionItem) {
        // Requires the fragment to be attached, because activity is force-unwrapped.
        MENU.getFactory().startMenuItemsActivity(activity!!, item)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(viewResId, container, false)

        this.mSwipeRefreshLayout = rootView.findViewById<SwipeRefreshLayout>(R.id.refresh)
        mSwipeRefreshLayout?.setOnRefreshListener(this)

        val context = rootView.context

        // Set the list
        mListView = rootView.findViewById<View>(R.id.list) as RecyclerView

        // A column count of 0 or 1 gives a vertical list; 2 or more gives a grid with that many
        // spans.
        if (columnCount <= 1) {
            mListView?.layoutManager = LinearLayoutManager(context)
        } else {
            mListView?.layoutManager = GridLayoutManager(context, columnCount)
        }

        addItemDecorations()

        mListView?.adapter = mAdapter

        // A bundle without the key yields 0, which scrolls to the top if the list has items.
        savedInstanceState?.let { setFirstVisibleItemPosition(it.getInt(FIRST_VISIBLE_POSITION_KEY)) }

        return rootView
    }

    protected open fun addItemDecorations() {
        // The dimension is truncated to whole pixels by toInt.
        val divHeight = resources.getDimension(R.dimen.menu_group_divider_height).toInt()
        mListView?.addItemDecoration(VerticalSpaceItemDecoration(0, 0,
            0, divHeight))
    }

    protected fun setLoading(loading: Boolean) {
        try {
            if (activity == null) {
                return
            }
            // Posting defers the change to the view's message queue; exceptions are logged rather
            // than rethrown.
            mSwipeRefreshLayout?.post {
                mSwipeRefreshLayout?.isRefreshing = loading
            }
        } catch (throwable: Throwable) {
            Log.e("TAG", throwable.toString())
        }
    }

    fun loadData() {
        setLoading(true)
        addToDisposable(ApiService.getApiDataObservable()
            .map {
                // The root shows every section; otherwise only the owner group's children are
                // kept.
                val sections: List<SectionItem>? = if (ownerGroup == null) it.sections
                        else ownerGroup?.let { group -> getChildrenSections(group, it) }
                // Missing or non-numeric sort values count as 0, and sortedBy is stable, so "10",
                // "2" and null order as null, "2", "10".
                return@map sections?.sortedBy { item -> item.sort?.toIntOrNull() ?: 0 } ?: listOf()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    setLoading(false)
                    mData.clear()
                    // Example: [A] where A holds [B] and B holds [C, D] shows C and D. Lists
                    // reached this way were not sorted by the map step.
                    var sections = it
                    // Skip single-child levels down to the first level with several sections
                    while (sections?.size == 1 && sections[0].sections.isNotEmpty()) sections = sections[0].sections
                    mData.addAll(sections ?: listOf())
                    // Subclasses see mData already filled, but the adapter still holds the old
                    // list at this point.
                    onDataLoaded()
                    mAdapter?.updateList(mData.toList())
                },
                {
                    setLoading(false)
                    // On failure mData stays as reloadData left it, while the adapter keeps
                    // showing its previous copy.
                    AppLog.e(context, it)
                })
        )
    }

    open fun onDataLoaded() {}

    fun reloadData() {
        // Cleared before the request, so a save during loading stores an empty list and the next
        // start loads again.
        mData.clear()
        loadData()
    }

    override fun onRefresh() {
        reloadData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        ownerGroup?.let { outState.putSerializable(GROUP_KEY, it) }
        if (mListView != null) {
            outState.putInt(FIRST_VISIBLE_POSITION_KEY, firstVisibleItemPosition)
            // The first child's top offset is saved, but onCreateView only reads the position
            // back.
            val view = mListView!!.getChildAt(0)
            outState.putInt(FIRST_VISIBLE_VIEW_KEY, view?.top ?: 0)
        }
        // The whole list is serialized each time, so a restored fragment can skip the network.
        outState.putSerializable(DATA_KEY, DataContainer(mData))
    }

    /**
     * Subclasses return 2 or more to switch onCreateView to a grid.
     */
    protected open val columnCount: Int
        get() = 1
}

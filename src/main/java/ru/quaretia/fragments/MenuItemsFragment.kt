/*
 * Shows one section's items in a list. onCreate reads the section from saved state or the
 * arguments and builds the adapter from mData. onActivityCreated starts loadData only while mData
 * is empty. loadData picks the section out of the ApiService menu on the io scheduler, then on the
 * main thread replaces mData and hands freshly built item models to the adapter. All subscriptions
 * share one CompositeDisposable, disposed in onDestroy, so results that arrive later are not
 * delivered. Subclasses change the layouts, the adapter and the click handling through the open
 * members.
 */
package ru.quaretia.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.brisarex.recyclerview.RecyclerBindingAdapter
import ru.braretro.BaseFragment
import ru.quaretia.AppLog
import ru.quaretia.BR
import ru.quaretia.MENU
import ru.quaretia.R
import ru.quaretia.common.ObservableUtils
import ru.quaretia.common.findSectionById
import ru.quaretia.db.FavoriteItemDao
import ru.quaretia.model.BarMenuItem
import ru.quaretia.model.SectionItem
import ru.quaretia.service.ApiService

/**
 * Lists the items of one menu section. Tapping an item opens its info screen; pull to refresh
 * reloads the list.
 */
open class MenuItemsFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    companion object {
        const val SECTION_ITEM_KEY = "SECTION_ITEM_KEY"

        /**
         * The section travels as a Serializable under SECTION_ITEM_KEY, where onCreate and
         * onSaveInstanceState also read and write it.
         */
        fun newInstance(sectionItem: SectionItem): Fragment {
            val args = Bundle()
            args.putSerializable(SECTION_ITEM_KEY, sectionItem)
            val fragment = MenuItemsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    protected var mSectionItem: SectionItem? = null
    protected var mData = arrayListOf<BarMenuItem>()
    /**
     * Built in onCreate, so onCreateView and loadData depend on onCreate having run first.
     */
    protected lateinit var mAdapter: RecyclerBindingAdapter<MenuItemModel>
    protected var mSwipeRefreshLayout: SwipeRefreshLayout? = null
    protected var mListView: RecyclerView? = null

    /**
     * Belongs to the fragment, not its view, and is disposed only in onDestroy; anything added
     * after that is disposed at once.
     */
    private val compositeDisposable = CompositeDisposable()

    open fun getName(): String = MenuItemsFragment::class.java.name

    protected open fun getItemResId(): Int = R.layout.fragment_menu_items_item

    protected open fun getViewResId(): Int = R.layout.fragment_menu

    /**
     * Null disposables are skipped.
     */
    protected fun addToDisposable(disposable: Disposable?) {
        disposable?.let { compositeDisposable.add(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over the arguments, as in MenuGroupsFragment.
        mSectionItem = (savedInstanceState ?: arguments)?.getSerializable(SECTION_ITEM_KEY) as SectionItem?
        mAdapter = createAdapter()
    }

    /**
     * mData starts empty on first creation, so the adapter begins with no rows until loadData
     * delivers them.
     */
    protected open fun createAdapter(): RecyclerBindingAdapter<MenuItemModel> {
        return RecyclerBindingAdapter(
                getItemResId(),
                BR.model,
                mData.map { MENU.factory.newInstanceMenuItemModel(it, false, mSectionItem) }
        ).setOnItemClickListener(object : RecyclerBindingAdapter.OnItemClickListener<MenuItemModel> {
            override fun onItemClick(position: Int, item: MenuItemModel) {
                // onClick gets the wrapped BarMenuItem rather than the model, so overrides work
                // with the item itself.
                onClick(item.item)
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(getViewResId(), container, false)
        mSwipeRefreshLayout = rootView.findViewById(R.id.refresh)
        mSwipeRefreshLayout?.setOnRefreshListener(this)
        mListView = rootView.findViewById(R.id.list)
        mListView?.layoutManager = LinearLayoutManager(rootView.context)
        mListView?.adapter = mAdapter
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // mData outlives the view, so a recreated view reuses the loaded items without a new
        // request; a section that loaded empty is requested again.
        if (mData.size == 0) loadData(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    override fun onRefresh() {
        loadData(true)
    }

    /**
     * Opens the info screen pager at the tapped item.
     */
    open fun onClick(item: BarMenuItem) {
        // The start position is found by id in mData and is -1 when no entry matches; a section
        // without a title sends an empty title.
        MENU.factory.startMenuItemInfoActivity(activity!!, mSectionItem?.title ?: "",
                mData.indexOfFirst { it.id == item.id }, mData, false)
    }

    /**
     * The favourites table emits the change; the heart follows through the basket data.
     */
    open fun onFavoriteClick(barMenuItem: BarMenuItem) {
        // The toggle runs on the io scheduler; success does nothing here and errors are only
        // logged.
        addToDisposable(ObservableUtils.makeObservable { FavoriteItemDao.toggleFavorite(barMenuItem) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { AppLog.e(activity, it) }))
    }

    /**
     * The change is posted to the layout's queue and skipped once the fragment has no activity;
     * any exception is only logged.
     */
    protected fun setLoading(loading: Boolean) {
        try {
            if (activity == null) return
            mSwipeRefreshLayout?.post { mSwipeRefreshLayout?.isRefreshing = loading }
        } catch (throwable: Throwable) {
            Log.e("TAG", throwable.toString())
        }
    }

    /**
     * The section's items from the loaded menu, found by id in the whole section tree.
     */
    open fun loadData(reload: Boolean?) {
        setLoading(true)
        // An unknown section id, or a section without items, maps to an empty list, which clears
        // the screen instead of raising an error.
        addToDisposable(ApiService.getApiDataObservable()
                .map { menuData -> menuData.findSectionById(mSectionItem?.id)?.items ?: arrayListOf() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // mData is cleared and refilled in place, and models are rebuilt for every
                    // item on each load.
                    mData.clear()
                    mData.addAll(it)
                    setLoading(false)
                    mAdapter.updateList(mData.map { MENU.factory.newInstanceMenuItemModel(it, false, mSectionItem) })
                }, {
                    setLoading(false)
                    AppLog.e(activity, it)
                }))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written only when set, so a fragment created without a section restores none.
        mSectionItem?.let { outState.putSerializable(SECTION_ITEM_KEY, it) }
    }
}

/*
 * Abstract base for swipe-to-refresh list screens that hold OrderWithItems data; subclasses supply
 * the layouts, the adapter and loadData. The steps follow the fragment lifecycle in order.
 * onCreate restores ID and the data from saved state. onCreateView inflates the view, wires
 * refresh, layout manager, dividers and adapter, and restores the scroll position.
 * onActivityCreated loads only when there is no data. A pull-to-refresh calls loadData(true).
 * Subscriptions gather in one CompositeDisposable that is disposed in onDestroy.
 * onSaveInstanceState writes ID, the first visible position, the first child's top offset and the
 * data wrapped in DataContainer.
 */
package ru.quaretia.fragments.orders

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import ru.brisarex.model.ISamable
import ru.brisarex.recyclerview.ItemsHorizontalDividerItemDecoration
import ru.brisarex.recyclerview.RecyclerBindingAdapter
import ru.braretro.BaseFragment
import ru.quaretia.R
import ru.quaretia.model.DataContainer
import ru.quaretia.model.OrderWithItems

abstract class OrdersHistoryFragment<T : ISamable> : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {
    var mAdapter: RecyclerBindingAdapter<T>? = null
    protected var mListView: RecyclerView?= null
    private var mSwipeRefreshLayout: SwipeRefreshLayout?= null

    protected fun getDividerResId(): Int = R.drawable.menu_items_divider

    private val ID_KEY = "ID_KEY"
    private val DATA_KEY = "ListFragment.DATA_KEY"
    private val FIRST_VISIBLE_POSITION_KEY = "ListFragment.FIRST_VISIBLE_POSITION_KEY"
    private val FIRST_VISIBLE_VIEW_KEY = "ListFragment.FIRST_VISIBLE_VIEW_KEY"

    /**
     * Nullable in type, but onCreate makes it non-null, which the !! in onActivityCreated relies
     * on.
     */
    protected var mData: ArrayList<OrderWithItems>? = ArrayList()

    /**
     * Disposed once in onDestroy; by RxJava's rules, anything added after that is disposed at
     * once.
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    abstract val itemResId: Int

    abstract val viewResId: Int

    abstract fun createAdapter(): RecyclerBindingAdapter<T>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // The current ID is the fallback when the key is absent.
            ID = savedInstanceState.getInt(ID_KEY,
                    ID)
            // mData is replaced only when the key exists and the container is non-null; otherwise
            // it keeps its current list.
            if (savedInstanceState.containsKey(DATA_KEY)) {
                @Suppress("UNCHECKED_CAST")
                val data = savedInstanceState
                        .getSerializable(DATA_KEY) as DataContainer<OrderWithItems>?
                data?.let { mData = ArrayList(it.data) }
            }
        }
        if (mData == null) mData = ArrayList()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    protected fun addToDisposable(disposable: Disposable?) {
        disposable?.let { compositeDisposable.add(it) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Restored data suppresses the first load, so a recreated screen shows saved items until
        // the user refreshes.
        if (mData!!.size == 0)
            reloadData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(viewResId, container, false)
        mSwipeRefreshLayout = view.findViewById(R.id.refresh)
        mSwipeRefreshLayout!!.setOnRefreshListener(this)

        val context = view.context
        mListView = view.findViewById(R.id.list)
        // columnCount is fixed at 1, so the linear branch is always taken.
        if (columnCount <= 1) {
            mListView!!.layoutManager = LinearLayoutManager(context)
        } else {
            mListView!!.layoutManager = GridLayoutManager(context, columnCount)
        }
        addDecorations()

        mAdapter = createAdapter()
        mListView!!.adapter = mAdapter

        if (savedInstanceState != null) {
            // The scroll is restored only if the position is below the adapter's item count at
            // this moment, which depends on the restored mData.
            setFirstVisibleItemPosition(savedInstanceState.getInt(FIRST_VISIBLE_POSITION_KEY))
        }

        return view
    }

    open fun addDecorations() {
        context?.let {  mListView?.addItemDecoration(ItemsHorizontalDividerItemDecoration(
                it, getDividerResId()))}
    }

    /**
     * Skipped when detached; post defers the change to the view's message queue. Any throwable,
     * such as a null mSwipeRefreshLayout before onCreateView, is logged instead of thrown.
     */
    protected fun setLoading(loading: Boolean) {
        try {
            if (activity == null) {
                return
            }
            mSwipeRefreshLayout!!.post { mSwipeRefreshLayout!!.isRefreshing = loading }
        } catch (e: Throwable) {
            Log.e("TAG", e.toString())
        }

    }

    private val columnCount: Int
        get() = 1

    protected abstract fun loadData(reload: Boolean?)

    fun reloadData() {
        loadData(true)
    }

    override fun onRefresh() {
        reloadData()
    }

    /**
     * Returns -1 without a list or a LinearLayoutManager; GridLayoutManager extends
     * LinearLayoutManager, so it is covered too. findFirstVisibleItemPosition itself returns -1
     * for an empty list.
     */
    private fun getFirstVisibleItemPosition(): Int {
        if (mListView != null) {
            val layoutManager = mListView!!.layoutManager
            if (layoutManager != null && layoutManager is LinearLayoutManager) {

                return layoutManager.findFirstVisibleItemPosition()
            }
        }
        return -1
    }

    private fun setFirstVisibleItemPosition(position: Int) {
        val layoutManager = mListView!!.layoutManager
        if (layoutManager != null) {
            val itemCount = layoutManager.itemCount
            // Scrolls only to a position below the adapter's item count.
            if (position != -1 && position < itemCount) {
                layoutManager.scrollToPosition(position)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(ID_KEY, ID)
        if (mListView != null) {
            outState.putInt(FIRST_VISIBLE_POSITION_KEY, getFirstVisibleItemPosition())
            val view = mListView!!.getChildAt(0)
            // Saves 0 when the list has no child views.
            outState.putInt(FIRST_VISIBLE_VIEW_KEY, view?.top ?: 0)
        }
        // Saved even when empty, so onCreate always finds DATA_KEY after a save.
        outState.putSerializable(DATA_KEY, DataContainer(mData))
    }
}

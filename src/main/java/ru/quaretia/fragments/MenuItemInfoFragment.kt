/*
 * Shows one menu item in a data-bound layout, taking the item and a basket flag from the arguments
 * or, after recreation, from saved state. onCreate restores both values, builds a MenuItemModel
 * through the MENU factory and starts watching the favorites table, so the model exists before
 * onCreateView binds it. Favorite changes come back from FavoriteItemDao into the model's item.
 * Subscriptions collect in a CompositeDisposable that is disposed in onDestroy.
 */
package ru.quaretia.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

import com.github.chrisbanes.photoview.PhotoViewAttacher

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import ru.braretro.BaseFragment
import ru.quaretia.AppLog
import ru.quaretia.BR
import ru.quaretia.MENU
import ru.quaretia.R
import ru.quaretia.common.fromJson
import ru.quaretia.common.toJson
import ru.quaretia.common.findSectionById
import ru.quaretia.common.ObservableUtils
import ru.quaretia.db.FavoriteItemDao
import ru.quaretia.model.BarMenuItem
import ru.quaretia.model.SectionItem
import ru.quaretia.service.ApiService

open class MenuItemInfoFragment : BaseFragment() {

    companion object {
        const val ITEM_KEY = "ITEM_KEY"
        const val IS_BASKET_KEY = "IS_BASKET_KEY"

        /**
         * A null isBasket is stored as it is and read back as false in onCreate, because
         * getBoolean returns its default for a null entry.
         */
        fun newInstance(item: BarMenuItem, isBasket: Boolean?): Fragment {
            val bundle = Bundle()
            bundle.putSerializable(ITEM_KEY, item)
            bundle.putSerializable(IS_BASKET_KEY, isBasket)
            val fragment = MenuItemInfoFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    protected lateinit var mItem: BarMenuItem
    protected var isBasket: Boolean? = false
    protected lateinit var mMenuItemModel: MenuItemModel
    private var photoViewAttacher: PhotoViewAttacher? = null

    /**
     * isImageOnly must be non-null here or the !! throws; true selects the image-only layout,
     * false the full one.
     */
    protected open fun getViewResId(): Int {
        return when (mItem.isImageOnly!!) {
            true -> R.layout.fragment_menu_item_info_image_only
            else -> R.layout.fragment_menu_item_info
        }
    }

    private val name: String
        get() = MenuItemInfoFragment::class.java.name + mItem.id

    /**
     * Binds mMenuItemModel, which onCreate has already built; layouts without an iv_photo
     * ImageView leave photoViewAttacher null.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding =
            DataBindingUtil.bind<ViewDataBinding>(inflater.inflate(getViewResId(), container, false))
        val view = binding?.root
        if (view != null) {
            val photoView = view.findViewById<ImageView>(R.id.iv_photo)
            if (photoView != null) {
                photoViewAttacher = PhotoViewAttacher(photoView)
            }
        }
        binding?.setVariable(BR.model, mMenuItemModel)
        return view
    }

    /**
     * A missing menuData or section gives the model a null section, which turns mods mode off; the
     * JSON copy gives the model its own mod objects.
     */
    open fun initItemModel() {
        // The section is copied through JSON before it is handed to the model
        mMenuItemModel = MENU.factory.newInstanceMenuItemModel(
            mItem, isBasket ?: false,
            ApiService.menuData?.findSectionById(mItem.sectionId)
                ?.let { SectionItem::class.java.fromJson(it.toJson()) }
        )
    }

    /**
     * Saved state takes priority over the arguments; initItemModel must run before subscribe,
     * which reads mMenuItemModel.item.id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            mItem = savedInstanceState.getSerializable(ITEM_KEY) as BarMenuItem
            isBasket = savedInstanceState.getBoolean(IS_BASKET_KEY, false)
        } else {
            mItem = arguments!!.getSerializable(ITEM_KEY) as BarMenuItem
            isBasket = arguments!!.getBoolean(IS_BASKET_KEY, false)
        }
        initItemModel()
        subscribe()
    }


    /**
     * The displayed favorite flag is not set here; it comes from the subscription in subscribe.
     */
    open fun onFavoriteClick(barMenuItem: BarMenuItem) {
        ObservableUtils.makeObservable { FavoriteItemDao.toggleFavorite(barMenuItem) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    /**
     * Disposed once in onDestroy; RxJava disposes anything added to a disposed CompositeDisposable
     * at once.
     */
    protected var compositeDisposable = CompositeDisposable()

    protected open fun subscribe() {
        addToDisposable(
            FavoriteItemDao.getByIdFlowable(mMenuItemModel.item.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The item is marked favorite when the result holds at least one entry and not
                    // favorite when it is empty.
                    mMenuItemModel.item.isFavorite = it.any()
                }, {
                    AppLog.e(activity, it)
                })
        )
    }

    /**
     * Null is ignored, so subclasses can pass optional subscriptions straight through.
     */
    protected fun addToDisposable(disposable: Disposable?) {
        disposable?.let { compositeDisposable.add(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(ITEM_KEY, mItem)
        outState.putSerializable(IS_BASKET_KEY, isBasket)
    }

    /**
     * The default loadData does nothing and is left for subclasses.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadData()
    }

    open fun loadData() {

    }


}

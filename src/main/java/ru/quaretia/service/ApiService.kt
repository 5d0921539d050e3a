/*
 * Holds one menu in memory and publishes it through two subjects that replay their latest value.
 * One subject carries the plain menu data; the other carries the same data with basket counts and
 * favorite flags added. The first request for either subject reads the cached JSON from disk and
 * publishes it, then fetches the menu over the network. Each successful fetch tags items with
 * their section, caches the result, publishes it and restarts basket tracking. Basket tracking
 * joins the basket and favorites tables, so every change in either table rewrites the current menu
 * object and republishes it.
 */
package ru.quaretia.service

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.io.File
import java.util.Date

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

import ru.brisarex.LocaleUtils
import ru.brisarex.interfaces.IApp
import ru.brisarex.safelyDispose
import ru.http.Http
import ru.quaretia.App
import ru.quaretia.MENU
import ru.quaretia.R
import ru.quaretia.common.getChildrenRecursive
import ru.quaretia.common.getItemsRecursive
import ru.quaretia.model.BarMenuItem
import ru.quaretia.model.MenuData

object ApiService {
    /**
     * Holds the one live basket subscription; resetBasket replaces it, so only the newest menu
     * object gets updates.
     */
    private var basketDisposable: Disposable? = null
    private val apiDataSubject: BehaviorSubject<MenuData> = BehaviorSubject.create()
    private val basketDataSubject: BehaviorSubject<MenuData> = BehaviorSubject.create()
    @JvmField var menuData: MenuData? = null
    private var menuInitialized = false

    private val baseRetrofitBuilder: Retrofit.Builder
        get() = Retrofit.Builder()
            .client(Http.instance.client)
            .baseUrl(MenuApi.SERVICE_ANDROID_ENDPOINT)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())

    private val gsonRetrofitBuilder: Retrofit.Builder
        get() {
            return baseRetrofitBuilder
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
        }

    /**
     * Each read builds a new Retrofit instance and service. The lenient Gson accepts JSON that is
     * not strictly valid.
     */
    private val gsonService: MenuApi
        get() = gsonRetrofitBuilder
            .build()
            .create(MenuApi::class.java)

    // Recomputes order counts and favorite flags from the local basket and favorites tables
    private fun resetBasket(data: MenuData) {
        // Disposing first stops an older menu object from also being rewritten and republished.
        basketDisposable?.safelyDispose()

        // An item's count is the sum over basket rows that match both id and externalId, where a
        // row below 1 counts as 1. For example, rows with counts 0 and 3 give 4.
        basketDisposable = Flowable
            .combineLatest(
                MENU.db.basketItemDao().getAllFlowable(),
                MENU.db.favoriteItemDao().getAllFlowable(),
                BiFunction<List<BarMenuItem>, List<BarMenuItem>, Pair<List<BarMenuItem>, List<BarMenuItem>>>
                { basketItems, favoriteItems -> Pair(basketItems, favoriteItems) }
            )
            .subscribeOn(Schedulers.io())
            .subscribe(
                { (items, favorites) ->
                    data.getItemsRecursive().forEach { menuItem ->
                        menuItem.ordersCount = items.filter { it.id == menuItem.id && it.externalId == menuItem.externalId }
                            .sumBy { if (it.ordersCount < 1) 1 else it.ordersCount }
                        menuItem.modificators?.forEach { mod ->
                            mod.ordersCount =
                                items.filter { it.id == mod.id && it.externalId == mod.externalId }.sumBy {
                                    (if (it.ordersCount < 1) 1 else it.ordersCount)
                                }
                        }
                        // Favorites match on id alone, not externalId.
                        menuItem.favorite = favorites.any { it.id == menuItem.id }
                    }

                    basketDataSubject.onNext(data)
                },
                {
                    // Once onError is called the BehaviorSubject is terminated, and any later
                    // onNext has no effect.
                    basketDataSubject.onError(it)
                }
            )
    }

    fun loadOnlineData(): Disposable {
        return fetchMenuData()
            .map { data ->
                val sections = data.sections?.getChildrenRecursive(1) ?: emptyList()

                // Copies each section's name, id and title onto its items and their modificators.
                // Modificators are also flagged and take their parent item's images.
                for (section in sections) {
                    for (item in section.items) {
                        item.sectionName = section.name
                        item.sectionId = section.id
                        item.sectionTitle = section.title

                        for (mod in item.modificators ?: emptyList()) {
                            mod.sectionName = section.name
                            mod.sectionId = section.id
                            mod.sectionTitle = section.title
                            mod.isModificator = true
                            mod.previewImgSrc = item.previewImgSrc
                            mod.bigImgSrc = item.bigImgSrc
                        }
                    }
                }

                data
            }
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    // The order is cache, publish, store, then track the basket. The empty error
                    // handler means a failed fetch leaves the earlier data in place.
                    saveMenuDataToDisk(it)
                    apiDataSubject.onNext(it)
                    menuData = it
                    resetBasket(it)
                }, { })
    }

    fun resetMenuDataObservable() {
        val app = App.getInstance() as IApp
        // Single.just calls loadMenuDataFromDisk right away on the calling thread. A read
        // exception is therefore caught here, and then only the network load runs.
        val disposable = try {
            loadMenuDataFromDiskObservable()
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        apiDataSubject.onNext(it)
                        menuData = it
                        resetBasket(it)
                        // The network load starts only after the cached data is published, so the
                        // fetched menu replaces it later.
                        loadOnlineData()
                    },
                    {}
                )
        } catch (e: Throwable) {
            loadOnlineData()
        }

        app.addToDisposable(disposable)

        menuInitialized = true
    }

    private fun loadMenuDataFromDiskObservable(): Single<MenuData> {
        return Single.just(loadMenuDataFromDisk())
    }

    private fun loadMenuDataFromDisk(): MenuData {
        // A missing entry or unparsable JSON gives an empty MenuData. That empty menu is still
        // published before the network result arrives.
        val cache = CacheStore.readValue("MenuData", null) ?: return MenuData()
        val gson = Gson()
        return try {
            gson.fromJson(cache, MenuData::class.java)
        }
        catch (e: Throwable) {
            MenuData()
        }
    }

    /**
     * Writes under the same key that loadMenuDataFromDisk reads.
     */
    private fun saveMenuDataToDisk(data: MenuData) {
        val gson = Gson()
        val cache = gson.toJson(data)

        CacheStore.setValue("MenuData", cache)
    }

    interface MenuApi {
        /**
         * The defaults send the current locale's language and the current time in milliseconds, so
         * each request URL is different.
         */
        @GET("api.php?action=menu")
        fun getMenuData(
            @Query("lang") lang: String = LocaleUtils.currentLanguageName(MENU.application),
            @Query("_") time: Long = Date().time
        ): Single<MenuData>

        companion object {
            // Takes the parent path of the configured string resource and appends a slash to form
            // the base URL.
            val SERVICE_ANDROID_ENDPOINT =
                File(App.getInstance().getString(R.string.selvavio_api)).parent + "/"
        }
    }

    private fun fetchMenuData(): Single<MenuData> {
        return gsonService.getMenuData()
    }

    fun getMenuData(): MenuData? {
        return menuData
    }

    /**
     * JvmName keeps these getters from clashing with the explicit get functions below on the JVM.
     */
    @get:JvmName("basketDataObservable") val basketDataObservable get() = getBasketDataObservable()
    @get:JvmName("apiDataObservable") val apiDataObservable get() = getApiDataObservable()

    fun getBasketDataObservable(): BehaviorSubject<MenuData> {
        // Locking on the object makes concurrent first calls start the load only once.
        synchronized(this) {
            if(!menuInitialized)
                resetMenuDataObservable()
        }
        return basketDataSubject
    }

    fun getApiDataObservable(): BehaviorSubject<MenuData> {
        synchronized(this) {
            if(!menuInitialized)
                resetMenuDataObservable()
        }
        return apiDataSubject
    }
}

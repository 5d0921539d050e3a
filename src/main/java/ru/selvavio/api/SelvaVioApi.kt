/*
 * Wraps the restaurant backend's HTTP API behind one singleton. init stores the Application, and
 * its string resources supply every base address. Typed calls go through Retrofit interfaces that
 * return RxJava Single values, with a Retrofit instance built on the shared Http client for each
 * call and Gson reading the replies leniently. A second path, find, save and delete, bypasses
 * Retrofit: it posts JSON text as a form parameter through Http.instance.performPost, which
 * returns the reply directly on the calling thread, and find maps that reply to ApiItem objects.
 * init must run before any other member is used.
 */
package ru.selvavio.api

import android.app.Application
import androidx.core.util.Pair
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.Single
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import ru.brisarex.AppJSONObject
import ru.brisarex.DeviceUtils
import ru.brisarex.exceptions.HttpException
import ru.http.Http
import ru.selvavio.api.model.ApiItem
import ru.selvavio.api.model.AuthResponse
import ru.selvavio.api.model.BannersResponse
import ru.selvavio.api.model.CheckSmsResponse
import ru.selvavio.api.model.CouponResponse
import ru.selvavio.api.model.SelvaVioResponse
import ru.selvavio.api.model.Location
import ru.selvavio.api.model.MenuDeliveryResponse
import ru.selvavio.api.model.NotifyResponse
import ru.selvavio.api.model.OrderBonusesInfo
import ru.selvavio.api.model.OrdersResponse
import ru.selvavio.api.model.OrdersStatusesBody
import ru.selvavio.api.model.PaymentTypesResponse
import ru.selvavio.api.model.PickupPoint
import ru.selvavio.api.model.RegisterResponse
import ru.selvavio.api.model.RequestSongItem
import ru.selvavio.api.model.SendOrderRequest
import ru.selvavio.api.model.SendOrdersResponse
import ru.selvavio.api.model.ShareResponse
import ru.selvavio.api.model.SongResponse
import ru.selvavio.api.model.SongsRequest
import ru.selvavio.api.model.SongsResponse
import ru.selvavio.api.model.TableResponse
import ru.selvavio.api.model.TablesResponse
import ru.selvavio.api.model.TimeResponse
import ru.selvavio.api.model.UserInfoResponse
import ru.selvavio.api.model.WorkTimeResponse
import ru.selvavio.restaurant.R

/**
 * Being a Kotlin object, the application reference below is process-wide state shared by every
 * caller, while service proxies are not cached and are rebuilt for each request.
 */
object SelvaVioApi {

    /**
     * Weak reference set by init and read only through getApplication.
     */
    private var sApplication: WeakReference<Application>? = null

    /**
     * Сохранить контекст приложения экземпляр класса
     *
     * @param app application
     */
    @Throws(IOException::class)
    fun init(app: Application) {
        sApplication = WeakReference(app)
    }

    /**
     * Вернуть ссылку на экземпляр приложения
     *
     * @return application
     */
    fun getApplication(): Application {
        // Both !! operators throw NullPointerException when init has not run or the referent has
        // been cleared, so every request method fails the same way in that state.
        return sApplication!!.get()!!
    }

    /**
     * Relative paths resolve against the base URL passed to createAlexService, which for both
     * callers is selvavio_endpoint plus "sendmail/", so auth.php becomes .../sendmail/auth.php.
     */
    interface AlexService {

        // отправляем заявку на вход
        @GET("auth.php")
        fun sendAuth(@Query("client") client: String, @Query("phone") phone: String): Single<AuthResponse>

        // отправляем заявку на песню
        @GET("song.php")
        fun sendSongRequest(@Query("client") client: String, @Query("phone") phone: String, @Query("song") song: String): Single<SongResponse>

    }

    interface SelvaVioService {

        @GET("api.php?action=banners")
        fun banners(): Single<BannersResponse>

        @GET("api.php?action=share")
        fun share(): Single<ShareResponse>

        @GET("api.php?action=user_info")
        fun userInfo(@Query("token") token: String): Single<UserInfoResponse>

        @GET("api.php?action=delivery")
        fun getMenuDelivery( @Query("token") token: String?,
                @Query("device_id") deviceId: String
                                  ): Single<MenuDeliveryResponse>

        @GET("api.php?action=order_done")
        fun orderDone(
                @Query("token") token: String?,
                @Query("device_id") deviceId: String,
                @Query("name") name: String,
                @Query("phone") phone: String,
                @Query("amount") amount: Double?,
                @Query("off_bonuses") offBonuses: Double?
                                  ): Single<MenuDeliveryResponse>

        /**
         * Unlike the other calls, this targets notify.php rather than api.php, so it carries no
         * action selector.
         */
        @GET("notify.php")
        fun notifyTexts(): Single<NotifyResponse>

        @GET("api.php?action=getUserOrders")
        fun getOrders(@Query("token") token: String?,
                @Query("device_id") deviceId: String): Single<OrdersResponse>

        @GET("api.php?action=paymentTypes")
        fun paymentTypes(): Single<PaymentTypesResponse>

        @GET("api.php?action=points")
        fun pickupPoints(): Single<List<PickupPoint>>

        @GET("api.php?action=alerts")
        fun alerts(): Single<NotifyResponse>

        @GET("api.php?action=locations")
        fun locations(): Single<List<Location>>

        @GET("api.php?action=time")
        fun time(): Single<TimeResponse>

        @GET("api.php?action=request_sms_code")
        fun sendSmsCode(@Query("phone") phone: String, @Query("device_id") deviceId: String?=null): Single<SelvaVioResponse>

        @GET("api.php?action=check_sms_code")
        fun checkSmsCode(@Query("token") token: String, @Query("code") code: String): Single<CheckSmsResponse>

        /**
         * table_num and dj_password are both nullable; the two wrappers below each fill one of
         * them and pass null for the other, which Retrofit then omits.
         */
        @GET("api.php?action=disconnect_device")
        fun disconnectDevice(@Query("device_id") deviceId: String, @Query("table_num") tableNum: String?, @Query("dj_password") djPassword: String?): Single<TablesResponse>

        @GET("api.php?action=change_table")
        fun changeTable(@Query("device_id") deviceId: String, @Query("table_num") tableNum: String): Single<TableResponse>

        @GET("api.php?action=get_table")
        fun getTable(@Query("device_id") deviceId: String, @Query("table_num") tableNum: String?): Single<TableResponse>

        @GET("api.php?action=songs_list")
        fun getSongsList(@Query("device_id") deviceId: String, @Query("table_num") tableNum: String?, @Query("dj_password") djPassword: String?, @Query("executed") executed: Boolean?): Single<SongsResponse>

        /**
         * Takes an already serialized JSON body built by saveSongs; the identifiers travel in the
         * query string, not in the body.
         */
        @POST("api.php?action=save_songs")
        fun saveSongs(@Query("device_id") deviceId: String, @Query("table_num") tableNum: String?, @Query("dj_password") djPassword: String?, @Body body: RequestBody): Single<SongsResponse>

        /**
         * Here the converter factory serializes the SendOrderRequest as the JSON body, while token
         * and secret go in the query string.
         */
        @POST("api.php?action=sendorder")
        fun sendOrders(@Query("token") token: String?, @Query("secret") secret: String, @Body body: SendOrderRequest): Single<SendOrdersResponse>


        /**
         * Form-encoded variant: each argument becomes a body field, and because product is an
         * Iterable, Retrofit writes one product[] field per element, so two entries yield
         * product[]=a&product[]=b. Null fields such as couponName are omitted.
         */
        @FormUrlEncoded
        @POST("api.php?action=sendorders2")
        fun sendOrdersOld(
                @Field("token") token: String?,
                @Field("secret") secret: String,
                @Field("name") name: String,
                @Field("phone") phone: String,
                @Field("location") location: String,
                @Field("street") street: String,
                @Field("home") home: String,
                @Field("housing") housing: String,
                @Field("entrance") entrance: String,
                @Field("doorphone") doorphone: String,
                @Field("floor") floor: String,
                @Field("apart") apart: String,
                @Field("type") type: Int?,
                @Field("point") point: String,
                @Field("pointID") pointId: String,
                @Field("payment") payment: String,
                @Field("comment") comment: String,
                @Field("off_bonuses") bonusesMinus: Double?,
                @Field("orderCost") orderCost: Double?,
                @Field("deliveryCost") deliveryCost: Double?,
                @Field("product[]") product: ArrayList<String>,
                @Field("couponName") couponName: String? = null,
                @Field("couponDiscount") couponDiscount: Double? = null
                                                             ): Single<SendOrdersResponse>

       @FormUrlEncoded
       @POST("api.php?action=register")
       fun register(@Field("token") token: String, @Field("name") name: String?, @Field("promocode") promocode: String?): Single<RegisterResponse>

        @GET("api.php?action=order_bonuses_info")
        fun orderBonusesInfo(): Single<OrderBonusesInfo>

        /**
         * The amount travels under the query key "ammount" exactly as spelled here; changing the
         * spelling changes the parameter the server receives.
         */
        @GET("api.php?action=coupon")
        fun checkCoupon(@Query("name") coupon: String, @Query("ammount") amount: Double): Single<CouponResponse>

        /**
         * Takes a raw RequestBody so getOrdersStatuses controls the JSON encoding itself.
         */
        @POST("api.php?action=getOrdersStatuses")
        fun getOrdersStatuses(@Body postBody: RequestBody): Single<OrdersResponse>


        @GET("api.php?action=worktime")
        fun worktime(): Single<WorkTimeResponse>

        companion object {
            // Evaluated once, on first access to SelvaVioService, so init() must run before any
            // service call. It drops the last path segment of the selvavio_api address and adds
            // "/" because Retrofit rejects base URLs without a trailing slash: ".../dir/api.php"
            // becomes ".../dir/".
            val SERVICE_ANDROID_ENDPOINT = File(SelvaVioApi.getApplication().getString(R.string.selvavio_api)).parent + "/"
        }

    }

    /**
     * Builds a new Retrofit and proxy on every call. All of them share the OkHttp client from
     * Http.instance, so its connection pool is reused. The lenient Gson also accepts malformed
     * JSON such as unquoted names.
     */
    private fun createSelvaVioService(): SelvaVioService {
        return Retrofit.Builder()
                .client(Http.instance.client)
                .baseUrl(SelvaVioService.SERVICE_ANDROID_ENDPOINT)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                .build()
                .create(SelvaVioService::class.java)
    }

    /**
     * Same setup as createSelvaVioService but for AlexService with a caller-chosen base URL, which
     * must end in "/" for Retrofit to accept it.
     */
    private fun createAlexService(baseUrl: String = SelvaVioService.SERVICE_ANDROID_ENDPOINT): AlexService {
        return Retrofit.Builder()
                .client(Http.instance.client)
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                .build()
                .create(AlexService::class.java)
    }

    /**
     *  авторизация нового пользователя
     */
    fun sendAuth(client: String, phone: String): Single<AuthResponse> {
        // selvavio_endpoint is joined to "sendmail/" with no separator, so the resource string
        // needs its own trailing slash.
        return createAlexService(getApplication().getString(R.string.selvavio_endpoint) + "sendmail/").sendAuth(client, phone)
    }

    /**
     * заявка на песню
     */
    fun sendSongRequest(client: String, phone: String, song: String): Single<SongResponse> {
        // Uses the same base address as sendAuth, so song.php resolves under .../sendmail/ as
        // well.
        return createAlexService(getApplication().getString(R.string.selvavio_endpoint) + "sendmail/").sendSongRequest(client, phone, song)
    }

    /**
     * регистрация пользователя
     */
    fun register(token: String, name : String?, promocode: String?): Single<RegisterResponse> {
        return createSelvaVioService().register(token, name, promocode)
    }

    /**
     *  авторизация клиента
     */
    fun sendSmsCode(phone: String, deviceId: String?=null): Single<SelvaVioResponse> {
        return createSelvaVioService().sendSmsCode(phone, deviceId)
    }

    /**
     * проверка СМС кода
     */
    fun checkSmsCode(token: String, code: String): Single<CheckSmsResponse> {
        return createSelvaVioService().checkSmsCode(token, code)
    }

    /**
     * выключение планшета из связки
     */
    fun disconnectDevice(deviceId: String, tableNum: String?): Single<TablesResponse> {
        // Table-bound disconnect: sends the table number and a null DJ password.
        return createSelvaVioService().disconnectDevice(deviceId, tableNum, null)
    }

    /**
     * выключение планшета из связки
     */
    fun djDisconnectDevice(deviceId: String): Single<TablesResponse> {
        // DJ disconnect: sends no table number and the password stored in AppPreferences for this
        // Application.
        return createSelvaVioService().disconnectDevice(deviceId, null, AppPreferences.getDjPassword(getApplication()))
    }

    /**
     * смена стола для планшета
     */
    fun changeTable(deviceId: String, tableNum: String): Single<TableResponse> {
        return createSelvaVioService().changeTable(deviceId, tableNum)
    }

    /**
     * информация по пользователю
     */
    fun userInfo(token: String): Single<UserInfoResponse> {
        return createSelvaVioService().userInfo(token)
    }

    /**
     * запрос на текущий стол
     */
    fun getTable(deviceId: String): Single<TableResponse> {
        // table_num is passed as null, so only device_id reaches the query string.
        return createSelvaVioService().getTable(deviceId, null)
    }

    /**
     * получение списка песен заказанных на определённом столике
     */
    fun getSongsList(deviceId: String, tableNum: String?, djPassword: String?, executed: Boolean?): Single<SongsResponse> {
        return createSelvaVioService().getSongsList(deviceId, tableNum, djPassword, executed)
    }

    /**
     * сохранение, изменение или удаление песни за столиком
     */
    fun saveSongs(deviceId: String, tableNum: String?, djPassword: String?, items: Array<RequestSongItem>): Single<SongsResponse> {
        // Wrapping the array in SongsRequest makes the body a JSON object holding the items rather
        // than a bare array.
        val request = SongsRequest()
        request.items = items

        // Serialized with a default Gson rather than the service's lenient converter and typed
        // application/json; toMediaTypeOrNull yields a valid type for this fixed string.
        val postBody: RequestBody = Gson().toJson(request)
                .toRequestBody("application/json".toMediaTypeOrNull())

        return createSelvaVioService().saveSongs(
                deviceId,
                tableNum,
                djPassword,
                postBody
                                                   )
    }


    // запрос CollectionJSON
    @Throws(Exception::class)
    fun find(className: String, condition: JSONObject, order: String = ""): List<ApiItem> {

        val result = ArrayList<ApiItem>()
        // Posts to the base directory address with the action in its query string, e.g.
        // ".../dir/?action=queryData", not to api.php as the Retrofit calls do.
        val url = SelvaVioService.SERVICE_ANDROID_ENDPOINT + "?action=queryData"
        val query = JSONObject()
        query.put("classname", className)
        query.put("condition", condition)
        query.put("order", order)
        val requestParams: MutableList<Pair<String?, String?>?> = ArrayList()
        // The whole query object travels as the JSON text of one form parameter named query.
        requestParams.add(Pair("query", query.toString()))


        val response = Http.instance.performPost(url, requestParams)

        // A reply containing the text "doesn't exist" counts as an error: the stack trace is
        // printed and an empty list is returned instead of throwing.
        if (response.contains("doesn't exist")) {
            Exception(response).printStackTrace()
            return result
        }

        val json = AppJSONObject.createJSONObject(response)

        // A JSON reply without an items key also yields an empty list.
        if (!json.has("items")) {
            return result
        }

        val items = json.getJSONArray("items")
        val count = items.length()

        for (i in 0 until count) {

            val curItem = items.getJSONObject(i)


            // Each array element becomes a new ApiItem of the requested class, and every key of
            // the element is copied into it with its raw JSON value.
            val item = ApiItem(getApplication(), className)
            val iterators: Iterator<String> = curItem.keys()

            while (iterators.hasNext()) {

                val key = iterators.next()

                // A JSONException while reading or storing one key skips only that key; the item
                // is still added to the result.
                try {
                    val value = curItem.get(key)
                    item.putAny(key, value)
                } catch (ignore: JSONException) {
                }

            }

            result.add(item)

        }

        return result
    }

    /**
     * удалить объект
     *
     * @param item элемент для удаления
     */
    @Throws(JSONException::class, IOException::class, HttpException::class)
    fun delete(item: ApiItem) {
        // Wraps the single item so that both overloads share one request path.
        val items: MutableList<ApiItem> = ArrayList()
        items.add(item)
        delete(items)
    }

    /**
     * удалить объекты
     *
     * @param items список элементов для удаления
     */
    @Throws(JSONException::class, IOException::class, HttpException::class)
    fun delete(items: List<ApiItem>) {
        val url = SelvaVioService.SERVICE_ANDROID_ENDPOINT + "?action=deleteData"
        val requestData = JSONObject()
        val jsonItems = JSONArray()
        // Only classname and objectId are sent per item, so items [a, b] give data =
        // {"items":[{"classname":..,"objectId":..},{..}]}; an empty list still posts an empty
        // items array.
        for (ci in items) {
            val item = JSONObject()
            item.put("classname", ci.className)
            item.put("objectId", ci.objectId)
            jsonItems.put(item)
        }
        requestData.put("items", jsonItems)
        val requestParams: MutableList<Pair<String?, String?>?> = ArrayList<Pair<String?, String?>?>()
        requestParams.add(Pair("data", requestData.toString()))
        // The reply string is not read here.
        Http.instance.performPost(url, requestParams)
    }

    /**
     * сохранить объект
     *
     * @param item редактируемый элемент
     */
    @Throws(JSONException::class, IOException::class, HttpException::class)
    fun save(item: ApiItem) {
        val items: MutableList<ApiItem> = ArrayList()
        items.add(item)
        save(items)
    }

    /**
     * сохранить изменённые объекты
     *
     * @param items редактируемые элементы
     */
    @Throws(JSONException::class, IOException::class, HttpException::class)
    fun save(items: List<ApiItem>) {
        val url = SelvaVioService.SERVICE_ANDROID_ENDPOINT + "?action=saveData"
        val requestData = JSONObject()
        val jsonItems = JSONArray()
        for (item in items) {
            // Unchanged items are skipped, so a list with nothing changed posts an empty items
            // array.
            if (!item.changed) continue
            val obj = JSONObject()
            obj.put("classname", item.className)
            val values = item.values
            val iterator = values.keys.iterator()
            while (iterator.hasNext()) {
                val key = iterator.next()
                // obj holds only classname at this point, so this check drops any value stored
                // under the key "classname" and the item's className always wins: values
                // {classname: Y, name: n} with className X produce {classname: X, name: n}.
                if (obj.has(key)) continue
                // With Android's org.json, putting a null value removes the key instead of storing
                // it, so null values are not sent.
                obj.put(key, values[key])
            }
            jsonItems.put(obj)
        }
        requestData.put("items", jsonItems)
        val requestParams: MutableList<Pair<String?, String?>?> = ArrayList()
        requestParams.add(Pair("data", requestData.toString()))
        Http.instance.performPost(url, requestParams)
    }

    /**
     * Sets the base address, shared client and RxJava adapter but no converter.
     * getGsonRetrofitBuilder adds the lenient Gson converter on top, giving the same configuration
     * as createSelvaVioService.
     */
    private fun getBaseRetrofitBuilder(): Retrofit.Builder = Retrofit.Builder()
            .client(Http.instance.client)
            .baseUrl(SelvaVioService.SERVICE_ANDROID_ENDPOINT)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())


    private fun getGsonRetrofitBuilder(): Retrofit.Builder = getBaseRetrofitBuilder()
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))


    /**
     * As with createSelvaVioService, a new Retrofit and service proxy are built per call.
     */
    private fun getGsonService(): SelvaVioService = getGsonRetrofitBuilder().build().create(SelvaVioService::class.java)

    // запрос меню доставки и корзины
    fun getMenuDelivery(token: String?): Single<MenuDeliveryResponse> = getGsonService().getMenuDelivery(token,
            DeviceUtils.getDeviceId(getApplication(), "no_permission"))


    // запрос заказа доставки
    fun orderDone(token: String?, name: String, phone: String, amount: Double?, offBonuses: Double?): Single<MenuDeliveryResponse> {
        return getGsonService().orderDone(token,
                DeviceUtils.getDeviceId(getApplication(), "no_permission"),
                name, phone, amount, offBonuses)
    }

    fun sendOrders(sendOrderRequest: SendOrderRequest): Single<SendOrdersResponse> {

        // The token is read from the request and sent in the query string next to the fixed
        // secret; the whole request object is still serialized as the body.
        return getGsonService().sendOrders(sendOrderRequest.token,
                "ORDER_SECRET_PLACEHOLDER",
                sendOrderRequest)
    }


    /**
     * Uses the alerts action rather than notify.php, although both reply with NotifyResponse.
     */
    fun getNotifies(): Single<NotifyResponse> {
        return getGsonService().alerts()
    }

    /**
     * Returns the raw selvavio_api string, including the last path segment that
     * SERVICE_ANDROID_ENDPOINT strips.
     */
    fun apiUrl(): String {
        return getApplication().getString(R.string.selvavio_api)
    }

    fun getLocations(): Single<List<Location>>{
        return getGsonService().locations()
    }

    fun getPickupPoints(): Single<List<PickupPoint>>{
        return getGsonService().pickupPoints()
    }

    fun getWorkTime(): Single<WorkTimeResponse> {
        return getGsonService().worktime()
    }

    fun getShareText(): Single<ShareResponse>{
        return getGsonService().share()
    }

    fun getOrders(token: String?): Single<OrdersResponse>{
        // The device id comes from DeviceUtils on each call, as in getMenuDelivery and orderDone.
        return getGsonService().getOrders(token, DeviceUtils.getDeviceId(getApplication(), "no_permission"))
    }

    fun getOrdersStatuses(ids: Array<String>): Single<OrdersResponse>{

        // The ids go into OrdersStatusesBody and are posted as a JSON object, with the same
        // default Gson encoding as saveSongs.
        val body = OrdersStatusesBody()
        body.ids = ids

        val postBody: RequestBody = Gson().toJson(body)
                .toRequestBody("application/json".toMediaTypeOrNull())

        return getGsonService().getOrdersStatuses(postBody)
    }

    fun orderBonusesInfo(): Single<OrderBonusesInfo> {
        return createSelvaVioService().orderBonusesInfo()
    }

    fun checkCoupon(coupon: String, amount: Double): Single<CouponResponse> {
        return createSelvaVioService().checkCoupon(coupon, amount)
    }

    fun time(): Single<TimeResponse> {
        return createSelvaVioService().time()
    }

    fun banners(): Single<BannersResponse> = createSelvaVioService().banners()

    fun paymentTypes(): Single<PaymentTypesResponse> {
        return createSelvaVioService().paymentTypes()
    }

    /**
     * поиск данных
     *
     * @param className имя класса
     * @param condition условие для поиска
     * @return массив найденных данных
     */
    @Throws(Exception::class)
    fun find(className: String, condition: JSONObject): List<ApiItem> {
        // Delegates with an empty order string, matching the default of the three-argument
        // overload.
        return find(className, condition, "")
    }

}

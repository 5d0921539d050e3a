/*
 * Checkout screen that turns the basket into a delivery or pickup order. On creation it restores
 * or builds an OrderInfo bound to the layout and fills it from saved preferences. It then starts
 * parallel loads of delivery terms, locations, pickup points, working hours, payment types and
 * basket items; each result is stored in a field and triggers refreshInfo, which recomputes the
 * totals shown on the order button. The cost chain is item sum, minus the delivery-terms discount
 * and bonuses, plus delivery, minus any coupon. Tapping the order button validates the form, makes
 * sure delivery terms are loaded, sends the request, records history, clears the basket and shows
 * a dialog whose dismissal leads to payment or order history.
 */
package ru.selvavio.menu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.os.PersistableBundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.fragment.app.DialogFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.math.max
import ru.brisarex.getBoolean
import ru.brisarex.setLightNavigationBar
import ru.brisarex.dip2px
import ru.brisarex.getRusPhone
import ru.brisarex.views.ViewIdGenerator
import ru.brisarex.views.edittext.setPhoneMask
import ru.braretro.AppAlertDialogFragment
import ru.braretro.BaseActivity
import ru.selvavio.App
import ru.selvavio.AppPrefs
import ru.selvavio.BR
import ru.selvavio.MainActivity
import ru.selvavio.PaymentActivity
import ru.selvavio.R
import ru.selvavio.api.SelvaVioApi
import ru.selvavio.api.model.Address
import ru.selvavio.api.model.CouponResponse
import ru.selvavio.api.model.CouponType
import ru.selvavio.api.model.Location
import ru.selvavio.api.model.MenuDeliveryResponse
import ru.selvavio.api.model.OrderItem
import ru.selvavio.api.model.PaymentType
import ru.selvavio.api.model.PaymentTypesResponse
import ru.selvavio.api.model.PickupPoint
import ru.selvavio.api.model.SendOrderRequest
import ru.selvavio.api.model.TimeResponse
import ru.selvavio.databinding.ActivityOrderBinding
import ru.quaretia.AppLog
import ru.quaretia.common.getItemsRecursive
import ru.quaretia.db.BasketItemDao
import ru.quaretia.db.OrderHistoryItemDao
import ru.quaretia.model.BarMenuItem
import ru.quaretia.model.MenuData
import ru.quaretia.model.OrderHistoryItem
import ru.quaretia.model.OrderWithItems
import ru.quaretia.model.OrderedItem
import ru.quaretia.service.ApiService

class OrderActivity : BaseActivity(), AppAlertDialogFragment.OnAppDialogListener {

    /**
     * Form state bound to the layout as the `item` variable; it is serialized into the instance
     * state, so it survives recreation.
     */
    private lateinit var mOrderInfo: OrderInfo
    private lateinit var mBinding: ActivityOrderBinding

    /**
     * Holds every Rx subscription started here, so onDestroy can release them all at once and late
     * network callbacks never touch a destroyed activity.
     */
    private val compositeDisposable = CompositeDisposable()

    companion object {
        // Identifies the AddressActivity result in onActivityResult; any other request code is
        // ignored there.
        const val REQUEST_CODE_ADDRESS_CHOOSE = 222

        const val ITEM_KEY = "ITEM_KEY"
        const val OFF_BONUSES_AMOUNT_KEY = "OFF_BONUSES_AMOUNT_KEY"
        const val ARG_LOCATION_ID = "ARG_LOCATION_ID"
        const val ARG_COUPON = "ARG_COUPON"
        const val ARG_COUPON_DISCOUNT = "ARG_COUPON_DISCOUNT"

        // Launches checkout with the bonus amount to subtract and the id of the delivery location,
        // which calcDeliveryCost and sendOrder use to find the delivery terms and location name.
        fun startActivity(context: Context, offBonusesAmount: Double, locationId: String?) {
            val intent = Intent(context, OrderActivity::class.java)
            intent.putExtra(OFF_BONUSES_AMOUNT_KEY, offBonusesAmount)
            intent.putExtra(ARG_LOCATION_ID, locationId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored OrderInfo keeps the user's edits after rotation; a fresh one is created on
        // first launch, and init then overwrites its name, phone, address and pickup flag from
        // preferences.
        mOrderInfo = savedInstanceState?.getSerializable(ITEM_KEY) as? OrderInfo ?: OrderInfo()
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_order)
        mBinding.setVariable(BR.item, mOrderInfo)
        //установка тулбара
        val toolbar = findViewById<Toolbar>(R.id.app_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (getBoolean(R.bool.app_windowLightStatusBar)) {
            setLightNavigationBar(this)
        }
        // Any bound property change, such as toggling pickup, recalculates the totals, because
        // delivery cost depends on the pickup flag.
        mOrderInfo.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                refreshInfo()
            }
        })

        // On first launch savedInstanceState is null, so the coupon and its checked discount stay
        // null until checkCoupon runs.
        mCoupon = savedInstanceState?.getString(ARG_COUPON, mCoupon)
        mCouponDiscount = savedInstanceState?.getSerializable(ARG_COUPON_DISCOUNT) as CouponResponse?
        mOffBonusesAmount = savedInstanceState?.getDouble(OFF_BONUSES_AMOUNT_KEY, mOffBonusesAmount)
                ?: intent.getDoubleExtra(OFF_BONUSES_AMOUNT_KEY, mOffBonusesAmount)
        // The location id is never written in onSaveInstanceState, so after recreation getString
        // returns the null default and the value is read from the launch intent again.
        mLocationId = savedInstanceState?.getString(ARG_LOCATION_ID, mLocationId)
                ?: intent.getStringExtra(ARG_LOCATION_ID)

        // The refresh layout serves only as a progress indicator (see setLoading), so
        // pull-to-refresh is switched off.
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isEnabled = false

        // throttleFirst drops any further taps within one second of the first, so a double tap
        // cannot start two validation and send passes.
        addToDisposable(
            findViewById<ConstraintLayout>(R.id.do_order_view)
                .clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { doOrder() })
        findViewById<TextInputEditText>(R.id.phone)?.setPhoneMask(
            font = getString(R.string.OrderTextInputEditTextFont),
            textSizeRes = R.dimen.order_edit_textSize,
            textColor = ContextCompat.getColor(applicationContext, R.color.main_text_color)
        )
        findViewById<AppCompatButton>(R.id.coupon_button)?.setOnClickListener { checkCoupon() }
        init()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The keyboard may still be open from editing fields before the address screen was opened.
        hideSoftKeyboard()
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_ADDRESS_CHOOSE) {
            // The address picker returns the whole Address object, which replaces the current one;
            // notifyChange makes every binding re-read the item.
            val address = data?.getSerializableExtra(AddressActivity.KEY_ADDRESS) as Address
            mOrderInfo.address = address
            mBinding.notifyChange()
        }
    }

    private fun addToDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing after super.onDestroy cancels pending requests, including an in-flight order
        // send.
        compositeDisposable.dispose()
    }

    /**
     * Name and phone go to AppPrefs, and the address parts and pickup flag go to a private
     * preferences file; init reads the same keys back, so the two lists of keys must stay in step.
     */
    private fun savePrefs() {
        val orderPrefs = getSharedPreferences("ru.xtech02.syan.order", Context.MODE_PRIVATE)
        AppPrefs.last_order_name = mOrderInfo.name
        AppPrefs.last_order_phone = mOrderInfo.phone
        val editor = orderPrefs.edit()
        editor.putString("street", mOrderInfo.address.street)
        editor.putString("house", mOrderInfo.address.house)
        editor.putString("housing", mOrderInfo.address.housing)
        editor.putString("entrance", mOrderInfo.address.entrance)
        editor.putString("floor", mOrderInfo.address.floor)
        editor.putString("apartment", mOrderInfo.address.apartment)
        editor.putBoolean("pickup", mOrderInfo.pickup)
        editor.apply()
    }

    override fun onStop() {
        super.onStop()
        // Saving on every stop keeps the last-entered details even if the order is never sent.
        savePrefs()
    }

    private fun loadTime() {
        val disposable = SelvaVioApi.time()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ timeResponse ->
                        mTimeResponse = timeResponse
                        // A missing start bound becomes 0 and a missing end bound becomes
                        // Long.MAX_VALUE, so absent hours never push the chosen date.
                        val fromTime = mTimeResponse?.fromTime()?.time?.time ?: 0
                        val toTime = mTimeResponse?.toTime()?.time?.time ?: Long.MAX_VALUE
                        val current = mOrderInfo.date.time
                        // When the chosen time lies outside working hours it moves to tomorrow at
                        // the opening hour and minute; for example, opening at 10:00 and a current
                        // time of 23:30 gives tomorrow at 10:00, with seconds carried over from
                        // the current clock.
                        if (fromTime > current || toTime < current) {
                            val calendar = GregorianCalendar.getInstance()
                            calendar.add(Calendar.DAY_OF_YEAR, 1)
                            calendar.set(
                                Calendar.HOUR_OF_DAY,
                                timeResponse?.getHour(timeResponse.from) ?: 0
                            )
                            calendar.set(
                                Calendar.MINUTE,
                                timeResponse?.getMinutes(timeResponse.from) ?: 0
                            )
                            // Assigning the date fires the property callback, which refreshes the
                            // totals.
                            mOrderInfo.date = calendar.time
                        }
                    },
                    { AppLog.e(this, it) })

        addToDisposable(disposable)
    }

    private fun loadPickupPoints() {
        // Selection is cleared while points load, so the spinner does not report a stale point
        // during the request.
        findViewById<AppCompatSpinner>(R.id.points_spinner)?.setSelection(AdapterView.INVALID_POSITION)
        //загрузка точек самовывоза
        val disposable = SelvaVioApi.getPickupPoints()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                findViewById<AppCompatSpinner>(R.id.points_spinner)?.let { spinner ->
                    val pointsAdapter = ArrayAdapter(
                        this,
                        R.layout.layout_location_item, response
                    )
                    pointsAdapter.setDropDownViewResource(R.layout.layout_location_dropdown_item)
                    // The list items are PickupPoint objects, so doOrder can read the selected
                    // item back as a PickupPoint.
                    spinner.adapter = pointsAdapter
                }
                // Selecting the first point by default means a pickup order always has a point
                // once the list has loaded.
                findViewById<AppCompatSpinner>(R.id.points_spinner)?.setSelection(0)

            }, { AppLog.e(this, it) })

        addToDisposable(disposable)
    }

    private fun checkCoupon() {
        // The old discount is dropped before the request, so the totals show the price without a
        // coupon until the server answers.
        mCoupon = findViewById<TextInputEditText>(R.id.coupon_text)?.text?.toString()
        // The previous coupon no longer applies until this one is checked.
        mCouponDiscount = null
        findViewById<AppCompatTextView>(R.id.coupon_description)?.visibility = View.GONE
        refreshInfo()
        // Items with a zero full cost are removed from the in-memory basket before a new check; a
        // gift from a coupon is re-added below, so repeated checks do not pile up gifts.
        mDbItems?.removeAll { it.calcFullCost() == 0.0 }
        val coupon = mCoupon
        if (!coupon.isNullOrEmpty()) {
            // combineLatest waits for both the menu data and the coupon answer; the menu is needed
            // to resolve a gift coupon to a real menu item.
            val disposable = io.reactivex.Observable.combineLatest(
                ApiService.getApiDataObservable(),
                SelvaVioApi.checkCoupon(coupon, calcCostWithoutCoupon()).toObservable(),
                BiFunction { menu: MenuData, couponResponse: CouponResponse ->
                    return@BiFunction menu to couponResponse
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ pair: Pair<MenuData, CouponResponse> ->
                    val menu = pair.first
                    val couponResponse = pair.second
                    if (couponResponse.type == CouponType.Gift) {
                        val gift =
                            menu.getItemsRecursive().firstOrNull { it.id == couponResponse.discount?.toInt()?.toString() }
                        if (gift == null) {
                            // With no matching gift the coupon is not applied: mCouponDiscount
                            // stays null and the description stays hidden.
                            Toast.makeText(this, "Подарок не найден", Toast.LENGTH_SHORT).show()
                            refreshInfo()
                            return@subscribe
                        } else {
                            // на случай, если такой подарок уже есть
                            mDbItems?.removeAll { it.id == gift.id }
                            mDbItems?.add(gift)
                        }
                    }
                    // Storing the response enables the coupon deduction in calcCouponDiscount and
                    // its sending in sendOrder; a gift type gives no deduction.
                    mCouponDiscount = couponResponse
                    findViewById<AppCompatTextView>(R.id.coupon_description)?.text =
                        mCouponDiscount?.text
                    findViewById<AppCompatTextView>(R.id.coupon_description)?.visibility = View.VISIBLE
                    refreshInfo()
                }, { AppLog.e(this, it) })
            addToDisposable(disposable)
        }
    }

    private fun loadLocations() {
        val disposable = SelvaVioApi.getLocations()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ locations ->
                this.locations = locations
                refreshInfo()
            }, { AppLog.e(this, it) })

        addToDisposable(disposable)
    }

    private fun loadDelivery() {
        //загрузка параметров для доставки
        val disposable = SelvaVioApi.getMenuDelivery(AppPrefs.token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { menuDeliveryResponse ->
                    this.menuDeliveryResponse = menuDeliveryResponse
                    refreshInfo()
                },
                { AppLog.e(this, it) }
            )
        addToDisposable(disposable)
    }

    private fun init() {
        val orderPrefs = getSharedPreferences("ru.xtech02.syan.order", Context.MODE_PRIVATE)
        // Registration details take precedence over those of the last order, and an empty string
        // is used when neither is stored.
        mOrderInfo.phone = AppPrefs.reg_phone ?: AppPrefs.last_order_phone ?: ""
        mOrderInfo.name = AppPrefs.reg_name ?: AppPrefs.last_order_name ?: ""
        mOrderInfo.address.street = orderPrefs.getString("street", "") ?: ""
        mOrderInfo.address.house = orderPrefs.getString("house", "") ?: ""
        mOrderInfo.address.housing = orderPrefs.getString("housing", "") ?: ""
        mOrderInfo.address.entrance = orderPrefs.getString("entrance", "") ?: ""
        mOrderInfo.address.floor = orderPrefs.getString("floor", "") ?: ""
        mOrderInfo.address.apartment = orderPrefs.getString("apartment", "") ?: ""
        mOrderInfo.pickup = orderPrefs.getBoolean("pickup", false)
        // These loads run concurrently and finish in any order; each handler refreshes the totals,
        // so the button text settles once all data has arrived.
        loadDelivery()
        loadLocations()
        loadPickupPoints()
        loadTime()
        fillPaymentTypes()
        val disposable = BasketItemDao.allSingle
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list  ->
                mDbItems = list?.toMutableList()
                refreshInfo()
            }, { AppLog.e(this, it) })
        addToDisposable(disposable)

        // Opens the address picker with the current address; the result comes back through
        // onActivityResult under REQUEST_CODE_ADDRESS_CHOOSE.
        findViewById<View>(R.id.address_view)?.setOnClickListener {
            val intent = Intent(this, AddressActivity::class.java)
            intent.putExtra(AddressActivity.KEY_ADDRESS, mOrderInfo.address)
            startActivityForResult(intent,
                    REQUEST_CODE_ADDRESS_CHOOSE
            )
        }


    }

    /**
     * Returns the PaymentType stored as the tag of the checked button, or null when the group is
     * missing or nothing is checked.
     */
    private fun getPaymentType(): PaymentType? {
        val group = findViewById<RadioGroup>(R.id.payment_radioGroup) ?: return null
        return findViewById<View>(group.checkedRadioButtonId)?.tag as PaymentType?
    }

    private fun fillPaymentTypes() {
        // The first row matches buttons that are not checked (the negative attribute), the second
        // matches checked buttons; the colors array follows the same order.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),  // not checked
            intArrayOf(android.R.attr.state_checked)   // checked
        )
        val colors = intArrayOf(ContextCompat.getColor(this, R.color.order_radio_unchecked), ContextCompat.getColor(this, R.color.order_radio_checked))
        val radioButtonColorStateList = ColorStateList(states, colors)
        // The whole group is rebuilt from the server list, one radio button per payment type.
        val disposable = SelvaVioApi.paymentTypes()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ paymentTypesResponse: PaymentTypesResponse ->
                val paymentTypes = paymentTypesResponse.paymentTypes
                val group = findViewById<RadioGroup>(R.id.payment_radioGroup)
                if (group != null) {
                    group.removeAllViews()
                    // The font is loaded once per response and shared by all buttons.
                    val typeface = Typeface.createFromAsset(App.getInstance().assets, "fonts/medium.ttf")
                    for (paymentType in (paymentTypes ?: listOf())) {
                        val button = AppCompatRadioButton(ContextThemeWrapper(this, R.style.order_radio))
                        // Each button needs a unique id, because the RadioGroup tracks the checked
                        // button by id and getPaymentType looks it up by that id.
                        button.id = ViewIdGenerator.generateViewId()
                        button.text = paymentType.name
                        button.tag = paymentType
                        button.supportButtonTintList = radioButtonColorStateList
                        button.typeface = typeface
                        // childCount is 0 only before the first addView, so the first payment type
                        // starts checked and getPaymentType is not null once the list has loaded.
                        if (group.childCount == 0) button.isChecked = true
                        button.setTextColor(
                            ContextCompat.getColor(
                                applicationContext,
                                R.color.main_text_color
                            )
                        )
                        button.layoutParams = RadioGroup.LayoutParams(
                            RadioGroup.LayoutParams.MATCH_PARENT,
                            RadioGroup.LayoutParams.WRAP_CONTENT
                        )
                        (button.layoutParams as RadioGroup.LayoutParams).marginStart = (-6).dip2px(this)
                        (button.layoutParams as RadioGroup.LayoutParams).topMargin = 2.dip2px(this)
                        (button.layoutParams as RadioGroup.LayoutParams).bottomMargin =
                            2.dip2px(this)
                        group.addView(button)
                    }
                }
            }, { AppLog.e(this, it) })
        addToDisposable(disposable)

    }

    private fun calcDeliveryCost(): Double {
        // Delivery is charged only for non-pickup orders whose cost after discount and bonuses
        // stays below the location's free-delivery threshold.
        return if (mOrderInfo.pickup) {
            0.0 //если самовывоз то доставка бесплатно
        } else {
            val cost = calcCostWithoutDelivery()
            val location = locations?.firstOrNull { it.id == mLocationId }
            // With an unknown location the threshold defaults to 0.0, and since
            // calcCostWithoutDelivery never goes below zero, delivery is then free. Example:
            // threshold 1500, cost 1200 gives the location's deliveryCost; cost 1600 gives 0.0.
            if (cost >= (location?.terms?.deliveryFree ?: 0.0)) {
                0.0
            } else {
                location?.terms?.deliveryCost ?: 0.0
            }
        }
    }

    private fun calcFullCost(): Double {
        var sum = 0.0
        // Sums the per-item full cost, which is taken as already including the item's count and
        // mods; no discounts apply here.
        mDbItems?.forEach {
            sum += it.calcFullCost()
        }
        return sum
    }

    private fun calcCostWithoutDelivery(): Double {
        val discount = menuDeliveryResponse?.discount ?: 0.0
        val sum  = calcFullCost()
        // The delivery-terms discount is a fraction of the sum, and bonuses come off after it: a
        // sum of 1000 with discount 0.1 and 150 bonuses gives 1000 - 100 - 150 = 750.
        val sumWithDiscount = sum - (sum * discount)
        val finalSum = sumWithDiscount - mOffBonusesAmount
        // Clamped at zero, so a large bonus amount cannot make the total negative.
        return max(finalSum, 0.0)
    }

    /**
     * Basket items loaded from the database and edited in memory by coupon handling; the database
     * copy is changed only by clearBasket.
     */
    private var mDbItems: MutableList<BarMenuItem>? = null
    /**
     * Delivery terms; their discount feeds calcCostWithoutDelivery, and order() loads them before
     * sending if they are still null.
     */
    private var menuDeliveryResponse: MenuDeliveryResponse? = null
    /**
     * Locations with delivery terms, looked up by mLocationId for delivery cost and for the
     * location name sent with the order.
     */
    private var locations: List<Location>? = null
    private var mLocationId: String? = null

    /**
     * Last working-hours response, kept so loadTime can read the bounds.
     */
    private var mTimeResponse: TimeResponse? = null

    /**
     * The coupon text as last entered; it is sent with the order even when the check failed or has
     * not finished.
     */
    private var mCoupon: String? = null
    /**
     * Result of the last successful coupon check; null means no coupon deduction.
     */
    private var mCouponDiscount: CouponResponse? = null

    private fun calcCostWithoutCoupon(): Double {
        // The total before the coupon: items after discount and bonuses, plus delivery.
        return calcCostWithoutDelivery() + calcDeliveryCost()
    }

    private fun calcCouponDiscount(): Double {
        val sum = calcCostWithoutCoupon()

        return when (mCouponDiscount?.type) {
            // A percent coupon's discount is a fraction of the full total including delivery: 0.1
            // on a total of 900 takes off 90. A cash coupon takes off its fixed amount.
            CouponType.Percent -> (mCouponDiscount?.discount ?: 0.0) * sum
            CouponType.Cash -> mCouponDiscount?.discount ?: 0.0
            else -> 0.0
        }
    }

    private fun calcCost(): Double {
        // Clamped at zero, so a cash coupon larger than the order yields 0 rather than a negative
        // price.
        return max(0.0, calcCostWithoutCoupon() - calcCouponDiscount())
    }

    //обновление информации о сумме заказа
    private fun refreshInfo() {
        // Totals are truncated to whole rubles for display only; the calculations keep fractions.
        findViewById<AppCompatTextView>(R.id.do_order_line1)?.text = "Заказать: " + BarMenuItem.getCostWithRub(calcCost().toInt())
        val costWithoutCoupon = BarMenuItem.getCostWithRub(calcCostWithoutCoupon().toInt())
        val discount = when(mCouponDiscount?.type) {
            CouponType.Percent,CouponType.Cash -> calcCouponDiscount().toInt()
            else -> 0
        }
        // The second line shows the total before the coupon and the deducted amount, and only when
        // the truncated discount is above zero, e.g. "(900 ₽ - 90 ₽)"; otherwise it is hidden.
        findViewById<AppCompatTextView>(R.id.do_order_line2)?.text = if (discount > 0) { "(${costWithoutCoupon} - ${BarMenuItem.getCostWithRub(discount)})" } else { "" }
        findViewById<AppCompatTextView>(R.id.do_order_line2)?.visibility = if (findViewById<AppCompatTextView>(R.id.do_order_line2)?.text?.isEmpty() == true) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Проверка строки на минимальную и максимальную длину
     */
    private fun checkMinMax(title: String, value: String, min: Int = 0, max: Int = Int.MAX_VALUE) {
        // A minimum of 1 means the field is required, so the message says it is missing rather
        // than giving a length; the messages are caught in doOrder and shown as a toast.
        if (min > value.length) {
            if (min == 1) throw Exception("Внимание! Вы не указали $title")
            throw Exception("Поле $title должно иметь минимум $min символов")
        }
        if (max < value.length) {
            throw Exception("Поле $title может иметь максимум $max символов")
        }
    }

    /**
     * Проверка данных о заказе перед отправкой запроса
     */
    private fun doOrder() {
        try {
            //регулярное выражение для проверки номера телефона
            val pattern = Pattern.compile("^(8|\\+?\\d{1,3})?[ -]?\\(?(\\d{3})\\)?[ -]?(\\d{3})[ -]?(\\d{2})[ -]?(\\d{2})$")
            // Checks run in order and stop at the first failure; an empty name passes, while the
            // phone must be non-empty and match the pattern.
            checkMinMax("Имя", mOrderInfo.name, 0, 50)
            checkMinMax("Номер телефона", mOrderInfo.phone, 1)
            if (!pattern.matcher(mOrderInfo.phone).find()) {
                throw Exception("Телефон имеет неверный формат!")
            }
            if (!mOrderInfo.pickup) {
                // The street is required only for delivery orders, with a length of 3 to 50
                // characters.
                checkMinMax("Адрес доставки", mOrderInfo.address.street ?: "", 3, 50)
            }
            if (getPaymentType() == null)
                throw Exception("Способ оплаты не выбран!")
            checkMinMax("Комментарий к заказу", mOrderInfo.comment, 0, 400)
            // The chosen pickup point is copied into the form just before sending; it is null if
            // the spinner is missing or nothing is selected.
            mOrderInfo.pickupPoint = findViewById<AppCompatSpinner>(R.id.points_spinner)?.selectedItem as PickupPoint?
            order()
        } catch (e: Exception) {
            Toast.makeText(this, e.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Включить/выключить прогресс
     */
    private fun setLoading(loading: Boolean) {
        try {
            // Disabling the order view and showing the refresh spinner mark the request as in
            // progress; the refresh state is posted so it is applied on the next UI pass.
            findViewById<ConstraintLayout>(R.id.do_order_view)?.isEnabled = !loading
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
                ?.post { findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = loading }
        } catch (e: Throwable) {
            Log.e("TAG", e.toString())
        }
    }

    /**
     * Проверка загрузочных параметров для доставки
     */
    private fun order() {
        // Delivery terms must be present so the totals reflect their discount; if the earlier load
        // has not finished or failed, they are fetched again and the order is sent only after they
        // arrive. A failure here only logs and sends nothing.
        if (menuDeliveryResponse != null) {
            sendOrder()
        } else {
            val disposable = SelvaVioApi.getMenuDelivery(AppPrefs.token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { menuDeliveryResponse ->
                        this.menuDeliveryResponse = menuDeliveryResponse
                        refreshInfo()
                        sendOrder()
                    }, {
                        AppLog.e(this, it)
                    }
                )
            addToDisposable(disposable)

        }
    }

    override fun onDialogPositiveClick(id: String, args: Bundle?, view: View?) {
    }

    /**
     * Called when the success dialog closes; its arguments carry the order number, the cost and
     * the request built in sendOrder.
     */
    override fun onDialogDismiss(id: String, args: Bundle?) {
        val dialog =
            supportFragmentManager.findFragmentByTag(id) as DialogFragment?
        dialog?.dismiss()

        val request = args?.getSerializable("order_request") as SendOrderRequest?
        val orderNumber = args?.getString("order_number")
        val orderCost = args?.getDouble("order_cost")
        // Online payment opens the payment screen with the order cost multiplied by 100; any other
        // payment type, or missing arguments, opens the order history tab in the main screen.
        if (request != null && orderNumber != null && orderCost != null && request.paymentType == "ONLINE") {
            PaymentActivity.startActivity(this, orderNumber, orderCost * 100)
        } else {
            val intent = Intent(application, MainActivity::class.java)
            intent.putExtra(MainActivity.FRAGMENT_KEY, MainActivity.HISTORY_FRAGMENT_KEY)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            application.startActivity(intent)
        }
        // The checkout closes either way, since the basket has already been cleared.
        finish()
    }

    private fun convertItemToOrder(item: BarMenuItem, count: Int): String {
        // Item arguments are a JSON object; its non-empty values are listed in parentheses before
        // the title, e.g. values "large" and "no sugar" give "(large, no sugar) ".
        val mods = if (item.arguments.isNullOrEmpty().not()) {
            val map =
                Gson().fromJson<Map<String, Any>>(item.arguments, object : TypeToken<Map<String, Any>>() {}.type)

            val list = map.values.filter { it.toString().length > 0 }
            if (list.any()) "(" + list.joinToString() + ") " else ""
        } else {
            ""
        }
        // Builds one HTML line per grouped item: the arguments, the title, the weight if set, unit
        // price times count and the line total, and the section title in brackets, followed by an
        // optional second paragraph that lists the parsed mods separated by <br>.
        return "<p class=\"gh1\">${mods}${item.title}${if (item.weight.isEmpty()) "" else " " + item.weight}: ${item.calcFullCostWithoutCount()}₽ x $count = ${item.calcFullCostWithoutCount()*count.toDouble()}₽ [${item.sectionTitle}]</p>${
        item.parseMods()
            ?.let { if (it.size > 0) "<p class=\"gh2\">${it.joinToString(separator = "<br>", transform = { mod -> mod.toString() })}</p>" else "" }
            ?: ""
        }"
    }

    /**
     * Отправка заказа
     */
    private fun sendOrder() {
        try {
            // Items with the same product id (the external id if set, otherwise the internal id)
            // and the same mods string are merged into one order line.
            val grouped = mDbItems?.groupBy { "${if (it.externalId.isNullOrEmpty())it.id else it.externalId}${it.mods}" }

            val items = grouped?.entries?.map { entry ->

                OrderItem().let {
                    val item = entry.value.first()
                    it.id = item.id ?: ""
                    it.external_id = item.externalId
                    // Each item counts as at least one unit: counts of 2 and 0 in one group give
                    // an amount of 3.
                    it.amount = entry.value.sumBy { max(it.ordersCount,1) }
                    // Each parsed mod becomes a nested OrderItem with its own id, external id and
                    // count.
                    it.mods =
                        ArrayList(
                            item.parseMods()?.map {
                                OrderItem().also { item ->
                                    item.id = it.id ?: ""
                                    item.external_id = it.externalId
                                    item.amount = it.count
                                }
                            }?: emptyList())

                    it
                }
            }
            // Text lines use the same grouping and amounts as the structured items, so both
            // describe the same order.
            val productLines = grouped?.entries?.map { entry ->
                convertItemToOrder(entry.value.first(), entry.value.sumBy { max(it.ordersCount,1) })
            }


            val request = SendOrderRequest().apply {
                token = AppPrefs.token
                name = mOrderInfo.name
                mail = mOrderInfo.email
                val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                datetime = format.format(mOrderInfo.date)
                // The phone is reformatted with the helper and the prefix "8" before sending.
                phone = mOrderInfo.phone.getRusPhone("8")
                city = getString(R.string.app_city)
                // The location name falls back to the city name when the location id matches no
                // loaded location.
                location = locations?.firstOrNull { it.id == mLocationId }?.name ?: getString(R.string.app_city)
                // For pickup every address field is sent as null and the point fields are filled;
                // for delivery it is the other way round, and type is 1 for pickup and 0 for
                // delivery.
                street = if (mOrderInfo.pickup) null else mOrderInfo.address.street
                home = if (mOrderInfo.pickup) null else mOrderInfo.address.house
                housing = if (mOrderInfo.pickup) null else mOrderInfo.address.housing
                entrance = if (mOrderInfo.pickup) null else mOrderInfo.address.entrance
                floor = if (mOrderInfo.pickup) null else mOrderInfo.address.floor
                apart = if (mOrderInfo.pickup) null else mOrderInfo.address.apartment
                point = if (mOrderInfo.pickup) mOrderInfo.pickupPoint?.name else null
                pointId = if (mOrderInfo.pickup) mOrderInfo.pickupPoint?.id else null
                type = if (mOrderInfo.pickup) 1 else 0
                comment = mOrderInfo.comment
                payment = getPaymentType()?.name
                paymentType = getPaymentType()?.code
                bonusesMinus = mOffBonusesAmount
                // orderCost is the raw item sum before discount, bonuses and coupon; delivery and
                // bonuses travel in their own fields.
                orderCost = calcFullCost()
                deliveryCost = calcDeliveryCost()
                product = ArrayList(productLines ?: emptyList())
                this.items = ArrayList(items ?: emptyList())
            }

            request.couponName = mCoupon
            request.couponDiscount = mCouponDiscount?.discount
            // The coupon type is sent as the lowercase enum name; with no successful check both
            // coupon discount and type are null.
            request.couponType = mCouponDiscount?.type?.name?.toLowerCase(Locale.getDefault())

            val disposable = SelvaVioApi.sendOrders(request)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { setLoading(true) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    setLoading(false)
                    if (response.status == "success") {
                        val orderResponse = OrderResponse()
                        // When the server returns no order id, the current time in whole seconds
                        // since the epoch is used as the id and number instead.
                        val fakeId = (Calendar.getInstance().timeInMillis / 1000.0).toInt().toString()
                        orderResponse.order_id = response.order?.id ?: fakeId
                        orderResponse.order_number = orderResponse.order_id
                        orderResponse.timer = response.timer
                        // Если успешно, то записываем в базу заказ и чистим корзину
                        addOrderHistoryBasket(orderResponse, response.order?.totalCost?.toDoubleOrNull())

                        clearBasket()

                        //показываем информацию об успешном заказе
                        val dialog = AppAlertDialogFragment.newInstance(
                                "order_success_dialog",
                                response.win?.title ?: "Ваш заказ принят",
                                response.win?.text ?: "В ближайшее время наш оператор свяжется с вами для уточнения деталей",
                                "OK",
                                Bundle().also {
                                    it.putString("order_number", orderResponse.order_id)
                                    // The dialog gets the server total if it parses as a number,
                                    // otherwise the locally computed cost, for use by
                                    // onDialogDismiss.
                                    it.putDouble("order_cost", response.order?.totalCost?.toDoubleOrNull() ?: calcCost())
                                    it.putSerializable("order_request", request)
                                }
                        )
                        dialog.show(supportFragmentManager, "order_success_dialog")

                    } else {
                        // On a non-success status nothing is saved or cleared, so the user can
                        // retry.
                        val error = response.error?.message ?: ""
                        //показываем информацию об ошибке
                        Toast.makeText(this, "Ошибка отправки заказа\n" + error, Toast.LENGTH_SHORT).show()
                    }

                }, {
                    setLoading(false)
                    AppLog.e(this, it)
                })

            addToDisposable(disposable)
        } catch (t: Throwable) {
            AppLog.e(this, t)
        }


    }

    /**
     * Удаляем из базы все позиции с корзины
     */
    private fun clearBasket() {
        // Deletes every basket row in the database; the result is ignored and errors are only
        // logged.
        val disposable = BasketItemDao.deleteAllObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { AppLog.e(this, it) })

        addToDisposable(disposable)
    }

    private fun addOrderHistoryBasket(orderResponse: OrderResponse, cost: Double?) {
        val order = OrderHistoryItem().also {
            it.id = orderResponse.order_id
            it.timer = orderResponse.timer
            it.number = orderResponse.order_number
            it.dateTime = Calendar.getInstance().timeInMillis
            // The stored sum prefers the server total and falls back to the locally computed cost.
            it.sum = cost?:calcCost()
        }
        val orderWithItems = OrderWithItems().also {
            it.order = order
            // Ordered items are built from the current in-memory basket, including any coupon
            // gift.
            it.items = mDbItems?.map { OrderedItem.createFromItem(it) } ?: listOf()
        }

        val disposable = OrderHistoryItemDao.insertOrderWithItems(orderWithItems)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { AppLog.e(this, it) })
        addToDisposable(disposable)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(ITEM_KEY, mOrderInfo)
        outState.putDouble(OFF_BONUSES_AMOUNT_KEY, mOffBonusesAmount)
        // The discount is written only when present; on restore a missing key reads back as null.
        mCouponDiscount?.also { outState.putSerializable(ARG_COUPON_DISCOUNT, it) }
        outState.putString(ARG_COUPON, mCoupon)
    }

    /**
     * Bonus amount subtracted from the order, set from saved state or the launch extra in onCreate
     * and sent as bonusesMinus.
     */
    private var mOffBonusesAmount: Double = 0.0
}

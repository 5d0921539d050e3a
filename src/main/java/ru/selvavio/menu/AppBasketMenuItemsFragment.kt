/*
 * Shows the delivery basket: it sums the items in mData, applies the server discount, an optional
 * bonus write-off and a location-based delivery charge, and opens OrderActivity with the result.
 * Four network loads (work time, bonus limits, delivery menu, locations) each store their result
 * in a field and then call refreshInfo, which redraws every total from current state, so the loads
 * may finish in any order. The bonuses checkbox, the amount dialog and the listener callbacks all
 * go through mOffBonusesAmount, which is capped again by calcMaxBonuses wherever it is used.
 * Ordering stays disabled until the work-time check reports the venue open.
 */
package ru.selvavio.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.afollestad.materialdialogs.MaterialDialog
import com.jakewharton.rxbinding2.view.clicks

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import ru.brisarex.dip2px
import ru.brisarex.safelyDispose
import ru.brisarex.toString
import ru.brisarex.recyclerview.VerticalSpaceItemDecoration
import ru.selvavio.App
import ru.selvavio.AppPrefs
import ru.selvavio.MainActivity
import ru.selvavio.R
import ru.selvavio.api.SelvaVioApi
import ru.selvavio.api.model.Location
import ru.selvavio.api.model.MenuDeliveryResponse
import ru.selvavio.bonuses.BonusesInfoActivity
import ru.quaretia.AppLog
import ru.quaretia.fragments.orders.BasketMenuItemsFragment
import ru.quaretia.model.BarMenuItem

/**
 * Also receives onBonusesSelect and onBonusesCanceled; the amount dialog built here calls them
 * too.
 */
class AppBasketMenuItemsFragment : BasketMenuItemsFragment(), OffBonusesDialogFragment.OffBonusesDialogFragmentListener {

    /**
     * Source of the discount fraction, the user's bonus balance (a string), the promocode and the
     * minimum order cost; null until loadDeliveryMenu succeeds, and every reader then falls back
     * to 0 or an empty value.
     */
    private var menuDeliveryResponse: MenuDeliveryResponse? = null
    /**
     * Bonuses the user asked to write off. Readers always cap it with calcMaxBonuses, so a stale
     * or oversized value never lowers the price by more than the limit.
     */
    private var mOffBonusesAmount = 0.0
    /**
     * Percent of the discounted cost that bonuses may cover; null means no percent cap applies.
     */
    private var maxBonusesOffPercent: Double? = null
    /**
     * Starts false, so the order button stays disabled until checkTime gets a response without a
     * title.
     */
    private var isWorkTime = false

    override val homeAsUpIndicatorIconResId: Int? get() {
        return R.drawable.ic_back
    }

    companion object {
        private const val ARG_VALUE_BONUSES = "ARG_VALUE_BONUSES"

        private const val ARG_MAX_BONUSES_PERCENT = "ARG_MAX_BONUSES_PERCENT"
        /**
         * Arguments are an empty bundle; the fragment reads no arguments and takes its data from
         * the base class and the network.
         */
        fun newInstance(): Fragment {
            val bundle = Bundle()
            val fragment = AppBasketMenuItemsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // Restores the requested write-off. loadOrderBonusesInfo below overwrites it once its
        // request succeeds.
        savedInstanceState?.let {
            mOffBonusesAmount = it.getDouble(ARG_VALUE_BONUSES, mOffBonusesAmount)
        }

        // Only restores the percent if it was saved, because onSaveInstanceState skips the key
        // when the value is null; otherwise it keeps the field's null.
        maxBonusesOffPercent = savedInstanceState?.takeIf { it.containsKey(ARG_MAX_BONUSES_PERCENT) }?.getDouble(ARG_MAX_BONUSES_PERCENT)
                ?: maxBonusesOffPercent


        // Starts in onCreate, before the view exists, so its result can arrive before or after the
        // delivery menu.
        loadOrderBonusesInfo()
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putDouble(ARG_VALUE_BONUSES, mOffBonusesAmount)
        // Skipped when null so that a missing percent is restored as null rather than as 0.
        maxBonusesOffPercent?.let {
            outState.putDouble(ARG_MAX_BONUSES_PERCENT, it)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflates first, so the info item handled in onOptionsItemSelected is present before the
        // base class adds its own items.
        inflater.inflate(R.menu.app_basket_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * A response with a non-empty title means ordering is closed: it clears isWorkTime and shows
     * the title and description in a dialog. A null or empty title reopens ordering.
     */
    private fun checkTime() {
        addToDisposable(SelvaVioApi.getWorkTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response?.title?.isNullOrEmpty() == false) {
                        isWorkTime = false

                        activity?.let {
                            AlertDialog.Builder(it)
                                    .setTitle(response.title)
                                    .setMessage(response.desc)
                                    .setPositiveButton("OK", null)
                                    .show()
                        }
                    } else {
                        isWorkTime = true
                    }
                    // Runs on both branches so the order button's enabled state follows the new
                    // isWorkTime.
                    refreshInfo()
                }, {
                    AppLog.e(activity, it)
                })
        )
    }

    /**
     * Stores the server's percent cap and sets the write-off to the most the user may spend. If
     * menuDeliveryResponse has not arrived yet, both the balance and calcMaxBonuses read as 0, so
     * the amount becomes 0.
     */
    private fun loadOrderBonusesInfo() {
        addToDisposable(SelvaVioApi.orderBonusesInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ info ->
                    maxBonusesOffPercent = info.maxPercents
                    // Example: goods 1000, discount 0.1, balance 500, percent 30. calcMaxBonuses
                    // gives 270, so min(270, 500) = 270.
                    mOffBonusesAmount = Math.min(
                            calcMaxBonuses(),
                            menuDeliveryResponse?.user?.bonuses?.balance?.toDoubleOrNull() ?: 0.0
                    )
                    refreshInfo()
                }, {
                    AppLog.e(activity, it)
                })
        )
    }

    private fun loadDeliveryMenu() {
        addToDisposable(SelvaVioApi.getMenuDelivery(AppPrefs.token)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    // Shows the discount spinner while the request runs; both the success and the
                    // error path hide it again.
                    view?.findViewById<ProgressBar>(R.id.discount_progress)?.visibility = View.VISIBLE
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    view?.findViewById<ProgressBar>(R.id.discount_progress)?.visibility = View.GONE
                    menuDeliveryResponse = response
                    refreshInfo()
                }, {
                    view?.findViewById<ProgressBar>(R.id.discount_progress)?.visibility = View.GONE
                    AppLog.e(activity, it)
                })
        )
    }

    private fun loadLocations() {
        // Shows the progress bar right away, and again in doOnSubscribe, which also hides the
        // delivery info until a location is selected.
        view?.findViewById<ProgressBar>(R.id.locations_progressBar)?.visibility = View.VISIBLE
        addToDisposable(SelvaVioApi.getLocations()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    view?.findViewById<ProgressBar>(R.id.locations_progressBar)?.visibility = View.VISIBLE
                    view?.findViewById<AppCompatTextView>(R.id.delivery_info_textView)?.visibility = View.GONE
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    view?.findViewById<ProgressBar>(R.id.locations_progressBar)?.visibility = View.GONE

                    view?.findViewById<AppCompatSpinner>(R.id.locations_spinner)?.let {
                        // The spinner shows each Location through the adapter, so the row text
                        // comes from Location's toString.
                        val adapter = ArrayAdapter<Location>(context, R.layout.layout_location_item, data)
                        adapter.setDropDownViewResource(R.layout.layout_location_dropdown_item)
                        it.adapter = adapter
                    }

                    // Restores the saved location. indexOfFirst gives -1 when the id is missing,
                    // so coerceAtLeast(0) falls back to the first entry. The selection fires
                    // onItemSelected, which saves the id again and refreshes.
                    AppPrefs.location_id
                            ?.let { id ->
                                view?.findViewById<AppCompatSpinner>(R.id.locations_spinner)!!.setSelection(data?.indexOfFirst { it.id == id }?.coerceAtLeast(0) ?: 0)
                            }
                }, {
                    view?.findViewById<ProgressBar>(R.id.locations_progressBar)?.visibility = View.GONE

                    AppLog.e(activity, it)
                })
        )
    }

    /**
     * Charges the location's delivery cost only while the discounted, bonus-reduced total is below
     * its free-delivery threshold. Example: threshold 700, total 630, so deliveryCost is charged;
     * at 700 or more it is 0. With no location the threshold is 0, and a total floored at 0 is
     * never below it, so delivery is 0.
     */
    private fun calcDeliveryCost(): Double {
        val costWithoutDelivery = calcCostWithoutDelivery()
        val location = view?.findViewById<AppCompatSpinner>(R.id.locations_spinner)?.selectedItem as Location?
        val freeDeliveryAmount = (location?.terms?.deliveryFree ?: 0.0)
        return if (costWithoutDelivery < freeDeliveryAmount) location?.terms?.deliveryCost ?: 0.0 else 0.0
    }

    /**
     * Goods total minus the discount, minus the capped bonuses when the checkbox is ticked,
     * floored at 0. Example: 1000 − 100 − 270 = 630.
     */
    private fun calcCostWithoutDelivery(): Double {
        val cost = mData.fold(0.0) { acc, item ->
            acc + item.calcFullCost()
        }

        val discountAmount = cost * (menuDeliveryResponse?.discount ?: 0.0)

        return Math.max(
                cost - discountAmount - if (view?.findViewById<AppCompatCheckBox>(R.id.use_bonuses)?.isChecked == true) Math.min(mOffBonusesAmount, calcMaxBonuses()) else 0.0,
                0.0
        )
    }

    private fun calcCost(): Double {
        return calcCostWithoutDelivery() + calcDeliveryCost()
    }

    /**
     * Most bonuses usable now: the lower of the balance and the discounted cost, further limited
     * by the percent cap rounded up. Example: cost 1000, discount 0.1, balance 500, percent 30
     * gives min(500, 900) = 500 and ceil(270) = 270, so 270. With no percent the result is 500.
     */
    private fun calcMaxBonuses(): Double {
        val cost = mData.fold(0.0) { acc, item ->
            acc + item.calcFullCost()
        }

        val discountAmount = cost * (menuDeliveryResponse?.discount ?: 0.0)
        val userBonusCount = (menuDeliveryResponse?.user?.bonuses?.balance ?: "0").toDouble()

        val maxBonusesAmount = Math.min(
                userBonusCount,
                Math.max(cost - discountAmount, 0.0))

        return maxBonusesOffPercent
                ?.let { percent -> Math.max(cost - discountAmount, 0.0) * percent / 100.0 }
                ?.let { maxBonusesOffPercentAmount ->
                    Math.min(maxBonusesAmount, Math.ceil(maxBonusesOffPercentAmount))
                }
                ?: maxBonusesAmount
    }

    /**
     * Redraws every figure from current state. The order_cost line shows the goods total before
     * any discount, while the button text shows the final amount from calcCost.
     */
    override fun refreshInfo() {
        val cost = mData.fold(0.0) { acc, item ->
            acc + item.calcFullCost()
        }
        view?.findViewById<TextView>(R.id.order_cost)?.text = BarMenuItem.getCostWithRub(cost)

        val deliveryCost = calcDeliveryCost()
        view?.findViewById<TextView>(R.id.order_delivery_cost)?.text = BarMenuItem.getCostWithRub(deliveryCost)

        val bonusBalance = (menuDeliveryResponse?.user?.bonuses?.balance ?: "0").toDouble()
        view?.findViewById<TextView>(R.id.order_bonuses)?.text = bonusBalance.toString("%.0f")

        // Unticking the checkbox fires its listener, which zeroes mOffBonusesAmount and calls this
        // method again. In that second pass the box is already unchecked, so setting it false
        // fires nothing and the recursion ends.
        val offBonusesAmount = Math.min(mOffBonusesAmount, calcMaxBonuses())
        if (offBonusesAmount == 0.0) {
            view?.findViewById<AppCompatCheckBox>(R.id.use_bonuses)?.isChecked = false
        }
        view?.findViewById<AppCompatCheckBox>(R.id.use_bonuses)?.text =
                if (offBonusesAmount > 0.0)
                    "Использовать ${offBonusesAmount.toString("%.0f")} бонусов"
                else
                    "Использовать бонусы"

        // Both conditions are needed: an empty basket or a closed venue disables ordering.
        view?.findViewById<Button>(R.id.do_order_button)?.isEnabled = mData.size > 0 && isWorkTime
        view?.findViewById<Button>(R.id.do_order_button)?.text = "Оформить: " + BarMenuItem.getCostWithRub(calcCost())

        // Ties the bonus controls to whether the user has a promocode code. This replaces the
        // token-based visibility set in onViewCreated as soon as this method runs.
        val visibility = if (menuDeliveryResponse?.user?.promocode?.code == null) View.GONE else View.VISIBLE
        view?.findViewById<AppCompatCheckBox>(R.id.use_bonuses)?.visibility = visibility
        view?.findViewById<TextView>(R.id.order_bonuses)?.visibility = visibility
        view?.findViewById<TextView>(R.id.order_bonuses_hint)?.visibility = visibility
    }

    private fun showInfoWindow() {
        activity?.let {
            // Builds the page address from the endpoint string resource, a fixed path and
            // AppPrefs.getHttpParams(); the title passed is empty.
            BonusesInfoActivity.startActivity(it, "", it.getString(R.string.selvavio_endpoint) + "frames/win-info.php?" + AppPrefs.getHttpParams())
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.info -> {
                showInfoWindow()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * The limit is taken once, when the dialog opens. The field starts with that value and the
     * caret is placed at its end. Entries above the limit only show a toast, because
     * autoDismiss(false) keeps the dialog open.
     */
    private fun showOffBonusesDialog() {
        val maxBonusesAmount = calcMaxBonuses()

        val view = activity!!.layoutInflater.inflate(R.layout.fragment_off_bonuses_dialog, null)

        val bonusesView = view?.findViewById<EditText>(R.id.bonuses)

        bonusesView?.setText(maxBonusesAmount.toString("%.0f"))

        // The keyboard is requested in a posted runnable so it runs after the focus change
        // finishes.
        bonusesView
                ?.setOnFocusChangeListener { v, hasFocus ->
                    bonusesView.post {
                        val imm = context
                                ?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

                        imm?.showSoftInput(bonusesView, InputMethodManager.SHOW_IMPLICIT)
                    }
                }

        context?.let { context ->
            val builder = MaterialDialog.Builder(context)

            builder.autoDismiss(false)

            builder.title("Укажите количество бонусов для списания")

            builder.typeface("medium.ttf", "regular.ttf")
            builder.customView(view, false)

            builder.positiveText("OK")
            builder.negativeText("Отмена")

            builder.positiveColorRes(R.color.main_color)
            builder.negativeColorRes(android.R.color.black)

            builder.onPositive { dialog, _ ->
                val bonusesToOff = bonusesView?.text.toString().toDoubleOrNull() ?: 0.0

                if (bonusesToOff > maxBonusesAmount) {
                    Toast
                            .makeText(builder.context, "Вы можете использовать максимум ${maxBonusesAmount.toString("%.0f")} бонусов", Toast.LENGTH_SHORT)
                            .show()
                } else {
                    dialog.dismiss()

                    onBonusesSelect(bonusesToOff)
                }
            }

            // Both the Cancel button and dismissing the dialog by other means untick the checkbox,
            // which in turn resets the write-off.
            builder.onNegative { dialog, _ ->
                dialog.dismiss()

                onBonusesCanceled()
            }

            builder.cancelListener({ d ->
                onBonusesCanceled()
            })

            val dialog = builder.build()

            // Forces the soft keyboard open and focuses the field once the dialog is on screen.
            dialog.setOnShowListener { dlg ->
                dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

                bonusesView?.let {
                    it.requestFocus()

                    it.setSelection(it.text.length)
                }
            }
            dialog.show()
        }
    }

    override fun onBonusesSelect(value: Double) {
        // refreshInfo caps this value with calcMaxBonuses, so the stored request can be larger
        // than what is applied.
        mOffBonusesAmount = value
        refreshInfo()
    }

    override fun onBonusesCanceled() {
        view?.findViewById<AppCompatCheckBox>(R.id.use_bonuses)?.isChecked = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts the work-time and location loads here because their callbacks write to this view.
        checkTime()

        loadLocations()

        context?.let {
            mListView.addItemDecoration(VerticalSpaceItemDecoration(
                    dip2px(12, view.context),
                    dip2px(6, view.context),
                    dip2px(12, view.context),
                    dip2px(6, view.context)))
        }

        // Hides the bonus controls for users without a token. refreshInfo, called below and after
        // each load, then sets the same three views by promocode.
        val visibility = if (AppPrefs.token == null) View.GONE else View.VISIBLE
        view.findViewById<AppCompatCheckBox>(R.id.use_bonuses)?.visibility = visibility
        view.findViewById<TextView>(R.id.order_bonuses)?.visibility = visibility
        view.findViewById<TextView>(R.id.order_bonuses_hint)?.visibility = visibility


        // Ticking opens the amount dialog; unticking, whether by the user, by onBonusesCanceled or
        // by refreshInfo, drops the write-off to 0.
        view
                .findViewById<AppCompatCheckBox?>(R.id.use_bonuses)
                ?.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        showOffBonusesDialog()
                    } else {
                        mOffBonusesAmount = 0.0
                        refreshInfo()
                    }
                }

        // Pull-to-refresh from the base layout is turned off on this screen.
        view.findViewById<SwipeRefreshLayout>(R.id.refresh)?.isEnabled = false

        val orderEventsStream = view.findViewById<Button>(R.id.do_order_button)?.clicks()

        // throttleFirst passes the first tap and ignores further taps for one second, so a double
        // tap does not start two orders.
        addToDisposable(orderEventsStream?.throttleFirst(1, TimeUnit.SECONDS)
                ?.subscribe({
                    doOrder()
                }))

        // Draws the totals once with whatever state already exists; loads that finish later redraw
        // them again.
        refreshInfo()

        view.findViewById<AppCompatSpinner>(R.id.locations_spinner)?.let {
            // Set after the adapter-less spinner is created; the selection made in loadLocations
            // triggers it once the data arrives.
            it.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    val location = parent?.selectedItem as Location?

                    AppPrefs.location_id = location?.id

                    // The fragment's own view, not the selected item view
                    val rootView = this@AppBasketMenuItemsFragment.view

                    rootView?.findViewById<AppCompatTextView>(R.id.delivery_info_textView)?.text = location?.terms?.deliveryInfo

                    // The label is shown only for non-empty delivery info. An empty value leaves
                    // its visibility unchanged.
                    if (rootView?.findViewById<AppCompatTextView>(R.id.delivery_info_textView)?.text?.isNotEmpty() == true) {
                        rootView.findViewById<AppCompatTextView>(R.id.delivery_info_textView)?.visibility = View.VISIBLE
                    }

                    refreshInfo()
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The delivery menu load starts here, after the activity exists, rather than in onCreate
        // with the bonus info.
        checkPermissions()
    }

    private fun checkPermissions() {
        loadDeliveryMenu()
    }

    private fun doOrder() {
        // Compares the final amount, delivery included, with the server minimum; without a menu
        // response the minimum is 0 and the check passes.
        if (calcCost() < (menuDeliveryResponse?.mincost ?: 0.0)) {
            Toast.makeText(context, "Минимальная сумма заказа ${menuDeliveryResponse?.mincost}", Toast.LENGTH_SHORT).show()
            return
        }

        context?.let {
            // Passes the same capped bonus amount that calcCostWithoutDelivery subtracts, or 0
            // when the box is unticked, plus the selected location's id.
            OrderActivity.startActivity(
                    it,
                    offBonusesAmount = if (view?.findViewById<AppCompatCheckBox>(R.id.use_bonuses)?.isChecked == true) Math.min(mOffBonusesAmount, calcMaxBonuses()) else 0.0,
                    locationId = (view?.findViewById<AppCompatSpinner>(R.id.locations_spinner)?.selectedItem as Location?)?.id
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the basket on every resume; onDataChanged reacts once the new contents arrive.
        reloadData()
    }

    override fun onPause() {
        super.onPause()

        // Disposes the base class's subscription when the screen goes to the background.
        mSubscriber?.let { safelyDispose(it) }
    }

    override fun getItemResId() = R.layout.fragment_app_basket_menu_item

    /**
     * An empty basket sends the user back to the menu screen of MainActivity in a cleared task and
     * closes this activity. The intent is started from the application instance, which is why it
     * needs FLAG_ACTIVITY_NEW_TASK.
     */
    override fun onDataChanged() {
        if (mData.size == 0) {
            activity?.let { activity ->
                run {
                    val intent = Intent(App.instance, MainActivity::class.java)
                    intent.putExtra(MainActivity.FRAGMENT_KEY, MainActivity.MENU_FRAGMENT_KEY)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    App.instance.startActivity(intent)


                    activity.finish()
                }
            }
        }
    }


    class Model() {
        var data: List<BarMenuItem> = emptyList()
    }
}

/*
 * Checks the data binding layer under Robolectric. One test inflates every listed layout and
 * compares the binding class it gets with a name built from the layout name. The other tests bind
 * models into layouts through the bind helper and read the texts shown. Clicks go to one handler
 * object that appends entries to log, so a test can check both which clicks reached a handler and
 * in what order. Items come from the item helper, and modifiers from the section parsed from JSON.
 */
package ru.selvavio.databinding

import org.junit.Before
import ru.quaretia.SharedMenuDatabase
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.selvavio.BR
import ru.selvavio.OthersViewModel
import ru.selvavio.R
import ru.selvavio.api.model.Address
import ru.selvavio.menu.AppMenuItemModel
import ru.selvavio.menu.OrderInfo
import ru.selvavio.menu.OrderModel
import ru.quaretia.common.BindingAdapters
import ru.quaretia.common.fromJson
import ru.quaretia.fragments.MenuItemModel
import ru.quaretia.fragments.orders.OrderItemClickHandler
import ru.quaretia.fragments.orders.OrderModsItemClickHandler
import ru.quaretia.model.BarMenuItem
import ru.quaretia.model.OrderHistoryItem
import ru.quaretia.model.OrderWithItems
import ru.quaretia.model.OrderedItem
import ru.quaretia.model.SectionItem
import java.time.Duration

/**
 * Every layout of both mappers inflates to its mapped Impl; each family binds its
 * variables into the views and routes clicks to its handlers.
 */
@RunWith(RobolectricTestRunner::class)
class DataBindingLayoutsTest {
    @Before fun shareDatabase() = SharedMenuDatabase.share()

    /**
     * JUnit makes a new test instance for each test, so the activity and the click log start fresh
     * in every test.
     */
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }
    private val log = mutableListOf<String>()
    /**
     * One object implements both handler interfaces, so it can be passed as both clickHandler and
     * modsClickHandler. Each call appends the action and the item's title to log.
     */
    private val clicks = object : OrderItemClickHandler, OrderModsItemClickHandler {
        override fun onPlusClick(barMenuItem: BarMenuItem) { log += "plus " + barMenuItem.title }
        override fun onMinusClick(barMenuItem: BarMenuItem) { log += "minus " + barMenuItem.title }
        override fun onFavoriteClick(barMenuItem: BarMenuItem) { log += "favorite " + barMenuItem.title }
        override fun onModsPlusClick(barMenuItem: BarMenuItem) { log += "modsPlus " + barMenuItem.title }
        override fun onModsMinusClick(barMenuItem: BarMenuItem) { log += "modsMinus " + barMenuItem.title }
        override fun onModsAdd() { log += "modsAdd" }
    }

    /**
     * The id is the title; ordersCount sets the count that rows show.
     */
    private fun item(title: String, cost: String, count: Int = 0) = BarMenuItem().apply {
        id = title; this.title = title; this.cost = cost; description = "о $title"; weight = ""; bigImgSrc = ""; ordersCount = count
    }

    /**
     * Three groups in this order: single, multiple and default. Tests reach them by child index, 0
     * to 2.
     */
    private val section = fromJson(SectionItem::class.java, """{"id":"s","title":"Пицца","mods":[
        {"id":"1","type":"single","title":"Размер","items":[{"groupId":"1","title":"30 см","cost":"0"},{"groupId":"1","title":"40 см","cost":"100"}]},
        {"id":"2","type":"multiple","title":"Соус","items":[{"groupId":"2","title":"Сырный","cost":"30"}]},
        {"id":"3","type":"default","title":"Добавки","items":[{"groupId":"3","title":"Бекон","cost":"50"}]}]}""")

    /** Inflates through the app's mapper, sets the variables, binds and shows the root in the activity. */
    private fun <T : ViewDataBinding> bind(layout: Int, vararg vars: Pair<Int, Any>): T {
        // Inflated with no parent and not attached.
        val binding = DataBindingUtil.inflate<T>(activity.layoutInflater, layout, null, false)!!
        vars.forEach { (id, value) -> binding.setVariable(id, value) }
        // Applies the variables at once instead of on the next frame, so texts can be read right
        // away.
        binding.executePendingBindings()
        // Shown in the activity so the views are attached when they are clicked and read.
        activity.setContentView(binding.root)
        idle()
        return binding
    }

    /**
     * Advances the main looper by 100 ms, so work posted after binding or clicks runs before the
     * test reads views.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    private fun ViewDataBinding.text(id: Int) = root.findViewById<TextView>(id).text.toString()
    private fun ViewDataBinding.click(id: Int) = root.findViewById<View>(id).performClick()

    @Test
    fun everyLayoutInflatesToItsMappedImpl() {
        val app = listOf("activity_address", "activity_order", "activity_sms", "app_menu_item_buttons", "fragment_app_basket_menu_item",
            "fragment_app_menu_groups_item", "fragment_app_order_menu_item_info", "fragment_app_order_menu_items_item",
            "fragment_app_orders_history_item", "fragment_bonuses", "fragment_menu_item_modifiers", "fragment_others", "layout_address_item",
            "layout_address_number_item", "layout_menu_item_buttons", "layout_mod_default_item", "layout_mod_item_basket",
            "layout_mod_multiple_item", "layout_mod_section", "layout_mod_section_basket", "layout_mod_single_item", "layout_others_item")
        val menu = listOf("fragment_basket_menu_item", "fragment_gallery_items_item", "fragment_menu_groups_item", "fragment_menu_item_info",
            "fragment_menu_item_info_image_only", "fragment_menu_items_item", "fragment_order_menu_item_info",
            "fragment_order_menu_items_item", "fragment_orders_history_item", "menu_item_buttons")
        // Example: "activity_sms" gives "ActivitySmsBindingImpl".
        val camel = { name: String -> name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl" }
        for (name in app + menu) {
            val id = activity.resources.getIdentifier(name, "layout", activity.packageName)
            // A FrameLayout parent is given for layout params, but the view is not attached to it.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(activity.layoutInflater, id, FrameLayout(activity), false)!!
            // Names in the app list must map to ru.selvavio classes and names in the menu list to
            // ru.quaretia classes.
            val pkg = if (name in app) "ru.selvavio" else "ru.quaretia"
            assertEquals("$pkg.databinding.${camel(name)}", binding.javaClass.name)
            // The menu library's own mapper serves the shared modifier layouts with its own classes.
            if (name.startsWith("layout_mod_")) {
                // The plainly inflated root goes to the library's own mapper with no component.
                val root = activity.layoutInflater.inflate(id, null)
                assertEquals("ru.quaretia.databinding.${camel(name)}",
                    ru.quaretia.DataBinderMapperImpl().getDataBinder(null, root, id)!!.javaClass.name)
            }
        }
    }

    @Test
    fun itemRowsAndButtons() {
        val row = bind<ViewDataBinding>(ru.quaretia.R.layout.fragment_order_menu_items_item,
            ru.quaretia.BR.model to MenuItemModel(item("Борщ", "250", 2), false, null), ru.quaretia.BR.clickHandler to clicks)
        assertEquals("Борщ", row.text(R.id.name))
        assertEquals("250 ₽", row.text(R.id.cost))
        assertEquals("2", row.text(R.id.count))
        row.click(R.id.plus_button); row.click(R.id.minus_button)

        val app = bind<FragmentAppOrderMenuItemsItemBinding>(R.layout.fragment_app_order_menu_items_item,
            BR.model to AppMenuItemModel(item("Чай", "90"), false, null), BR.clickHandler to clicks)
        assertEquals("Чай", app.name.text.toString())
        assertEquals("90 ₽", app.text(R.id.add_button))
        // The add click is made on the parent of add_button, and it is logged as "plus Чай".
        app.favorite.performClick()
        (app.root.findViewById<View>(R.id.add_button).parent as View).performClick()
        assertEquals(listOf("plus Борщ", "minus Борщ", "favorite Чай", "plus Чай"), log)

        // A section tile without an id still binds.
        val tile = bind<ViewDataBinding>(R.layout.fragment_app_menu_groups_item, BR.item to SectionItem(null, "drinks", "Напитки"))
        assertEquals("Напитки", tile.text(R.id.tile_view))
    }

    @Test
    fun itemCardWithModifiers() {
        val model = AppMenuItemModel(item("Маргарита", "400"), false, section)
        val card = bind<FragmentAppOrderMenuItemInfoBinding>(R.layout.fragment_app_order_menu_item_info,
            BR.model to model, BR.clickHandler to clicks, BR.modsClickHandler to clicks)
        assertEquals("Маргарита", card.name.text.toString())
        // The count starts at 1, and the add button shows the item's cost, 400.
        assertEquals("1", card.modCountView.text.toString())
        assertEquals("Добавить: 400 ₽", card.text(R.id.mods_add_button))
        val mods = card.root.findViewById<LinearLayout>(R.id.mods)
        // There is one row per modifier group of the section.
        assertEquals(3, mods.childCount)
        // "default" row plus: the mod's count and the add button's sum follow
        mods.getChildAt(2).findViewById<View>(R.id.mod_plus_btn).performClick()
        idle()
        assertEquals("1", mods.getChildAt(2).findViewById<TextView>(R.id.mod_count_view).text.toString())
        // Traced: 400 for the item plus 50 for one Бекон is 450.
        assertEquals("Добавить: 450 ₽", card.text(R.id.mods_add_button))
        card.modPlusBtn.performClick(); card.favorite.performClick(); card.click(R.id.mods_add_button)
        // The default row's plus at the top of the test changed counts but never reached the
        // handler, since log holds only these three entries.
        assertEquals(listOf("modsPlus Маргарита", "favorite Маргарита", "modsAdd"), log)
    }

    @Test
    fun modifierSections() {
        val box = LinearLayout(activity).also { activity.setContentView(it) }
        // Adds one view per group to box; in the single group the first choice starts checked.
        BindingAdapters.bindModsData(box, section, item("Пицца", "300"), false)
        idle()
        val sizes = box.getChildAt(0).findViewById<ViewGroup>(R.id.mods_container)
        val checked = { i: Int -> sizes.getChildAt(i).findViewById<CompoundButton>(R.id.radio_button).isChecked }
        assertEquals(listOf(true, false), listOf(checked(0), checked(1)))
        // Picking the second size moves the check off the first one, so only one size can be
        // chosen.
        sizes.getChildAt(1).performClick()
        idle()
        assertEquals(listOf(false, true), listOf(checked(0), checked(1)))
        // Only a choice with a non-zero cost shows "+" and its price.
        assertEquals("+100 ₽", sizes.getChildAt(1).findViewById<TextView>(R.id.cost).text.toString())
        val sauce = box.getChildAt(1).findViewById<ViewGroup>(R.id.mods_container).getChildAt(0)
        // In the multiple group, clicking a row ticks its checkbox.
        sauce.performClick()
        idle()
        assertEquals(true, sauce.findViewById<CompoundButton>(R.id.check_box).isChecked)

        // In the basket a section shows the chosen mods as text
        val ordered = item("Пицца", "300").apply { mods = """[{"groupId":"3","title":"Бекон","cost":"50","count":2}]""" }
        BindingAdapters.bindModsData(box, section, ordered, true)
        idle()
        // Binding again replaces the three earlier views, and only the group that has a chosen mod
        // is shown.
        assertEquals(1, box.childCount)
        // Built from the count and the title: count 2 and Бекон give "2шт x Бекон".
        assertEquals("2шт x Бекон", (box.getChildAt(0) as ViewGroup).getChildAt(0).let { (it as TextView).text.toString() })
    }

    @Test
    fun basketRow() {
        val basket = bind<FragmentAppBasketMenuItemBinding>(R.layout.fragment_app_basket_menu_item,
            BR.model to AppMenuItemModel(item("Лимонад", "120", 3), true, null), BR.clickHandler to clicks)
        assertEquals("Лимонад", basket.title.text.toString())
        // The row cost is the price times the count: 120 × 3 = 360.
        assertEquals("= 360 ₽", basket.text(R.id.row_cost))
        assertEquals("3", basket.text(R.id.count))
        basket.click(R.id.plus_button); basket.click(R.id.minus_button)
        assertEquals(listOf("plus Лимонад", "minus Лимонад"), log)
    }

    /**
     * dateTime is set relative to now, so each test sees a fixed age.
     */
    private fun order(secondsAgo: Long, timer: Long?) = OrderModel(OrderWithItems().apply {
        order = OrderHistoryItem().apply {
            id = "7"; number = "12"; sum = 450.0; state = "принят"; this.timer = timer
            dateTime = System.currentTimeMillis() - secondsAgo * 1000
        }
        // Чай has count 2 and Борщ count 1, so the summary shows "Борщ, Чай x2", with no suffix
        // for a count of 1.
        items = listOf(OrderedItem.createFromItem(item("Борщ", "250", 1)), OrderedItem.createFromItem(item("Чай", "100", 2)))
    })

    @Test
    fun historyRowAndCountdown() {
        val model = order(30, 2)
        val row = bind<FragmentAppOrdersHistoryItemBinding>(R.layout.fragment_app_orders_history_item, BR.model to model)
        assertEquals("Заказ №12", row.name.text.toString())
        assertEquals("450 ₽", row.cost.text.toString())
        assertEquals("Борщ, Чай x2", row.itemsInfo.text.toString())
        // a 2-minute timer on an order 30 s old: the state counts down in minutes and seconds
        assertTrue(row.state.text.toString(), Regex("принят 01:[23]\\d").matches(row.state.text))
        assertNotNull(row.state.background)
        // once the order's timer has run out, the state is the server's status again
        assertEquals("принят", order(130, 2).state.toString())
        assertEquals("принят", order(0, null).state.toString())
    }

    @Test
    fun orderAndAddressForms() {
        val info = OrderInfo().apply { name = "Анна"; address = Address().apply { street = "Ленина" } }
        val form = bind<ActivityOrderBinding>(R.layout.activity_order, BR.item to info)
        assertEquals("Анна", form.nameEditText.text.toString())
        form.phone.setText("+79001234567")
        // Editing the field writes back into the model, so the binding is two-way.
        assertEquals("+79001234567", info.phone)
        form.pickupCheckBox.isChecked = true
        // Runs the pending bindings so the address view's visibility follows the pickup flag.
        form.executePendingBindings()
        assertEquals(true, info.pickup)
        assertEquals(View.GONE, form.addressView.visibility)

        val address = Address().apply { street = "Ленина"; house = "5" }
        val addressForm = bind<ActivityAddressBinding>(R.layout.activity_address, BR.item to address)
        assertEquals("Ленина", addressForm.streetView.text.toString())
        // The house field sits inside the included row address_row_2.
        val house = addressForm.root.findViewById<ViewGroup>(R.id.address_row_2).findViewById<EditText>(R.id.value_text_view)
        assertEquals("5", house.text.toString())
        house.setText("7")
        addressForm.streetView.setText("Мира")
        // Both edits reach the Address object.
        assertEquals(listOf("7", "Мира"), listOf(address.house, address.street))
    }

    @Test
    fun othersRows() {
        val others = bind<FragmentOthersBinding>(R.layout.fragment_others, BR.model to OthersViewModel())
        assertEquals("Наши контакты", others.aboutView.tvFeedback.text.toString())
        // The share row is reached through findViewById, while the about and rate rows are used
        // through the binding's fields.
        assertEquals("Поделиться ссылкой", others.root.findViewById<ViewGroup>(R.id.share_view).findViewById<TextView>(R.id.tv_feedback).text.toString())
        assertNotNull(others.rateView.icFeedback.drawable)
    }
}

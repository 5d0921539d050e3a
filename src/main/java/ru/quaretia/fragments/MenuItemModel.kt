/*
 * Wraps a menu item for data binding and derives its count, order count and cost strings from the
 * item, its selected modificator and the section's mod items. The init block listens to the item
 * and to every mod item and turns their property changes into notifications for the derived
 * bindable properties. The basket flag and whether the section has mods decide where count is
 * held. Costs are strings parsed to doubles, and unparsable values count as zero.
 */
package ru.quaretia.fragments

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.Observable

import ru.brisarex.model.ISamable
import ru.quaretia.BR
import ru.quaretia.model.BarMenuItem
import ru.quaretia.model.ModItem
import ru.quaretia.model.SectionItem

open class MenuItemModel(
    val item: BarMenuItem,
    val isBasket: Boolean,
    val section: SectionItem?
) : BaseObservable(), ISamable {

    /**
     * A change to the item's order count refreshes basketCost and ordersCount; a change to a mod's
     * count or checked state refreshes modsBasketCost.
     */
    init {
        item.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (propertyId == BR.ordersCount) {
                    notifyPropertyChanged(BR.basketCost)
                    notifyPropertyChanged(BR.ordersCount)
                }
            }
        })

        section?.mods?.forEach {
            it.items?.forEach {
                it.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                        if (propertyId == BR.count) {
                            notifyPropertyChanged(BR.modsBasketCost)
                        } else if (propertyId == BR.checked) {
                            notifyPropertyChanged(BR.modsBasketCost)
                        } else if (propertyId == BR.ordersCount) {
                            notifyPropertyChanged(BR.ordersCount)
                        }
                    }

                })
            }
        }
    }

    /**
     * Re-announces every derived property, for callers that changed the item directly.
     */
    fun refreshBindings() {
        notifyPropertyChanged(BR.count)
        notifyPropertyChanged(BR.countToString)
        notifyPropertyChanged(BR.countText)
        notifyPropertyChanged(BR.modsBasketCost)
        notifyPropertyChanged(BR.basketCost)
        notifyPropertyChanged(BR.ordersCount)
    }

    /**
     * A null section or mods list gives 0 and so false; one mod group is enough for true.
     */
    fun isModsMode(): Boolean {
        return section?.mods?.size ?: 0 > 0
    }

    @get:Bindable
    val countToString: String
        get() {
            return count.toString()
        }

    @get:Bindable
    val ordersCount: Int
        get() {
            return modelItem.ordersCount
        }

    /**
     * In mods mode outside the basket, count is local, starts at 1 and never reaches the item.
     * Otherwise it mirrors selectedModelItem.ordersCount.
     */
    @Bindable
    var count = if (isModsMode()) 1 else selectedModelItem.ordersCount
        get() {
            // In the basket or without mods, the value always comes from the item and the field is
            // ignored.
            if (isBasket || !isModsMode()) return selectedModelItem.ordersCount;
            return field
        }
        set(value) {

            // The field is always written, but the item receives the value only in the same cases
            // the getter reads from it.
            field = value
            if (isBasket || !isModsMode()) selectedModelItem.ordersCount = value

            notifyPropertyChanged(BR.countText)
            notifyPropertyChanged(BR.count)
            notifyPropertyChanged(BR.modsBasketCost)
            notifyPropertyChanged(BR.basketCost)
            notifyPropertyChanged(BR.ordersCount)
            notifyPropertyChanged(BR.countToString)
        }

    /**
     * For example, count 2 gives "Добавлено: 2 x " followed by the formatted cost of one unit.
     */
    @get:Bindable
    val countText: String
        get() = "Добавлено: " + count + " x " + basketCostWithoutCount

    /**
     * A mod item is selected when it is checked or has a positive count; null mod groups or item
     * lists contribute nothing.
     */
    private fun getSelectedMods(): List<ModItem> {
        return section?.mods?.flatMap {
            it.items?.filter { it.checked || it.count > 0 } ?: emptyList()
        } ?: emptyList()
    }

    /**
     * A checked item with count 0 is charged once, otherwise cost times count: cost "50" with
     * count 0 gives 50, and cost "20" with count 3 gives 60.
     */
    private fun getSelectedModsCost() = getSelectedMods().map { item ->
        (item.cost?.toDoubleOrNull() ?: 0.0) * (if (item.count == 0) 1 else item.count)
    }.sum()

    /**
     * With the mods above, base cost "100" and count 2, this gives 2 × (110 + 100) = 420 before
     * getCostWithRub formats it.
     */
    @get:Bindable
    val modsBasketCost: String
        get() {
            return BarMenuItem.getCostWithRub(count * (getSelectedModsCost() + (modelItem.cost.toDoubleOrNull() ?: 0.0)))
                .toString()
        }

    /**
     * This comes from modelItem's calcFullCost rather than from the mod total computed in this
     * model.
     */
    @get:Bindable
    val basketCost: String
        get() {
            return BarMenuItem.getCostWithRub(modelItem.calcFullCost()).toString()
        }

    @get:Bindable
    val basketCostWithoutCount: String
        get() {
            return BarMenuItem.getCostWithRub(modelItem.calcFullCostWithoutCount()).toString()
        }

    // The selected modificator, else the first one, else the item itself
    protected val selectedModelItem: BarMenuItem
        get() {
            // The !! holds because a size above zero already proves the list is non-null.
            return if ((item.modificators?.size ?: 0) == 0) item else {
                if (item.selectedModificator != null) item.selectedModificator ?: item.modificators!![0]
                else item.modificators!![0]
            }
        }

    /**
     * Starts as the item chosen by selectedModelItem; setting it records the choice on the item,
     * so later reads of selectedModelItem agree with it.
     */
    @get:Bindable
    open var modelItem: BarMenuItem = selectedModelItem
        set(value) {
            field = value
            if (item.selectedModificator != value) {
                item.selectedModificator = value
            }
            notifyPropertyChanged(BR.modelItem)
        }

    /**
     * A model of another class never matches; otherwise, including for null, the wrapped items' id
     * check decides.
     */
    override fun areIdsTheSame(item: Any?): Boolean {
        if (item != null && this.javaClass != item.javaClass) return false
        return this.item.areIdsTheSame(((item) as MenuItemModel?)?.item)
    }

    /**
     * Uses the same class check as areIdsTheSame, then compares the contents of the wrapped items.
     */
    override fun areContentsTheSame(item: Any?): Boolean {
        if (item != null && this.javaClass != item.javaClass) return false
        return this.item.areContentsTheSame(((item) as MenuItemModel?)?.item)
    }
}

/*
 * Fills one order-history row from an OrderWithItems: the title, the formatted sum and the state
 * text all come from item.order, and the three texts are set together. setItem records a dirty bit
 * and requests a rebind. executeBindings, run later by ViewDataBinding, takes and clears the bits
 * under the object lock and then writes to the views. Nothing inside the order is observed, so a
 * change there shows only after setItem or invalidateAll.
 */
package ru.quaretia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.quaretia.BR;

/**
 * Binds one stored order: "Заказ №" with its number, its sum and its state. The order is not
 * observed. Dirty bits: 0x1 item, 0x2 full rebind.
 */
public class FragmentOrdersHistoryItemBindingImpl extends FragmentOrdersHistoryItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentOrdersHistoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views, which the casts below take as index 0 root
        // LinearLayout, 1 title, 2 cost and 3 state.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentOrdersHistoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is tracked, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // The tags are cleared once the views are held in fields.
        this.cost.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.state.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view, so a later lookup on that view returns this
        // instance.
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass writes all three texts even if setItem is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending bits, but 0x2 on its own still passes the 0x3
                // test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted; any other id returns false, and a value of the wrong type
        // throws ClassCastException at the cast.
        if (BR.item == variableId) {
            setItem((ru.quaretia.model.OrderWithItems) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ru.quaretia.model.OrderWithItems Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed; the rebind request that follows lets
            // executeBindings pick it up.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are copied and then cleared under the lock, a setItem that arrives
            // during this pass sets a fresh bit and gets a rebind of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.quaretia.model.OrderWithItems item = mItem;
        java.lang.String itemOrderNumber = null;
        java.lang.CharSequence itemOrderSumCostWithRub = null;
        java.lang.String itemOrderState = null;

        // Either bit triggers the reads; with a null item or a null item.order, all three values
        // stay null.
        if ((dirtyFlags & 0x3L) != 0) {
                ru.quaretia.model.OrderHistoryItem itemOrder = null;

                if (item != null) {
                    // read item.order
                    itemOrder = item.order;
                }
                if (itemOrder != null) {
                    // read item.order.number
                    itemOrderNumber = itemOrder.getNumber();
                    // read BarMenuItem.getCostWithRub(item.order.sum)
                    itemOrderSumCostWithRub = ru.quaretia.model.BarMenuItem.getCostWithRub(itemOrder.getSum());
                    // read item.order.state
                    itemOrderState = itemOrder.getState();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cost, itemOrderSumCostWithRub);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.state, itemOrderState);
                // Java string concatenation turns a null number into the text "null", so a null
                // order shows the prefix followed by null, while a number of 12 shows "Заказ №12".
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, ("Заказ №") + (itemOrderNumber));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds a row of minus and plus buttons around an order-count label to a MenuItemModel and an
 * OrderItemClickHandler. Setters and observed property changes OR bits into mDirtyFlags and ask
 * for a rebind. executeBindings later takes and clears those bits under the lock and updates only
 * the views that depend on them. The model is observed in slot 0 and its current BarMenuItem in
 * slot 1, so a change to ordersCount relabels the count. Taps go through two numbered callbacks
 * that read the current model and handler at click time, so the handler can be set before or after
 * the listeners are attached.
 */
package ru.selvavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import ru.selvavio.BR;

/**
 * Implements the callback listener interface so both buttons send their clicks back to
 * _internalCallbackOnClick along with their source id.
 */
public class AppMenuItemButtonsBindingImpl extends AppMenuItemButtonsBinding implements ru.selvavio.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id-only views, every bound view is found through its
        // binding tag, which the constructor then clears.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;

    public AppMenuItemButtonsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped: 0 is the root layout, 1 the minus button, 2 the count label and 3
        // the plus button, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AppMenuItemButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for the model and slot 1 for its
        // item, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            );
        this.count.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.minusButton.setTag(null);
        this.plusButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ru.selvavio.generated.callback.OnClickListener(this, 1);
        mCallback4 = new ru.selvavio.generated.callback.OnClickListener(this, 2);
        // Marks the whole layout dirty so the first executeBindings sets the count text and
        // attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 alone is the full-refresh bit, and both masks in
                // executeBindings (0x1b and 0x10) contain it, so every view is rewritten.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own dirty bits count here, since it contains no other bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((ru.quaretia.fragments.MenuItemModel) variable);
        }
        else if (BR.clickHandler == variableId) {
            setClickHandler((ru.quaretia.fragments.orders.OrderItemClickHandler) variable);
        }
        else {
            // Ids other than model and clickHandler are not used by this layout, so false is
            // returned and nothing is stored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ru.quaretia.fragments.MenuItemModel Model) {
        // Registering before storing moves the slot 0 property listener onto the new model, so its
        // later notifications reach onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable ru.quaretia.fragments.orders.OrderItemClickHandler ClickHandler) {
        // The handler is not observed; bit 0x4 lies outside both masks in executeBindings, so
        // setting it changes no view and clicks pick it up from the field.
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the model and slot 1 its current item; a true result tells the base class the
        // change touches this layout and a rebind is due.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ru.quaretia.fragments.MenuItemModel) object, fieldId);
            case 1 :
                return onChangeModelModelItem((ru.quaretia.model.BarMenuItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(ru.quaretia.fragments.MenuItemModel Model, int fieldId) {
        // BR._all means every property changed, so the model is treated as replaced (bit 0x1); a
        // modelItem change sets bit 0x2 so the item is re-read and re-registered.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.modelItem) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelModelItem(ru.quaretia.model.BarMenuItem ModelItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.ordersCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps bits set by another thread during the view
            // updates for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.quaretia.fragments.MenuItemModel model = mModel;
        ru.quaretia.fragments.orders.OrderItemClickHandler clickHandler = mClickHandler;
        java.lang.String countString = null;
        ru.quaretia.model.BarMenuItem modelModelItem = null;
        int modelModelItemOrdersCount = 0;

        // 0x1b is model, modelItem, ordersCount or full refresh; any of these re-reads the whole
        // chain from model to count text.
        if ((dirtyFlags & 0x1bL) != 0) {



                if (model != null) {
                    // read model.modelItem
                    modelModelItem = model.getModelItem();
                }
                // Re-registering slot 1 on each pass keeps the listener on whichever item the
                // model now returns, so ordersCount changes on a swapped item are still seen.
                updateRegistration(1, modelModelItem);


                // With no model or no item the count stays 0 and the label reads "0"; an item with
                // ordersCount 3 yields "3".
                if (modelModelItem != null) {
                    // read model.modelItem.ordersCount
                    modelModelItemOrdersCount = modelModelItem.getOrdersCount();
                }
                // read java.lang.Integer.toString(model.modelItem.ordersCount)
                countString = java.lang.Integer.toString(modelModelItemOrdersCount);
        }
        // batch finished
        if ((dirtyFlags & 0x1bL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.count, countString);
        }
        // Listeners change only on a full refresh, because the two callbacks are fixed fields
        // created once in the constructor.
        if ((dirtyFlags & 0x10L) != 0) {

            this.minusButton.setOnClickListener(mCallback3);
            this.plusButton.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case forwards the model's current item to the handler, and does nothing while
        // either the handler or the model is null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                ru.quaretia.fragments.MenuItemModel model = mModel;
                ru.quaretia.fragments.orders.OrderItemClickHandler clickHandler = mClickHandler;
                if (clickHandler != null && model != null) {
                    clickHandler.onMinusClick(model.getModelItem());
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                ru.quaretia.fragments.MenuItemModel model = mModel;
                ru.quaretia.fragments.orders.OrderItemClickHandler clickHandler = mClickHandler;
                if (clickHandler != null && model != null) {
                    clickHandler.onPlusClick(model.getModelItem());
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.modelItem
        flag 2 (0x4L): clickHandler
        flag 3 (0x8L): model.modelItem.ordersCount
        flag 4 (0x10L): null
    flag mapping end*/
}

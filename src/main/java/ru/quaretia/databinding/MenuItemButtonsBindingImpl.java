/*
 * Binds the add and adjust buttons for one menu item. The item's costWithRub goes on addButton,
 * and its ordersCount drives a counter and which group of controls is visible; four clicks go to
 * an OrderItemClickHandler. Setters and observed changes OR bits into mDirtyFlags and ask for a
 * rebind. executeBindings takes and clears the bits under the lock and updates only the views
 * whose masks match. Slot 0 observes the model and slot 1 the BarMenuItem returned by
 * getModelItem, while the handler and model are read fresh at each click.
 */
package ru.quaretia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.quaretia.BR;

public class MenuItemButtonsBindingImpl extends MenuItemButtonsBinding implements ru.quaretia.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, mapBindings finds all eight bound views through their tags alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Source ids: mCallback6 is 1 (minus button), mCallback7 is 2 (plus button), mCallback8 is 3
     * (the LinearLayout) and mCallback9 is 4 (addButtonIcon).
     */
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback7;

    public MenuItemButtonsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indices 0 to 7; the root ConstraintLayout, the Group and the LinearLayout
        // are kept in this class as mboundView0, mboundView1 and mboundView5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MenuItemButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable slots: slot 0 for the model and slot 1 for its
        // modelItem.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            );
        this.addButton.setTag(null);
        this.addButtonIcon.setTag(null);
        this.count.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.Group) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.minusButton.setTag(null);
        this.plusButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new ru.quaretia.generated.callback.OnClickListener(this, 3);
        mCallback6 = new ru.quaretia.generated.callback.OnClickListener(this, 1);
        mCallback9 = new ru.quaretia.generated.callback.OnClickListener(this, 4);
        mCallback7 = new ru.quaretia.generated.callback.OnClickListener(this, 2);
        // Sets only 0x10, which every mask in executeBindings includes, so the first pass binds
        // the cost, the counter, both visibilities and all four click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits, since 0x10 alone already selects every branch of
                // executeBindings.
                mDirtyFlags = 0x10L;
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
        // Unknown ids return false; a value of the wrong type throws ClassCastException at the
        // cast.
        if (BR.model == variableId) {
            setModel((ru.quaretia.fragments.MenuItemModel) variable);
        }
        else if (BR.clickHandler == variableId) {
            setClickHandler((ru.quaretia.fragments.orders.OrderItemClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ru.quaretia.fragments.MenuItemModel Model) {
        // Moves the slot-0 observer from the previous model to this one, which may be null.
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
        // The handler is not observed and bit 0x4 is tested by no mask in executeBindings; clicks
        // pick up the new handler directly.
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ru.quaretia.fragments.MenuItemModel) object, fieldId);
            case 1 :
                return onChangeModelModelItem((ru.quaretia.model.BarMenuItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(ru.quaretia.fragments.MenuItemModel Model, int fieldId) {
        // Besides a whole-object change, a modelItem property change sets 0x2, so replacing the
        // item makes the next pass reread it and re-register slot 1.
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
    private boolean onChangeModelModelItem(ru.quaretia.model.BarMenuItem ModelModelItem, int fieldId) {
        // 0x2 is in both masks and refreshes cost and counter; 0x8 is only in 0x1b, so an
        // ordersCount change leaves addButton's text untouched.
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
        // Taking and zeroing the flags under the lock lets changes made during this pass set new
        // bits for a later rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.quaretia.fragments.MenuItemModel model = mModel;
        java.lang.CharSequence modelModelItemCostWithRub = null;
        ru.quaretia.fragments.orders.OrderItemClickHandler clickHandler = mClickHandler;
        int modelModelItemOrdersCount = 0;
        boolean modelModelItemOrdersCountGtInt0 = false;
        boolean modelModelItemOrdersCountEqualsInt0 = false;
        java.lang.String modelModelItemOrdersCountToString = null;
        int modelModelItemOrdersCountGtInt0ViewVISIBLEViewGONE = 0;
        int modelModelItemOrdersCountEqualsInt0ViewVISIBLEViewINVISIBLE = 0;

        if ((dirtyFlags & 0x1bL) != 0) {

                // read model.modelItem
                final ru.quaretia.model.BarMenuItem modelModelItem = (model != null) ? model.getModelItem() : null;
                // Points slot 1 at the current item, so a previous, different item stops notifying
                // this binding.
                updateRegistration(1, modelModelItem);
                // read model.modelItem.ordersCount
                modelModelItemOrdersCount = (modelModelItem != null) ? modelModelItem.getOrdersCount() : 0;
                // read model.modelItem.ordersCount > 0
                modelModelItemOrdersCountGtInt0 = ((modelModelItemOrdersCount) > (0));
                // read model.modelItem.ordersCount == 0
                modelModelItemOrdersCountEqualsInt0 = ((modelModelItemOrdersCount) == (0));
                // A null model or item reads as count 0, which gives counter text "0", a GONE
                // Group and a visible LinearLayout.
                modelModelItemOrdersCountToString = java.lang.Integer.toString(modelModelItemOrdersCount);
            if((dirtyFlags & 0x1bL) != 0) {
                if(modelModelItemOrdersCountGtInt0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x1bL) != 0) {
                if(modelModelItemOrdersCountEqualsInt0) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read model.modelItem.ordersCount > 0 ? View.VISIBLE : View.GONE
                modelModelItemOrdersCountGtInt0ViewVISIBLEViewGONE = ((modelModelItemOrdersCountGtInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read model.modelItem.ordersCount == 0 ? View.VISIBLE : View.INVISIBLE
                modelModelItemOrdersCountEqualsInt0ViewVISIBLEViewINVISIBLE = ((modelModelItemOrdersCountEqualsInt0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));

            // Cost is read only when a 0x13 bit is set and the item exists; with a null item the
            // value stays null and addButton's text is cleared below.
            if ((dirtyFlags & 0x13L) != 0 && modelModelItem != null) {
                    // read model.modelItem.costWithRub
                    modelModelItemCostWithRub = modelModelItem.getCostWithRub();
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addButton, modelModelItemCostWithRub);
        }
        // Listeners are attached only on full invalidation and then stay in place, since each
        // click reads the current handler and model.
        if ((0x10L & dirtyFlags) != 0) {

                this.addButtonIcon.setOnClickListener(mCallback9);
                this.mboundView5.setOnClickListener(mCallback8);
                this.minusButton.setOnClickListener(mCallback6);
                this.plusButton.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.count, modelModelItemOrdersCountToString);
                // Example: ordersCount 2 shows the Group and makes the LinearLayout INVISIBLE, so
                // it still takes its space; 0 hides the Group as GONE and shows the LinearLayout;
                // a negative count hides both.
                this.mboundView1.setVisibility(modelModelItemOrdersCountGtInt0ViewVISIBLEViewGONE);
                this.mboundView5.setVisibility(modelModelItemOrdersCountEqualsInt0ViewVISIBLEViewINVISIBLE);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 1 calls onMinusClick, while ids 2, 3 and 4 (plus button, LinearLayout, addButtonIcon)
        // all call onPlusClick with the same item.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                ru.quaretia.fragments.MenuItemModel model = mModel;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                ru.quaretia.fragments.orders.OrderItemClickHandler clickHandler = mClickHandler;

                // Nothing happens without a handler or a model; the result of getModelItem is
                // passed as is, so it may be null.
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    modelJavaLangObjectNull = (model) != (null);
                    if (modelJavaLangObjectNull) {

                        clickHandler.onMinusClick(model.getModelItem());
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                ru.quaretia.fragments.MenuItemModel model = mModel;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                ru.quaretia.fragments.orders.OrderItemClickHandler clickHandler = mClickHandler;

                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    modelJavaLangObjectNull = (model) != (null);
                    if (modelJavaLangObjectNull) {

                        clickHandler.onPlusClick(model.getModelItem());
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                ru.quaretia.fragments.orders.OrderItemClickHandler clickHandler = mClickHandler;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                ru.quaretia.fragments.MenuItemModel model = mModel;

                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    modelJavaLangObjectNull = (model) != (null);
                    if (modelJavaLangObjectNull) {

                        clickHandler.onPlusClick(model.getModelItem());
                    }
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                ru.quaretia.fragments.MenuItemModel model = mModel;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                ru.quaretia.fragments.orders.OrderItemClickHandler clickHandler = mClickHandler;

                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    modelJavaLangObjectNull = (model) != (null);
                    if (modelJavaLangObjectNull) {

                        clickHandler.onPlusClick(model.getModelItem());
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Drives the quantity controls of a menu item. The add button shows the item's cost and is visible
 * while its order count is zero; the minus, count and plus group appears once the count is
 * positive. Two levels are observed, the model in slot 0 and the model's item in slot 1, so a
 * change to either, or to the item's order count, sets a dirty bit and schedules a rebind.
 * executeBindings redoes only the affected views. Clicks are sent by source id back to the click
 * handler together with the current item.
 */
package ru.selvavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.selvavio.R;
import ru.selvavio.menu.AppMenuItemModel;
import ru.quaretia.model.BarMenuItem;
import ru.selvavio.BR;

public class LayoutMenuItemButtonsBindingImpl extends LayoutMenuItemButtonsBinding implements ru.selvavio.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The add button icon takes slot 7 and has no expressions of its own.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.add_button_icon, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    // General
    private long mDirtyFlags = -1L;

    public LayoutMenuItemButtonsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 slots are: 0 root, 1 counter group, 2 minus, 3 count, 4 plus, 5 add container, 6
        // add button text and 7 icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutMenuItemButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observation slots, 0 for the model and 1 for its item.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
            );
        this.addButton.setTag(null);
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
        mCallback11 = new ru.selvavio.generated.callback.OnClickListener(this, 3);
        mCallback10 = new ru.selvavio.generated.callback.OnClickListener(this, 2);
        mCallback9 = new ru.selvavio.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit map: 0x1 model, 0x2 model item, 0x4 click handler, 0x8 order count, 0x10
                // full. The full bit alone is enough, because every mask in executeBindings
                // includes it.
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
        // Unknown variable ids leave everything untouched and return false.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((AppMenuItemModel) variable);
        }
        else if (BR.clickHandler == variableId) {
            setClickHandler((ru.quaretia.fragments.orders.OrderItemClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable AppMenuItemModel Model) {
        // Moves slot 0's listener onto the new model, so that later changes on that model reach
        // onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setClickHandler(@Nullable ru.quaretia.fragments.orders.OrderItemClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // The handler is read only when a click happens, so no view update tests this bit.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateRegistration calls: 0 is the model and 1 its item. A true
        // result tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((AppMenuItemModel) object, fieldId);
            case 1 :
                return onChangeModelModelItem((BarMenuItem) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-model change dirties the model bit. A modelItem change dirties only the item bit,
     * which is still in both the cost mask and the counter mask.
     */
    private boolean onChangeModel(AppMenuItemModel Model, int fieldId) {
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
    /**
     * An ordersCount change sets 0x8. That bit is in the counter mask 0x1b but not in the cost
     * mask 0x13, so only the count text and the visibilities are redone.
     */
    private boolean onChangeModelModelItem(BarMenuItem ModelModelItem, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field model
        AppMenuItemModel mModel = this.mModel;
        // field clickHandler
        ru.quaretia.fragments.orders.OrderItemClickHandler mClickHandler = this.mClickHandler;
        // field model.modelItem
        BarMenuItem modelOrderItem = null;
        // field model.modelItem.ordersCount
        int modelOrderItemOrdersCount = 0;
        // field model.modelItem.costWithRub
        java.lang.CharSequence modelOrderItemCost = null;
        java.lang.String javaLangStringValueOfModelOrderItemOrdersCount = null;
        // visibility of the counter group
        int groupVisibility = 0;
        // visibility of the add button
        int addButtonVisibility = 0;

        // 0x1b matches the model, item, count or full bit.
        if ((dirtyFlags & 0x1bL) != 0) {



                if (mModel != null) {
                    // read model.modelItem
                    modelOrderItem = mModel.getModelItem();
                }
                // Moves slot 1 onto the current item, or clears it when the item is null, so a
                // replaced item is observed in place of the old one.
                updateRegistration(1, modelOrderItem);


                // With no model or no item, the count stays 0. The count text then becomes "0",
                // the group is GONE and the add container is visible.
                if (modelOrderItem != null) {
                    // read model.modelItem.ordersCount
                    modelOrderItemOrdersCount = modelOrderItem.getOrdersCount();
                }
            // read Integer.toString(model.modelItem.ordersCount)
            javaLangStringValueOfModelOrderItemOrdersCount = java.lang.Integer.toString(modelOrderItemOrdersCount);
            if ((dirtyFlags & 0x1bL) != 0) {
                if (modelOrderItemOrdersCount > 0) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x1bL) != 0) {
                if (modelOrderItemOrdersCount == 0) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }

            // The cost depends on the model and the item but not on the count, so its mask 0x13
            // leaves out 0x8.
            if ((dirtyFlags & 0x13L) != 0) {
                if (modelOrderItem != null) {
                    // read model.modelItem.costWithRub
                    modelOrderItemCost = modelOrderItem.getCostWithRub();
                }
            }

                // read model.modelItem.ordersCount > 0 ? View.VISIBLE : View.GONE
                groupVisibility = ((modelOrderItemOrdersCount > 0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read model.modelItem.ordersCount == 0 ? View.VISIBLE : View.INVISIBLE
                addButtonVisibility = ((modelOrderItemOrdersCount == 0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }

        if ((dirtyFlags & 0x13L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addButton, modelOrderItemCost);
        }
        // Example: with count 3, the text is "3", the group is VISIBLE and the add container is
        // INVISIBLE. With count 0, the text is "0", the group is GONE and the add container is
        // VISIBLE. With -1, neither test matches, so both are hidden. INVISIBLE keeps the add
        // container's space in the layout, while GONE drops the group's space.
        if ((dirtyFlags & 0x1bL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.count, javaLangStringValueOfModelOrderItemOrdersCount);
            this.mboundView1.setVisibility(groupVisibility);
            this.mboundView5.setVisibility(addButtonVisibility);
        }
        // Listeners are attached only on a full pass. They look up the model and the handler at
        // click time, so later setter calls need no re-attach.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView5.setOnClickListener(mCallback11);
            this.minusButton.setOnClickListener(mCallback9);
            this.plusButton.setOnClickListener(mCallback10);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        AppMenuItemModel mModel = this.mModel;
        // model.modelItem
        BarMenuItem modelOrderItem = null;
        // clickHandler
        ru.quaretia.fragments.orders.OrderItemClickHandler mClickHandler = this.mClickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // A click does nothing while the handler or the model is null; the item passed on may
        // itself be null.
        switch(sourceId) {
            // Source 1 is the minus button.
            case 1: {
                clickHandlerJavaLangObjectNull = (mClickHandler) != (null);
                modelJavaLangObjectNull = (mModel) != (null);
                if (clickHandlerJavaLangObjectNull && modelJavaLangObjectNull) {


                    modelOrderItem = mModel.getModelItem();

                    mClickHandler.onMinusClick(modelOrderItem);
                }
                break;
            }
            // Source 2 is the plus button.
            case 2: {
                clickHandlerJavaLangObjectNull = (mClickHandler) != (null);
                modelJavaLangObjectNull = (mModel) != (null);
                if (clickHandlerJavaLangObjectNull && modelJavaLangObjectNull) {


                    modelOrderItem = mModel.getModelItem();

                    mClickHandler.onPlusClick(modelOrderItem);
                }
                break;
            }
            // Source 3 is the add container, which also counts as a plus.
            case 3: {
                clickHandlerJavaLangObjectNull = (mClickHandler) != (null);
                modelJavaLangObjectNull = (mModel) != (null);
                if (clickHandlerJavaLangObjectNull && modelJavaLangObjectNull) {


                    modelOrderItem = mModel.getModelItem();

                    mClickHandler.onPlusClick(modelOrderItem);
                }
                break;
            }
        }
    }
}

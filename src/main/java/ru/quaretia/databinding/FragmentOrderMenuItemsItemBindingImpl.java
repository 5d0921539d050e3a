/*
 * Binds one menu-item row. It reads a MenuItemModel and its BarMenuItem into text, visibility and
 * an image, and sends three clicks to an OrderItemClickHandler. Setters and observed-field
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and refreshes only the view groups whose bits are set. Slot 0
 * watches the model, and slot 1 watches the item the model currently holds, re-registered on each
 * rebind that reads it. Click callbacks read the handler and model when the click happens, so
 * setting either one later changes what a click does without a rebind.
 */
package ru.quaretia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.quaretia.BR;
import ru.quaretia.R;

public class FragmentOrderMenuItemsItemBindingImpl extends FragmentOrderMenuItemsItemBinding implements ru.quaretia.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by resource id instead of a binding tag, each keyed to its slot in
        // the 12-entry bindings array; they go to the base class and are never bound or untagged
        // here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 9);
        sViewsWithIds.put(R.id.image_layout, 10);
        sViewsWithIds.put(R.id.buttons_container, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Each listener wraps this binding with a source id that _internalCallbackOnClick switches on:
     * mCallback13 is id 1, mCallback14 is id 2 and mCallback15 is id 3.
     */
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback14;

    public FragmentOrderMenuItemsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and fills an array of 12 slots, indices 0 to 11,
        // using view tags plus the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentOrderMenuItemsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots used with updateRegistration: slot 0 for the
        // model and slot 1 for its item.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        // Views located through their tags have the tag reset to null once mapped, and setRootTag
        // then stores this binding on the root.
        this.clickableLayout.setTag(null);
        this.cost.setTag(null);
        this.count.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.minusButton.setTag(null);
        this.name.setTag(null);
        this.plusButton.setTag(null);
        this.structure.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new ru.quaretia.generated.callback.OnClickListener(this, 3);
        mCallback13 = new ru.quaretia.generated.callback.OnClickListener(this, 1);
        mCallback14 = new ru.quaretia.generated.callback.OnClickListener(this, 2);
        // Leaves only the 0x10 bit set, which every branch of executeBindings tests, so the first
        // pass binds text, visibility, the image and the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x10 alone is enough because each mask in
                // executeBindings includes it, and it is the only bit that attaches the click
                // listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags, and again
            // after any setter call or observed change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare; a value of the wrong type fails at
        // the cast with ClassCastException.
        boolean variableSet = true;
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
        // Moves the slot-0 observer from the previous model to the new one, which may be null,
        // before the field is replaced.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in both the 0x13 and 0x1b masks, so a new model refreshes every
            // data-driven view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable ru.quaretia.fragments.orders.OrderItemClickHandler ClickHandler) {
        // The handler is not observed: the click cases read mClickHandler at the moment of the
        // click.
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x4 is in no mask of executeBindings, so the rebind this requests changes no
            // view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and returning true tells the base
        // class a rebind is needed; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ru.quaretia.fragments.MenuItemModel) object, fieldId);
            case 1 :
                return onChangeModelItem((ru.quaretia.model.BarMenuItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(ru.quaretia.fragments.MenuItemModel Model, int fieldId) {
        // Only the whole-object notification is handled; any other property id on the model
        // returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelItem(ru.quaretia.model.BarMenuItem ModelItem, int fieldId) {
        // A whole-object change (0x2) refreshes all item views, while an ordersCount change (0x8)
        // matches only the 0x1b mask, so just the counter and the minus button are refreshed.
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
        // Copying and clearing under the lock means a change flagged during the rest of this pass
        // sets fresh bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelItemCost = null;
        ru.quaretia.fragments.MenuItemModel model = mModel;
        ru.quaretia.fragments.orders.OrderItemClickHandler clickHandler = mClickHandler;
        int modelItemOrdersCount = 0;
        java.lang.CharSequence modelItemCostWithRub = null;
        java.lang.String modelItemTitle = null;
        java.lang.String modelItemDescription = null;
        java.lang.String modelItemBigImgSrc = null;
        boolean modelItemBigImgSrcEmpty = false;
        boolean modelItemCostEmpty = false;
        int modelItemBigImgSrcEmptyViewGONEViewVISIBLE = 0;
        int modelItemCostEmptyViewGONEViewVISIBLE = 0;
        int modelItemOrdersCountGtInt0ViewVISIBLEViewGONE = 0;
        boolean modelItemOrdersCountGtInt0 = false;
        ru.quaretia.model.BarMenuItem modelItem = null;
        java.lang.String modelItemOrdersCountToString = null;

        // Mask 0x1b covers model, item, ordersCount and full invalidation; a click-handler change
        // (0x4) alone skips every read.
        if ((dirtyFlags & 0x1bL) != 0) {

                // read model.item
                modelItem = ((model != null) ? model.getItem() : null);
                // Re-points slot 1 at the current item, so once the model holds a different item,
                // ordersCount changes on the old one no longer reach this binding.
                updateRegistration(1, modelItem);

            // Mask 0x13 leaves out 0x8, so an ordersCount change alone skips these reads and the
            // text, image and cost updates below.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (modelItem != null) {
                        // read model.item.costWithRub
                        modelItemCostWithRub = modelItem.getCostWithRub();
                        // read model.item.bigImgSrc
                        modelItemBigImgSrc = modelItem.getBigImgSrc();
                        // read model.item.title
                        modelItemTitle = modelItem.getTitle();
                        // read model.item.description
                        modelItemDescription = modelItem.getDescription();
                        // read model.item.cost
                        modelItemCost = modelItem.getCost();
                    }

                    // TextUtils.isEmpty is true for null or length 0; with a null item all five
                    // strings stay null, so both flags are true and the image and cost views are
                    // hidden.
                    modelItemBigImgSrcEmpty = android.text.TextUtils.isEmpty(modelItemBigImgSrc);
                    modelItemCostEmpty = android.text.TextUtils.isEmpty(modelItemCost);
                if((dirtyFlags & 0x13L) != 0) {
                    if(modelItemBigImgSrcEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x13L) != 0) {
                    if(modelItemCostEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read model.item.bigImgSrc.empty ? View.GONE : View.VISIBLE
                    modelItemBigImgSrcEmptyViewGONEViewVISIBLE = ((modelItemBigImgSrcEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read model.item.cost.empty ? View.GONE : View.VISIBLE
                    modelItemCostEmptyViewGONEViewVISIBLE = ((modelItemCostEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

                // read model.item.ordersCount
                modelItemOrdersCount = ((modelItem != null) ? modelItem.getOrdersCount() : 0);
                // read model.item.ordersCount > 0
                modelItemOrdersCountGtInt0 = ((modelItemOrdersCount) > (0));
                // A null model or null item gives 0 here, so the counter text becomes "0" while
                // the view stays hidden.
                modelItemOrdersCountToString = java.lang.Integer.toString(modelItemOrdersCount);
            if((dirtyFlags & 0x1bL) != 0) {
                if(modelItemOrdersCountGtInt0) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // read model.item.ordersCount > 0 ? View.VISIBLE : View.GONE
                modelItemOrdersCountGtInt0ViewVISIBLEViewGONE = ((modelItemOrdersCountGtInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Only a full invalidation attaches the listeners; they are set once and not swapped,
        // because each callback reads the handler and model when clicked.
        if ((dirtyFlags & 0x10L) != 0) {

                this.clickableLayout.setOnClickListener(mCallback13);
                this.minusButton.setOnClickListener(mCallback14);
                this.plusButton.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x13L) != 0) {

                // The shown text comes from costWithRub, but visibility depends on cost: an empty
                // or null cost hides the view as GONE whatever costWithRub holds.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cost, modelItemCostWithRub);
                this.cost.setVisibility(modelItemCostEmptyViewGONEViewVISIBLE);
                this.image.setVisibility(modelItemBigImgSrcEmptyViewGONEViewVISIBLE);
                // Called even when the source is null or empty, in which case the image view has
                // just been set to GONE; null is passed for the three extra arguments.
                ru.quaretia.common.BindingAdapters.loadImage(this.image, modelItemBigImgSrc, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Boolean) null);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, modelItemTitle);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.structure, modelItemDescription);
        }
        // Example: ordersCount 3 shows "3" and makes count and minusButton VISIBLE; 0 or any
        // negative value sets both to GONE.
        if ((dirtyFlags & 0x1bL) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.count, modelItemOrdersCountToString);
                this.count.setVisibility(modelItemOrdersCountGtInt0ViewVISIBLEViewGONE);
                this.minusButton.setVisibility(modelItemOrdersCountGtInt0ViewVISIBLEViewGONE);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids match the listener wiring: 1 is the whole row, 2 the minus button and 3 the
        // plus button, and clicking the row calls onPlusClick just as plus does.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // clickHandler
                ru.quaretia.fragments.orders.OrderItemClickHandler clickHandler = mClickHandler;
                // model
                ru.quaretia.fragments.MenuItemModel model = mModel;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;

                // A click with no handler or no model does nothing; the item passed is whatever
                // getItem returns, which may be null.
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    modelJavaLangObjectNull = (model) != (null);
                    if (modelJavaLangObjectNull) {

                        clickHandler.onPlusClick(model.getItem());
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickHandler
                ru.quaretia.fragments.orders.OrderItemClickHandler clickHandler = mClickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                ru.quaretia.fragments.MenuItemModel model = mModel;

                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    modelJavaLangObjectNull = (model) != (null);
                    if (modelJavaLangObjectNull) {

                        clickHandler.onMinusClick(model.getItem());
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // model
                ru.quaretia.fragments.MenuItemModel model = mModel;
                // clickHandler
                ru.quaretia.fragments.orders.OrderItemClickHandler clickHandler = mClickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // model != null
                boolean modelJavaLangObjectNull = false;

                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    modelJavaLangObjectNull = (model) != (null);
                    if (modelJavaLangObjectNull) {

                        clickHandler.onPlusClick(model.getItem());
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

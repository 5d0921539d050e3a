/*
 * Keeps one check-box option row in step with a MultipleModItemModel and the ModItem it holds.
 * setModel, a change notice from the watched ModItem, and invalidateAll each set a bit in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits, then writes
 * the title, cost text, cost visibility and checked state into the views. The ModItem is watched
 * through observable slot 0, which executeBindings points at whatever model.getModItem() returns
 * on each run. Taps on the row reach _internalCallbackOnClick through mCallback1, which passes
 * them on to the current model.
 */
package ru.selvavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import ru.selvavio.BR;

/**
 * Binds one check-box option of a "multiple" modifier section. The option's ModItem is observed, so
 * the box follows its checked flag; a tap on the row goes to MultipleModItemModel.onClick. Dirty bits:
 * 0x1 model, 0x2 model.modItem, 0x4 modItem.checked, 0x8 full rebind.
 */
public class LayoutModMultipleItemBindingImpl extends LayoutModMultipleItemBinding implements ru.selvavio.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts and no views known only by id, so mapBindings finds all four
     * views through their binding tags.
     */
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
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public LayoutModMultipleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are collected: index 0 is the root row, 1 the check box, 2 the title and 3
        // the cost text. The private constructor passes them to the base class in the order check
        // box, cost, title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutModMultipleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds model.modItem once executeBindings
        // registers it.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // The tags used to find the views are cleared once the views are held, and setRootTag
        // links the root view back to this binding.
        this.cost.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.checkBox.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ru.selvavio.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * This replaces the flags with 0x8 rather than ORing it in. Both executeBindings masks, 0xf
     * and 0xb, include 0x8, so every view is rebound and the click listener is attached.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is waiting; executeBindings clears all of them under the
     * same lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.model is accepted; any other id returns false, so the caller can tell the variable
     * is not part of this layout. A value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((ru.quaretia.model.MultipleModItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only bit 0x1. This binding never registers the model itself for observation, so changes
     * inside it appear only through its ModItem or through another setModel call.
     */
    @Override
    public void setModel(@Nullable ru.quaretia.model.MultipleModItemModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * Slot 0 is the ModItem registered in executeBindings; returning true makes the base class
     * schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelModItem((ru.quaretia.model.ModItem) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object change (BR._all) sets 0x2 and refreshes every view. A BR.checked change sets
     * 0x4, which reaches only the check box. Any other property id returns false and is ignored.
     */
    private boolean onChangeModelModItem(ru.quaretia.model.ModItem ModelModItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.checked) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives while the views
        // are being set raises new bits and a further rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.quaretia.model.MultipleModItemModel model = mModel;
        java.lang.String modItemTitle = null;
        java.lang.String modItemCostText = null;
        int modItemCostEmptyViewGONEViewVISIBLE = 0;
        boolean modItemChecked = false;

        if ((dirtyFlags & 0xfL) != 0) {
                ru.quaretia.model.ModItem modelModItem = null;

                if (model != null) {
                    // read model.modItem
                    modelModItem = model.getModItem();
                }
                // Moves slot 0's observation to the current ModItem. When the model or its ModItem
                // is null the slot is emptied, and the views get null text, a hidden cost and an
                // unchecked box.
                updateRegistration(0, modelModItem);

            // 0xb is 0x1, 0x2 and 0x8 together, so a checked-only change (0x4) skips the text
            // work.
            if ((dirtyFlags & 0xbL) != 0) {
                    java.lang.String modItemCost = null;

                    // Visibility is tested on getCost, while the shown text comes from
                    // getCostWithRub. A cost of "" or null gives View.GONE; a cost of "50" gives
                    // View.VISIBLE and the text "+" followed by costWithRub.
                    if (modelModItem != null) {
                        // read model.modItem.title
                        modItemTitle = modelModItem.getTitle();
                        // read model.modItem.cost
                        modItemCost = modelModItem.getCost();
                        // read "+" + model.modItem.costWithRub
                        modItemCostText = ("+") + (modelModItem.getCostWithRub());
                    }
                    // read model.modItem.cost.empty ? View.GONE : View.VISIBLE
                    modItemCostEmptyViewGONEViewVISIBLE = ((android.text.TextUtils.isEmpty(modItemCost)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

                // Checked is read whenever any bit is set and stays false when there is no
                // ModItem.
                if (modelModItem != null) {
                    // read model.modItem.checked
                    modItemChecked = modelModItem.getChecked();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cost, modItemCostText);
                this.cost.setVisibility(modItemCostEmptyViewGONEViewVISIBLE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modItemTitle);
        }
        // The listener is attached only on a full rebind; mCallback1 never changes, so attaching
        // it once is enough.
        if ((dirtyFlags & 0x8L) != 0) {

                this.mboundView0.setOnClickListener(mCallback1);
        }
        // The check state is written on every rebind, including a 0x4 checked-only change.
        if ((dirtyFlags & 0xfL) != 0) {

                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, modItemChecked);
        }
    }
    /**
     * sourceId is not examined because mCallback1 is the only source. mModel is read once into a
     * local, so a concurrent setModel cannot null it between the check and the call. With no
     * model, the tap does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        ru.quaretia.model.MultipleModItemModel model = mModel;

        if ((model) != (null)) {
            model.onClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.modItem
        flag 2 (0x4L): model.modItem.checked
        flag 3 (0x8L): null
    flag mapping end*/
}

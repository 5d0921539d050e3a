/*
 * Keeps an option row's title, cost and count views in step with a DefaultModItemModel, and sends
 * minus and plus taps to an OnDefaultModsClickListener. Setting the model or the handler, or a
 * change reported by the observed ModItem, sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views the
 * bits touch. The two click listeners are created once, and each tap reads the current model and
 * handler, so either can change without the listeners being attached again.
 */
package ru.selvavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import ru.selvavio.BR;

/**
 * Binds one counted option of a "default" modifier section. The option's ModItem is observed, so
 * the count follows its count property; minus and plus go to the click handler. Dirty bits: 0x1
 * model, 0x2 clickHandler, 0x4 model.modItem, 0x8 modItem.count, 0x10 full rebind.
 */
public class LayoutModDefaultItemBindingImpl extends LayoutModDefaultItemBinding implements ru.selvavio.generated.callback.OnClickListener.Listener {

    /**
     * Both are null: this layout has no included layouts and no views mapped only by id.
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
    /**
     * Source id 1 is the minus listener and 2 the plus listener; _internalCallbackOnClick tells
     * the two apart by that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public LayoutModDefaultItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutModDefaultItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields. It is slot 0, the model's ModItem, which
        // executeBindings registers and onFieldChange handles.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.cost.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.modCountView.setTag(null);
        this.modMinusBtn.setTag(null);
        this.modPlusBtn.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ru.selvavio.generated.callback.OnClickListener(this, 1);
        mCallback2 = new ru.selvavio.generated.callback.OnClickListener(this, 2);
        // Starts with only the full-rebind bit, 0x10. That bit passes every mask in
        // executeBindings, so the first pass sets every view and attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing loses nothing, since 0x10 already covers every
                // view.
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

    /**
     * Returns false for a variable id this layout doesn't declare. A value of the wrong type fails
     * the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((ru.quaretia.model.DefaultModItemModel) variable);
        }
        else if (BR.clickHandler == variableId) {
            setClickHandler((ru.quaretia.model.OnDefaultModsClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ru.quaretia.model.DefaultModItemModel Model) {
        // The observed ModItem is not switched here. That happens in executeBindings through
        // updateRegistration, once the new model's ModItem is read.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable ru.quaretia.model.OnDefaultModsClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; a change from any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeModelModItem((ru.quaretia.model.ModItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelModItem(ru.quaretia.model.ModItem ModelModItem, int fieldId) {
        // _all means the whole ModItem changed and sets 0x4, while a count change sets 0x8. Both
        // return true, so a rebind follows. Any other property returns false and leaves the views
        // alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.count) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so a change that arrives while the views are
        // being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.quaretia.model.DefaultModItemModel model = mModel;
        java.lang.String modItemTitle = null;
        java.lang.String modItemCostText = null;
        int modItemCostEmptyViewGONEViewVISIBLE = 0;
        java.lang.String modItemCountToString = null;

        // 0x1d is 0x1, 0x4, 0x8 and 0x10 together: a new model, a replaced ModItem, a count change
        // or a full rebind all need the ModItem read again. A null model or ModItem makes the
        // count view show "0".
        if ((dirtyFlags & 0x1dL) != 0) {
                ru.quaretia.model.ModItem modelModItem = null;

                if (model != null) {
                    // read model.modItem
                    modelModItem = model.getModItem();
                }
                // Moves the slot 0 listener onto the current ModItem and drops the previous one.
                // With a null ModItem nothing is observed.
                updateRegistration(0, modelModItem);

            // 0x15 is 0x1, 0x4 and 0x10 without 0x8. A count change alone therefore skips the
            // title and cost reads.
            if ((dirtyFlags & 0x15L) != 0) {
                    java.lang.String modItemCost = null;

                    // An empty or null cost hides the cost view; otherwise it shows "+" followed
                    // by costWithRub. A null ModItem leaves the title and cost text null and hides
                    // the cost view.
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

                // read Integer.toString(model.modItem.count)
                modItemCountToString = java.lang.Integer.toString((modelModItem != null) ? modelModItem.getCount() : 0);
        }
        if ((dirtyFlags & 0x15L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cost, modItemCostText);
                this.cost.setVisibility(modItemCostEmptyViewGONEViewVISIBLE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modItemTitle);
        }
        // The count is rewritten under the wider mask, which is the only one that includes a count
        // change.
        if ((dirtyFlags & 0x1dL) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.modCountView, modItemCountToString);
        }
        // Both listeners are attached only on a full rebind, because the same two listener objects
        // serve for the life of the binding.
        if ((dirtyFlags & 0x10L) != 0) {

                this.modMinusBtn.setOnClickListener(mCallback1);
                this.modPlusBtn.setOnClickListener(mCallback2);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        ru.quaretia.model.DefaultModItemModel model = mModel;
        // clickHandler
        ru.quaretia.model.OnDefaultModsClickListener clickHandler = mClickHandler;

        // A tap does nothing until both the model and the handler are set. After that, source 1
        // calls onMinus and any other id calls onPlus, each with the model's current ModItem,
        // which may be null.
        if ((clickHandler) != (null) && (model) != (null)) {
            if (sourceId == 1) {
                clickHandler.onMinus(model.getModItem());
            }
            else {
                clickHandler.onPlus(model.getModItem());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): model.modItem
        flag 3 (0x8L): model.modItem.count
        flag 4 (0x10L): null
    flag mapping end*/
}

/*
 * Fills one menu row from a MenuItemModel and forwards the model and the click handler to an
 * included buttons binding. Setters and observed changes set dirty bits. executeBindings takes and
 * clears those bits under the lock and uses masks to redo only the views that depend on what
 * changed. It then runs the included binding's pending work in the same pass. The model is
 * observed as local field 0 and its current modelItem as local field 1, so a change to either
 * refreshes name and description without a new setModel call.
 */
package ru.quaretia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.quaretia.BR;
import ru.quaretia.R;

/**
 * Binds one menu row: the item's image, the selected modificator's name and description, and the
 * included menu_item_buttons, which get the same model and click handler. Dirty bits: 0x1 model,
 * 0x2 model.modelItem, 0x4 clickHandler, 0x8 full rebind.
 */
public class FragmentMenuItemsItemBindingImpl extends FragmentMenuItemsItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are six binding slots. View slot 4 (buttonsContainer) hosts the menu_item_buttons
        // layout, and its binding is placed in slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(4, 
            new String[] {"menu_item_buttons"},
            new int[] {5},
            new int[] {R.layout.menu_item_buttons});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The parent passes the model and click handler down to this binding and drives its bindings.
     */
    @Nullable
    private final ru.quaretia.databinding.MenuItemButtonsBinding mboundView41;

    public FragmentMenuItemsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMenuItemsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 is the model and 1 is the model's modelItem, each watched through
        // updateRegistration.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.buttonsContainer.setTag(null);
        this.description.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView41 = (ru.quaretia.databinding.MenuItemButtonsBinding) bindings[5];
        // Makes this binding the container of the included one, so the included binding's rebinds
        // run as part of this binding's passes.
        setContainedBinding(this.mboundView41);
        this.name.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Also marks the included binding, so a full rebind redraws the buttons too.
        mboundView41.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here as well.
        if (mboundView41.hasPendingBindings()) {
            return true;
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
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ru.quaretia.fragments.MenuItemModel Model) {
        // Moves observation from the previous model to this one; a null model just stops
        // observing.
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
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x4 matches only mask 0xc, which hands the handler to the included buttons.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner on to the included binding.
        mboundView41.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field id, and returning true asks for a rebind. An id with no case
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ru.quaretia.fragments.MenuItemModel) object, fieldId);
            case 1 :
                return onChangeModelModelItem((ru.quaretia.model.BarMenuItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(ru.quaretia.fragments.MenuItemModel Model, int fieldId) {
        // BR._all sets the whole model bit. A modelItem change sets only 0x2, which redoes the
        // name and description but leaves the image alone.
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
        // Any change inside the selected modelItem refreshes its title and description.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        ru.quaretia.fragments.MenuItemModel model = mModel;
        ru.quaretia.fragments.orders.OrderItemClickHandler clickHandler = mClickHandler;
        java.lang.String modelModelItemTitle = null;
        java.lang.String modelModelItemDescription = null;
        java.lang.String modelItemBigImgSrc = null;
        int modelItemBigImgSrcEmptyViewGONEViewVISIBLE = 0;

        // Mask 0xb covers model, modelItem and full rebind. For example, a clickHandler-only
        // change leaves 0x4, which fails 0xb and 0x9 and passes only 0xc, so just the included
        // handler is updated.
        if ((dirtyFlags & 0xbL) != 0) {
                ru.quaretia.model.BarMenuItem modelModelItem = null;

                if (model != null) {
                    // read model.modelItem
                    modelModelItem = model.getModelItem();
                }
                // Re-registered on every pass, so field 1 follows whichever modelItem the model
                // holds now; a null modelItem drops the old registration.
                updateRegistration(1, modelModelItem);

                if (modelModelItem != null) {
                    // read model.modelItem.title
                    modelModelItemTitle = modelModelItem.getTitle();
                    // read model.modelItem.description
                    modelModelItemDescription = modelModelItem.getDescription();
                }

            // Mask 0x9 leaves out modelItem, so choosing a new selection (0x2) keeps the image,
            // which comes from model.item.
            if ((dirtyFlags & 0x9L) != 0) {
                    ru.quaretia.model.BarMenuItem modelItem = null;

                    if (model != null) {
                        // read model.item
                        modelItem = model.getItem();
                    }
                    // TextUtils.isEmpty treats a null source and an empty one alike: either one
                    // hides the image view.
                    if (modelItem != null) {
                        // read model.item.bigImgSrc
                        modelItemBigImgSrc = modelItem.getBigImgSrc();
                    }
                    // read model.item.bigImgSrc.empty ? View.GONE : View.VISIBLE
                    modelItemBigImgSrcEmptyViewGONEViewVISIBLE = ((android.text.TextUtils.isEmpty(modelItemBigImgSrc)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, modelModelItemDescription);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, modelModelItemTitle);
        }
        if ((dirtyFlags & 0x9L) != 0) {

                // Visibility is set first. loadImage still receives the source even when that
                // source is empty and the view is hidden.
                this.image.setVisibility(modelItemBigImgSrcEmptyViewGONEViewVISIBLE);
                ru.quaretia.common.BindingAdapters.loadImage(this.image, modelItemBigImgSrc, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Boolean) null);
                // The included buttons get the model only on model or full-rebind passes; a
                // modelItem change alone does not reach them.
                this.mboundView41.setModel(model);
        }
        if ((dirtyFlags & 0xcL) != 0) {

                this.mboundView41.setClickHandler(clickHandler);
        }
        // Runs the included binding's pending bindings now, after the model and handler above were
        // handed over, so the buttons and the row update in one pass.
        executeBindingsOn(mboundView41);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.modelItem
        flag 2 (0x4L): clickHandler
        flag 3 (0x8L): null
    flag mapping end*/
}

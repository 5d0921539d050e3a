/*
 * Keeps the item info screen and a MenuItemModel in step in both directions. The model fills slot
 * 0 and its current modelItem fills slot 1, so notices from either set dirty bits and request a
 * rebind; executeBindings takes and clears the bits under the lock, moves slot 1 to whatever
 * modelItem the model now holds, and rewrites the views the bits select. In the other direction an
 * inverse listener reads the spinner's selected entry and stores it as the model's modelItem; if
 * the model then notifies, the next pass refreshes the text views.
 */
package ru.quaretia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.quaretia.BR;

/**
 * Binds the item info screen: the item's photo, and name, cost and description of the selected
 * modificator, with the modificator spinner written back into model.modelItem. Dirty bits: 0x1
 * model, 0x2 model.modelItem, 0x4 full rebind.
 */
public class FragmentMenuItemInfoBindingImpl extends FragmentMenuItemInfoBinding  {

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
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener modificatorsselectedValueAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.modelItem
            //         is model.setModelItem((ru.quaretia.model.BarMenuItem) callbackArg_0)
            ru.quaretia.model.BarMenuItem callbackArg_0 = ru.quaretia.common.BindingAdapters.captureSelectedValue(modificators);
            ru.quaretia.fragments.MenuItemModel model = mModel;

            if ((model) != (null)) {
                model.setModelItem(callbackArg_0);
            }
        }
    };

    public FragmentMenuItemInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six mapped views: root 0, photo 1, name 2, cost 3, description 4, spinner 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMenuItemInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.cost.setTag(null);
        this.description.setTag(null);
        this.ivPhoto.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.modificators.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with the full-rebind bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Only BR.model is accepted; other ids return false.
        if (BR.model == variableId) {
            setModel((ru.quaretia.fragments.MenuItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ru.quaretia.fragments.MenuItemModel Model) {
        // Moving slot 0 to the new model makes its notices reach onFieldChange; slot 1 follows in
        // the next pass.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 notices come from the model, slot 1 notices from its current modelItem.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ru.quaretia.fragments.MenuItemModel) object, fieldId);
            case 1 :
                return onChangeModelModelItem((ru.quaretia.model.BarMenuItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(ru.quaretia.fragments.MenuItemModel Model, int fieldId) {
        // An all-properties notice marks the whole model; a modelItem notice marks only bit 0x2;
        // other properties cause no rebind.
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
        // Only an all-properties notice from the modelItem counts; a notice naming one of its
        // properties returns false.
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
            // Bits are copied and zeroed under one lock, so a setter racing this pass leaves its
            // bit for the next one.
            mDirtyFlags = 0;
        }
        ru.quaretia.fragments.MenuItemModel model = mModel;
        ru.quaretia.model.BarMenuItem modelModelItem = null;
        java.lang.String modelItemBigImgSrc = null;
        java.util.List<ru.quaretia.model.BarMenuItem> modelItemModificators = null;
        int modelItemModificatorsEmptyViewGONEViewVISIBLE = 0;
        java.lang.String modelModelItemTitle = null;
        java.lang.CharSequence modelModelItemCostWithRub = null;
        java.lang.String modelModelItemDescription = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (model != null) {
                    // read model.modelItem
                    modelModelItem = model.getModelItem();
                }
                // Re-registering each pass moves slot 1 to a replaced modelItem; a null one just
                // drops the old registration.
                updateRegistration(1, modelModelItem);

                if (modelModelItem != null) {
                    // read model.modelItem.title
                    modelModelItemTitle = modelModelItem.getTitle();
                    // read model.modelItem.costWithRub
                    modelModelItemCostWithRub = modelModelItem.getCostWithRub();
                    // read model.modelItem.description
                    modelModelItemDescription = modelModelItem.getDescription();
                }

            // 0x5 is model or full rebind; a modelItem-only pass (0x2) skips the photo and the
            // spinner's visibility.
            if ((dirtyFlags & 0x5L) != 0) {
                    ru.quaretia.model.BarMenuItem modelItem = null;

                    if (model != null) {
                        // read model.item
                        modelItem = model.getItem();
                    }
                    if (modelItem != null) {
                        // read model.item.bigImgSrc
                        modelItemBigImgSrc = modelItem.getBigImgSrc();
                        // read model.item.modificators
                        modelItemModificators = modelItem.getModificators();
                    }
                    // read model.item.modificators.size() == 0 ? View.GONE : View.VISIBLE
                    modelItemModificatorsEmptyViewGONEViewVISIBLE = (((modelItemModificators) != (null) ? (modelItemModificators.size()) : (0)) == (0)) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // All three loadImage options after the source are null.
                ru.quaretia.common.BindingAdapters.loadImage(this.ivPhoto, modelItemBigImgSrc, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Boolean) null);
                this.modificators.setVisibility(modelItemModificatorsEmptyViewGONEViewVISIBLE);
        }
        // Example: picking a spinner entry sets modelItem; if the model then sends a modelItem
        // notice, bits become 0x2, 0x2 & 0x7 is nonzero and 0x2 & 0x5 is zero, so only name, cost,
        // description and the spinner binding are rewritten.
        if ((dirtyFlags & 0x7L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cost, modelModelItemCostWithRub);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, modelModelItemDescription);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, modelModelItemTitle);
                // Gets the listener above along with the current modelItem and the modificator
                // list variable as it stands in this pass.
                ru.quaretia.common.BindingAdapters.bindSpinnerData(this.modificators, modelModelItem, modificatorsselectedValueAttrChanged, modelItemModificators, 0, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.modelItem
        flag 2 (0x4L): null
    flag mapping end*/
}

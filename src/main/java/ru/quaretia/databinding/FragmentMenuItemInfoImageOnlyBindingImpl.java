/*
 * Keeps the photo view in step with the model's item image. setModel stores the model, sets bit
 * 0x1 and asks for a rebind. executeBindings then takes and clears the bits under the lock, reads
 * model.item.bigImgSrc and hands it to BindingAdapters.loadImage. The model is not observed, so
 * changes inside it appear only after another setModel or invalidateAll.
 */
package ru.quaretia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.quaretia.BR;

/**
 * Binds the image-only info screen: the item's big image in the zoomable photo view. Dirty bits:
 * 0x1 model, 0x2 full rebind.
 */
public class FragmentMenuItemInfoImageOnlyBindingImpl extends FragmentMenuItemInfoImageOnlyBinding  {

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
    private final android.widget.FrameLayout mboundView0;

    public FragmentMenuItemInfoImageOnlyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills two slots: slot 0 is the FrameLayout root and slot 1 is the photo
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentMenuItemInfoImageOnlyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing inside the model is observed, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.ivPhoto.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initialiser, so invalidateAll replaces the all-ones start
        // value with the full-rebind bit 0x2 before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.model == variableId) {
            setModel((ru.quaretia.fragments.MenuItemModel) variable);
        }
        else {
            // An unknown id is reported as false, so the caller knows this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ru.quaretia.fragments.MenuItemModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // executeBindings clears the bits under the same lock, so a bit set while a pass is
            // running is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.quaretia.fragments.MenuItemModel model = mModel;
        java.lang.String modelItemBigImgSrc = null;

        // Mask 0x3 is the model bit plus the full-rebind bit, so either one reloads the image. A
        // null model or a null item passes a null source to loadImage.
        if ((dirtyFlags & 0x3L) != 0) {
                ru.quaretia.model.BarMenuItem modelItem = null;

                if (model != null) {
                    // read model.item
                    modelItem = model.getItem();
                }
                if (modelItem != null) {
                    // read model.item.bigImgSrc
                    modelItemBigImgSrc = modelItem.getBigImgSrc();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                ru.quaretia.common.BindingAdapters.loadImage(this.ivPhoto, modelItemBigImgSrc, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Boolean) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}

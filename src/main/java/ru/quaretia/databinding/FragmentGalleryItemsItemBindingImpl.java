/*
 * Turns a BarMenuItem into a gallery row. setItem stores the item, sets its bit under the lock and
 * requests a rebind; executeBindings takes and clears the bits, reads the big image source and
 * title, and writes both views. A full rebind and an item change share one mask, so every pass
 * rewrites both views, and a null item leaves both values null.
 */
package ru.quaretia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.quaretia.BR;

/**
 * Binds one gallery row: the item's big image at full width with its own height, and the title.
 * The item is not observed. Dirty bits: 0x1 item, 0x2 full rebind.
 */
public class FragmentGalleryItemsItemBindingImpl extends FragmentGalleryItemsItemBinding  {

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

    public FragmentGalleryItemsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three mapped views: root at 0, image at 1, title at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentGalleryItemsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed slots: changes made inside the item show only after setItem is called again.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.image.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-rebind bit and schedules the first
        // pass.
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
        if (BR.item == variableId) {
            setItem((ru.quaretia.model.BarMenuItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ru.quaretia.model.BarMenuItem Item) {
        // No registration: the item is kept as a plain reference.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // Scheduling rather than writing views means several setter calls before the rebind runs
        // cost one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no notice can arrive and this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.quaretia.model.BarMenuItem item = mItem;
        java.lang.String itemImgSrc = null;
        java.lang.String itemTitle = null;

        // 0x3 covers both bits; any pending bit reads the item.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.bigImgSrc
                    itemImgSrc = item.getBigImgSrc();
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // Image and title are written from the values read above, null when the item is
                // null.
                ru.quaretia.common.BindingAdapters.imageUrlWithDinamicHeight(this.image, itemImgSrc);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

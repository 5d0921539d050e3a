/*
 * Rebuilds the contents of a basket modifier-section container from three plain variables. Each
 * setter stores its value, sets its own dirty bit and asks for a rebind. executeBindings then
 * passes modSection, item and isBasket together to BindingAdapters.bindSingleModItemsData whenever
 * any bit is set. No observable slots are used, so changes inside ModSection or BarMenuItem are
 * not picked up until a setter or invalidateAll runs again.
 */
package ru.selvavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import ru.selvavio.BR;

/**
 * Binds one modifier section of a basket row: the root container gets the text rows built by
 * BindingAdapters.bindSingleModItemsData. Nothing is observed.
 * Dirty bits: 0x1 modSection, 0x2 item, 0x4 isBasket, 0x8 full rebind.
 */
public class LayoutModSectionBasketBindingImpl extends LayoutModSectionBasketBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LayoutModSectionBasketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one view is bound, the root, and it is also modsContainer.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutModSectionBasketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange never has anything to handle.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        this.modsContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Resets the flags to 0x8 alone; since executeBindings acts on any bit, this runs the row
     * builder again with the current values.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
     * The three ids map to their setters, and any other id returns false. isBasket is unboxed, so
     * passing null throws NullPointerException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.modSection == variableId) {
            setModSection((ru.quaretia.model.ModSection) variable);
        }
        else if (BR.item == variableId) {
            setItem((ru.quaretia.model.BarMenuItem) variable);
        }
        else if (BR.isBasket == variableId) {
            setIsBasket((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter only ORs in its bit, so several setter calls before the pending rebind runs are
     * merged into one executeBindings pass.
     */
    @Override
    public void setModSection(@Nullable ru.quaretia.model.ModSection ModSection) {
        this.mModSection = ModSection;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.modSection);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable ru.quaretia.model.BarMenuItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setIsBasket(boolean IsBasket) {
        this.mIsBasket = IsBasket;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isBasket);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The values are read into locals after the flags are taken, so the adapter sees one
     * consistent set. Any of the four bits runs the adapter with all three values; for example,
     * setting only isBasket still passes the current modSection and item.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.quaretia.model.ModSection modSection = mModSection;
        ru.quaretia.model.BarMenuItem item = mItem;
        boolean isBasket = mIsBasket;

        if ((dirtyFlags & 0xfL) != 0) {

                ru.quaretia.common.BindingAdapters.bindSingleModItemsData(this.modsContainer, modSection, item, isBasket);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): modSection
        flag 1 (0x2L): item
        flag 2 (0x4L): isBasket
        flag 3 (0x8L): null
    flag mapping end*/
}

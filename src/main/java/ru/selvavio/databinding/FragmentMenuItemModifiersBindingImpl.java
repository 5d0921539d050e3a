/*
 * Concrete binding for the menu item modifiers layout: it keeps a model and a click handler but
 * writes nothing into any view. Both setters only store their values, and executeBindings only
 * clears the dirty flags. After the constructor's invalidateAll, the first pass therefore ends
 * with no pending bindings.
 */
package ru.selvavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import ru.selvavio.BR;

public class FragmentMenuItemModifiersBindingImpl extends FragmentMenuItemModifiersBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no id-only views; with a null map, mapBindings resolves only the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMenuItemModifiersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, which holds the root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentMenuItemModifiersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets 0x4 and requests a rebind, and executeBindings then clears the bit without touching
        // any view.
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
        if (BR.model == variableId) {
            setModel((ru.selvavio.menu.MenuItemModifiersModel) variable);
        }
        else if (BR.clickHandler == variableId) {
            setClickHandler((ru.selvavio.menu.MenuItemModifiersClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable ru.selvavio.menu.MenuItemModifiersModel Model) {
        // Stores the model without setting a dirty bit, sending a notification or requesting a
        // rebind, so hasPendingBindings is not affected.
        this.mModel = Model;
    }
    public void setClickHandler(@Nullable ru.selvavio.menu.MenuItemModifiersClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all this does, so hasPendingBindings turns false after each
            // pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given zero observed fields, so no callback reaches this method with work to
        // mark.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

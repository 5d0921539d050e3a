/*
 * Keeps one basket row in step with a MenuItemModel and a click handler. Setters and model
 * property notices set bits under the object's lock and ask for a rebind; executeBindings later
 * takes and clears all bits in one locked step and rewrites only the views whose bits are set. The
 * included button row is a child binding: it receives the same model and handler, is invalidated
 * and checked for pending work together with this row, and runs its own bindings at the end of
 * each pass.
 */
package ru.quaretia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.quaretia.BR;
import ru.quaretia.R;

/**
 * Binds one basket row: the item's image, its title, the chosen modifiers (bindModsData in basket
 * mode), "= " + the row cost, and the included menu_item_buttons. Dirty bits: 0x1 model, 0x2
 * model.basketCost, 0x4 clickHandler, 0x8 full rebind.
 */
public class FragmentBasketMenuItemBindingImpl extends FragmentBasketMenuItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven mapped views: the button container at index 5 hosts the included menu_item_buttons
        // layout, whose binding lands at index 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(5, 
            new String[] {"menu_item_buttons"},
            new int[] {6},
            new int[] {R.layout.menu_item_buttons});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final ru.quaretia.databinding.MenuItemButtonsBinding mboundView51;

    public FragmentBasketMenuItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout once and returns the views and the child binding by index,
        // which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentBasketMenuItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index order is 5 container, 4 cost, 1 image, 3 mods, 2 title; the 1 means one observed
        // slot, the model.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clearing the tags drops the markers mapBindings used to find these views.
        this.buttonsContainer.setTag(null);
        this.cost.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView51 = (ru.quaretia.databinding.MenuItemButtonsBinding) bindings[6];
        setContainedBinding(this.mboundView51);
        this.mods.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Starts the first pass; invalidateAll replaces the all-ones initial flags with the
        // full-rebind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        mboundView51.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this row or the button row has bits waiting.
        if (mboundView51.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by BR id; an id this layout does not declare returns false and changes
        // nothing.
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
        // Moves observation slot 0 to the new model, so its notices reach onFieldChange; a null
        // model just drops the old registration.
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
        // The handler is not observed, so only a new setClickHandler call or a full rebind passes
        // it on to the button row.
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included row gets the same lifecycle owner as this row.
        mboundView51.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ru.quaretia.fragments.MenuItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(ru.quaretia.fragments.MenuItemModel Model, int fieldId) {
        // A notice for every property marks the whole model; a basketCost notice marks only its
        // own bit; notices for any other property return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.basketCost) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and zeroed in one locked step, so a setter running during this pass sets
        // fresh bits for the next pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.quaretia.fragments.MenuItemModel model = mModel;
        ru.quaretia.fragments.orders.OrderItemClickHandler clickHandler = mClickHandler;
        ru.quaretia.model.BarMenuItem modelModelItem = null;
        ru.quaretia.model.SectionItem modelSection = null;
        boolean modelIsBasket = false;
        java.lang.String modelModelItemTitle = null;
        java.lang.String modelItemBigImgSrc = null;
        int modelItemBigImgSrcEmptyViewGONEViewVISIBLE = 0;
        java.lang.String modelBasketCost = null;

        // 0xb is every bit except the handler's, so a handler-only change skips all model reads.
        if ((dirtyFlags & 0xbL) != 0) {

            // 0x9 is model or full rebind; a basketCost-only notice (0x2) fails this test and
            // leaves image, title and mods as they were.
            if ((dirtyFlags & 0x9L) != 0) {
                    ru.quaretia.model.BarMenuItem modelItem = null;

                    if (model != null) {
                        // read model.modelItem
                        modelModelItem = model.getModelItem();
                        // read model.section
                        modelSection = model.getSection();
                        // read model.isBasket
                        modelIsBasket = model.isBasket();
                        // read model.item
                        modelItem = model.getItem();
                    }
                    if (modelModelItem != null) {
                        // read model.modelItem.title
                        modelModelItemTitle = modelModelItem.getTitle();
                    }
                    if (modelItem != null) {
                        // read model.item.bigImgSrc
                        modelItemBigImgSrc = modelItem.getBigImgSrc();
                    }
                    // read model.item.bigImgSrc.empty ? View.GONE : View.VISIBLE
                    modelItemBigImgSrcEmptyViewGONEViewVISIBLE = ((android.text.TextUtils.isEmpty(modelItemBigImgSrc)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

                if (model != null) {
                    // read model.basketCost
                    modelBasketCost = model.getBasketCost();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

                this.image.setVisibility(modelItemBigImgSrcEmptyViewGONEViewVISIBLE);
                ru.quaretia.common.BindingAdapters.loadImage(this.image, modelItemBigImgSrc, 12, (java.lang.Integer) null, (java.lang.Boolean) null);
                ru.quaretia.common.BindingAdapters.bindModsData(this.mods, modelSection, modelModelItem, modelIsBasket);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelModelItemTitle);
                this.mboundView51.setModel(model);
        }
        // Example: a basketCost notice gives bits 0x2; 0x2 & 0xb is nonzero, so only the cost text
        // is rewritten in that pass.
        if ((dirtyFlags & 0xbL) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cost, ("= ") + (modelBasketCost));
        }
        // 0xc is handler or full rebind, so a model change leaves the button row's handler
        // untouched.
        if ((dirtyFlags & 0xcL) != 0) {

                this.mboundView51.setClickHandler(clickHandler);
        }
        // Runs the button row's pending bindings in this same pass, after its model and handler
        // were handed over above.
        executeBindingsOn(mboundView51);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.basketCost
        flag 2 (0x4L): clickHandler
        flag 3 (0x8L): null
    flag mapping end*/
}

/*
 * Fills a basket row with a menu item model's section, title, modifiers, image and cost text, and
 * hands the model and click handler on to an embedded binding for the layout_menu_item_buttons
 * layout. Setters and observed changes OR bits into mDirtyFlags. executeBindings copies and clears
 * those bits under the lock, recomputes values only for the groups whose mask bits are set and
 * writes the matching views, then runs the embedded binding's pending updates. invalidateAll,
 * hasPendingBindings and setLifecycleOwner all cover the embedded binding as well, so the row and
 * its buttons refresh together. The model is observed in slot 0 and its item in slot 1.
 */
package ru.selvavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import ru.selvavio.BR;

public class FragmentAppBasketMenuItemBindingImpl extends FragmentAppBasketMenuItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots, with the buttons layout included inside the view at index 5 and its binding
        // stored at index 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(5, 
            new String[] {"layout_menu_item_buttons"},
            new int[] {7},
            new int[] {ru.selvavio.R.layout.layout_menu_item_buttons});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final ru.selvavio.databinding.LayoutMenuItemButtonsBinding mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;

    public FragmentAppBasketMenuItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 matches the IncludedLayouts size: indexes 0 to 6 are views of this layout and index 7
        // is the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentAppBasketMenuItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: 0 for the model and 1 for the model's item; costCountView is the
        // index 5 container that hosts the include.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.costCountView.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (ru.selvavio.databinding.LayoutMenuItemButtonsBinding) bindings[7];
        // Links the included binding to this one as its container, so its rebind requests go
        // through this binding.
        setContainedBinding(this.mboundView5);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mods.setTag(null);
        this.section.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Starts with a full refresh so every view group and the included binding are written on
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask tested in executeBindings (0x13, 0x11, 0x14, 0x19),
                // so on its own it forces every view to be rewritten.
                mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated too; without this its own views would keep their old
        // values.
        mboundView5.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, so a caller waiting on this
        // row also waits for its buttons.
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((ru.selvavio.menu.AppMenuItemModel) variable);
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
    public void setModel(@Nullable ru.selvavio.menu.AppMenuItemModel Model) {
        // Moving the slot 0 registration onto the new model routes its basketCost notifications to
        // onChangeModel.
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
        // The handler is not observed; bit 0x4 only causes it to be forwarded to the included
        // binding.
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
        // The included binding gets the same lifecycle owner, so its observers follow the same
        // lifecycle as this row.
        mboundView5.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the model and slot 1 the item it last returned; a true result means the change
        // touches this layout and a rebind is due.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ru.selvavio.menu.AppMenuItemModel) object, fieldId);
            case 1 :
                return onChangeModelItem((ru.quaretia.model.BarMenuItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(ru.selvavio.menu.AppMenuItemModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.basketCost) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelItem(ru.quaretia.model.BarMenuItem ModelItem, int fieldId) {
        // Only a whole-item change (BR._all) is acted on; it sets bit 0x2 so the image is
        // reloaded.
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
            // Copying and clearing under the lock keeps bits set by another thread during the view
            // updates for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelBasketMods = null;
        java.lang.String stringValueEmptyString = null;
        boolean modelBasketModsModelItemOrdersCountJavaLangStringEmpty = false;
        ru.selvavio.menu.AppMenuItemModel model = mModel;
        java.lang.String modelSectionTitle = null;
        int modelBasketModsModelItemOrdersCountJavaLangStringEmptyViewGONEViewVISIBLE = 0;
        ru.quaretia.fragments.orders.OrderItemClickHandler clickHandler = mClickHandler;
        java.lang.String modelItemBigImgSrc = null;
        boolean modelItemBigImgSrcJavaLangStringEmpty = false;
        int modelItemBigImgSrcJavaLangStringEmptyViewGONEViewVISIBLE = 0;
        java.lang.String modelBasketTitle = null;
        ru.quaretia.model.BarMenuItem modelItem = null;

        // 0x1b covers model, item, basketCost and full refresh; the handler bit 0x4 needs no
        // values computed here.
        if ((dirtyFlags & 0x1bL) != 0) {
                if ((dirtyFlags & 0x11L) != 0) {

                        // A null model leaves all three strings null, so the texts clear and the
                        // mods view is hidden, because TextUtils.isEmpty counts null as empty.
                        if (model != null) {
                            // read model.basketMods
                            modelBasketMods = model.getBasketMods();
                            // read model.sectionTitle
                            modelSectionTitle = model.getSectionTitle();
                            // read model.basketTitle
                            modelBasketTitle = model.getBasketTitle();
                        }


                        // read model.basketMods.isEmpty()
                        modelBasketModsModelItemOrdersCountJavaLangStringEmpty = android.text.TextUtils.isEmpty(modelBasketMods);
                    if((dirtyFlags & 0x11L) != 0) {
                        if(modelBasketModsModelItemOrdersCountJavaLangStringEmpty) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read model.basketMods.isEmpty() ? View.GONE : View.VISIBLE
                        modelBasketModsModelItemOrdersCountJavaLangStringEmptyViewGONEViewVISIBLE = ((modelBasketModsModelItemOrdersCountJavaLangStringEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                if ((dirtyFlags & 0x19L) != 0) {



                        // Prefixes the cost with "= ": a cost of 150 gives "= 150", and a null
                        // model gives "= null" through string concatenation.
                        stringValueEmptyString = ("= " + (((model != null) ? model.getBasketCost() : null)));
                }
                // 0x13 is model, item or full refresh; the item is re-read and re-registered in
                // slot 1 so a later whole-item change reaches onChangeModelItem.
                if ((dirtyFlags & 0x13L) != 0) {

                        if (model != null) {
                            // read model.item
                            modelItem = model.getItem();
                        }
                        updateRegistration(1, modelItem);


                        // A null model or item leaves the image source null, which
                        // TextUtils.isEmpty treats as empty, so the image view becomes GONE.
                        if (modelItem != null) {
                            // read model.item.bigImgSrc
                            modelItemBigImgSrc = modelItem.getBigImgSrc();
                        }


                        // read model.item.bigImgSrc.isEmpty()
                        modelItemBigImgSrcJavaLangStringEmpty = android.text.TextUtils.isEmpty(modelItemBigImgSrc);
                    if((dirtyFlags & 0x13L) != 0) {
                        if(modelItemBigImgSrcJavaLangStringEmpty) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                        // read model.item.bigImgSrc.isEmpty() ? View.GONE : View.VISIBLE
                        modelItemBigImgSrcJavaLangStringEmptyViewGONEViewVISIBLE = ((modelItemBigImgSrcJavaLangStringEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x13L) != 0) {

            // Visibility and source are written in the same step, so the image is hidden whenever
            // its source is null or empty.
            this.image.setVisibility(modelItemBigImgSrcJavaLangStringEmptyViewGONEViewVISIBLE);
            ru.quaretia.common.BindingAdapters.loadImage(this.image, modelItemBigImgSrc, 12, (java.lang.Integer) null, (java.lang.Boolean) null);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The included binding receives the same model whenever this row's model changes or a
            // full refresh runs.
            this.mboundView5.setModel(model);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mods, modelBasketMods);
            this.mods.setVisibility(modelBasketModsModelItemOrdersCountJavaLangStringEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.section, modelSectionTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelBasketTitle);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Handler changes (0x4) go only to the included binding; this layout attaches no
            // listeners of its own.
            this.mboundView5.setClickHandler(clickHandler);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The cost text is rewritten on a model change, a basketCost change or a full refresh.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, stringValueEmptyString);
        }
        // Runs the included binding's pending updates in the same pass, after it has been given
        // the new model and handler.
        executeBindingsOn(mboundView5);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.item
        flag 2 (0x4L): clickHandler
        flag 3 (0x8L): model.basketCost
        flag 4 (0x10L): null
        flag 5 (0x20L): model.item.bigImgSrc.isEmpty() ? View.GONE : View.VISIBLE
        flag 6 (0x40L): model.item.bigImgSrc.isEmpty() ? View.GONE : View.VISIBLE
        flag 7 (0x80L): model.basketMods.isEmpty() ? View.GONE : View.VISIBLE
        flag 8 (0x100L): model.basketMods.isEmpty() ? View.GONE : View.VISIBLE
    flag mapping end*/
}

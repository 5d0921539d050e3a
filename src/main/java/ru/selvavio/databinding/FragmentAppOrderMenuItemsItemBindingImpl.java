/*
 * Fills an order menu item row from an AppMenuItemModel: title and description, favorite icon,
 * image and label image, either a weight text or a modifier spinner, and an included buttons
 * binding. Setters and observed-field callbacks only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under a lock, reads the model once,
 * and updates only the views whose bits are set. The spinner writes the chosen item back to the
 * model through an inverse listener, and a click on the favorite icon reaches the click handler
 * through _internalCallbackOnClick.
 */
package ru.selvavio.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import ru.selvavio.R;
import ru.selvavio.generated.callback.OnClickListener;
import ru.selvavio.menu.AppMenuItemModel;
import ru.quaretia.common.BindingAdapters;
import ru.quaretia.fragments.orders.OrderItemClickHandler;
import ru.quaretia.model.BarMenuItem;
import ru.selvavio.BR;

public class FragmentAppOrderMenuItemsItemBindingImpl extends FragmentAppOrderMenuItemsItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten views are mapped. The view at index 8 includes layout_menu_item_buttons, and that
        // binding lands at index 9 of the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(8, 
            new String[] {"layout_menu_item_buttons"},
            new int[] {9},
            new int[] {R.layout.layout_menu_item_buttons});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatSpinner mboundView7;
    /**
     * Binding for the included buttons layout. It receives the same model and click handler and is
     * executed at the end of each pass here.
     */
    @NonNull
    private final ru.selvavio.databinding.LayoutMenuItemButtonsBinding mboundView8;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    // listeners
    private InverseBindingListener mboundView7selectedValueAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.modelItem
            //         is BarMenuItem modelItem = BindingAdapters.captureSelectedValue(mboundView7)
            BarMenuItem modelItemNewValue = BindingAdapters.captureSelectedValue(mboundView7);
            AppMenuItemModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                // model.setModelItem(modelItemNewValue)
                model.setModelItem(modelItemNewValue);
            }
        }
    };
    // runtime flag
    private long mDirtyFlags = -1L;

    public FragmentAppOrderMenuItemsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root for the ten views and the include described by sIncludes, and
        // returns them in an array indexed as used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAppOrderMenuItemsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed slots: 0 for the model, 1 for model.modelItem and 2 for model.item,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapping used to find each view, leaving them free for other use.
        this.buttonsContainer.setTag(null);
        this.description.setTag(null);
        this.favorite.setTag(null);
        this.image.setTag(null);
        this.labelPath.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatSpinner) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (ru.selvavio.databinding.LayoutMenuItemButtonsBinding) bindings[9];
        // Registers the included buttons binding as a child of this one.
        setContainedBinding(this.mboundView8);
        this.name.setTag(null);
        // Tags the root with this binding so DataBindingUtil lookups on the view can find it.
        setRootTag(root);
        // listeners
        mCallback12 = new OnClickListener(this, 1);
        // Schedules the first full bind; otherwise the views would stay empty until a variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 is part of every mask tested in executeBindings,
                // so it alone refreshes every view, including the favorite click listener, which
                // only this bit sets.
                mDirtyFlags = 0x20L;
        }
        // The included binding keeps its own dirty state, so it is invalidated separately.
        mboundView8.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has unapplied bits or the included buttons binding
        // has its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id this layout does not declare, so a caller setting
        // variables generically can tell the value was ignored.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((AppMenuItemModel) variable);
        }
        else if (BR.clickHandler == variableId) {
            setClickHandler((OrderItemClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable AppMenuItemModel Model) {
        // Moves the slot-0 observer from the previous model to the new one, so later property
        // changes reach onFieldChange. A null model only drops the observer.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable OrderItemClickHandler ClickHandler) {
        // In executeBindings only the included buttons binding uses the handler. The favorite
        // click reads this field at click time.
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included binding observes with the same lifecycle.
        mboundView8.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true tells the parent
        // that the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((AppMenuItemModel) object, fieldId);
            case 1 :
                return onChangeModelModelItem((ru.quaretia.model.BarMenuItem) object, fieldId);
            case 2 :
                return onChangeModelItem((ru.quaretia.model.BarMenuItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(AppMenuItemModel Model, int fieldId) {
        switch (fieldId) {
            // Field id 0 means every property of the model changed, so the whole model bit is set.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Field id 17 on the model sets only the modelItem bit. That refreshes title,
            // description and the spinner, not the image or favorite views.
            case 17: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Any change on the selected modelItem object marks bit 0x2.
     */
    private boolean onChangeModelModelItem(ru.quaretia.model.BarMenuItem ModelItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A full change of the item sets 0x4. Field id 11 sets 0x10, which among the view masks only
     * 0x35 includes, so just the favorite icon is redrawn.
     */
    private boolean onChangeModelItem(ru.quaretia.model.BarMenuItem ModelItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 11: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the pending bits in one locked step. A change arriving during the
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean modelItemFavorite = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelItemFavorite = false;
        Drawable androidxDatabindingViewDataBindingSafeUnboxModelItemFavoriteIcLikePressedIcLike = null;
        boolean textUtilsIsEmptyModelItemLabelPath = false;
        int textUtilsIsEmptyModelItemLabelPathViewGONEViewVISIBLE = 0;
        java.lang.String modelItemLabelPath = null;
        java.lang.String modelItemWeight = null;
        BarMenuItem modelModelItem = null;
        java.lang.String modelModelItemTitle = null;
        // Both variables are read once, so the whole pass works on one consistent pair even if a
        // setter runs meanwhile.
        AppMenuItemModel model = mModel;
        OrderItemClickHandler clickHandler = mClickHandler;
        java.lang.String modelModelItemDescription = null;
        boolean textUtilsIsEmptyModelItemBigImgSrc = false;
        int textUtilsIsEmptyModelItemBigImgSrcViewGONEViewVISIBLE = 0;
        boolean modelItemModificatorsJavaLangObjectNull = false;
        boolean modelItemModificatorsSizeInt0 = false;
        boolean noModificators = false;
        int noModificatorsViewGONEViewVISIBLE = 0;
        int noModificatorsViewVISIBLEViewGONE = 0;
        BarMenuItem modelItem = null;
        List<BarMenuItem> modelItemModificators = null;
        java.lang.String modelItemBigImgSrc = null;

        // 0x37 is the union of every bit that needs values read from the model. If only 0x8 is
        // set, this block is skipped and just the click handler is forwarded.
        if ((dirtyFlags & 0x37L) != 0) {


            if ((dirtyFlags & 0x27L) != 0) {
                    if (model != null) {
                        // read model.modelItem
                        modelModelItem = model.getModelItem();
                    }
                    // Re-points slot 1 at the current modelItem, or clears it when null, so
                    // changes on a newly selected item are observed.
                    updateRegistration(1, modelModelItem);
                if((dirtyFlags & 0x23L) != 0) {
                    if (modelModelItem != null) {
                        // read model.modelItem.title
                        modelModelItemTitle = modelModelItem.getTitle();
                        // read model.modelItem.description
                        modelModelItemDescription = modelModelItem.getDescription();
                    }
                }
            }

                if (model != null) {
                    // read model.item
                    modelItem = model.getItem();
                }
                // Keeps slot 2 observing the current item, so changes on it arrive as 0x4 or 0x10.
                updateRegistration(2, modelItem);

            if ((dirtyFlags & 0x35L) != 0) {

                    // With no item, modelItemFavorite stays null and safeUnbox gives false. For
                    // example, favorite TRUE picks ic_like_pressed, while FALSE or null picks
                    // ic_like.
                    if (modelItem != null) {
                        // read model.item.favorite
                        modelItemFavorite = modelItem.getFavorite();
                    }


                    // read ViewDataBinding.safeUnbox(model.item.favorite)
                    androidxDatabindingViewDataBindingSafeUnboxModelItemFavorite = ViewDataBinding.safeUnbox(modelItemFavorite);
                if((dirtyFlags & 0x35L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxModelItemFavorite) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read ViewDataBinding.safeUnbox(model.item.favorite) ? @drawable/ic_like_pressed : @drawable/ic_like
                    androidxDatabindingViewDataBindingSafeUnboxModelItemFavoriteIcLikePressedIcLike = ((androidxDatabindingViewDataBindingSafeUnboxModelItemFavorite) ? (AppCompatResources.getDrawable(favorite.getContext(), R.drawable.ic_like_pressed)) : (AppCompatResources.getDrawable(favorite.getContext(), R.drawable.ic_like)));
            }

            // Only the model, the item or a full invalidation (0x25) refresh the image, the label,
            // the weight and the modifier check. modelItem or favorite-field changes skip this
            // work.
            if ((dirtyFlags & 0x25L) != 0) {

                    // Values stay null when there is no item. TextUtils.isEmpty below treats null
                    // and an empty string alike, so either one hides the matching view with GONE.
                    if (modelItem != null) {
                        // read model.item.labelPath
                        modelItemLabelPath = modelItem.getLabelPath();
                        // read model.item.weight
                        modelItemWeight = modelItem.getWeight();
                        // read model.item.bigImgSrc
                        modelItemBigImgSrc = modelItem.getBigImgSrc();
                    }


                    // read TextUtils.isEmpty(model.item.labelPath)
                    textUtilsIsEmptyModelItemLabelPath = TextUtils.isEmpty(modelItemLabelPath);
                    // read TextUtils.isEmpty(model.item.bigImgSrc)
                    textUtilsIsEmptyModelItemBigImgSrc = TextUtils.isEmpty(modelItemBigImgSrc);
                if((dirtyFlags & 0x25L) != 0) {
                    if(textUtilsIsEmptyModelItemLabelPath) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x25L) != 0) {
                    if(textUtilsIsEmptyModelItemBigImgSrc) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read TextUtils.isEmpty(model.item.labelPath) ? View.GONE : View.VISIBLE
                    textUtilsIsEmptyModelItemLabelPathViewGONEViewVISIBLE = ((textUtilsIsEmptyModelItemLabelPath) ? (View.GONE) : (View.VISIBLE));
                    // read TextUtils.isEmpty(model.item.bigImgSrc) ? View.GONE : View.VISIBLE
                    textUtilsIsEmptyModelItemBigImgSrcViewGONEViewVISIBLE = ((textUtilsIsEmptyModelItemBigImgSrc) ? (View.GONE) : (View.VISIBLE));
            }

            // Modifiers are read for 0x27 because the spinner needs them even when only modelItem
            // changed. The null test runs only for 0x25, the bits the visibility logic uses.
            if ((dirtyFlags & 0x27L) != 0) {
                    if (modelItem != null) {
                        // read model.item.modificators
                        modelItemModificators = modelItem.getModificators();
                    }
                if((dirtyFlags & 0x25L) != 0) {
                    // read model.item.modificators == null
                    modelItemModificatorsJavaLangObjectNull = (modelItemModificators) == (null);
                    if(modelItemModificatorsJavaLangObjectNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
        }
        // batch finished

                if ((dirtyFlags & 0x100L) != 0) {


                    // read model.item.modificators.size() == 0
                    modelItemModificatorsSizeInt0 = ((modelItemModificators != null) ? (modelItemModificators.size()) : (0)) == (0);
                }

        // A null list counts as no modifiers, as does an empty one: null skips the size check, and
        // a non-null list is sized above. For example, an empty list shows the weight and hides
        // the spinner, while a list of two hides the weight and shows the spinner.
        if ((dirtyFlags & 0x25L) != 0) {

                // read model.item.modificators == null ? true : model.item.modificators.size() == 0
                noModificators = ((modelItemModificatorsJavaLangObjectNull) ? (true) : (modelItemModificatorsSizeInt0));
                if (noModificators) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x400L;
                }


                    // read noModificators ? View.GONE : View.VISIBLE
                    noModificatorsViewGONEViewVISIBLE = ((noModificators) ? (View.GONE) : (View.VISIBLE));
                    // read noModificators ? View.VISIBLE : View.GONE
                    noModificatorsViewVISIBLEViewGONE = ((noModificators) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x23L) != 0) {

            // Title and description come from model.modelItem, the value the spinner writes back,
            // not from model.item.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, modelModelItemDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, modelModelItemTitle);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Set only under 0x20, since the same listener object serves every model.
            this.favorite.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0x35L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.favorite, androidxDatabindingViewDataBindingSafeUnboxModelItemFavoriteIcLikePressedIcLike);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.image.setVisibility(textUtilsIsEmptyModelItemBigImgSrcViewGONEViewVISIBLE);
            // The big image source goes to the shared loadImage adapter with the option values
            // shown. The label path is loaded the same way with every option null.
            ru.quaretia.common.BindingAdapters.loadImage(this.image, modelItemBigImgSrc, ((java.lang.Integer) 12), (java.lang.Integer) null, (java.lang.Boolean) null);
            this.labelPath.setVisibility(textUtilsIsEmptyModelItemLabelPathViewGONEViewVISIBLE);
            ru.quaretia.common.BindingAdapters.loadImage(this.labelPath, modelItemLabelPath, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Boolean) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, modelItemWeight);
            // Exactly one of the weight text and the spinner is VISIBLE, chosen by noModificators.
            this.mboundView6.setVisibility(noModificatorsViewVISIBLEViewGONE);
            this.mboundView7.setVisibility(noModificatorsViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x27L) != 0) {

            // Gives the spinner the modifier list and the current modelItem selection, plus the
            // inverse listener that writes user choices back to the model.
            ru.quaretia.common.BindingAdapters.bindSpinnerData(this.mboundView7, modelModelItem, mboundView7selectedValueAttrChanged, modelItemModificators, (java.lang.Integer) 0, (java.lang.Integer) 0);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // The included buttons get the click handler when it changes or on full invalidation
            // (0x28).
            this.mboundView8.setClickHandler(clickHandler);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // The included buttons get the model only when the model reference changes or on full
            // invalidation (0x21).
            this.mboundView8.setModel(model);
        }
        // Runs the included binding's pending work after its variables were set above, so both
        // layouts update in the same pass.
        executeBindingsOn(mboundView8);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        AppMenuItemModel model = mModel;
        OrderItemClickHandler clickHandler = mClickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // Forwards the click only when both a handler and a model are set; otherwise it is
        // dropped. The item passed is read from the model at click time and may be null. sourceId
        // is not checked, and the only callback built here uses id 1.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        modelJavaLangObjectNull = (model) != (null);
        if (clickHandlerJavaLangObjectNull) {
            if (modelJavaLangObjectNull) {
                // clickHandler.onFavoriteClick(model.item)
                clickHandler.onFavoriteClick(model.getItem());
            }
        }
    }
}

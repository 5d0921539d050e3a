/*
 * Renders the order card of one item from a MenuItemModel and routes the card's clicks to two
 * handlers. Setters and observed property changes OR bits into mDirtyFlags. executeBindings takes
 * and clears those bits under the lock and reads every model value once when any bit is set. It
 * then checks one mask per group of views, so only the views that depend on the changed bits are
 * rewritten. The model, its current modelItem and its item are observed as local fields 0, 1 and
 * 2, re-registered on each pass. The spinner writes its selection back into model.modelItem.
 */
package ru.quaretia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.quaretia.BR;
import ru.quaretia.R;

/**
 * Binds the order card of one item. Without modifiers it shows the included menu_item_buttons; with
 * them (model.modsMode) it shows the modifier sections, the mods counter and, outside the basket,
 * the add button. Dirty bits: 0x1 model, 0x2 model.modelItem, 0x4 model.item, 0x8
 * modsClickHandler, 0x10 clickHandler, 0x20 countToString, 0x40 modsBasketCost, 0x80 countText,
 * 0x100 item.favorite, 0x200 full rebind.
 */
public class FragmentOrderMenuItemInfoBindingImpl extends FragmentOrderMenuItemInfoBinding implements ru.quaretia.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are sixteen slots. View slot 8 (buttonsContainer) hosts menu_item_buttons, and its
        // binding is placed in slot 15.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(8, 
            new String[] {"menu_item_buttons"},
            new int[] {15},
            new int[] {R.layout.menu_item_buttons});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Included buttons binding, which this card gives its model and click handler and flushes at
     * the end of each pass.
     */
    @Nullable
    private final ru.quaretia.databinding.MenuItemButtonsBinding mboundView81;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * The four click listeners are created once in the constructor. Each forwards to
     * _internalCallbackOnClick with its own source id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener modificatorsselectedValueAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the spinner's selected value changes: captureSelectedValue reads the chosen
        // BarMenuItem and it is stored as the model's modelItem. If the model then reports
        // BR.modelItem, onChangeModel sets 0x2 and the name, cost and description follow the new
        // choice.
        @Override
        public void onChange() {
            // Inverse of model.modelItem
            //         is model.setModelItem((ru.quaretia.model.BarMenuItem) callbackArg_0)
            ru.quaretia.model.BarMenuItem callbackArg_0 = ru.quaretia.common.BindingAdapters.captureSelectedValue(modificators);
            // Copied into a local, so the null check and the call use the same model; without a
            // model the selection is dropped.
            ru.quaretia.fragments.MenuItemModel model = mModel;

            if ((model) != (null)) {
                model.setModelItem(callbackArg_0);
            }
        }
    };

    public FragmentOrderMenuItemInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 16 slots, and the numbers cast below are indexes into that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentOrderMenuItemInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: 0 is the model, 1 is model.modelItem and 2 is model.item.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.buttonsContainer.setTag(null);
        this.cost.setTag(null);
        this.countText.setTag(null);
        this.favorite.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView81 = (ru.quaretia.databinding.MenuItemButtonsBinding) bindings[15];
        // Makes this binding the container of the included one, so the included binding's rebinds
        // run as part of this binding's passes.
        setContainedBinding(this.mboundView81);
        this.modCountView.setTag(null);
        this.modMinusBtn.setTag(null);
        this.modPlusBtn.setTag(null);
        this.modificators.setTag(null);
        this.mods.setTag(null);
        this.modsAddButton.setTag(null);
        this.modsCounter.setTag(null);
        this.name.setTag(null);
        this.structure.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ru.quaretia.generated.callback.OnClickListener(this, 1);
        mCallback2 = new ru.quaretia.generated.callback.OnClickListener(this, 2);
        mCallback3 = new ru.quaretia.generated.callback.OnClickListener(this, 3);
        mCallback4 = new ru.quaretia.generated.callback.OnClickListener(this, 4);
        // The first pass is a full rebind (0x200), the case in which the click listeners are
        // attached, so they are created before this call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        // Also marks the included buttons binding for a full rebind.
        mboundView81.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (mboundView81.hasPendingBindings()) {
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
        else if (BR.modsClickHandler == variableId) {
            setModsClickHandler((ru.quaretia.fragments.orders.OrderModsItemClickHandler) variable);
        }
        else if (BR.clickHandler == variableId) {
            setClickHandler((ru.quaretia.fragments.orders.OrderItemClickHandler) variable);
        }
        else {
            // An id this layout does not declare returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ru.quaretia.fragments.MenuItemModel Model) {
        // Switches observation to the new model. Its modelItem and item are re-registered on the
        // next pass.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setModsClickHandler(@Nullable ru.quaretia.fragments.orders.OrderModsItemClickHandler ModsClickHandler) {
        // Sets bit 0x8, but no view mask below includes that bit. The handler is read only when a
        // mods control is clicked.
        this.mModsClickHandler = ModsClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.modsClickHandler);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable ru.quaretia.fragments.orders.OrderItemClickHandler ClickHandler) {
        // Bit 0x10 matches only mask 0x210, which reaches the included buttons. Favourite clicks
        // read the field at click time.
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner on to the included binding.
        mboundView81.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field id; an id with no case returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ru.quaretia.fragments.MenuItemModel) object, fieldId);
            case 1 :
                return onChangeModelModelItem((ru.quaretia.model.BarMenuItem) object, fieldId);
            case 2 :
                return onChangeModelItem((ru.quaretia.model.BarMenuItem) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each model property to its own bit. For example, a countToString change sets 0x20, so
     * the next pass matches only mask 0x221 and rewrites modCountView alone. Properties not listed
     * return false and cause no rebind.
     */
    private boolean onChangeModel(ru.quaretia.fragments.MenuItemModel Model, int fieldId) {
        long flag;
        if (fieldId == BR._all) {
            flag = 0x1L;
        }
        else if (fieldId == BR.modelItem) {
            flag = 0x2L;
        }
        else if (fieldId == BR.countToString) {
            flag = 0x20L;
        }
        else if (fieldId == BR.modsBasketCost) {
            flag = 0x40L;
        }
        else if (fieldId == BR.countText) {
            flag = 0x80L;
        }
        else {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= flag;
        }
        return true;
    }
    /**
     * Any change inside the selected modelItem sets 0x2. Through masks 0x203 and 0x207 that redoes
     * the cost, the mods sections, the name, the description and the spinner.
     */
    private boolean onChangeModelModelItem(ru.quaretia.model.BarMenuItem ModelModelItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-item change (0x4) reloads the image, the spinner list and the heart. A favourite
     * change (0x100) matches only mask 0x305, so only the heart drawable is swapped.
     */
    private boolean onChangeModelItem(ru.quaretia.model.BarMenuItem ModelItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.favorite) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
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
        ru.quaretia.model.BarMenuItem modelModelItem = null;
        ru.quaretia.model.BarMenuItem modelItem = null;
        ru.quaretia.model.SectionItem modelSection = null;
        boolean modelIsBasket = false;
        boolean modelModsMode = false;
        java.lang.String modelCountToString = null;
        java.lang.String modelCountText = null;
        java.lang.String modelModsBasketCost = null;
        java.lang.String modelModelItemTitle = null;
        java.lang.CharSequence modelModelItemCostWithRub = null;
        java.lang.String modelModelItemCost = null;
        java.lang.String modelModelItemDescription = null;
        java.lang.String modelItemBigImgSrc = null;
        java.util.List<ru.quaretia.model.BarMenuItem> modelItemModificators = null;
        boolean modelItemFavorite = false;

        // 0x3ff holds every bit, so all model values are read on any pass. A null model leaves the
        // defaults: null strings, false flags and no modificators.
        if ((dirtyFlags & 0x3ffL) != 0) {

                if (model != null) {
                    // read model.modelItem, model.item, model.section, model.isBasket, model.modsMode
                    modelModelItem = model.getModelItem();
                    modelItem = model.getItem();
                    modelSection = model.getSection();
                    modelIsBasket = model.isBasket();
                    modelModsMode = model.isModsMode();
                    // read model.countToString, model.countText, model.modsBasketCost
                    modelCountToString = model.getCountToString();
                    modelCountText = model.getCountText();
                    modelModsBasketCost = model.getModsBasketCost();
                }
                // Re-registered on each pass, so fields 1 and 2 follow whatever modelItem and item
                // the model holds now; a null value drops the old registration.
                updateRegistration(1, modelModelItem);
                updateRegistration(2, modelItem);

                if (modelModelItem != null) {
                    // read model.modelItem.title, costWithRub, cost, description
                    modelModelItemTitle = modelModelItem.getTitle();
                    modelModelItemCostWithRub = modelModelItem.getCostWithRub();
                    modelModelItemCost = modelModelItem.getCost();
                    modelModelItemDescription = modelModelItem.getDescription();
                }
                if (modelItem != null) {
                    // read model.item.bigImgSrc, modificators, favorite
                    modelItemBigImgSrc = modelItem.getBigImgSrc();
                    modelItemModificators = modelItem.getModificators();
                    // safeUnbox turns a null favorite into false, so such an item shows the plain
                    // heart.
                    modelItemFavorite = androidx.databinding.ViewDataBinding.safeUnbox(modelItem.getFavorite());
                }
        }
        // read model.modsMode && !model.isBasket
        boolean modsAdd = (modelModsMode) && (!modelIsBasket);
        // Mask 0x203 means that a change to the model or modelItem, or a full rebind, redoes the
        // cost, the mods sections, the name and the description.
        if ((dirtyFlags & 0x203L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cost, modelModelItemCostWithRub);
                // Visibility depends on the plain cost string, so a null or empty cost hides the
                // view even though the text comes from costWithRub.
                this.cost.setVisibility(((android.text.TextUtils.isEmpty(modelModelItemCost)) ? (android.view.View.GONE) : (android.view.View.VISIBLE)));
                // bindModsData receives the section, the selected modelItem and the basket flag
                // for building the modifier sections in mods.
                ru.quaretia.common.BindingAdapters.bindModsData(this.mods, modelSection, modelModelItem, modelIsBasket);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, modelModelItemTitle);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.structure, modelModelItemDescription);
                this.structure.setVisibility(((android.text.TextUtils.isEmpty(modelModelItemDescription)) ? (android.view.View.GONE) : (android.view.View.VISIBLE)));
        }
        if ((dirtyFlags & 0x205L) != 0) {

                ru.quaretia.common.BindingAdapters.loadImage(this.image, modelItemBigImgSrc, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Boolean) null);
                // A null list counts as size 0. For example, an item with two modificators shows
                // the spinner, and one with none hides it.
                this.modificators.setVisibility(((((modelItemModificators) != (null) ? (modelItemModificators.size()) : (0)) == (0)) ? (android.view.View.GONE) : (android.view.View.VISIBLE)));
        }
        if ((dirtyFlags & 0x207L) != 0) {

                // Mask 0x207 covers both modelItem (the selection) and item (the list), so the
                // spinner is refilled when either changes. The inverse listener is passed so that
                // selections flow back to the model.
                ru.quaretia.common.BindingAdapters.bindSpinnerData(this.modificators, modelModelItem, modificatorsselectedValueAttrChanged, modelItemModificators, 0, 0);
        }
        if ((dirtyFlags & 0x305L) != 0) {

                // The drawable is picked afresh from the favourite flag on each pass; true shows
                // ic_like_pressed and false shows ic_like.
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.favorite, ((modelItemFavorite) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(favorite.getContext(), R.drawable.ic_like_pressed)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(favorite.getContext(), R.drawable.ic_like))));
        }
        // Mods mode hides the buttons container and shows the mods and the counter. modsAdd also
        // needs isBasket to be false. For example, modsMode true with isBasket true gives modsAdd
        // false, so countText stays visible and the add button is gone.
        if ((dirtyFlags & 0x201L) != 0) {

                this.buttonsContainer.setVisibility(((modelModsMode) ? (android.view.View.GONE) : (android.view.View.VISIBLE)));
                this.countText.setVisibility(((modsAdd) ? (android.view.View.GONE) : (android.view.View.VISIBLE)));
                this.mods.setVisibility(((modelModsMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
                this.modsAddButton.setVisibility(((modsAdd) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
                this.modsCounter.setVisibility(((modelModsMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
                // The included buttons get the model on model and full-rebind passes only.
                this.mboundView81.setModel(model);
        }
        // modCountView follows countToString (0x20), the model and a full rebind. countText below
        // follows its own bit 0x80 in the same way.
        if ((dirtyFlags & 0x221L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.modCountView, modelCountToString);
        }
        if ((dirtyFlags & 0x241L) != 0) {

                // The label is a fixed prefix followed by model.modsBasketCost, and it is
                // rewritten when bit 0x40 or the model bit is set.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.modsAddButton, ("Добавить: ") + (modelModsBasketCost));
        }
        if ((dirtyFlags & 0x281L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, modelCountText);
        }
        if ((dirtyFlags & 0x210L) != 0) {

                // The click handler reaches the included buttons on clickHandler and full-rebind
                // passes.
                this.mboundView81.setClickHandler(clickHandler);
        }
        if ((dirtyFlags & 0x200L) != 0) {

                // The listeners never change, so they are attached only when the full-rebind bit
                // is set.
                this.favorite.setOnClickListener(mCallback1);
                this.modMinusBtn.setOnClickListener(mCallback2);
                this.modPlusBtn.setOnClickListener(mCallback3);
                this.modsAddButton.setOnClickListener(mCallback4);
        }
        // Flushes the included buttons binding after its model and handler were set above.
        executeBindingsOn(mboundView81);
    }
    /**
     * Source ids: 1 favourite, 2 mods minus, 3 mods plus, 4 add with mods.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ru.quaretia.fragments.MenuItemModel model = mModel;
        // Both handlers are read at click time, so a handler set after the last pass is still
        // used.
        ru.quaretia.fragments.orders.OrderItemClickHandler clickHandler = mClickHandler;
        ru.quaretia.fragments.orders.OrderModsItemClickHandler modsClickHandler = mModsClickHandler;

        switch(sourceId) {
            case 1: {
                // A click with no handler or no model is ignored. The handler gets model.item, the
                // whole item, not the selected modelItem.
                if ((clickHandler) != (null) && (model) != (null)) {
                    clickHandler.onFavoriteClick(model.getItem());
                }
                break;
            }
            case 2: {
                if ((modsClickHandler) != (null) && (model) != (null)) {
                    // Minus and plus pass the selected modelItem, and both need the mods handler
                    // and a model.
                    modsClickHandler.onModsMinusClick(model.getModelItem());
                }
                break;
            }
            case 3: {
                if ((modsClickHandler) != (null) && (model) != (null)) {
                    modsClickHandler.onModsPlusClick(model.getModelItem());
                }
                break;
            }
            case 4: {
                // Adding needs only the mods handler and takes no arguments, so the model is not
                // consulted here.
                if ((modsClickHandler) != (null)) {
                    modsClickHandler.onModsAdd();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.modelItem
        flag 2 (0x4L): model.item
        flag 3 (0x8L): modsClickHandler
        flag 4 (0x10L): clickHandler
        flag 5 (0x20L): model.countToString
        flag 6 (0x40L): model.modsBasketCost
        flag 7 (0x80L): model.countText
        flag 8 (0x100L): model.item.favorite
        flag 9 (0x200L): null
    flag mapping end*/
}

/*
 * Shows one menu item's details by copying values from an AppMenuItemModel and two BarMenuItem
 * objects it holds (modelItem and item) into the views, and by passing clicks back to two handler
 * objects. Each setter or observed property change sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes those bits and updates only the views whose masks match them.
 * Four click listeners share one dispatcher keyed by source id, and a spinner listener writes the
 * selected entry back into the model. An included buttons binding gets the model, click handler
 * and lifecycle owner, and is executed at the end of each pass.
 */
package ru.selvavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.selvavio.R;
import ru.selvavio.BR;

/**
 * Implements the generated click-listener callback interface, so all four button listeners funnel
 * into _internalCallbackOnClick with their own source id.
 */
public class FragmentAppOrderMenuItemInfoBindingImpl extends FragmentAppOrderMenuItemInfoBinding implements ru.selvavio.generated.callback.OnClickListener.Listener {

    /**
     * Describes the one included layout: slot 9, the inner ConstraintLayout, hosts
     * app_menu_item_buttons, whose binding is stored at slot 16 of the 23-entry bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expressions (guidelines and the barrier) to array slots
     * 17 to 22, so mapBindings can still find them and hand them to the superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The count 23 must match the bindings array size passed to mapBindings, because slots 0
        // to 22 are indexed directly in the private constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        // The arrays are parallel: layout tag name, target slot and layout resource at the same
        // index describe one include.
        sIncludes.setIncludes(9, 
            new String[] {"app_menu_item_buttons"},
            new int[] {16},
            new int[] {ru.selvavio.R.layout.app_menu_item_buttons});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ru.selvavio.R.id.guidelineStart1, 17);
        sViewsWithIds.put(ru.selvavio.R.id.guidelineEnd1, 18);
        sViewsWithIds.put(ru.selvavio.R.id.guidelineStart, 19);
        sViewsWithIds.put(ru.selvavio.R.id.guidelineEnd, 20);
        sViewsWithIds.put(ru.selvavio.R.id.weight_barrier, 21);
        sViewsWithIds.put(ru.selvavio.R.id.guidLineBottom, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView10;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView14;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView9;
    /**
     * Binding for the included buttons layout; marked nullable, yet invalidateAll,
     * hasPendingBindings and executeBindings dereference it without a check, so slot 16 must
     * always be filled.
     */
    @Nullable
    private final ru.selvavio.databinding.AppMenuItemButtonsBinding mboundView91;
    /**
     * The four listeners are built once in the constructor and attached only when the 0x200 bit is
     * set, so they survive all later rebinds.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Two-way listener for the modificators spinner, handed to bindSpinnerData; when the selection
     * changes it reads the chosen BarMenuItem and stores it as model.modelItem, and that property
     * change comes back as bit 0x2 to rebind the item views.
     */
    private androidx.databinding.InverseBindingListener modificatorsselectedValueAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.modelItem: the item selected in the spinner
            ru.quaretia.model.BarMenuItem callbackArg_0 = ru.quaretia.common.BindingAdapters.captureSelectedValue(modificators);
            // localize variables for thread safety
            // model
            ru.selvavio.menu.AppMenuItemModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;

            // With no model bound, the selected value is dropped and nothing is stored.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setModelItem(callbackArg_0);
            }
        }
    };
    /**
     * Bit set of pending updates: 0x1 model, 0x2 modelItem, 0x4 item, 0x8 mods handler, 0x10 click
     * handler, 0x20 countToString, 0x40 modsBasketCost, 0x80 countText, 0x100 item.favorite, 0x200
     * full refresh. It starts with every bit set until the constructor's invalidateAll replaces it
     * with 0x200.
     */
    private long mDirtyFlags = -1L;

    /**
     * Public entry point: mapBindings walks the inflated root and fills a 23-slot array using the
     * include and id tables, then delegates to the private constructor.
     */
    public FragmentAppOrderMenuItemInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 passed to the superclass is the number of observable listener slots, used as local ids
     * 0 (model), 1 (model.modelItem) and 2 (model.item) in updateRegistration and onFieldChange.
     */
    private FragmentAppOrderMenuItemInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.constraintlayout.widget.Barrier) bindings[21]
            );
        // Clearing each bound view's tag removes the binding marker left in the layout, so the
        // same views are not mapped again.
        this.cost.setTag(null);
        this.favorite.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (androidx.constraintlayout.widget.Group) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView14 = (androidx.appcompat.widget.AppCompatButton) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (androidx.appcompat.widget.AppCompatTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Slot 16 holds the already created child binding for the included layout;
        // setContainedBinding links it to this binding as its parent.
        this.mboundView91 = (ru.selvavio.databinding.AppMenuItemButtonsBinding) bindings[16];
        setContainedBinding(this.mboundView91);
        this.modCountView.setTag(null);
        this.modMinusBtn.setTag(null);
        this.modPlusBtn.setTag(null);
        this.modificators.setTag(null);
        this.name.setTag(null);
        this.structure.setTag(null);
        this.weight.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback6 = new ru.selvavio.generated.callback.OnClickListener(this, 2);
        // The number given to each listener is the source id that _internalCallbackOnClick
        // switches on: 1 favorite, 2 minus, 3 plus, 4 add button.
        mCallback5 = new ru.selvavio.generated.callback.OnClickListener(this, 1);
        mCallback8 = new ru.selvavio.generated.callback.OnClickListener(this, 4);
        mCallback7 = new ru.selvavio.generated.callback.OnClickListener(this, 3);
        // Marks a full refresh so the first executeBindings fills every view and attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: 0x200 appears in every mask that executeBindings checks except
        // the two derived bits, so it alone forces a complete pass.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
        mboundView91.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has unapplied bits or if the included binding does.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView91.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable by its BR id to the typed setter; the cast throws ClassCastException if
     * the object has the wrong type.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((ru.selvavio.menu.AppMenuItemModel) variable);
        }
        else if (BR.modsClickHandler == variableId) {
            setModsClickHandler((ru.quaretia.fragments.orders.OrderModsItemClickHandler) variable);
        }
        else if (BR.clickHandler == variableId) {
            setClickHandler((ru.quaretia.fragments.orders.OrderItemClickHandler) variable);
        }
        else {
            // Unknown ids leave everything unchanged and return false so the caller can tell the
            // variable was not used here.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replacing the model marks bit 0x1, which every model-based mask includes, so all
     * model-derived views are recomputed on the next pass.
     */
    @Override
    public void setModel(@Nullable ru.selvavio.menu.AppMenuItemModel Model) {
        // Moves listener slot 0 to the new model, so its property changes now reach onFieldChange
        // with local id 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is in none of executeBindings' masks; the handler is read from the field only when a
     * button is clicked, so setting it changes no view.
     */
    @Override
    public void setModsClickHandler(@Nullable ru.quaretia.fragments.orders.OrderModsItemClickHandler ModsClickHandler) {
        this.mModsClickHandler = ModsClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.modsClickHandler);
        super.requestRebind();
    }
    /**
     * Bit 0x10 reaches executeBindings only through mask 0x210, which passes the handler on to the
     * included binding; favorite clicks read the field directly.
     */
    @Override
    public void setClickHandler(@Nullable ru.quaretia.fragments.orders.OrderItemClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    /**
     * Passes the owner to the included binding as well, so both bindings follow the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView91.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches a property change by listener slot; returning true tells the base class the
     * change marked something dirty and a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ru.selvavio.menu.AppMenuItemModel) object, fieldId);
            case 1 :
                return onChangeModelModelItem((ru.quaretia.model.BarMenuItem) object, fieldId);
            case 2 :
                return onChangeModelItem((ru.quaretia.model.BarMenuItem) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each model property to its own bit. Example: a countText change sets only 0x80, so the
     * next pass matches 0x3e7 and 0x281 and resets just the count text on mboundView15.
     */
    private boolean onChangeModel(ru.selvavio.menu.AppMenuItemModel Model, int fieldId) {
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
        else if (fieldId == BR.countToString) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.modsBasketCost) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.countText) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a change to the whole modelItem object is handled; it reuses bit 0x2, the same bit as
     * the model.modelItem property changing.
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
     * An item-wide change sets 0x4, while a favorite-only change sets 0x100, which redraws only
     * the favorite icon through mask 0x305.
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

    /**
     * Computes every value first and writes the views afterwards. Bits above 0x200 are added only
     * to the local copy to record which branch was taken; of these, only 0x800 and 0x400000 are
     * tested later.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits for the next one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the fields once into locals so the whole pass uses the same model and handler even
        // if a setter runs meanwhile.
        ru.selvavio.menu.AppMenuItemModel model = mModel;
        ru.quaretia.fragments.orders.OrderItemClickHandler clickHandler = mClickHandler;
        java.lang.String modelItemTitle = null;
        ru.quaretia.model.BarMenuItem modelModelItem = null;
        java.lang.String modelModsBasketCostText = null;
        java.util.List<ru.quaretia.model.BarMenuItem> itemModificators = null;
        java.lang.String modelCountToString = null;
        ru.quaretia.model.SectionItem modelSection = null;
        android.graphics.drawable.Drawable favoriteDrawable = null;
        java.lang.String itemBigImgSrc = null;
        java.lang.String itemWeight = null;
        java.lang.CharSequence modelItemCostWithRub = null;
        java.lang.String modelMenuInfoDescription = null;
        java.lang.String modelCountText = null;
        boolean modelIsBasket = false;
        boolean notModsMode = false;
        boolean itemModificatorsNull = false;
        int costVisibility = 0;
        int structureVisibility = 0;
        int modsGroupVisibility = 0;
        int buttonsVisibility = 0;
        int modsDataVisibility = 0;

        // Mask 0x3e7 covers every bit except the two handler bits, so a pass caused only by a
        // handler setter skips all model reads.
        if ((dirtyFlags & 0x3e7L) != 0) {

            if ((dirtyFlags & 0x207L) != 0) {

                if (model != null) {
                    // read model.modelItem
                    modelModelItem = model.getModelItem();
                }
                // Moves listener slot 1 to the current modelItem, so later changes to that object
                // trigger onChangeModelModelItem.
                updateRegistration(1, modelModelItem);

                if ((dirtyFlags & 0x203L) != 0) {
                    java.lang.String modelItemCost = null;
                    java.lang.String modelItemDescription = null;

                    if (modelModelItem != null) {
                        // read model.modelItem.title
                        modelItemTitle = modelModelItem.getTitle();
                        // read model.modelItem.costWithRub
                        modelItemCostWithRub = modelModelItem.getCostWithRub();
                        // read model.modelItem.cost
                        modelItemCost = modelModelItem.getCost();
                        // read model.modelItem.description
                        modelItemDescription = modelModelItem.getDescription();
                    }

                    // read TextUtils.isEmpty(model.modelItem.cost)
                    boolean modelItemCostEmpty = android.text.TextUtils.isEmpty(modelItemCost);
                    // read TextUtils.isEmpty(model.modelItem.description)
                    boolean modelItemDescriptionEmpty = android.text.TextUtils.isEmpty(modelItemDescription);
                    // An empty or null cost hides the cost view, and an empty or null description
                    // hides the structure view; the structure text itself comes from
                    // model.menuInfoDescription.
                    if((dirtyFlags & 0x203L) != 0) {
                        if(modelItemCostEmpty) {
                                dirtyFlags |= 0x800000000L;
                        }
                        else {
                                dirtyFlags |= 0x400000000L;
                        }
                    }
                    if((dirtyFlags & 0x203L) != 0) {
                        if(modelItemDescriptionEmpty) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }
                    // read TextUtils.isEmpty(model.modelItem.cost) ? View.GONE : View.VISIBLE
                    costVisibility = ((modelItemCostEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read TextUtils.isEmpty(model.modelItem.description) ? View.GONE : View.VISIBLE
                    structureVisibility = ((modelItemDescriptionEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
            }

            // With no model, the concatenation appends the string "null" after the prefix.
            if ((dirtyFlags & 0x241L) != 0) {
                // read ("Добавить: ") + (model.modsBasketCost)
                modelModsBasketCostText = ("Добавить: ") + ((model) != (null) ? (model.getModsBasketCost()) : (null));
            }

            if ((dirtyFlags & 0x221L) != 0) {

                    if (model != null) {
                        // read model.countToString
                        modelCountToString = model.getCountToString();
                    }
            }

            // isBasket is read under 0x203, a superset of the 0x201 mask used for the count
            // visibility below, so it is always current when that is computed.
            if ((dirtyFlags & 0x203L) != 0) {

                if (model != null) {
                    // read model.section
                    modelSection = model.getSection();
                    // read model.isBasket
                    modelIsBasket = model.isBasket();
                }
            }

            // Outside mods mode the included buttons are visible and the mods group and mods data
            // are gone; inside it, the reverse. A null model counts as not in mods mode.
            if ((dirtyFlags & 0x201L) != 0) {
                boolean modelIsModsMode = false;

                    if (model != null) {
                        // read model.modsMode
                        modelIsModsMode = model.isModsMode();
                        // read model.menuInfoDescription
                        modelMenuInfoDescription = model.getMenuInfoDescription();
                    }

                if((dirtyFlags & 0x201L) != 0) {
                    if(modelIsModsMode) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                }
                // read model.modsMode ? View.VISIBLE : View.GONE
                modsGroupVisibility = ((modelIsModsMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read !(model.modsMode)
                notModsMode = !modelIsModsMode;
                // read model.modsMode ? View.GONE : View.VISIBLE
                buttonsVisibility = ((modelIsModsMode) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                if ((dirtyFlags & 0x201L) != 0) {
                    if(notModsMode) {
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x40000000L;
                    }
                }
                // read !(model.modsMode) ? View.GONE : View.VISIBLE
                modsDataVisibility = ((notModsMode) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            // countText is read for a model change, a full refresh or its own 0x80 bit.
            if ((dirtyFlags & 0x281L) != 0) {

                    if (model != null) {
                        // read model.countText
                        modelCountText = model.getCountText();
                    }
            }

            // Covers item replacement (0x4), a favorite change (0x100) and model changes, since
            // every value from model.item below depends on it.
            if ((dirtyFlags & 0x307L) != 0) {
                ru.quaretia.model.BarMenuItem modelItem = null;

                    if (model != null) {
                        // read model.item
                        modelItem = model.getItem();
                    }
                // Moves listener slot 2 to the current item, so its whole-object and favorite
                // changes reach onChangeModelItem.
                updateRegistration(2, modelItem);

                if ((dirtyFlags & 0x205L) != 0) {

                        if (modelItem != null) {
                            // read model.item.bigImgSrc
                            itemBigImgSrc = modelItem.getBigImgSrc();
                            // read model.item.weight
                            itemWeight = modelItem.getWeight();
                        }
                }

                if ((dirtyFlags & 0x207L) != 0) {

                        if (modelItem != null) {
                            // read model.item.modificators
                            itemModificators = modelItem.getModificators();
                        }

                    // A null list sets 0x800000; a non-null one sets 0x400000, which enables the
                    // size check after this block.
                    if ((dirtyFlags & 0x205L) != 0) {
                        // read model.item.modificators == null
                        itemModificatorsNull = (itemModificators) == (null);
                        if(itemModificatorsNull) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }
                }

                // safeUnbox turns a null item or a null favorite into false, so the icon falls
                // back to ic_like_card.
                if ((dirtyFlags & 0x305L) != 0) {

                        // read safeUnbox(model.item.favorite)
                        boolean itemFavorite = androidx.databinding.ViewDataBinding.safeUnbox((modelItem) != (null) ? (modelItem.getFavorite()) : (null));
                    if((dirtyFlags & 0x305L) != 0) {
                        if(itemFavorite) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
                    // read safeUnbox(model.item.favorite) ? @drawable/ic_like_card_pressed : @drawable/ic_like_card
                    favoriteDrawable = ((itemFavorite) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(favorite.getContext(), R.drawable.ic_like_card_pressed)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(favorite.getContext(), R.drawable.ic_like_card)));
                }
            }
        }

        boolean modificatorsHidden = false;
        // Runs only for a non-null list, so the size call cannot hit null; the null fallback to 0
        // is never used here.
        if ((dirtyFlags & 0x400000L) != 0) {
            // read model.item.modificators.size() == 0
            modificatorsHidden = ((itemModificators) != (null) ? (itemModificators.size()) : (0)) == (0);
        }

        // count text is shown outside mods mode or in the basket, the add button otherwise
        int countVisibility = 0;
        int addButtonVisibility = 0;
        // Example: modsMode true and isBasket false give showCount false, so the count text is
        // GONE and the add button is VISIBLE; any case with modsMode false shows the count.
        if ((dirtyFlags & 0x201L) != 0) {
            // read !(model.modsMode) || model.isBasket
            boolean showCount = (notModsMode) ? (true) : (modelIsBasket);
            if((dirtyFlags & 0x201L) != 0) {
                if(showCount) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000000L;
                }
            }
            countVisibility = ((showCount) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            addButtonVisibility = ((showCount) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        int modificatorsVisibility = 0;
        // Example: a null list or a list of size 0 hides the spinner and sets 0x800; a list of 2
        // entries shows it and sets 0x400 instead.
        if ((dirtyFlags & 0x205L) != 0) {
            // read model.item.modificators == null || model.item.modificators.size() == 0
            if (itemModificatorsNull) {
                modificatorsHidden = true;
            }
            if((dirtyFlags & 0x205L) != 0) {
                if(modificatorsHidden) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000000L;
                }
            }
            modificatorsVisibility = ((modificatorsHidden) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        else {
            // Without item-related bits the spinner and weight are not touched this pass, so this
            // value is not used.
            modificatorsHidden = false;
        }

        boolean weightShown = false;
        // Weight text is checked only when 0x800 was set above, which means the modificators are
        // hidden.
        if ((dirtyFlags & 0x800L) != 0) {
            // read !(TextUtils.isEmpty(model.item.weight))
            weightShown = !android.text.TextUtils.isEmpty(itemWeight);
        }

        // the weight is shown only in place of the modificators spinner
        int weightVisibility = 0;
        if ((dirtyFlags & 0x205L) != 0) {
            // Example: modificators empty with weight "250" shows the weight; with a non-empty
            // list the weight stays GONE whatever its text.
            if (!modificatorsHidden) {
                weightShown = false;
            }
            if((dirtyFlags & 0x205L) != 0) {
                if(weightShown) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }
            weightVisibility = ((weightShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Writes happen in the order of these mask checks; all values were computed earlier in
        // this pass.
        if ((dirtyFlags & 0x203L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cost, modelItemCostWithRub);
            this.cost.setVisibility(costVisibility);
            ru.quaretia.common.BindingAdapters.bindModsData(this.mboundView8, modelSection, modelModelItem, modelIsBasket);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, modelItemTitle);
            this.structure.setVisibility(structureVisibility);
        }
        // Listeners are attached only on a full refresh, because the callbacks never change.
        if ((dirtyFlags & 0x200L) != 0) {
            this.favorite.setOnClickListener(mCallback5);
            this.mboundView14.setOnClickListener(mCallback8);
            this.modMinusBtn.setOnClickListener(mCallback6);
            this.modPlusBtn.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x305L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.favorite, favoriteDrawable);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            ru.quaretia.common.BindingAdapters.loadImage(this.image, itemBigImgSrc, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Boolean) null);
            this.modificators.setVisibility(modificatorsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weight, itemWeight);
            this.weight.setVisibility(weightVisibility);
        }
        // The mods-mode visibilities and the model handed to the included binding are all updated
        // together under 0x201.
        if ((dirtyFlags & 0x201L) != 0) {
            this.mboundView10.setVisibility(modsGroupVisibility);
            this.mboundView14.setVisibility(addButtonVisibility);
            this.mboundView15.setVisibility(countVisibility);
            this.mboundView8.setVisibility(modsDataVisibility);
            // Visibility is set on the included layout's root view, not on the container
            // mboundView9.
            this.mboundView91.getRoot().setVisibility(buttonsVisibility);
            this.mboundView91.setModel(model);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.structure, modelMenuInfoDescription);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, modelModsBasketCostText);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, modelCountText);
        }
        // Only a click handler change or a full refresh passes it on to the included binding.
        if ((dirtyFlags & 0x210L) != 0) {
            this.mboundView91.setClickHandler(clickHandler);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.modCountView, modelCountToString);
        }
        // Runs on a modelItem or item change; bindSpinnerData gets the selected item, the list,
        // the two-way listener and the two item layouts.
        if ((dirtyFlags & 0x207L) != 0) {
            ru.quaretia.common.BindingAdapters.bindSpinnerData(this.modificators, modelModelItem, modificatorsselectedValueAttrChanged, itemModificators, R.layout.info_modificator_item, R.layout.info_modificator_dropdown_item);
        }
        // Applies the model and handler just given to the included binding in this same pass,
        // rather than waiting for its own scheduled rebind.
        executeBindingsOn(mboundView91);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads the current field values at click time and returns without doing
        // anything if a needed handler or the model is null.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // model
                ru.selvavio.menu.AppMenuItemModel model = mModel;
                // modsClickHandler
                ru.quaretia.fragments.orders.OrderModsItemClickHandler modsClickHandler = mModsClickHandler;

                // Minus and plus pass the currently selected modelItem, while the favorite case
                // passes model.item.
                if ((modsClickHandler) != (null) && (model) != (null)) {
                    modsClickHandler.onModsMinusClick(model.getModelItem());
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // model
                ru.selvavio.menu.AppMenuItemModel model = mModel;
                // modsClickHandler
                ru.quaretia.fragments.orders.OrderModsItemClickHandler modsClickHandler = mModsClickHandler;

                if ((modsClickHandler) != (null) && (model) != (null)) {
                    modsClickHandler.onModsPlusClick(model.getModelItem());
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // model
                ru.selvavio.menu.AppMenuItemModel model = mModel;
                // clickHandler
                ru.quaretia.fragments.orders.OrderItemClickHandler clickHandler = mClickHandler;

                if ((clickHandler) != (null) && (model) != (null)) {
                    clickHandler.onFavoriteClick(model.getItem());
                }
                break;
            }
            // The add button needs no model, so only the mods handler is checked.
            case 4: {
                // localize variables for thread safety
                // modsClickHandler
                ru.quaretia.fragments.orders.OrderModsItemClickHandler modsClickHandler = mModsClickHandler;

                if ((modsClickHandler) != (null)) {
                    modsClickHandler.onModsAdd();
                }
                break;
            }
        }
    }
}

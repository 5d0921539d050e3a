/*
 * Binds an Address item to the address-entry screen in both directions: executeBindings copies
 * street, house, apartment, entrance and floor into a text field and four included item layouts,
 * and five inverse listeners write user edits back through the item's setters. The bits in
 * mDirtyFlags decide what the next pass does: 0x1 marks a new item, and 0x2 marks a full
 * invalidation that also sets titles and attaches listeners. setItem and invalidateAll set bits
 * and request a rebind. executeBindings later reads and clears the bits under the lock, updates
 * the views, then runs the four included bindings.
 */
package ru.selvavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.selvavio.R;
import ru.selvavio.BR;

public class ActivityAddressBindingImpl extends ActivityAddressBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 15 matches the count given to mapBindings, and each index here is a slot in the
        // bindings array that the constructor reads; for example, the house item included into
        // container 2 lands at index 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(2, 
            new String[] {"layout_address_item"},
            new int[] {7},
            new int[] {ru.selvavio.R.layout.layout_address_item});
        sIncludes.setIncludes(3, 
            new String[] {"layout_address_number_item"},
            new int[] {8},
            new int[] {ru.selvavio.R.layout.layout_address_number_item});
        sIncludes.setIncludes(4, 
            new String[] {"layout_address_item"},
            new int[] {9},
            new int[] {ru.selvavio.R.layout.layout_address_item});
        sIncludes.setIncludes(5, 
            new String[] {"layout_address_number_item"},
            new int[] {10},
            new int[] {ru.selvavio.R.layout.layout_address_number_item});
        // Views found by id fill slots 6 and 11 to 14, which the constructor hands to the
        // superclass as toolbar, shadow, image, label and button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_toolbar, 6);
        sViewsWithIds.put(R.id.toolbar_shadow, 11);
        sViewsWithIds.put(R.id.name_ImageView, 12);
        sViewsWithIds.put(R.id.label_textView, 13);
        sViewsWithIds.put(ru.crapps.syan.R.id.done_button, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final ru.selvavio.databinding.LayoutAddressItemBinding mboundView21;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final ru.selvavio.databinding.LayoutAddressNumberItemBinding mboundView31;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final ru.selvavio.databinding.LayoutAddressItemBinding mboundView41;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final ru.selvavio.databinding.LayoutAddressNumberItemBinding mboundView51;
    // listeners
    private androidx.databinding.InverseBindingListener mOldEventValue1070224096;
    private androidx.databinding.InverseBindingListener mOldEventValue2134591776;
    private androidx.databinding.InverseBindingListener mOldEventValue645877841;
    private androidx.databinding.InverseBindingListener mOldEventValue1352324109;
    // Inverse Binding Event Handlers
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener mboundView21value = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        @Override
        public void onChange() {
            // Inverse of mItem.house
            //         is mItem.setHouse((String) callbackArg_0)
            java.lang.String callbackArg_0 = mboundView21.getValue();
            // localize variables for thread safety
            // mItem != null
            boolean mItemJavaLangObjectNull = false;
            // mItem
            ru.selvavio.api.model.Address mItem = ActivityAddressBindingImpl.this.mItem;
            // mItem != null
            mItemJavaLangObjectNull = (mItem) != (null);
            if (mItemJavaLangObjectNull) {


                mItem.setHouse(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Same write-back as the house listener, but for the apartment item into apartment.
     */
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener mboundView31value = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        @Override
        public void onChange() {
            // Inverse of mItem.apartment
            //         is mItem.setApartment((String) callbackArg_0)
            java.lang.String callbackArg_0 = mboundView31.getValue();
            // localize variables for thread safety
            // mItem != null
            boolean mItemJavaLangObjectNull = false;
            // mItem
            ru.selvavio.api.model.Address mItem = ActivityAddressBindingImpl.this.mItem;
            // mItem != null
            mItemJavaLangObjectNull = (mItem) != (null);
            if (mItemJavaLangObjectNull) {


                mItem.setApartment(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Same write-back as the house listener, for the entrance item into entrance.
     */
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener mboundView41value = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        @Override
        public void onChange() {
            // Inverse of mItem.entrance
            //         is mItem.setEntrance((String) callbackArg_0)
            java.lang.String callbackArg_0 = mboundView41.getValue();
            // localize variables for thread safety
            // mItem != null
            boolean mItemJavaLangObjectNull = false;
            // mItem
            ru.selvavio.api.model.Address mItem = ActivityAddressBindingImpl.this.mItem;
            // mItem != null
            mItemJavaLangObjectNull = (mItem) != (null);
            if (mItemJavaLangObjectNull) {


                mItem.setEntrance(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Same write-back as the house listener, for the floor item into floor.
     */
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener mboundView51value = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        @Override
        public void onChange() {
            // Inverse of mItem.floor
            //         is mItem.setFloor((String) callbackArg_0)
            java.lang.String callbackArg_0 = mboundView51.getValue();
            // localize variables for thread safety
            // mItem != null
            boolean mItemJavaLangObjectNull = false;
            // mItem
            ru.selvavio.api.model.Address mItem = ActivityAddressBindingImpl.this.mItem;
            // mItem != null
            mItemJavaLangObjectNull = (mItem) != (null);
            if (mItemJavaLangObjectNull) {


                mItem.setFloor(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Attached to streetView as its text-change callback in executeBindings; it copies the current
     * text into the item's street.
     */
    private androidx.databinding.InverseBindingListener streetViewandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mItem.street
            //         is mItem.setStreet((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(streetView);
            // localize variables for thread safety
            // mItem != null
            boolean mItemJavaLangObjectNull = false;
            // mItem
            ru.selvavio.api.model.Address mItem = ActivityAddressBindingImpl.this.mItem;
            // mItem != null
            mItemJavaLangObjectNull = (mItem) != (null);
            if (mItemJavaLangObjectNull) {


                mItem.setStreet(((java.lang.String) callbackArg_0));
            }
        }
    };
    // End Inverse Binding Event Handlers

    private long mDirtyFlags = -1L;
    public ActivityAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * Slot indices follow sIncludes and sViewsWithIds; slot 1 is the street field and 0 is the
     * root layout.
     */
    private ActivityAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.AutoCompleteTextView) bindings[1]
            , (android.view.View) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The layout tags are cleared once the views have been collected into the array.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (ru.selvavio.databinding.LayoutAddressItemBinding) bindings[7];
        // Registering each included binding as contained ties it to this binding's lifecycle and
        // rebinds.
        setContainedBinding(this.mboundView21);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (ru.selvavio.databinding.LayoutAddressNumberItemBinding) bindings[8];
        setContainedBinding(this.mboundView31);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (ru.selvavio.databinding.LayoutAddressItemBinding) bindings[9];
        setContainedBinding(this.mboundView41);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView51 = (ru.selvavio.databinding.LayoutAddressNumberItemBinding) bindings[10];
        setContainedBinding(this.mboundView51);
        this.streetView.setTag(null);
        setRootTag(root);
        // Forces the first pass to set titles, attach listeners and fill values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but 0x2 is inside the 0x3 mask, so values are still
                // refreshed along with titles and listeners.
                mDirtyFlags = 0x2L;
        }
        mboundView21.invalidateAll();
        mboundView31.invalidateAll();
        mboundView41.invalidateAll();
        mboundView51.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if this binding has dirty bits or any of the four included bindings still has work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        if (mboundView41.hasPendingBindings()) {
            return true;
        }
        if (mboundView51.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.item is the variable id for item, the same id passed to notifyPropertyChanged in setItem.
        // Any other id returns false and is ignored.
        if (BR.item == variableId) {
            setItem((ru.selvavio.api.model.Address) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * mItem is written before the flag so the pass that the flag triggers reads the new item; bit
     * 0x1 refreshes values only, not titles or listeners.
     */
    @Override
    public void setItem(@Nullable ru.selvavio.api.model.Address Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    /**
     * Included bindings get the same owner so that all of them follow one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
        mboundView41.setLifecycleOwner(lifecycleOwner);
        mboundView51.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Nothing is observed (the local field count is 0), so later changes inside the Address reach
     * the views only through setItem or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setItem that runs during this pass sets bits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemEntrance = null;
        java.lang.String itemApartment = null;
        java.lang.String itemStreet = null;
        java.lang.String itemHouse = null;
        ru.selvavio.api.model.Address item = mItem;
        java.lang.String itemFloor = null;

        // Runs for a new item or a full invalidation; with a null item all five values stay null,
        // so the views are cleared.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.entrance
                    itemEntrance = item.getEntrance();
                    // read item.apartment
                    itemApartment = item.getApartment();
                    // read item.street
                    itemStreet = item.getStreet();
                    // read item.house
                    itemHouse = item.getHouse();
                    // read item.floor
                    itemFloor = item.getFloor();
                }
        }
        // Only on full invalidation: each included item gets its title and value listener, with
        // the previously attached listener passed so it is replaced, not duplicated.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView21.setTitle("Дом / офис");
            this.setBindingInverseListener(this.mboundView21, mOldEventValue1070224096, mboundView21value);
            this.mboundView31.setTitle("Квартира");
            this.setBindingInverseListener(this.mboundView31, mOldEventValue2134591776, mboundView31value);
            this.mboundView41.setTitle("Подъезд");
            this.setBindingInverseListener(this.mboundView41, mOldEventValue645877841, mboundView41value);
            this.mboundView51.setTitle("Этаж");
            this.setBindingInverseListener(this.mboundView51, mOldEventValue1352324109, mboundView51value);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.streetView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, streetViewandroidTextAttrChanged);
        }
        // Example: after setItem alone the flags are 0x1; 0x1 & 0x3 is non-zero, so values are
        // pushed, while 0x1 & 0x2 is zero, so titles and listeners are skipped.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView21.setValue(itemHouse);
            this.mboundView31.setValue(itemApartment);
            this.mboundView41.setValue(itemEntrance);
            this.mboundView51.setValue(itemFloor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.streetView, itemStreet);
        }
        // These are stored after attaching so the next invalidation can detach exactly these
        // instances.
        if ((dirtyFlags & 0x2L) != 0) {
            // remember the listeners that are now attached
            this.mOldEventValue1070224096 = mboundView21value;
            this.mOldEventValue2134591776 = mboundView31value;
            this.mOldEventValue645877841 = mboundView41value;
            this.mOldEventValue1352324109 = mboundView51value;
        }
        // Included bindings run after their values were set, so their views update in the same
        // pass.
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView31);
        executeBindingsOn(mboundView41);
        executeBindingsOn(mboundView51);
    }
}

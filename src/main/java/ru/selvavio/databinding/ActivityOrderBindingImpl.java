/*
 * Binds an OrderInfo item to the order screen's views in both directions. setItem and the item's
 * property notifications set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits and refreshes only the affected groups: the name, phone and comment text;
 * the pickup switch together with the visibility of the address and pickup views; and the street
 * text. Four inverse listeners, attached on a full rebind, write user edits from the text fields
 * and the pickup switch back into whatever item is current. Views are found through sViewsWithIds
 * and the bindings array, whose slot numbers must match the casts in the private constructor.
 */
package ru.selvavio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.selvavio.R;
import ru.selvavio.menu.OrderInfo;
import ru.selvavio.BR;

public class ActivityOrderBindingImpl extends ActivityOrderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id-only view to its slot in the bindings array. Slots 0 to 9 are filled from
        // the other views cast below, so these start at 10. The size 36 passed to mapBindings must
        // exceed the highest slot, 35.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_toolbar, 10);
        sViewsWithIds.put(R.id.toolbar_shadow, 11);
        sViewsWithIds.put(ru.crapps.syan.R.id.swipe_refresh, 12);
        sViewsWithIds.put(R.id.name_ImageView, 13);
        sViewsWithIds.put(R.id.name_TextView, 14);
        sViewsWithIds.put(R.id.phone_ImageView, 15);
        sViewsWithIds.put(R.id.phone_TextView, 16);
        sViewsWithIds.put(R.id.pickup_ImageView, 17);
        sViewsWithIds.put(R.id.pickup_TextView, 18);
        sViewsWithIds.put(ru.crapps.syan.R.id.points_spinner, 19);
        sViewsWithIds.put(R.id.address_ImageView, 20);
        sViewsWithIds.put(R.id.address_group, 21);
        sViewsWithIds.put(R.id.payment_type_group, 22);
        sViewsWithIds.put(R.id.payment_TextView, 23);
        sViewsWithIds.put(ru.crapps.syan.R.id.payment_radioGroup, 24);
        sViewsWithIds.put(R.id.payment_types_progress, 25);
        sViewsWithIds.put(R.id.coupon_ImageView, 26);
        sViewsWithIds.put(R.id.coupon_TextView, 27);
        sViewsWithIds.put(ru.crapps.syan.R.id.coupon_text, 28);
        sViewsWithIds.put(ru.crapps.syan.R.id.coupon_button, 29);
        sViewsWithIds.put(ru.crapps.syan.R.id.coupon_description, 30);
        sViewsWithIds.put(R.id.comment_ImageView, 31);
        sViewsWithIds.put(R.id.comment_TextView, 32);
        sViewsWithIds.put(ru.crapps.syan.R.id.do_order_view, 33);
        sViewsWithIds.put(ru.crapps.syan.R.id.do_order_line1, 34);
        sViewsWithIds.put(ru.crapps.syan.R.id.do_order_line2, 35);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView4;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView5;
    // Inverse Binding Event Handlers
    private InverseBindingListener commentEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // item.comment <- commentEditText text
            String textString = TextViewBindingAdapter.getTextString(commentEditText);
            OrderInfo item = mItem;
            if (item != null) {
                item.setComment(textString);
            }
        }
    };
    private InverseBindingListener nameEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // item.name <- nameEditText text
            String textString = TextViewBindingAdapter.getTextString(nameEditText);
            OrderInfo item = mItem;
            if (item != null) {
                item.setName(textString);
            }
        }
    };
    private InverseBindingListener phoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // item.phone <- phone text
            String textString = TextViewBindingAdapter.getTextString(phone);
            OrderInfo item = mItem;
            if (item != null) {
                item.setPhone(textString);
            }
        }
    };
    private InverseBindingListener pickupCheckBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // item.pickup <- pickupCheckBox checked state
            boolean checked = pickupCheckBox.isChecked();
            OrderInfo item = mItem;
            if (item != null) {
                item.setPickup(checked);
            }
        }
    };

    public ActivityOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the views into a 36-slot array. The literal 1 passed to super is
        // the number of observed local fields, which is just the item in slot 0 used by
        // updateRegistration and onFieldChange.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatButton) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (com.google.android.material.textfield.TextInputEditText) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RadioGroup) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (androidx.constraintlayout.widget.Group) bindings[22]
            , (android.widget.ProgressBar) bindings[25]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[19]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[12]
            , (android.view.View) bindings[11]
            );
        // Clearing these tags removes the binding markers that mapBindings used to locate the
        // views.
        this.addressTextView.setTag(null);
        this.addressView.setTag(null);
        this.commentEditText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.Group) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.Group) bindings[5];
        this.mboundView5.setTag(null);
        this.nameEditText.setTag(null);
        this.phone.setTag(null);
        this.pickupCheckBox.setTag(null);
        this.streetView.setTag(null);
        // setRootTag links the root view to this binding so it can be looked up from the view
        // later.
        setRootTag(root);
        // Marks flag 3, so the first executeBindings pushes every value and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 3 is needed for a full refresh. Every group mask in executeBindings
                // (0x9, 0xb, 0xd, 0x8) contains 0x8, so 0x8 alone selects all of them.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from a setItem or notification until executeBindings has consumed the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.item is the variable id of "item". Any other id returns false, telling the caller this
        // layout has no such variable.
        if (BR.item == variableId) {
            setItem((OrderInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable OrderInfo Item) {
        // Moves the slot-0 property observer from the previous item to this one, so onFieldChange
        // receives this item's notifications; a null item leaves nothing observed.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Flag 0 is part of masks 0x9, 0xb and 0xd. A new item therefore refreshes the text
            // fields, pickup state and street text, but not the listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // The item is the only registered field; any other slot returns false, so no rebind is
            // requested.
            case 0 :
                return onChangeItem((OrderInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(OrderInfo Item, int fieldId) {
        // BR._all is treated like a new item (flag 0). A pickup change (flag 1) triggers only the
        // 0xb group, and an address change (flag 2) only the 0xd group. Returning true makes the
        // base class request a rebind; notifications for any other property return false and leave
        // the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.pickup) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.address) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. Bits set by another thread while this
        // pass runs therefore remain for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String phoneItemPhoneGetJavaLangObjectNullItemPhoneJavaLangObjectNullnullItemGetPhone = null;
        ru.selvavio.api.model.Address itemGetAddress = null;
        int bindingViewAndroidVisibilityPickupItemGetPickupVGONEViewGONEGONE = 0;
        ru.selvavio.menu.OrderInfo item = mItem;
        java.lang.String itemComment = null;
        int bindingAddressViewAndroidVisibilityPickupItemGetPickupViewGONE = 0;
        java.lang.String itemAddressToString = null;
        java.lang.String itemName = null;
        int bindingBoundView4AndroidVisibilityPickupItemGetPickupViewVISIBLEGONE = 0;
        boolean itemGetPickup = false;
        int viewAndroidVisibilityPickupItemGetPickupViewGONE = 0;

        if ((dirtyFlags & 0xfL) != 0) {
            // With a null item the three strings stay null, so setText below empties the fields.
            if ((dirtyFlags & 0x9L) != 0) {

                    if (item != null) {
                        // read item.phone
                        phoneItemPhoneGetJavaLangObjectNullItemPhoneJavaLangObjectNullnullItemGetPhone = item.getPhone();
                        // read item.comment
                        itemComment = item.getComment();
                        // read item.name
                        itemName = item.getName();
                    }
            }
            // A null item leaves itemGetPickup false, which gives the non-pickup layout.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (item != null) {
                        // read item.pickup
                        itemGetPickup = item.getPickup();
                    }
                if((dirtyFlags & 0xbL) != 0) {
                    if(itemGetPickup) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }
                // read item.pickup ? View.GONE : View.VISIBLE
                bindingViewAndroidVisibilityPickupItemGetPickupVGONEViewGONEGONE = ((itemGetPickup) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read item.pickup ? View.GONE : View.VISIBLE
                bindingAddressViewAndroidVisibilityPickupItemGetPickupViewGONE = ((itemGetPickup) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read item.pickup ? View.VISIBLE : View.GONE
                bindingBoundView4AndroidVisibilityPickupItemGetPickupViewVISIBLEGONE = ((itemGetPickup) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read item.pickup ? View.GONE : View.VISIBLE
                viewAndroidVisibilityPickupItemGetPickupViewGONE = ((itemGetPickup) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // A null item or a null address leaves the street text null; otherwise it is the
            // address's toString().
            if ((dirtyFlags & 0xdL) != 0) {

                    if (item != null) {
                        // read item.address
                        itemGetAddress = item.getAddress();
                    }


                    if (itemGetAddress != null) {
                        // read item.address.toString()
                        itemAddressToString = itemGetAddress.toString();
                    }
            }
        }
        // On the first pass these texts are set before the watchers in the 0x8 block are attached.
        // As a result, the initial values are not sent back into the item through the inverse
        // listeners.
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.commentEditText, itemComment);
            TextViewBindingAdapter.setText(this.nameEditText, itemName);
            TextViewBindingAdapter.setText(this.phone, phoneItemPhoneGetJavaLangObjectNullItemPhoneJavaLangObjectNullnullItemGetPhone);
        }
        // Example: with pickup true, mboundView4 becomes VISIBLE while addressTextView,
        // addressView, streetView and mboundView5 become GONE. With pickup false, each of these
        // flips.
        if ((dirtyFlags & 0xbL) != 0) {

            this.addressTextView.setVisibility(viewAndroidVisibilityPickupItemGetPickupViewGONE);
            this.addressView.setVisibility(bindingAddressViewAndroidVisibilityPickupItemGetPickupViewGONE);
            this.mboundView4.setVisibility(bindingBoundView4AndroidVisibilityPickupItemGetPickupViewVISIBLEGONE);
            this.mboundView5.setVisibility(bindingViewAndroidVisibilityPickupItemGetPickupVGONEViewGONEGONE);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.pickupCheckBox, itemGetPickup);
            this.streetView.setVisibility(viewAndroidVisibilityPickupItemGetPickupViewGONE);
        }
        // Runs only when invalidateAll set flag 3; setItem never sets it. The watchers and checked
        // listener therefore stay attached across item changes and read mItem each time they fire.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.commentEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, commentEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneandroidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.pickupCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener) null, pickupCheckBoxandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.streetView, itemAddressToString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.pickup
        flag 2 (0x4L): item.address
        flag 3 (0x8L): null
        flag 4 (0x10L): !item.pickup
        flag 5 (0x20L): item.pickup
        flag 6 (0x40L): !item.pickup
        flag 7 (0x80L): item.pickup
    flag mapping end*/
}

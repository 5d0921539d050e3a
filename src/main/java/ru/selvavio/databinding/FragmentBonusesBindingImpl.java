/*
 * Concrete binding for the bonuses screen: setRegistered and setUser store their values, set a
 * dirty bit and request a rebind, and executeBindings then pushes the values into the views. The
 * registered flag controls visibility: one group of views appears when the flag is true, and the
 * register title and button appear when it is false. The user supplies the bonus balance, a text
 * and a promocode code. Bit 0x1 marks registered, 0x2 marks user and 0x4 marks a full refresh; no
 * observable objects are registered, so only the setters and invalidateAll mark work.
 */
package ru.selvavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.selvavio.R;
import ru.selvavio.BR;

public class FragmentBonusesBindingImpl extends FragmentBonusesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views reached only by id, not by expressions, occupy slots 9 to 16 of the bindings
        // array; two of these ids come from the ru.crapps.syan resource class.
        sViewsWithIds.put(R.id.app_toolbar, 9);
        sViewsWithIds.put(R.id.toolbar_shadow, 10);
        sViewsWithIds.put(R.id.space1, 11);
        sViewsWithIds.put(R.id.space2, 12);
        sViewsWithIds.put(ru.crapps.syan.R.id.share_button, 13);
        sViewsWithIds.put(R.id.text3, 14);
        sViewsWithIds.put(ru.crapps.syan.R.id.progress_view, 15);
        sViewsWithIds.put(R.id.progressBar, 16);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView8;

    public FragmentBonusesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: 0 is the root, 1 to 8 hold the views with bound expressions and 9 to 16 hold
        // the id-only views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentBonusesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base is given zero observed local fields, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.Space) bindings[11]
            , (android.widget.Space) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[10]
            );
        this.bonusesText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 8 is a text view with no public field; it shows user.text and follows the
        // registered visibility.
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.noRegisterTitle.setTag(null);
        this.promocodeLayout.setTag(null);
        this.promocodeText.setTag(null);
        this.registerButton.setTag(null);
        this.text1.setTag(null);
        this.text2.setTag(null);
        setRootTag(root);
        // Sets 0x4 so that the first executeBindings fills both the texts and the visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks used by executeBindings, 0x5 and 0x6.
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
        if (BR.registered == variableId) {
            // setRegistered takes a primitive. Passing null for BR.registered fails on unboxing with a
            // NullPointerException.
            setRegistered((java.lang.Boolean) variable);
        }
        else if (BR.user == variableId) {
            setUser((ru.selvavio.api.model.User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRegistered(boolean Registered) {
        this.mRegistered = Registered;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.registered);
        // The views change only when executeBindings runs after this request.
        super.requestRebind();
    }
    public void setUser(@Nullable ru.selvavio.api.model.User User) {
        // No listener is attached to the user, so changes inside the same User object appear only
        // after setUser or invalidateAll is called again.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock keeps any bits set by setters during
            // binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean registered = mRegistered;
        int registeredViewGONEViewVISIBLE = 0;
        int registeredViewVISIBLEViewGONE = 0;
        ru.selvavio.api.model.User user = mUser;
        boolean registeredBoolean = false;

        // Runs on a registered change or a full refresh. Example: registered true gives
        // registeredViewGONEViewVISIBLE = GONE and registeredViewVISIBLEViewGONE = VISIBLE, so the
        // balance, user text, promocode layout, text1 and text2 show while noRegisterTitle and
        // registerButton hide; false swaps the two groups.
        if ((dirtyFlags & 0x5L) != 0) {
            if((dirtyFlags & 0x5L) != 0) {
                if(registered) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }

                // read !registered
                registeredBoolean = !registered;

                // read registered ? View.GONE : View.VISIBLE
                registeredViewGONEViewVISIBLE = ((registered) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read !registered ? View.GONE : View.VISIBLE
                registeredViewVISIBLEViewGONE = ((registeredBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        java.lang.String userBonusesBalance = null;
        java.lang.String userText = null;
        ru.selvavio.api.model.Bonuses userBonuses = null;
        java.lang.String userPromocodeCode = null;
        ru.selvavio.api.model.Promocode userPromocode = null;

        // Runs on a new user or a full refresh; a null user, null bonuses or null promocode leaves
        // the matching value null instead of throwing.
        if ((dirtyFlags & 0x6L) != 0) {
                if (user != null) {
                    // read user.bonuses
                    userBonuses = user.bonuses;
                    // read user.text
                    userText = user.text;
                    // read user.promocode
                    userPromocode = user.promocode;
                }
                // read user.bonuses.balance
                userBonusesBalance = (userBonuses != null) ? userBonuses.getBalance() : null;

                // read user.promocode.code
                userPromocodeCode = (userPromocode != null) ? userPromocode.code : null;
        }
        // Texts and visibility use separate masks, so a change to registered leaves the texts
        // alone and a change to the user leaves the visibility alone.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bonusesText, userBonusesBalance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, userText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promocodeText, userPromocodeCode);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.bonusesText.setVisibility(registeredViewVISIBLEViewGONE);
            this.mboundView8.setVisibility(registeredViewVISIBLEViewGONE);
            this.noRegisterTitle.setVisibility(registeredViewGONEViewVISIBLE);
            this.promocodeLayout.setVisibility(registeredViewVISIBLEViewGONE);
            this.registerButton.setVisibility(registeredViewGONEViewVISIBLE);
            this.text1.setVisibility(registeredViewVISIBLEViewGONE);
            this.text2.setVisibility(registeredViewVISIBLEViewGONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no callback can mark work here.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

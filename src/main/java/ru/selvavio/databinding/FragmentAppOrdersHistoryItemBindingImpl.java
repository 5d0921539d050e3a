/*
 * Binds one order-history card: an OrderModel supplies the date, title, cost, items info, state
 * text and state background for the text views held by the base class. setModel registers the
 * model as observed local field 0, so its property changes come back through onFieldChange, which
 * turns them into dirty bits. setModel and invalidateAll also set bits and request a rebind.
 * executeBindings later takes and clears those bits under the lock and refreshes only the views
 * the bits cover: bit 0x1 means a new model, 0x4 a change to model.state and 0x8 a full refresh.
 */
package ru.selvavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.selvavio.R;
import ru.selvavio.BR;

public class FragmentAppOrdersHistoryItemBindingImpl extends FragmentAppOrdersHistoryItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.guideline1, 6);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public FragmentAppOrdersHistoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root card, 1 to 5 are the bound text views and 6 is the guideline.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentAppOrdersHistoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; only the model, at id 0, is observed.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clearing the tags on the bound views removes the binding markers that mapBindings read
        // from the layout.
        this.cost.setTag(null);
        this.date.setTag(null);
        this.itemsInfo.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.state.setTag(null);
        setRootTag(root);
        // Ending with invalidateAll replaces the all-ones initial flags with 0x8, so the first
        // executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed because both masks in executeBindings
                // include 0x8, so earlier bits would add nothing.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.model sets the model and BR.clickHandler the click handler. Any other id returns false and nothing
        // is stored.
        if (BR.model == variableId) {
            setModel((ru.selvavio.menu.OrderModel) variable);
        }
        else if (BR.clickHandler == variableId) {
            setClickHandler((ru.selvavio.menu.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable ru.selvavio.menu.OrderModel Model) {
        // Moves the property listener from the previous model to this one, so later model
        // notifications arrive as local field 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        // The views change only when the requested rebind runs executeBindings; until then
        // hasPendingBindings reports true.
        super.requestRebind();
    }
    public void setClickHandler(@Nullable ru.selvavio.menu.ClickHandler ClickHandler) {
        // Only stores the handler: it sets no dirty bit, sends no notification, and
        // executeBindings never reads it.
        this.mClickHandler = ClickHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model, is registered, so any other id returns false and nothing
        // is marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ru.selvavio.menu.OrderModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(ru.selvavio.menu.OrderModel Model, int fieldId) {
        // BR._all means every property may have changed, so it gets the same bit as a new model.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.state) {
            // this property only affects the state text
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Changes to any other model property return false and set no bit.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing the flags under the lock means bits set by setters during
            // binding are kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelDate = null;
        android.text.Spanned modelTitle = null;
        java.lang.CharSequence modelCost = null;
        android.graphics.drawable.Drawable modelStateBackground = null;
        ru.selvavio.menu.OrderModel model = mModel;
        java.lang.String modelItemsInfo = null;
        java.lang.CharSequence modelState = null;

        // The mask 0xd covers a new model, a state change or a full refresh; a null model leaves
        // every value null, and those nulls are passed to the view setters.
        if ((dirtyFlags & 0xdL) != 0) {
                if (model != null) {
                    // Example: a state change alone gives 0x4, and 0x4 & 0x9 is 0, so only
                    // getState is read and only the state text is reset.
                    if ((dirtyFlags & 0x9L) != 0) {
                        // read model.date
                        modelDate = model.getDate();
                        // read model.title
                        modelTitle = model.getTitle();
                        // read model.cost
                        modelCost = model.getCost();
                        // read model.stateBackground
                        modelStateBackground = model.getStateBackground();
                        // read model.itemsInfo
                        modelItemsInfo = model.getItemsInfo();
                    }
                    // read model.state
                    modelState = model.getState();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cost, modelCost);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, modelDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemsInfo, modelItemsInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, modelTitle);
            // The state background depends on the model bit, so a change to the state property
            // alone leaves the old background in place.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.state, modelStateBackground);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.state, modelState);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

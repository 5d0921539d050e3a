/*
 * Binds the others-screen layout. The layout is a scroll view with six linear-layout rows, and
 * each row hosts one included item binding whose icon and text are set here. Setting the model or
 * calling invalidateAll marks bits in mDirtyFlags and requests a rebind. executeBindings later
 * snapshots and clears those bits, writes fixed icons and labels only on a full invalidation,
 * writes the about text when the model changed, and then runs each included binding's own pending
 * work. Changes reported by an included binding arrive through onFieldChange as a local field id
 * and set that item's bit.
 */
package ru.selvavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.selvavio.R;
import ru.selvavio.BR;

public class FragmentOthersBindingImpl extends FragmentOthersBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots cover the root, the six rows and the six included items. Each setIncludes
        // call says that the row at the first index holds one layout_others_item include whose
        // binding lands at the paired index, so rows 1 to 6 map to bindings 7 to 12.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"layout_others_item"},
            new int[] {7},
            new int[] {R.layout.layout_others_item});
        sIncludes.setIncludes(2, 
            new String[] {"layout_others_item"},
            new int[] {8},
            new int[] {R.layout.layout_others_item});
        sIncludes.setIncludes(3, 
            new String[] {"layout_others_item"},
            new int[] {9},
            new int[] {R.layout.layout_others_item});
        sIncludes.setIncludes(4, 
            new String[] {"layout_others_item"},
            new int[] {10},
            new int[] {R.layout.layout_others_item});
        sIncludes.setIncludes(5, 
            new String[] {"layout_others_item"},
            new int[] {11},
            new int[] {R.layout.layout_others_item});
        sIncludes.setIncludes(6, 
            new String[] {"layout_others_item"},
            new int[] {12},
            new int[] {R.layout.layout_others_item});
        // No view is looked up by id alone; every bound view comes from a binding tag or from the
        // include map above.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * The rows are kept only so the constructor can clear their tags; executeBindings never writes
     * to them.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;

    public FragmentOthersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 13-entry array using sIncludes; the
        // private constructor then casts each slot to its view or item binding type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentOthersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 6 reserves one observed local field per included binding, matching the ids 0
        // to 5 handled in onFieldChange.
        super(bindingComponent, root, 6
            , (ru.selvavio.databinding.LayoutOthersItemBinding) bindings[7]
            , (ru.selvavio.databinding.LayoutOthersItemBinding) bindings[8]
            , (ru.selvavio.databinding.LayoutOthersItemBinding) bindings[9]
            , (ru.selvavio.databinding.LayoutOthersItemBinding) bindings[12]
            , (ru.selvavio.databinding.LayoutOthersItemBinding) bindings[11]
            , (ru.selvavio.databinding.LayoutOthersItemBinding) bindings[10]
            );
        // Each included binding is linked to this one as its container before any binding pass
        // runs.
        setContainedBinding(this.aboutView);
        setContainedBinding(this.deliveryView);
        setContainedBinding(this.feedbackView);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clearing the tags on the root and rows removes the markers mapBindings read, so those
        // views are not taken for bindings again.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        setContainedBinding(this.privacyView);
        setContainedBinding(this.rateView);
        setContainedBinding(this.shareView);
        // setRootTag records this binding on the root view, and invalidateAll then schedules the
        // first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: a full invalidate replaces any pending bits
                // with flag 7 alone, and executeBindings treats that bit as a request to write
                // everything and to reread the model.
                mDirtyFlags = 0x80L;
        }
        // Each include is invalidated too, so its own pass refreshes all its views when
        // executeBindingsOn runs it.
        aboutView.invalidateAll();
        deliveryView.invalidateAll();
        feedbackView.invalidateAll();
        shareView.invalidateAll();
        rateView.invalidateAll();
        privacyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked under the lock first; then the includes are asked in turn, and
            // the first one with pending work makes the answer true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (aboutView.hasPendingBindings()) {
            return true;
        }
        if (deliveryView.hasPendingBindings()) {
            return true;
        }
        if (feedbackView.hasPendingBindings()) {
            return true;
        }
        if (shareView.hasPendingBindings()) {
            return true;
        }
        if (rateView.hasPendingBindings()) {
            return true;
        }
        if (privacyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.model is the model id. Any other id returns false, so the caller can tell this layout does
        // not use the variable.
        if (BR.model == variableId) {
            // The cast throws ClassCastException if an object that is not an OthersViewModel is
            // passed under the model id.
            setModel((ru.selvavio.OthersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ru.selvavio.OthersViewModel Model) {
        // The reference is stored before bit 0x40 is set, so a pass that sees the bit reads this
        // model; null is accepted and later gives the about item null text.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Listeners on this binding learn that model changed, and requestRebind schedules
        // executeBindings to apply it.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed to every include so their observers follow the same lifecycle as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        aboutView.setLifecycleOwner(lifecycleOwner);
        deliveryView.setLifecycleOwner(lifecycleOwner);
        feedbackView.setLifecycleOwner(lifecycleOwner);
        shareView.setLifecycleOwner(lifecycleOwner);
        rateView.setLifecycleOwner(lifecycleOwner);
        privacyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the observed slot of an included binding, and the cases follow the
        // flag mapping at the bottom; for example, id 3 is deliveryView and sets bit 0x8. Unknown
        // ids return false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeFeedbackView((ru.selvavio.databinding.LayoutOthersItemBinding) object, fieldId);
            case 1 :
                return onChangePrivacyView((ru.selvavio.databinding.LayoutOthersItemBinding) object, fieldId);
            case 2 :
                return onChangeShareView((ru.selvavio.databinding.LayoutOthersItemBinding) object, fieldId);
            case 3 :
                return onChangeDeliveryView((ru.selvavio.databinding.LayoutOthersItemBinding) object, fieldId);
            case 4 :
                return onChangeAboutView((ru.selvavio.databinding.LayoutOthersItemBinding) object, fieldId);
            case 5 :
                return onChangeRateView((ru.selvavio.databinding.LayoutOthersItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFeedbackView(ru.selvavio.databinding.LayoutOthersItemBinding FeedbackView, int fieldId) {
        // Only field id BR._all of the included item marks it dirty; other ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 (flag 0) records that feedbackView changed; returning true lets the
                    // base class schedule a rebind. The five handlers below follow the same
                    // pattern with bits 0x2 to 0x20.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePrivacyView(ru.selvavio.databinding.LayoutOthersItemBinding PrivacyView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareView(ru.selvavio.databinding.LayoutOthersItemBinding ShareView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeliveryView(ru.selvavio.databinding.LayoutOthersItemBinding DeliveryView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAboutView(ru.selvavio.databinding.LayoutOthersItemBinding AboutView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRateView(ru.selvavio.databinding.LayoutOthersItemBinding RateView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so bits set on another thread while bindings
        // run are kept for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelAbout = null;
        ru.selvavio.OthersViewModel model = mModel;

        // Mask 0xc0 joins flag 6 (model set) and flag 7 (full invalidate). For example, after
        // setModel alone the flags are 0x40, and 0x40 & 0xc0 is nonzero, so getAbout is read. Bits
        // 0x1 to 0x20 alone skip this read.
        if ((dirtyFlags & 0xc0L) != 0) {



                // With a null model, modelAbout stays null and the about item receives null text.
                if (model != null) {
                    // read model.about
                    modelAbout = model.getAbout();
                }
        }
        // Icons and fixed labels are written only when bit 0x80 is set, which happens through
        // invalidateAll, including the call from the constructor. Drawables are resolved against
        // the root view's context. aboutView gets its icon here, but its text comes from the model
        // below.
        if ((dirtyFlags & 0x80L) != 0) {

            this.aboutView.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_other_info));
            this.deliveryView.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_other_info));
            this.deliveryView.setText("Доставка и оплата");
            this.feedbackView.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_other_feedback));
            this.feedbackView.setText("Обратная связь");
            this.privacyView.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_other_info));
            this.privacyView.setText("Политика конфиденциальности");
            this.rateView.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_other_like));
            this.rateView.setText("Оценить приложение");
            this.shareView.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_other_share));
            this.shareView.setText("Поделиться ссылкой");
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // Runs after the fixed labels, so on a full pass the about item's text comes from the
            // model.
            this.aboutView.setText(modelAbout);
        }
        // Each included binding runs its own pending bindings after its icon and text were set
        // above, in this fixed order, on every pass whatever bits were dirty.
        executeBindingsOn(aboutView);
        executeBindingsOn(deliveryView);
        executeBindingsOn(feedbackView);
        executeBindingsOn(shareView);
        executeBindingsOn(rateView);
        executeBindingsOn(privacyView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): feedbackView
        flag 1 (0x2L): privacyView
        flag 2 (0x4L): shareView
        flag 3 (0x8L): deliveryView
        flag 4 (0x10L): aboutView
        flag 5 (0x20L): rateView
        flag 6 (0x40L): model
        flag 7 (0x80L): null
    flag mapping end*/
}

/*
 * Declares the typed view fields and bindable variables for the basket menu item layout, together
 * with static factories that create its binding. The inflate overloads without a component pass
 * DataBindingUtil's default component to the ones that take it, and those inflate
 * R.layout.fragment_app_basket_menu_item. bind attaches to a view of that layout that is already
 * inflated. The model and click handler setters are abstract, so a subclass decides how setting
 * them schedules view updates; the getters just return the stored fields.
 */
package ru.selvavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.selvavio.R;
import ru.selvavio.menu.AppMenuItemModel;
import ru.quaretia.fragments.orders.OrderItemClickHandler;

public abstract class FragmentAppBasketMenuItemBinding extends ViewDataBinding {
    /**
     * Each view reference is final and assigned once in the constructor from the views the
     * subclass looked up.
     */
    @NonNull
    public final LinearLayout costCountView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView image;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mods;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView section;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;
    @Bindable
    protected AppMenuItemModel mModel;
    @Bindable
    protected OrderItemClickHandler mClickHandler;

    protected FragmentAppBasketMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout costCountView
        , androidx.appcompat.widget.AppCompatImageView image
        , androidx.appcompat.widget.AppCompatTextView mods
        , androidx.appcompat.widget.AppCompatTextView section
        , androidx.appcompat.widget.AppCompatTextView title
    ) {
        // _localFieldCount is the number of observable slots the base class keeps for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.costCountView = costCountView;
        this.image = image;
        this.mods = mods;
        this.section = section;
        this.title = title;
    }
    public abstract void setModel(@Nullable AppMenuItemModel Model);
    @Nullable
    public AppMenuItemModel getModel() {
        return mModel;
    }
    public abstract void setClickHandler(@Nullable OrderItemClickHandler ClickHandler);
    @Nullable
    public OrderItemClickHandler getClickHandler() {
        return mClickHandler;
    }
    @NonNull
    public static FragmentAppBasketMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAppBasketMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters; with true, the inflated
        // view is also added to root.
        return ViewDataBinding.<FragmentAppBasketMenuItemBinding>inflateInternal(inflater, R.layout.fragment_app_basket_menu_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAppBasketMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAppBasketMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the layout is inflated detached and gets no layout parameters
        // from a container.
        return ViewDataBinding.<FragmentAppBasketMenuItemBinding>inflateInternal(inflater, R.layout.fragment_app_basket_menu_item, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentAppBasketMenuItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAppBasketMenuItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on view being inflated from this layout, whose id is passed so the base
        // bind builds the matching binding.
        return (FragmentAppBasketMenuItemBinding)bind(bindingComponent, view, R.layout.fragment_app_basket_menu_item);
    }
}

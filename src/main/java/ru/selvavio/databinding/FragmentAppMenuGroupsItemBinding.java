/*
 * Declares the icon and title views and the SectionItem variable for the menu groups item layout.
 * Static factories inflate R.layout.fragment_app_menu_groups_item or bind a view of it that
 * already exists. The overloads without a component forward to the deprecated ones, passing
 * DataBindingUtil's default component. setItem is abstract, so the subclass decides how a new item
 * is applied, while getItem returns the stored field.
 */
package ru.selvavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.selvavio.R;
import ru.quaretia.model.SectionItem;

public abstract class FragmentAppMenuGroupsItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tileView;
    @Bindable
    protected SectionItem mItem;

    protected FragmentAppMenuGroupsItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView icon
        , androidx.appcompat.widget.AppCompatTextView tileView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.tileView = tileView;
    }
    public abstract void setItem(@Nullable SectionItem Item);
    @Nullable
    public SectionItem getItem() {
        return mItem;
    }
    @NonNull
    public static FragmentAppMenuGroupsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAppMenuGroupsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters; with true, the inflated
        // view is also added to root.
        return ViewDataBinding.<FragmentAppMenuGroupsItemBinding>inflateInternal(inflater, R.layout.fragment_app_menu_groups_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAppMenuGroupsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAppMenuGroupsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentAppMenuGroupsItemBinding>inflateInternal(inflater, R.layout.fragment_app_menu_groups_item, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentAppMenuGroupsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAppMenuGroupsItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on view being inflated from this layout, whose id is passed so the base
        // bind builds the matching binding.
        return (FragmentAppMenuGroupsItemBinding)bind(bindingComponent, view, R.layout.fragment_app_menu_groups_item);
    }
}

/*
 * Connects the fragment_menu_item_info_image_only layout to one MenuItemModel. The static inflate
 * and bind methods create the binding through ViewDataBinding. The subclass implements setModel,
 * and getModel returns whatever was set last, or null before any call.
 */
package ru.quaretia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.quaretia.R;
import ru.quaretia.fragments.MenuItemModel;

/**
 * Binding of the image-only item info screen: the photo alone.
 */
public abstract class FragmentMenuItemInfoImageOnlyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivPhoto;

  /**
   * Written only by the subclass's setModel, and may be null.
   */
  @Bindable
  protected MenuItemModel mModel;

  protected FragmentMenuItemInfoImageOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
  }

  public abstract void setModel(@Nullable MenuItemModel model);

  @Nullable
  public MenuItemModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentMenuItemInfoImageOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, and the four-argument overload does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMenuItemInfoImageOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view is also added to root; the binding for the inflated
    // layout is returned in both cases.
    return ViewDataBinding.<FragmentMenuItemInfoImageOnlyBinding>inflateInternal(inflater, R.layout.fragment_menu_item_info_image_only, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMenuItemInfoImageOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMenuItemInfoImageOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the root view gets no layout params from a container.
    return ViewDataBinding.<FragmentMenuItemInfoImageOnlyBinding>inflateInternal(inflater, R.layout.fragment_menu_item_info_image_only, null, false, component);
  }

  @NonNull
  public static FragmentMenuItemInfoImageOnlyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMenuItemInfoImageOnlyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, because bind looks the binding up by this layout
    // id.
    return (FragmentMenuItemInfoImageOnlyBinding)bind(component, view, R.layout.fragment_menu_item_info_image_only);
  }
}

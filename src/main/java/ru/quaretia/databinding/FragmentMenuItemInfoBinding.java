/*
 * Presents the item info layout as typed fields for photo, name, cost, description and a spinner,
 * plus the model variable, with static helpers to inflate fragment_menu_item_info or bind a view
 * already made from it. Overloads lacking a component supply the default one; the concrete
 * subclass assigns the views and implements setModel, which observes the model.
 */
package ru.quaretia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.quaretia.R;
import ru.quaretia.fragments.MenuItemModel;

/**
 * Binding of the item info screen: photo, name, cost, description and the modificator spinner.
 */
public abstract class FragmentMenuItemInfoBinding extends ViewDataBinding {
  /**
   * Views are assigned once by the subclass constructor from the mapped layout.
   */
  @NonNull
  public final AppCompatTextView cost;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatImageView ivPhoto;

  /**
   * Spinner whose selection is also read back into the model by the subclass.
   */
  @NonNull
  public final AppCompatSpinner modificators;

  @NonNull
  public final AppCompatTextView name;

  /**
   * Last model set; the subclass also registers it for change notices.
   */
  @Bindable
  protected MenuItemModel mModel;

  /**
   * The info screen passes 2 for _localFieldCount: the model and its current modelItem.
   */
  protected FragmentMenuItemInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView cost, AppCompatTextView description, AppCompatImageView ivPhoto, AppCompatSpinner modificators, AppCompatTextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cost = cost;
    this.description = description;
    this.ivPhoto = ivPhoto;
    this.modificators = modificators;
    this.name = name;
  }

  public abstract void setModel(@Nullable MenuItemModel model);

  @Nullable
  public MenuItemModel getModel() {
    return mModel;
  }

  /**
   * Usual way in: default component, root and attachToRoot as for LayoutInflater.
   */
  @NonNull
  public static FragmentMenuItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMenuItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMenuItemInfoBinding>inflateInternal(inflater, R.layout.fragment_menu_item_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMenuItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMenuItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, not attached; the caller adds the root view.
    return ViewDataBinding.<FragmentMenuItemInfoBinding>inflateInternal(inflater, R.layout.fragment_menu_item_info, null, false, component);
  }

  @NonNull
  public static FragmentMenuItemInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Cast assumes the view was inflated from this layout.
   */
  @Deprecated
  @NonNull
  public static FragmentMenuItemInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMenuItemInfoBinding)bind(component, view, R.layout.fragment_menu_item_info);
  }
}

/*
 * Abstract binding base for the menu item modifiers layout: it holds a bindable model and click
 * handler and no view fields. The subclass supplies setModel and setClickHandler. The inflate
 * overloads build R.layout.fragment_menu_item_modifiers through ViewDataBinding.inflateInternal,
 * and the bind overloads attach to an existing view of that layout. Overloads without a component
 * use DataBindingUtil's default component.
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
import ru.selvavio.menu.MenuItemModifiersClickHandler;
import ru.selvavio.menu.MenuItemModifiersModel;

public abstract class FragmentMenuItemModifiersBinding extends ViewDataBinding {
  /**
   * Null until setModel is called; getModel returns it exactly as stored.
   */
  @Bindable
  protected MenuItemModifiersModel mModel;

  @Bindable
  protected MenuItemModifiersClickHandler mClickHandler;

  protected FragmentMenuItemModifiersBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // There are no view arguments; the constructor passes on only the component, the root and the
    // observed-field count.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable MenuItemModifiersModel model);

  @Nullable
  public MenuItemModifiersModel getModel() {
    return mModel;
  }

  public abstract void setClickHandler(@Nullable MenuItemModifiersClickHandler clickHandler);

  @Nullable
  public MenuItemModifiersClickHandler getClickHandler() {
    return mClickHandler;
  }

  @NonNull
  public static FragmentMenuItemModifiersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMenuItemModifiersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMenuItemModifiersBinding>inflateInternal(inflater, R.layout.fragment_menu_item_modifiers, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMenuItemModifiersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMenuItemModifiersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so attaching the view is left to the caller.
    return ViewDataBinding.<FragmentMenuItemModifiersBinding>inflateInternal(inflater, R.layout.fragment_menu_item_modifiers, null, false, component);
  }

  public static FragmentMenuItemModifiersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMenuItemModifiersBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views inflated from fragment_menu_item_modifiers.
    return (FragmentMenuItemModifiersBinding)bind(component, view, R.layout.fragment_menu_item_modifiers);
  }
}

/*
 * Declares the binding for a menu item's add and quantity controls: an add text, an add icon
 * button, a count text, and minus and plus buttons. It also holds two bindable variables, a
 * MenuItemModel and an OrderItemClickHandler. Both setters are abstract, and the getters return
 * the stored fields. Every static inflate or bind variant ends in ViewDataBinding with the
 * menu_item_buttons layout, using DataBindingUtil.getDefaultComponent() when none is passed.
 */
package ru.quaretia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.quaretia.R;
import ru.quaretia.fragments.MenuItemModel;
import ru.quaretia.fragments.orders.OrderItemClickHandler;

/**
 * Binding of the add button and the minus/count/plus controls of one menu item.
 */
public abstract class MenuItemButtonsBinding extends ViewDataBinding {
  @NonNull
  public final TextView addButton;

  @NonNull
  public final AppCompatButton addButtonIcon;

  @NonNull
  public final TextView count;

  @NonNull
  public final AppCompatButton minusButton;

  @NonNull
  public final AppCompatButton plusButton;

  @Bindable
  protected MenuItemModel mModel;

  /**
   * Null until assigned; getClickHandler returns it unchanged.
   */
  @Bindable
  protected OrderItemClickHandler mClickHandler;

  /**
   * Keeps the five views from the inflated layout in final fields; the field count is passed to
   * ViewDataBinding unchanged.
   */
  protected MenuItemButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView addButton, AppCompatButton addButtonIcon, TextView count, AppCompatButton minusButton, AppCompatButton plusButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.addButtonIcon = addButtonIcon;
    this.count = count;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
  }

  public abstract void setModel(@Nullable MenuItemModel model);

  @Nullable
  public MenuItemModel getModel() {
    return mModel;
  }

  public abstract void setClickHandler(@Nullable OrderItemClickHandler clickHandler);

  @Nullable
  public OrderItemClickHandler getClickHandler() {
    return mClickHandler;
  }

  @NonNull
  public static MenuItemButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MenuItemButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MenuItemButtonsBinding>inflateInternal(inflater, R.layout.menu_item_buttons, root, attachToRoot, component);
  }

  @NonNull
  public static MenuItemButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Works like the one-argument inflate but with a caller-chosen component; with no parent,
   * attachToRoot is fixed to false.
   */
  @Deprecated
  @NonNull
  public static MenuItemButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MenuItemButtonsBinding>inflateInternal(inflater, R.layout.menu_item_buttons, null, false, component);
  }

  @NonNull
  public static MenuItemButtonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding resolved for menu_item_buttons, so it expects a view tree inflated from that
   * layout.
   */
  @Deprecated
  @NonNull
  public static MenuItemButtonsBinding bind(@NonNull View view, @Nullable Object component) {
    return (MenuItemButtonsBinding)bind(component, view, R.layout.menu_item_buttons);
  }
}

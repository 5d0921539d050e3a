/*
 * Declares the binding for R.layout.app_menu_item_buttons: a count text view, minus and plus image
 * buttons, and two bindable variables, a MenuItemModel and an OrderItemClickHandler. The static
 * inflate and bind overloads create a binding or attach one to an existing view, using
 * DataBindingUtil's default component when none is given. Both variables are set through abstract
 * setters that a subclass implements.
 */
package ru.selvavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.selvavio.R;
import ru.quaretia.fragments.MenuItemModel;
import ru.quaretia.fragments.orders.OrderItemClickHandler;

public abstract class AppMenuItemButtonsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView count;

  @NonNull
  public final AppCompatImageButton minusButton;

  @NonNull
  public final AppCompatImageButton plusButton;

  /**
   * Holds the last value passed to setModel; getModel returns it, or null before any call.
   */
  @Bindable
  protected MenuItemModel mModel;

  /**
   * Holds the last value passed to setClickHandler; getClickHandler returns it, or null before any
   * call.
   */
  @Bindable
  protected OrderItemClickHandler mClickHandler;

  /**
   * The three view arguments become the public final fields, and _localFieldCount is passed on for
   * observable registrations.
   */
  protected AppMenuItemButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView count, AppCompatImageButton minusButton,
      AppCompatImageButton plusButton) {
    super(_bindingComponent, _root, _localFieldCount);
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

  /**
   * With attachToRoot true the view is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static AppMenuItemButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppMenuItemButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppMenuItemButtonsBinding>inflateInternal(inflater, R.layout.app_menu_item_buttons, root, attachToRoot, component);
  }

  @NonNull
  public static AppMenuItemButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppMenuItemButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppMenuItemButtonsBinding>inflateInternal(inflater, R.layout.app_menu_item_buttons, null, false, component);
  }

  /**
   * Binds a view already inflated from app_menu_item_buttons instead of inflating a new one.
   */
  @NonNull
  public static AppMenuItemButtonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppMenuItemButtonsBinding bind(@NonNull View view, @Nullable Object component) {
    return (AppMenuItemButtonsBinding)bind(component, view, R.layout.app_menu_item_buttons);
  }
}

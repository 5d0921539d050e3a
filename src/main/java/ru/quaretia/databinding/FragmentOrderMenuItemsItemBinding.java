/*
 * Declares the view binding for one order row: final references to the row's eleven views, plus
 * two bindable variables, a MenuItemModel and an OrderItemClickHandler, which are read back
 * through getters. The setters are abstract, so the concrete binding decides how a new value
 * reaches the views. The static inflate and bind methods are how an instance is obtained. Every
 * variant ends in ViewDataBinding's inflateInternal or bind with the
 * fragment_order_menu_items_item layout, and the variants without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package ru.quaretia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.quaretia.R;
import ru.quaretia.fragments.MenuItemModel;
import ru.quaretia.fragments.orders.OrderItemClickHandler;

/**
 * Binding of one order row: image, name, description, cost and the minus/count/plus controls.
 */
public abstract class FragmentOrderMenuItemsItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout buttonsContainer;

  @NonNull
  public final RelativeLayout clickableLayout;

  @NonNull
  public final TextView cost;

  @NonNull
  public final TextView count;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final Button minusButton;

  @NonNull
  public final TextView name;

  @NonNull
  public final Button plusButton;

  @NonNull
  public final TextView structure;

  /**
   * getModel returns this field as it stands, so it reads null until something assigns it.
   */
  @Bindable
  protected MenuItemModel mModel;

  @Bindable
  protected OrderItemClickHandler mClickHandler;

  /**
   * Receives the views already located in the inflated layout and keeps them in final fields;
   * _localFieldCount is handed to ViewDataBinding unchanged.
   */
  protected FragmentOrderMenuItemsItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout buttonsContainer, RelativeLayout clickableLayout, TextView cost, TextView count, Guideline guideline, ImageView image, RelativeLayout imageLayout, Button minusButton, TextView name, Button plusButton, TextView structure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsContainer = buttonsContainer;
    this.clickableLayout = clickableLayout;
    this.cost = cost;
    this.count = count;
    this.guideline = guideline;
    this.image = image;
    this.imageLayout = imageLayout;
    this.minusButton = minusButton;
    this.name = name;
    this.plusButton = plusButton;
    this.structure = structure;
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
   * Inflates with the default component; with attachToRoot false, root only supplies layout
   * parameters, and the caller must add the row to a parent itself.
   */
  @NonNull
  public static FragmentOrderMenuItemsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderMenuItemsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderMenuItemsItemBinding>inflateInternal(inflater, R.layout.fragment_order_menu_items_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row's root gets no layout parameters from a container until it
   * is added to one.
   */
  @NonNull
  public static FragmentOrderMenuItemsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderMenuItemsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderMenuItemsItemBinding>inflateInternal(inflater, R.layout.fragment_order_menu_items_item, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from fragment_order_menu_items_item instead of
   * inflating a new one.
   */
  @NonNull
  public static FragmentOrderMenuItemsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderMenuItemsItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOrderMenuItemsItemBinding)bind(component, view, R.layout.fragment_order_menu_items_item);
  }
}

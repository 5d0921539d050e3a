/*
 * Gives code typed access to a basket row's views and its two variables, and offers static ways to
 * inflate the row's layout or attach to a view already inflated from it. Overloads without a
 * component forward to their sibling with the default component, so every path reaches the same
 * library call for fragment_basket_menu_item. The concrete subclass fills the view fields and
 * implements both setters, which schedule a rebind rather than touching views at once.
 */
package ru.quaretia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.quaretia.R;
import ru.quaretia.fragments.MenuItemModel;
import ru.quaretia.fragments.orders.OrderItemClickHandler;

/**
 * Binding of one basket row: image, title, chosen modifiers, row cost and the included item buttons.
 */
public abstract class FragmentBasketMenuItemBinding extends ViewDataBinding {
  /**
   * Filled by the subclass from its mapped views; these references stay fixed for the binding's
   * life.
   */
  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final AppCompatTextView cost;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final LinearLayout mods;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Backing field for getModel; the subclass setter stores it and marks the row for rebinding.
   */
  @Bindable
  protected MenuItemModel mModel;

  @Bindable
  protected OrderItemClickHandler mClickHandler;

  /**
   * _localFieldCount is how many observable objects the subclass watches; the basket row passes 1,
   * for the model.
   */
  protected FragmentBasketMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout buttonsContainer, AppCompatTextView cost, AppCompatImageView image, LinearLayout mods, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsContainer = buttonsContainer;
    this.cost = cost;
    this.image = image;
    this.mods = mods;
    this.title = title;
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
   * Usual entry point: uses the default component; root and attachToRoot act as in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static FragmentBasketMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBasketMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBasketMenuItemBinding>inflateInternal(inflater, R.layout.fragment_basket_menu_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBasketMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBasketMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentBasketMenuItemBinding>inflateInternal(inflater, R.layout.fragment_basket_menu_item, null, false, component);
  }

  @NonNull
  public static FragmentBasketMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBasketMenuItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBasketMenuItemBinding)bind(component, view, R.layout.fragment_basket_menu_item);
  }
}

/*
 * Connects the fragment_menu_items_item layout to a MenuItemModel and an OrderItemClickHandler.
 * The static inflate and bind methods create the binding through ViewDataBinding, and the four
 * view fields expose the row's views. The subclass implements both setters, and each getter
 * returns the last value set, or null before that.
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
 * Binding of one menu row: image, name, description and the included item buttons.
 */
public abstract class FragmentMenuItemsItemBinding extends ViewDataBinding {
  /**
   * Holds the included buttons layout; the subclass hands the model and the click handler to that
   * included binding.
   */
  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final AppCompatTextView description;

  /**
   * The subclass hides this view when the item has no big image source.
   */
  @NonNull
  public final AppCompatImageView image;

  /**
   * Shows the title of the model's selected modelItem, not the title of model.item.
   */
  @NonNull
  public final AppCompatTextView name;

  @Bindable
  protected MenuItemModel mModel;

  /**
   * The row's own views do not use this handler; the subclass passes it on to the included
   * buttons.
   */
  @Bindable
  protected OrderItemClickHandler mClickHandler;

  protected FragmentMenuItemsItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout buttonsContainer, AppCompatTextView description, AppCompatImageView image, AppCompatTextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsContainer = buttonsContainer;
    this.description = description;
    this.image = image;
    this.name = name;
  }

  /**
   * The subclass registers the model for change callbacks, stores it and schedules a rebind.
   */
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
  public static FragmentMenuItemsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMenuItemsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMenuItemsItemBinding>inflateInternal(inflater, R.layout.fragment_menu_items_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMenuItemsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMenuItemsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached.
    return ViewDataBinding.<FragmentMenuItemsItemBinding>inflateInternal(inflater, R.layout.fragment_menu_items_item, null, false, component);
  }

  @NonNull
  public static FragmentMenuItemsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMenuItemsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout.
    return (FragmentMenuItemsItemBinding)bind(component, view, R.layout.fragment_menu_items_item);
  }
}

/*
 * Holds typed references to the views of the fragment_app_order_menu_items_item layout, plus two
 * bindable variables: a menu item model and an order click handler. A concrete subclass pushes
 * those variables into the views. Instances come from the static inflate or bind factories, which
 * go through ViewDataBinding with this layout's resource id. Callers then set the model and the
 * click handler, and the subclass schedules a rebind on each set.
 */
package ru.selvavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.selvavio.R;
import ru.selvavio.menu.AppMenuItemModel;
import ru.quaretia.fragments.orders.OrderItemClickHandler;

public abstract class FragmentAppOrderMenuItemsItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatImageView favorite;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView labelPath;

  @NonNull
  public final TextView name;

  /**
   * Backing field for getModel. Only the subclass setter writes it, so the getter returns the last
   * value passed to setModel, or null before any call.
   */
  @Bindable
  protected AppMenuItemModel mModel;

  @Bindable
  protected OrderItemClickHandler mClickHandler;

  /**
   * Receives views the subclass has already located in the array built when the layout is mapped.
   * _localFieldCount sizes the parent's table of observed objects.
   */
  protected FragmentAppOrderMenuItemsItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttonsContainer, TextView description,
      AppCompatImageView favorite, AppCompatImageView image, AppCompatImageView labelPath,
      TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsContainer = buttonsContainer;
    this.description = description;
    this.favorite = favorite;
    this.image = image;
    this.labelPath = labelPath;
    this.name = name;
  }

  /**
   * Abstract so the subclass can register change observers on the model and mark its views dirty,
   * rather than only storing the field.
   */
  public abstract void setModel(@Nullable AppMenuItemModel model);

  @Nullable
  public AppMenuItemModel getModel() {
    return mModel;
  }

  public abstract void setClickHandler(@Nullable OrderItemClickHandler clickHandler);

  @Nullable
  public OrderItemClickHandler getClickHandler() {
    return mClickHandler;
  }

  @NonNull
  public static FragmentAppOrderMenuItemsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and, through the overload below, inflates with no parent
    // and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppOrderMenuItemsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<FragmentAppOrderMenuItemsItemBinding>inflateInternal(inflater, R.layout.fragment_app_order_menu_items_item, null, false, _bindingComponent);
  }

  @NonNull
  public static FragmentAppOrderMenuItemsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root lets the inflater build layout parameters for that parent. With attachToRoot
    // false, the caller must add the returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppOrderMenuItemsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<FragmentAppOrderMenuItemsItemBinding>inflateInternal(inflater, R.layout.fragment_app_order_menu_items_item, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static FragmentAppOrderMenuItemsItemBinding bind(@NonNull View view) {
    // Binds to a view that is already inflated. The parent bind call matches it against this
    // layout's id, and the cast relies on that match.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppOrderMenuItemsItemBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (FragmentAppOrderMenuItemsItemBinding)bind(_bindingComponent, view, R.layout.fragment_app_order_menu_items_item);
  }
}

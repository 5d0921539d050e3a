/*
 * Declares the views and bindable variables of the menu-item buttons layout, plus the static entry
 * points that create or attach its binding. The inflate and bind overloads without a component
 * delegate to those that take one, passing DataBindingUtil's default component. The layout
 * resource id decides which concrete binding the library builds. Subclasses supply setModel and
 * setClickHandler, which store the fields that the getters return.
 */
package ru.selvavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.selvavio.R;
import ru.selvavio.menu.AppMenuItemModel;
import ru.quaretia.fragments.orders.OrderItemClickHandler;

public abstract class LayoutMenuItemButtonsBinding extends ViewDataBinding {
  @NonNull
  public final TextView addButton;

  @NonNull
  public final AppCompatImageView addButtonIcon;

  @NonNull
  public final TextView count;

  @NonNull
  public final AppCompatImageButton minusButton;

  @NonNull
  public final AppCompatImageButton plusButton;

  /**
   * Protected so that the subclass setter can store and observe it; getModel returns it as is.
   */
  @Bindable
  protected AppMenuItemModel mModel;

  @Bindable
  protected OrderItemClickHandler mClickHandler;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. Views are kept in
   * final fields, so they stay fixed for the binding's life.
   */
  protected LayoutMenuItemButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addButton, AppCompatImageView addButtonIcon, TextView count,
      AppCompatImageButton minusButton, AppCompatImageButton plusButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.addButtonIcon = addButtonIcon;
    this.count = count;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
  }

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
  public static LayoutMenuItemButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root at once; when it is false,
    // root still supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMenuItemButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMenuItemButtonsBinding>inflateInternal(inflater, R.layout.layout_menu_item_buttons, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMenuItemButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMenuItemButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is inflated detached and without parent layout params.
    return ViewDataBinding.<LayoutMenuItemButtonsBinding>inflateInternal(inflater, R.layout.layout_menu_item_buttons, null, false, component);
  }

  @NonNull
  public static LayoutMenuItemButtonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMenuItemButtonsBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from this layout instead of inflating a new one.
    return (LayoutMenuItemButtonsBinding)bind(component, view, R.layout.layout_menu_item_buttons);
  }
}

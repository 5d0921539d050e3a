/*
 * Holds typed references to the views of the fragment_app_orders_history_item layout: cost, date,
 * name, state, an items summary and a guideline. It also holds two bindable variables, an order
 * model and a click handler. Callers obtain it through inflate or bind, which resolve this
 * layout's resource id through ViewDataBinding. They then call the abstract setters, which a
 * subclass implements to push the values into the views.
 */
package ru.selvavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.selvavio.R;
import ru.selvavio.menu.ClickHandler;
import ru.selvavio.menu.OrderModel;

public abstract class FragmentAppOrdersHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView cost;

  @NonNull
  public final AppCompatTextView date;

  /**
   * A ConstraintLayout positioning helper rather than a visible view, exposed because it has an id
   * in the layout.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final AppCompatTextView itemsInfo;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView state;

  /**
   * Stays null until setModel is called; getModel only reads it.
   */
  @Bindable
  protected OrderModel mModel;

  @Bindable
  protected ClickHandler mClickHandler;

  /**
   * The subclass passes in the views found when the layout is mapped. The parent reserves
   * _localFieldCount slots for observed objects.
   */
  protected FragmentAppOrdersHistoryItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView cost, AppCompatTextView date, Guideline guideline1,
      AppCompatTextView itemsInfo, AppCompatTextView name, AppCompatTextView state) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cost = cost;
    this.date = date;
    this.guideline1 = guideline1;
    this.itemsInfo = itemsInfo;
    this.name = name;
    this.state = state;
  }

  public abstract void setModel(@Nullable OrderModel model);

  @Nullable
  public OrderModel getModel() {
    return mModel;
  }

  /**
   * Abstract so the subclass decides how a new handler reaches the views and when to rebind.
   */
  public abstract void setClickHandler(@Nullable ClickHandler clickHandler);

  @Nullable
  public ClickHandler getClickHandler() {
    return mClickHandler;
  }

  @NonNull
  public static FragmentAppOrdersHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppOrdersHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with no parent and without attaching, so the returned root gets no layout
    // parameters from a container.
    return ViewDataBinding.<FragmentAppOrdersHistoryItemBinding>inflateInternal(inflater, R.layout.fragment_app_orders_history_item, null, false, _bindingComponent);
  }

  @NonNull
  public static FragmentAppOrdersHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppOrdersHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // When root is given, layout parameters come from it, and attachToRoot decides whether the
    // view is also added to it.
    return ViewDataBinding.<FragmentAppOrdersHistoryItemBinding>inflateInternal(inflater, R.layout.fragment_app_orders_history_item, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static FragmentAppOrdersHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppOrdersHistoryItemBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Casts the result of binding an existing view, which the parent matches against this layout's
    // id.
    return (FragmentAppOrdersHistoryItemBinding)bind(_bindingComponent, view, R.layout.fragment_app_orders_history_item);
  }
}

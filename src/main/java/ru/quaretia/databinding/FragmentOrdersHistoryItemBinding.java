/*
 * Declares the binding for one stored order in the history list: three text views for title, cost
 * and state, plus one bindable OrderWithItems variable. setItem is abstract, and getItem returns
 * the stored field. Every static inflate and bind variant resolves to the
 * fragment_orders_history_item layout, using DataBindingUtil.getDefaultComponent() when no
 * component is given.
 */
package ru.quaretia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.quaretia.R;
import ru.quaretia.model.OrderWithItems;

/**
 * Binding of one stored order: its number, sum and state.
 */
public abstract class FragmentOrdersHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView cost;

  @NonNull
  public final AppCompatTextView state;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Null until assigned; getItem returns it with no fallback.
   */
  @Bindable
  protected OrderWithItems mItem;

  protected FragmentOrdersHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView cost, AppCompatTextView state, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cost = cost;
    this.state = state;
    this.title = title;
  }

  public abstract void setItem(@Nullable OrderWithItems item);

  @Nullable
  public OrderWithItems getItem() {
    return mItem;
  }

  /**
   * Inflates with the default component; passing attachToRoot true adds the row to root at once,
   * which a list adapter that adds rows itself must avoid.
   */
  @NonNull
  public static FragmentOrdersHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrdersHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrdersHistoryItemBinding>inflateInternal(inflater, R.layout.fragment_orders_history_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrdersHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrdersHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOrdersHistoryItemBinding>inflateInternal(inflater, R.layout.fragment_orders_history_item, null, false, component);
  }

  /**
   * Binds an existing view tree inflated from fragment_orders_history_item.
   */
  @NonNull
  public static FragmentOrdersHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrdersHistoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOrdersHistoryItemBinding)bind(component, view, R.layout.fragment_orders_history_item);
  }
}

/*
 * Declares the binding for one radio option row of a single-choice modifier section. It holds
 * public references to the cost text, the radio button and the title, one bindable
 * SingleModItemModel variable, and static inflate and bind factories for
 * R.layout.layout_mod_single_item. setModel is abstract; the implementing class watches the
 * model's ModItem and handles row taps. getModel only returns the last value set.
 */
package ru.selvavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.selvavio.R;
import ru.quaretia.model.SingleModItemModel;

/**
 * Binding of one radio option of a "single" modifier section.
 */
public abstract class LayoutModSingleItemBinding extends ViewDataBinding {
  /**
   * Shown only when the option has a cost, as decided by the implementing class.
   */
  @NonNull
  public final AppCompatTextView cost;

  @NonNull
  public final AppCompatRadioButton radioButton;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Written by setModel in the implementing class; null is allowed and leaves the row blank and
   * unchecked.
   */
  @Bindable
  protected SingleModItemModel mModel;

  protected LayoutModSingleItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView cost, AppCompatRadioButton radioButton, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cost = cost;
    this.radioButton = radioButton;
    this.title = title;
  }

  public abstract void setModel(@Nullable SingleModItemModel model);

  @Nullable
  public SingleModItemModel getModel() {
    return mModel;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static LayoutModSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutModSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutModSingleItemBinding>inflateInternal(inflater, R.layout.layout_mod_single_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no layout parameters come from a container.
   */
  @NonNull
  public static LayoutModSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutModSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutModSingleItemBinding>inflateInternal(inflater, R.layout.layout_mod_single_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from R.layout.layout_mod_single_item; the cast assumes the view
   * belongs to that layout.
   */
  @NonNull
  public static LayoutModSingleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutModSingleItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutModSingleItemBinding)bind(component, view, R.layout.layout_mod_single_item);
  }
}

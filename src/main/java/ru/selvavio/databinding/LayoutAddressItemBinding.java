/*
 * Declares the views and the bindable title and value strings of the address item layout, with
 * static factories that inflate or bind that layout and return its binding. A subclass supplies
 * setTitle and setValue, which store the fields the getters return. Every inflate and bind
 * overload ends in one of two base-class calls, and the forms without a component pass
 * DataBindingUtil's default one.
 */
package ru.selvavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import ru.selvavio.R;

public abstract class LayoutAddressItemBinding extends ViewDataBinding {
  public final AppCompatTextView labelTextView;

  public final AppCompatImageView nameImageView;

  public final TextInputEditText valueTextView;

  /**
   * Stored by the subclass setter and read by getTitle; it stays null until a title is set.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mValue;

  protected LayoutAddressItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView labelTextView, AppCompatImageView nameImageView,
      TextInputEditText valueTextView) {
    // _localFieldCount is the number of observed fields the subclass needs; the three views arrive
    // already resolved from the inflated layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.labelTextView = labelTextView;
    this.nameImageView = nameImageView;
    this.valueTextView = valueTextView;
  }

  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setValue(@Nullable String Value);

  @Nullable
  public String getValue() {
    return mValue;
  }

  @NonNull
  public static LayoutAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_address_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAddressItemBinding>inflateInternal(inflater, R.layout.layout_address_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_address_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the view unattached, so the caller must add it to a
    // hierarchy.
    return ViewDataBinding.<LayoutAddressItemBinding>inflateInternal(inflater, R.layout.layout_address_item, null, false, component);
  }

  public static LayoutAddressItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutAddressItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call finds or creates the binding for this layout id on the view; the cast
    // assumes the view was inflated from layout_address_item.
    return (LayoutAddressItemBinding)bind(component, view, R.layout.layout_address_item);
  }
}

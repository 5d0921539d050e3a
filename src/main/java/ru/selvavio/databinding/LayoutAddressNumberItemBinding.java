/*
 * Declares the views and the bindable number flag, title and value of the numeric address item
 * layout, plus static factories that inflate or bind that layout. The setters are left to a
 * subclass, which stores the fields the getters return. Each inflate and bind overload ends in
 * inflateInternal or the base bind with this layout's resource id, and the shorter forms fill in
 * DataBindingUtil's default component.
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

public abstract class LayoutAddressNumberItemBinding extends ViewDataBinding {
  public final AppCompatTextView labelTextView;

  public final AppCompatImageView nameImageView;

  public final TextInputEditText valueTextView;

  /**
   * A boxed Boolean, so it can hold null as well as true or false; getNumber returns it unchanged.
   */
  @Bindable
  protected Boolean mNumber;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mValue;

  protected LayoutAddressNumberItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView labelTextView, AppCompatImageView nameImageView,
      TextInputEditText valueTextView) {
    // The views arrive already resolved from the inflated layout, and the count sets how many
    // observed fields the base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.labelTextView = labelTextView;
    this.nameImageView = nameImageView;
    this.valueTextView = valueTextView;
  }

  public abstract void setNumber(@Nullable Boolean Number);

  @Nullable
  public Boolean getNumber() {
    return mNumber;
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
  public static LayoutAddressNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_address_number_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutAddressNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to the base inflater with this layout's id; component may be null.
    return ViewDataBinding.<LayoutAddressNumberItemBinding>inflateInternal(inflater, R.layout.layout_address_number_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAddressNumberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_address_number_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutAddressNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the inflated view unattached for the caller to place.
    return ViewDataBinding.<LayoutAddressNumberItemBinding>inflateInternal(inflater, R.layout.layout_address_number_item, null, false, component);
  }

  public static LayoutAddressNumberItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutAddressNumberItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from layout_address_number_item; a binding for any
    // other layout fails here with ClassCastException.
    return (LayoutAddressNumberItemBinding)bind(component, view, R.layout.layout_address_number_item);
  }
}

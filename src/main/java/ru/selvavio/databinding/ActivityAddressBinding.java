/*
 * Declares the views and the Address variable of the address form layout, with factories that
 * inflate or bind it. The inflate and bind overloads without a component pass DataBindingUtil's
 * default component to the overloads that take one, and those build the binding for
 * R.layout.activity_address. A concrete subclass implements setItem; getItem returns whatever
 * value was last stored in mItem, which is null until then.
 */
package ru.selvavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.selvavio.R;
import ru.selvavio.api.model.Address;

/**
 * Binding of the address form: the street field, the house/apartment/entrance/floor rows and the done button.
 */
public abstract class ActivityAddressBinding extends ViewDataBinding {
  /**
   * The view fields are final and set once, by the constructor; nothing here reassigns them.
   */
  @NonNull
  public final View appToolbar;

  @NonNull
  public final AppCompatButton doneButton;

  @NonNull
  public final AppCompatTextView labelTextView;

  @NonNull
  public final AppCompatImageView nameImageView;

  @NonNull
  public final AutoCompleteTextView streetView;

  @NonNull
  public final View toolbarShadow;

  @Bindable
  protected Address mItem;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields the subclass tracks.
   */
  protected ActivityAddressBinding(Object _bindingComponent, View _root, int _localFieldCount, View appToolbar, AppCompatButton doneButton, AppCompatTextView labelTextView, AppCompatImageView nameImageView, AutoCompleteTextView streetView, View toolbarShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appToolbar = appToolbar;
    this.doneButton = doneButton;
    this.labelTextView = labelTextView;
    this.nameImageView = nameImageView;
    this.streetView = streetView;
    this.toolbarShadow = toolbarShadow;
  }

  public abstract void setItem(@Nullable Address item);

  @Nullable
  public Address getItem() {
    return mItem;
  }

  /**
   * root and attachToRoot behave as in LayoutInflater: with true the new view is added to root at
   * once.
   */
  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddressBinding>inflateInternal(inflater, R.layout.activity_address, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, the same as passing a null root and false.
   */
  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddressBinding>inflateInternal(inflater, R.layout.activity_address, null, false, component);
  }

  /**
   * The view must be the root of an activity_address layout, because the result is cast to this
   * type.
   */
  @NonNull
  public static ActivityAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddressBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddressBinding)bind(component, view, R.layout.activity_address);
  }
}

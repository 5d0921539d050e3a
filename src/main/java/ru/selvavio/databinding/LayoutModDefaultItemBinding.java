/*
 * Holds the views of a default modifier row (title, cost, count, minus and plus buttons) with a
 * bindable model and click listener, and offers the static inflate and bind entry points for the
 * mod default item layout. Overloads without a component use DataBindingUtil's default component.
 * Subclasses implement the two setters, and the getters return the fields those setters store.
 */
package ru.selvavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.selvavio.R;
import ru.quaretia.model.DefaultModItemModel;
import ru.quaretia.model.OnDefaultModsClickListener;

public abstract class LayoutModDefaultItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView cost;

  @NonNull
  public final AppCompatTextView modCountView;

  @NonNull
  public final AppCompatImageButton modMinusBtn;

  @NonNull
  public final AppCompatImageButton modPlusBtn;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Protected so that subclass setters can write it; getModel returns it unchanged.
   */
  @Bindable
  protected DefaultModItemModel mModel;

  /**
   * The listener that this row's buttons report to; getClickHandler returns it unchanged.
   */
  @Bindable
  protected OnDefaultModsClickListener mClickHandler;

  /**
   * Stores each view in a final field, and passes _localFieldCount on as the number of observation
   * slots the subclass tracks.
   */
  protected LayoutModDefaultItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView cost, AppCompatTextView modCountView, AppCompatImageButton modMinusBtn,
      AppCompatImageButton modPlusBtn, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cost = cost;
    this.modCountView = modCountView;
    this.modMinusBtn = modMinusBtn;
    this.modPlusBtn = modPlusBtn;
    this.title = title;
  }

  public abstract void setModel(@Nullable DefaultModItemModel model);

  @Nullable
  public DefaultModItemModel getModel() {
    return mModel;
  }

  public abstract void setClickHandler(@Nullable OnDefaultModsClickListener clickHandler);

  @Nullable
  public OnDefaultModsClickListener getClickHandler() {
    return mClickHandler;
  }

  @NonNull
  public static LayoutModDefaultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root at once; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutModDefaultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutModDefaultItemBinding>inflateInternal(inflater, R.layout.layout_mod_default_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutModDefaultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutModDefaultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the view comes back detached and without parent layout params.
    return ViewDataBinding.<LayoutModDefaultItemBinding>inflateInternal(inflater, R.layout.layout_mod_default_item, null, false, component);
  }

  @NonNull
  public static LayoutModDefaultItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutModDefaultItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from the mod default item layout instead of inflating a new
    // one.
    return (LayoutModDefaultItemBinding)bind(component, view, R.layout.layout_mod_default_item);
  }
}

package ru.quaretia.databinding;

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

import ru.quaretia.R;
import ru.quaretia.model.DefaultModItemModel;
import ru.quaretia.model.OnDefaultModsClickListener;

/**
 * Binding of one counted option of a "default" modifier section, with its plus and minus buttons.
 */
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

  @Bindable
  protected DefaultModItemModel mModel;

  @Bindable
  protected OnDefaultModsClickListener mClickHandler;

  protected LayoutModDefaultItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView cost, AppCompatTextView modCountView, AppCompatImageButton modMinusBtn, AppCompatImageButton modPlusBtn, AppCompatTextView title) {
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
    return ViewDataBinding.<LayoutModDefaultItemBinding>inflateInternal(inflater, R.layout.layout_mod_default_item, null, false, component);
  }

  @NonNull
  public static LayoutModDefaultItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutModDefaultItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutModDefaultItemBinding)bind(component, view, R.layout.layout_mod_default_item);
  }
}
